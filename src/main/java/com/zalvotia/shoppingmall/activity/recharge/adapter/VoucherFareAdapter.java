/*
 * Renders call-credit and data products with one row layout. The mode switches the name size, and
 * each item's check flag colours the row.
 */
package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvotia.shoppingmall.bean.voucher.TelBillInfo;
import com.zalvotia.xtshoppingmall.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Products: the name ("10元", "1G全国流量") over "售价9.98元"; the checked one is filled orange.
 */
public class VoucherFareAdapter extends VoucherAdapter<TelBillInfo> {
    /**
     * Starts in call-credit mode. Rows already bound keep their text size until the list is
     * notified.
     */
    private boolean fare = true;

    public VoucherFareAdapter(List<TelBillInfo> bills, Context context) {
        super(bills, context, R.layout.item_voucher_fare);
    }

    /** true labels call credit (a large face value), false data (a smaller, longer product name). */
    public void setFare(boolean fare) {
        this.fare = fare;
    }

    @Override
    void bind(View row, TelBillInfo info) {
        TextView name = row.findViewById(R.id.fare_name);
        TextView price = row.findViewById(R.id.fare_price);
        name.setText(info.getName());
        name.setTextSize(fare ? 18 : 13);
        // The pattern 0.## drops trailing zeros: 9.98 shows as 9.98, 10.0 as 10 and 9.50 as 9.5.
        price.setText("售价" + new DecimalFormat("0.##").format(info.getSalePrice()) + "元");
        // Colours are set for checked and unchecked items alike, because a recycled row would
        // otherwise keep the colours of the item it showed before.
        int text = context.getResources().getColor(info.isCheck() ? R.color.white : R.color.text_dark);
        name.setTextColor(text);
        price.setTextColor(text);
        row.setBackgroundColor(context.getResources().getColor(info.isCheck() ? R.color.colorAccent : R.color.grey_light));
    }
}

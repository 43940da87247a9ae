/*
 * Shows one stored phone number per row in history_phone. The tap index lets the caller look the
 * number up in the same list it passed in.
 */
package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvotia.xtshoppingmall.R;

import java.util.List;

/**
 * The numbers topped up before.
 */
public class VoucherHistoryAdapter extends VoucherAdapter<String> {
    public VoucherHistoryAdapter(List<String> phones, Context context) {
        super(phones, context, R.layout.item_voucher_history);
    }

    @Override
    void bind(View row, String phone) {
        ((TextView) row.findViewById(R.id.history_phone)).setText(phone);
    }
}

package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.bean.voucher.TelBillInfo;
import com.zalvotia.xtshoppingmall.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Products: the name ("10元", "1G全国流量") over "售价9.98元"; the checked one is filled orange. A tap
 * passes the product's index.
 */
public class VoucherFareAdapter extends RecyclerView.Adapter<VoucherFareAdapter.ViewHolder> {
    private final List<TelBillInfo> bills;
    private final Context context;
    private ItemClickListener itemClickListener;
    private boolean fare = true;

    public VoucherFareAdapter(List<TelBillInfo> bills, Context context) {
        this.bills = bills;
        this.context = context;
    }

    /** true labels call credit (a large face value), false data (a smaller, longer product name). */
    public void a(boolean fare) {
        this.fare = fare;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voucher_fare, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TelBillInfo info = bills.get(position);
        holder.name.setText(info.getName());
        holder.name.setTextSize(fare ? 18 : 13);
        holder.price.setText("售价" + new DecimalFormat("0.##").format(info.getSalePrice()) + "元");
        int text = context.getResources().getColor(info.isCheck() ? R.color.white : R.color.text_dark);
        holder.name.setTextColor(text);
        holder.price.setTextColor(text);
        holder.itemView.setBackgroundColor(context.getResources().getColor(info.isCheck() ? R.color.colorAccent : R.color.grey_light));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fare_name);
            price = itemView.findViewById(R.id.fare_price);
        }
    }
}

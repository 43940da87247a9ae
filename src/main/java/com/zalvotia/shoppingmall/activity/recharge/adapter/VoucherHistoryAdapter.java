package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;

/**
 * The numbers topped up before. A tap passes the row's index.
 */
public class VoucherHistoryAdapter extends RecyclerView.Adapter<VoucherHistoryAdapter.ViewHolder> {
    private final List<String> phones;
    private final Context context;
    private ItemClickListener itemClickListener;

    public VoucherHistoryAdapter(List<String> phones, Context context) {
        this.phones = phones;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voucher_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.phone.setText(phones.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phone;

        ViewHolder(View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.history_phone);
        }
    }
}

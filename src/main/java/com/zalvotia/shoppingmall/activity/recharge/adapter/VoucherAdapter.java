/*
 * Holds the RecyclerView plumbing shared by the top-up lists. Each subclass supplies only bind.
 * This class inflates the fixed row layout, counts the items and wires each row's tap to the
 * listener with the bound position.
 */
package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvotia.shoppingmall.activity.ItemClickListener;

import java.util.List;

/**
 * The top-up centre's lists: one row layout per item, filled by bind. A tap passes the row's index.
 * The list is the caller's own, shown after a notify call.
 */
abstract class VoucherAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself is stored, not copied, and getItemCount and onBindViewHolder read
     * it live.
     */
    final List<T> items;
    final Context context;
    private final int layout;
    private ItemClickListener itemClickListener;

    VoucherAdapter(List<T> items, Context context, int layout) {
        this.items = items;
        this.context = context;
        this.layout = layout;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    abstract void bind(View row, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is made. attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bind(holder.itemView, items.get(position));
        // A new listener on every bind replaces the one the row had for its previous item. The
        // index it passes is the position at bind time, so list changes need a notify call to
        // rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

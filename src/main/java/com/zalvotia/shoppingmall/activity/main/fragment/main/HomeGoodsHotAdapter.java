/*
 * onCreateViewHolder inflates a cell and caches its three views in a ViewHolder; onBindViewHolder
 * fills them from the list entry and hooks the tap. Subclasses add behaviour on top while binding
 * from the same list the constructor received.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;

/**
 * Goods grid cells: picture, name and price. A tap passes the cell's GoodsInfo to the listener. The
 * list is the caller's own, shown after a notify call.
 */
public class HomeGoodsHotAdapter extends RecyclerView.Adapter<HomeGoodsHotAdapter.ViewHolder> {
    private final Context context;
    private final List<GoodsInfo> goods;
    /**
     * Optional; null means taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public HomeGoodsHotAdapter(Context context, List<GoodsInfo> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener captures this entry rather than reading a position at tap
        // time.
        final GoodsInfo info = goods.get(position);
        holder.name.setText(info.getName());
        // Two decimals with a yuan sign, e.g. a price of 12.5 shows as ¥12.50.
        holder.price.setText(String.format("¥%.2f", info.getPrice()));
        // Glide ties the request to the context and replaces any earlier load into a recycled
        // ImageView.
        Glide.with(context).load(info.getPicture()).into(holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so setting it after binding still works.
                if (itemClickListener != null) itemClickListener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size; an empty list shows no cells.
        return goods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.goods_picture);
            name = itemView.findViewById(R.id.goods_name);
            price = itemView.findViewById(R.id.goods_price);
        }
    }
}

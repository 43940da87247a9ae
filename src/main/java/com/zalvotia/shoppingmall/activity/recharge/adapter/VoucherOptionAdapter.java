package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.bean.voucher.OprationInfo;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;

/**
 * The operation grid: each card's local image, name and content. A tap passes the card's index.
 */
public class VoucherOptionAdapter extends RecyclerView.Adapter<VoucherOptionAdapter.ViewHolder> {
    private final List<OprationInfo> options;
    private final Context context;
    private ItemClickListener itemClickListener;

    public VoucherOptionAdapter(List<OprationInfo> options, Context context) {
        this.options = options;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voucher_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OprationInfo info = options.get(position);
        holder.image.setImageResource(info.getLocalImgId());
        holder.name.setText(info.getName());
        holder.content.setText(info.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.option_image);
            name = itemView.findViewById(R.id.option_name);
            content = itemView.findViewById(R.id.option_content);
        }
    }
}

package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.bean.voucher.OprationInfo;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;

/**
 * Memberships: the server's image and the name. A tap passes the member's index.
 */
public class VoucherMemberAdapter extends RecyclerView.Adapter<VoucherMemberAdapter.ViewHolder> {
    private final List<OprationInfo> members;
    private final Context context;
    private ItemClickListener itemClickListener;

    public VoucherMemberAdapter(List<OprationInfo> members, Context context) {
        this.members = members;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voucher_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OprationInfo info = members.get(position);
        Glide.with(context).load(info.getImage()).into(holder.image);
        holder.name.setText(info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.member_image);
            name = itemView.findViewById(R.id.member_name);
        }
    }
}

/*
 * Shows membership rows whose picture is loaded with Glide from the item's image value, with the
 * name as plain text beside it.
 */
package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvotia.shoppingmall.bean.voucher.OprationInfo;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;

/**
 * Memberships: the server's image and the name.
 */
public class VoucherMemberAdapter extends VoucherAdapter<OprationInfo> {
    public VoucherMemberAdapter(List<OprationInfo> members, Context context) {
        super(members, context, R.layout.item_voucher_member);
    }

    @Override
    void bind(View row, OprationInfo info) {
        // Glide loads asynchronously into the ImageView and replaces any request that view had
        // before, so a reused row does not end up with an earlier member's image.
        Glide.with(context).load(info.getImage()).into((ImageView) row.findViewById(R.id.member_image));
        ((TextView) row.findViewById(R.id.member_name)).setText(info.getName());
    }
}

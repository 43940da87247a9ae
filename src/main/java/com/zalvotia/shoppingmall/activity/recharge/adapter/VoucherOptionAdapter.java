/*
 * Fills the operation cards from each item's resource id, name and content, with no network load.
 */
package com.zalvotia.shoppingmall.activity.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvotia.shoppingmall.bean.voucher.OprationInfo;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;

/**
 * The operation grid: each card's local image, name and content.
 */
public class VoucherOptionAdapter extends VoucherAdapter<OprationInfo> {
    public VoucherOptionAdapter(List<OprationInfo> options, Context context) {
        super(options, context, R.layout.item_voucher_option);
    }

    /**
     * The image comes from the item's resource id, so every item needs a drawable resource set
     * through setLocalImgId before it is bound.
     */
    @Override
    void bind(View row, OprationInfo info) {
        ((ImageView) row.findViewById(R.id.option_image)).setImageResource(info.getLocalImgId());
        ((TextView) row.findViewById(R.id.option_name)).setText(info.getName());
        ((TextView) row.findViewById(R.id.option_content)).setText(info.getContent());
    }
}

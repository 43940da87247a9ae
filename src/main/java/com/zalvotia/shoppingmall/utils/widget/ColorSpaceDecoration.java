/*
 * Gives every RecyclerView item an even gap on all four sides and paints the item's area, gaps
 * included, with one Drawable. Offsets and drawing use the same split, so the fill lines up with
 * the gaps.
 */
package com.zalvotia.shoppingmall.utils.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts gaps of the given size around each item and fills them with a colour or a drawable. The gaps
 * are the same for every orientation of the list.
 */
public class ColorSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Drawable fill;

    public ColorSpaceDecoration(int space, int color, int orientation) {
        this(space, new ColorDrawable(color), orientation);
    }

    /**
     * The single drawable is shared by all children; its bounds are reset before each draw.
     */
    public ColorSpaceDecoration(int space, Drawable fill, int orientation) {
        this.space = space;
        this.fill = fill;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // On odd sizes the extra pixel goes right and bottom: a space of 5 gives 2 on the left and
        // top and 3 on the right and bottom. Two neighbouring items are therefore 3 + 2 = 5 px
        // apart.
        outRect.set(space / 2, space / 2, space - space / 2, space - space / 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds cover the child plus its gaps. onDraw paints beneath the item views, so
            // only the gaps stay visible.
            fill.setBounds(child.getLeft() - space / 2, child.getTop() - space / 2,
                    child.getRight() + space - space / 2, child.getBottom() + space - space / 2);
            fill.draw(c);
        }
    }
}

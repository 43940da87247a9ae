/*
 * Reserves a strip of size pixels under every item of a RecyclerView and paints it in one colour.
 * getItemOffsets makes the room and onDraw fills it under each visible child, the last item
 * included.
 */
package com.zalvotia.shoppingmall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given size and colour under each row of a list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    /** orientation is the divider's: a horizontal line between rows. */
    public DividerDecoration(Context context, int orientation, int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so rows are pushed apart by size: a size of 2 adds 2 px below
        // each row.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle runs from the child's bottom edge down size pixels, across the child's
            // width, which is exactly the space getItemOffsets left.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}

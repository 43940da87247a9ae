/*
 * Adds nothing to AppCompatTextView. Its only constructor is the inflation one, so the drawable
 * comes from layout attributes such as drawableLeft.
 */
package com.zalvotia.shoppingmall.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView with a drawable beside its text (set in the layout).
 */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A ViewFlipper built from a list of strings. setNoticeList replaces every line with one
 * single-line, end-ellipsized TextView per notice, and the flipper shows one line at a time.
 */
package com.zalvotia.shoppingmall.utils.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flips through one line of text per notice, every 3 s while there are several.
 */
public class NoticeView extends ViewFlipper {
    private List<String> mNoticeList;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setNoticeList(List<String> noticeList) {
        mNoticeList = noticeList;
        // Flipping is stopped first and restarted only for two or more notices, so an empty or
        // one-item list stays still. A null list throws NullPointerException at the loop.
        stopFlipping();
        removeAllViews();
        for (String notice : noticeList) {
            TextView line = new TextView(getContext());
            line.setText(notice);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (noticeList.size() > 1) startFlipping();
    }

    public List<String> getmNoticeList() {
        // Returns the same list object that was passed in, not a copy.
        return mNoticeList;
    }
}

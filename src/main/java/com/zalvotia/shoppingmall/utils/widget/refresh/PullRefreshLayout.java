/*
 * Adds pull-up loading to SwipeRefreshLayout by comparing a touch's down and up positions in
 * dispatchTouchEvent. The loading flag blocks further onLoad calls: it is set when a load fires
 * and cleared only by setLoading(false).
 */
package com.zalvotia.shoppingmall.utils.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Pulling down refreshes (OnRefreshListener.onRefresh). Pulling up once its list can scroll no further
 * loads more (OnLoadListener.onLoad), until setLoading(false) ends that load.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is already scaled to the screen density, so the trigger distance is the
        // same physical length on every screen.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded on every down, before children see the event, so each gesture is measured
            // from its own start.
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downY - event.getY() > touchSlop
                && !loading && onLoadListener != null && !listCanScrollDown()) {
            loading = true;
            onLoadListener.onLoad();
        }
        // The event still reaches SwipeRefreshLayout and the children, so the load check never
        // consumes the gesture.
        return super.dispatchTouchEvent(event);
    }

    private boolean listCanScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // the other child is the refresh circle
            if (!(child instanceof ImageView)) return child.canScrollVertically(1);
        }
        return false;
    }
}

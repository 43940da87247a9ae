/*
 * A FrameLayout holding a ViewPager of picture pages, with a row of indicator dots over its bottom
 * edge. setPages installs the adapter and fixes count, which both the dots and auto-turning use. A
 * page-change listener redraws the dots on every selection. Auto-turning is a Runnable that
 * reposts itself on the view's message queue for as long as turning, canLoop and more than one
 * page all hold.
 */
package com.zalvotia.shoppingmall.utils.mybanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A banner of image pages. While it may loop, startTurning moves to the next page at the given
 * interval, wrapping to the first. A tap on a page reports its index to the OnBannerClickListener.
 */
public class ConvenientBanner extends FrameLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Two drawable ids: index 0 for the other dots, index 1 for the current one. While this is
     * null, no dots are shown.
     */
    private int[] indicatorIds;
    /**
     * The page count from the last setPages call; it is 0 before that call, which means no dots
     * and no turning.
     */
    private int count;
    private boolean canLoop = true;
    private boolean turning;
    private long interval;
    private OnBannerClickListener onItemClickListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Each tick re-checks all three conditions. When one fails the Runnable does not
            // repost and the chain ends. Only startTurning starts a new chain; setCanLoop(true)
            // alone does not.
            if (turning && canLoop && count > 1) {
                // Wraps by modulo: with 3 pages, page 2 moves to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // Added after the pager, so the FrameLayout draws the dots on top of the pages.
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Swipes and auto-turns both change the selected page, so this keeps the dots in step with
        // either.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(final HolderCreator creator, final List<String> pictures) {
        // count is captured here, while the adapter's getCount reads the list on each call. To
        // change the pages, call setPages again.
        count = pictures.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A holder of any other type fails here with ClassCastException.
                LocalImageHolder holder = (LocalImageHolder) creator.createHolder();
                View page = holder.createView(container.getContext(), pictures.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so it can be set before or after
                        // setPages.
                        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                    }
                });
                container.addView(page);
                // The page view is its own key object, which matches the identity test in
                // isViewFromObject and the cast in destroyItem.
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        return this;
    }

    /** Dots under the pages: indicatorIds[0] for the others, indicatorIds[1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        // Needs at least two ids, or indexing [1] fails as soon as there are pages.
        showIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
        return this;
    }

    private void showIndicator(int current) {
        // The dots are rebuilt from scratch on every call. For example, 3 pages with current 1
        // give ids [0], [1], [0].
        indicator.removeAllViews();
        if (indicatorIds == null) return;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicatorIds[i == current ? 1 : 0]);
            dot.setPadding(6, 6, 6, 6);
            indicator.addView(dot);
        }
    }

    public ConvenientBanner setOnItemClickListener(OnBannerClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long interval) {
        // Clearing any pending tick first means repeated calls never leave two chains running,
        // which would turn pages twice per interval.
        stopTurning();
        this.interval = interval;
        turning = true;
        // The first turn comes one full interval after this call.
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public boolean isTurning() {
        return turning;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }
}

/*
 * Robolectric tests that drive the home tab fragment of MainActivity against the test server from
 * the base class, reading its package-visible fields directly. startHome opens the main screen,
 * takes the fragment tagged "page0" and waits until hot goods, the notice flipper and the banner
 * adverts have all arrived, so every test starts from a fully loaded screen. Tests then act
 * through real clicks and scrolls, through the refresh listener pulled out by reflection, or
 * through direct calls such as onBannerLoaded. They check fields, started intents, toasts and
 * dialogs. showAgain replays what the fragment does when it is hidden and shown again.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvotia.shoppingmall.MallTestBase;
import com.zalvotia.shoppingmall.activity.main.MainActivity;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.bean.BannerItemBean;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.xtshoppingmall.R;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeFragment2Test extends MallTestBase {
    /**
     * Set by startHome and used afterwards for started intents and fragment transactions, so every
     * test must call startHome before anything else.
     */
    private MainActivity main;

    /**
     * The wait covers three separate loads; waiting on only one would let the assertions race the
     * other requests.
     */
    private HomeFragment2 startHome() {
        main = startMain();
        HomeFragment2 home = (HomeFragment2) main.getSupportFragmentManager().findFragmentByTag("page0");
        waitFor(() -> home.hotAdapter.getItemCount() > 0 && home.viewFlipper.getChildCount() > 0
                && home.bannerItem.getAdvertList() != null);
        return home;
    }

    private void showAgain(HomeFragment2 home) {
        // commitNow runs each transaction at once, so the hide and then the show both finish
        // before this returns and the fragment sees its hidden state change both ways.
        main.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().show(home).commitNow();
    }

    @Test
    public void loadsNoticesGoodsAndBannersAndRefreshes() {
        HomeFragment2 home = startHome();
        // Ten notices are expected in the flipper; the state checks expect the goods to be split
        // so that hotGoods holds only state 0 and newGoods holds every other state.
        assertEquals(10, home.viewFlipper.getChildCount());
        for (GoodsInfo g : home.hotGoods) assertEquals(0, g.getState());
        for (GoodsInfo g : home.newGoods) assertTrue(g.getState() != 0);
        assertTrue(home.newAdapter.getItemCount() > 0);
        // goodNewListView's adapter is expected to have exactly one row per entry in hotGoods.
        assertEquals(home.hotGoods.size(), home.goodNewListView.getAdapter().getItemCount());
        // Three adverts are enough for the banner to loop and to turn on its own.
        assertEquals(3, home.bannerItem.getAdvertList().size());
        assertTrue(home.homeBanner.isCanLoop());
        assertTrue(home.homeBanner.isTurning());

        // The count is remembered and the list cleared so that the wait below can only pass once a
        // refresh has filled hotGoods again.
        int hot = home.hotGoods.size();
        home.hotGoods.clear();
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test refresh without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(home.refreshLayout, "mListener");
        refresh.onRefresh();
        waitFor(() -> home.hotGoods.size() == hot);

        // With the server stopped the refresh must fail, and the failure is expected to surface as
        // a toast.
        server.stop();
        refresh.onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void tapsOpenTheirScreens() {
        HomeFragment2 home = startHome();
        // Each tap is expected to start the named screen; the message icon and the notice flipper
        // both lead to the same screen.
        assertEquals("com.zalvotia.shoppingmall.activity.commodity.SearchActivity", tapAndGetStarted(main, home.etSearch));
        assertEquals("com.zalvotia.shoppingmall.activity.main.fragment.msg.MessageMainActivity", tapAndGetStarted(main, home.toService));
        assertEquals("com.zalvotia.shoppingmall.activity.main.fragment.msg.MsgActivity", tapAndGetStarted(main, home.toMsg));
        assertEquals("com.zalvotia.shoppingmall.activity.main.fragment.msg.MsgActivity", tapAndGetStarted(main, home.viewFlipper));

        // The first row carries the sysSku of the first hot goods to the detail screen.
        home.goodNewListView.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zalvotia.shoppingmall.activity.commodity.GoodsDetailActivity", detail.getComponent().getClassName());
        assertEquals(home.hotGoods.get(0).getSysSku(), detail.getStringExtra("sysSku"));

        // The banner's first child is its ViewPager. Turning is stopped so that auto-turning
        // cannot move the page between setCurrentItem and the click, and the looper is idled so
        // the pager lays out the chosen page.
        ViewPager pages = (ViewPager) home.homeBanner.getChildAt(0);
        home.homeBanner.stopTurning();
        pages.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        // On item 0 the first child is the page in view. Advert 0 opens the goods detail, advert 1
        // opens its url with ACTION_VIEW, and advert 2 is expected to start nothing.
        pages.getChildAt(0).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(home.bannerItem.getAdvertList().get(0).getSysSku(), detail.getStringExtra("sysSku"));
        pages.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // After a page change the child order need not match the positions, so the page in view is
        // located by its offset instead.
        currentPage(pages).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(home.bannerItem.getAdvertList().get(1).getUrl(), web.getDataString());
        pages.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        currentPage(pages).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Returns the child whose left edge equals the pager's scroll offset, i.e. the page that fills
     * the view. For example, with the pager scrolled to 480 it picks the child laid out at left
     * 480. It throws while no page is aligned, such as in the middle of a scroll.
     */
    private static View currentPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() - pages.getScrollX() == 0) return page;
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void scrollingFadesTheTitleAndMovesTheFloatIcon() {
        login("13800138000", "123456");
        // Set before startHome, unlike in the coupon test, which leaves it unset and sees the
        // coupon dialog.
        MApplication.couponHandled = true;
        HomeFragment2 home = startHome();
        assertEquals(View.VISIBLE, home.ivFloat.getVisibility());
        home.scrollView.scrollTo(0, 150);
        // The asserted values fit an alpha of scrollY / 300 capped at 1: a scroll of 150 gives 0.5
        // and a scroll of 400 gives 1.
        assertEquals(0.5f, home.titleLayout.getAlpha(), 0.01f);
        // After 500 ms without further scrolling the float icon is expected to be gone; scrolling
        // back to 100 and idling 100 ms brings it back.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, home.ivFloat.getVisibility());
        home.scrollView.scrollTo(0, 400);
        assertEquals(1f, home.titleLayout.getAlpha(), 0.01f);
        home.scrollView.scrollTo(0, 100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, home.ivFloat.getVisibility());
    }

    @Test
    public void couponDialogShowsOncePerLoginAndFloatIconFollowsTheUser() {
        login("13800138000", "123456");
        HomeFragment2 home = startHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the coupon amount; its see button opens the coupon screen and closes
        // the dialog.
        assertEquals("20元", ((TextView) dialog.findViewById(R.id.tv_coupon_count)).getText().toString());
        assertEquals("com.zalvotia.shoppingmall.activity.main.fragment.mine.coupon.CouponActivity",
                tapAndGetStarted(main, dialog.findViewById(R.id.btn_see)));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, home.ivFloat.getVisibility());
        assertEquals("com.zalvotia.shoppingmall.activity.main.fragment.mine.coupon.CouponActivity",
                tapAndGetStarted(main, home.ivFloat));
        // Showing the fragment again for the same login must not bring the dialog back.
        showAgain(home);
        assertFalse(dialog.isShowing());

        // With no user the float icon is hidden. The second account gets an icon that opens the
        // employee category screen, and the third account gets no icon.
        MApplication.user = null;
        showAgain(home);
        assertEquals(View.GONE, home.ivFloat.getVisibility());

        login("13900139000", "123456");
        showAgain(home);
        assertEquals(View.VISIBLE, home.ivFloat.getVisibility());
        assertEquals("com.zalvotia.shoppingmall.activity.employee.category.EmpCategoryActivity",
                tapAndGetStarted(main, home.ivFloat));

        login("13700137000", "123456");
        showAgain(home);
        assertEquals(View.GONE, home.ivFloat.getVisibility());
    }

    @Test
    public void bannerLoopsOnlyWithSeveralAdvertsAndFallsBackToItsOwnImage() {
        HomeFragment2 home = startHome();
        ViewPager pages = (ViewPager) home.homeBanner.getChildAt(0);
        // With three adverts the pager leaves page 0 within 3 s of idling.
        pages.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pages.getCurrentItem());

        // A single advert turns looping off, so 4 s later the pager is still on page 0.
        home.onBannerLoaded(banners("[{'image':'a.png','advertList':[{'picture':'b.png'}]}]"));
        assertFalse(home.homeBanner.isCanLoop());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, pages.getCurrentItem());

        // An empty advertList falls back to the item's own image as the only page, so there is one
        // page and its picture is own.png.
        home.onBannerLoaded(banners("[{'name':'n','image':'own.png','advertList':[]}]"));
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("own.png", home.bannerItem.getAdvertList().get(0).getPicture());
        assertFalse(home.homeBanner.isCanLoop());
    }

    /**
     * Gson's fromJson reads leniently, so the single-quoted JSON in the tests parses; the
     * anonymous TypeToken keeps the list's element type.
     */
    private static ArrayList<BannerItemBean> banners(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<BannerItemBean>>() {
        }.getType());
    }
}

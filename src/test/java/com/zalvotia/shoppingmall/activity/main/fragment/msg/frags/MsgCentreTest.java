/*
 * Tests for the message centre, which is opened from the home screen's message icon and has three
 * tabs: notices, logistics and pushed messages. openFromHome builds MsgActivity from the intent
 * that the tap started, and page finds a tab's fragment by its class. pullDown and pullUp drive
 * refreshing and paging on each fragment's PullRefreshLayout. The tests check read state, paging
 * to a short or empty page, empty lists, the logged-out login prompt and logout on an expired
 * session. expireLogin swaps in a new server so that the current session is no longer accepted.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvotia.shoppingmall.MallTestBase;
import com.zalvotia.shoppingmall.activity.main.MainActivity;
import com.zalvotia.shoppingmall.activity.main.fragment.main.HomeFragment2;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.MsgActivity;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.utils.Http;
import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

import java.util.concurrent.TimeUnit;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class MsgCentreTest extends MallTestBase {
    /**
     * Set by openFromHome; page only searches this activity, so it must be called after opening,
     * and again after a second opening.
     */
    private MsgActivity msg;

    /** Opens the message centre from the home screen's message icon. */
    private MsgActivity openFromHome() {
        MainActivity main = startMain();
        HomeFragment2 home = (HomeFragment2) main.getSupportFragmentManager().findFragmentByTag("page0");
        main.findViewById(R.id.to_msg).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent is only recorded by Robolectric, so the activity is built from it by
        // hand; setup runs it through create, start and resume.
        msg = Robolectric.buildActivity(MsgActivity.class, intent).setup().get();
        return msg;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : msg.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type);
    }

    private static void pullDown(PullRefreshLayout layout) {
        // The listener is taken by reflection and the spinner set running first, as in a real
        // swipe, so the tests can check it is turned off.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(layout, "mListener");
        layout.setRefreshing(true);
        refresh.onRefresh();
    }

    /** Scrolls the list to its end and drags upwards. */
    private static void pullUp(PullRefreshLayout layout, RecyclerView list) {
        // The list is first brought to its last row, because an upward drag pages only at the end;
        // the 100 ms idle lets the scroll settle.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        // A down at y 600 and an up at y 100, 50 ms apart, make a 500 px upward drag with no move
        // events in between.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private void expireLogin() {
        // A fresh server is started and Http.baseUrl points at its port; the session from login is
        // expected to be unknown to it.
        server.stop();
        server = MallServer.start(0);
        Http.baseUrl = "http://127.0.0.1:" + server.port() + "/";
    }

    @Test
    public void opensFromHomeWithThreeTabsEachShowingItsList() {
        login("13800138000", "123456");
        openFromHome();
        TabLayout tabs = msg.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // Tab 1 carries the logistics title. The lists load 12 notices, 10 logistics items and 10
        // pushed messages.
        assertEquals("物流消息", tabs.getTabAt(1).getText().toString());
        waitFor(() -> page(NoticeFragment.class).notices.size() == 12 && page(LogisticsFragment.class).items.size() == 10
                && page(PushNotifyFragment.class).items.size() == 10);
    }

    @Test
    public void noticesShowTheirStateAndATapMarksOneRead() {
        // Notices load without a login.
        openFromHome();
        NoticeFragment notices = page(NoticeFragment.class);
        waitFor(() -> notices.notices.size() == 12);
        RecyclerView list = notices.getView().findViewById(R.id.recyclerView);
        // The idle lets the list bind its rows before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = list.getChildAt(0);
        assertEquals(0, notices.notices.get(0).getState());
        // Row 0 is unread and shows the unread icon, while row 5 already shows the read icon.
        // Tapping row 0 sets its state to 1, and after a rebind it shows the read icon.
        assertEquals(R.drawable.msg_unread, icon(row));
        assertEquals(R.drawable.msg_read, icon(list.getChildAt(5)));
        row.findViewById(R.id.item_layout).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, notices.notices.get(0).getState());
        assertEquals(R.drawable.msg_read, icon(list.getChildAt(0)));
    }

    private static int icon(View row) {
        // Reads back the resource id that the row image's drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void logisticsPagesUpReloadsDownAndOpensTheOrder() {
        login("13800138000", "123456");
        openFromHome();
        LogisticsFragment logistics = page(LogisticsFragment.class);
        waitFor(() -> logistics.items.size() == 10);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = logistics.recyclerView.getChildAt(0);
        // The state view shows the order id, and the time is formatted as year-month-day
        // hours:minutes.
        assertEquals(logistics.items.get(0).getOrderId(), ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals(logistics.items.get(0).getContent(), ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Tapping the content opens the logistics detail screen for that order, passed as
        // parentOrderId.
        row.findViewById(R.id.content).performClick();
        Intent detail = shadowOf(msg).getNextStartedActivity();
        assertEquals("com.zalvotia.shoppingmall.activity.order.LogisticsDetailActivity", detail.getComponent().getClassName());
        assertEquals(logistics.items.get(0).getOrderId(), detail.getStringExtra("parentOrderId"));

        // The first drag up appends a page of three, going from 10 to 13. That short page ends
        // paging, so a second drag adds nothing, and pulling down reloads the first ten and stops
        // the spinner.
        pullUp(logistics.refreshLayout, logistics.recyclerView);
        waitFor(() -> logistics.items.size() == 13);
        pullUp(logistics.refreshLayout, logistics.recyclerView);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(13, logistics.items.size());
        pullDown(logistics.refreshLayout);
        waitFor(() -> logistics.items.size() == 10);
        assertFalse(logistics.refreshLayout.isRefreshing());
    }

    @Test
    public void emptyListsShowNoMore() {
        // This account has no logistics and no pushed messages, so both tabs show their no-more
        // view.
        login("13700137000", "123456");
        openFromHome();
        LogisticsFragment logistics = page(LogisticsFragment.class);
        PushNotifyFragment pushes = page(PushNotifyFragment.class);
        waitFor(() -> logistics.tvNoMore.getVisibility() == View.VISIBLE && pushes.tvNoMore.getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggedOutNothingLoadsAndTheServerAsksForALogin() {
        // Without a login the logistics list stays empty. A pull down is answered with a dialog
        // whose positive button opens the login screen.
        openFromHome();
        LogisticsFragment logistics = page(LogisticsFragment.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(logistics.items.isEmpty());
        pullDown(logistics.refreshLayout);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.zalvotia.shoppingmall.activity.login.LoginActivity",
                shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredLoginLogsOutOfLogisticsAndPushes() {
        login("13800138000", "123456");
        openFromHome();
        LogisticsFragment logistics = page(LogisticsFragment.class);
        waitFor(() -> logistics.items.size() == 10);
        expireLogin();
        pullDown(logistics.refreshLayout);
        waitFor(() -> MApplication.user == null);

        // A second opening replaces msg, so page finds the fragments of the new activity.
        login("13800138000", "123456");
        openFromHome();
        PushNotifyFragment pushes = page(PushNotifyFragment.class);
        waitFor(() -> pushes.items.size() == 10);
        expireLogin();
        pullDown(pushes.refreshLayout);
        waitFor(() -> MApplication.user == null);
    }

    @Test
    public void pushedMessagesPageUntilAnEmptyPageAndReloadOnPullDown() {
        login("13800138000", "123456");
        openFromHome();
        PushNotifyFragment pushes = page(PushNotifyFragment.class);
        waitFor(() -> pushes.items.size() == 10);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String live = Http.baseUrl;
        // The extra path segment makes the next request fail, so page stays at 1 and the next drag
        // asks for page 2 again.
        Http.baseUrl = live + "gone/"; // the next page fails
        pullUp(pushes.refreshLayout, pushes.recyclerView);
        waitFor(() -> pushes.page == 1);
        Http.baseUrl = live;
        pullUp(pushes.refreshLayout, pushes.recyclerView);
        // Page 2 adds two items, giving 12. The next page is empty and sets noMoreData, and
        // tvNoMore stays hidden because the list is not empty.
        waitFor(() -> pushes.items.size() == 12);
        pullUp(pushes.refreshLayout, pushes.recyclerView);
        waitFor(() -> pushes.noMoreData);
        assertEquals(12, pushes.items.size());
        assertEquals(View.GONE, pushes.tvNoMore.getVisibility());
        // Pulling down reloads the first ten items and clears noMoreData.
        pullDown(pushes.refreshLayout);
        waitFor(() -> pushes.items.size() == 10 && !pushes.noMoreData);
    }
}

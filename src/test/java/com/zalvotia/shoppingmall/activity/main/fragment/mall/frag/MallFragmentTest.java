/*
 * Tests for the category tabs of the main screen. showCategory1 selects tab 1 and waits for its
 * first page of ten goods, and the helpers drive paging by scrolling to the last row and
 * refreshing through the reflected SwipeRefreshLayout listener. The tests check the page sizes,
 * appending until a short last page, the reload back to page one, the retry after a failed page,
 * cell taps and the handling of an expired login. The base class's server is stopped to make
 * requests fail, or replaced with a new one whose port is written into Http.baseUrl.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.mall.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import com.zalvotia.shoppingmall.MallTestBase;
import com.zalvotia.shoppingmall.activity.main.MainActivity;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.utils.Http;
import com.zalvotia.xtshoppingmall.R;

import java.util.concurrent.TimeUnit;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class MallFragmentTest extends MallTestBase {
    /**
     * Set by showCategory1; tests read started intents and tabs from it.
     */
    private MainActivity main;

    private Mall1Fragment showCategory1() {
        main = startMain();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        Mall1Fragment mall = (Mall1Fragment) main.getSupportFragmentManager().findFragmentByTag("page1");
        // Ten goods are one full first page of category 1.
        waitFor(() -> mall.adapter.getItemCount() == 10);
        return mall;
    }

    private static void scrollToEnd(Mall1Fragment mall) {
        // The 100 ms idle lets the scroll listener see the last row and ask for the next page.
        mall.recyclerView.scrollToPosition(mall.adapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void pullDown(Mall1Fragment mall) {
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(mall.refreshLayout, "mListener");
        // The spinner is set running first, as a swipe would, so the tests can check afterwards
        // that the fragment turns it off.
        mall.refreshLayout.setRefreshing(true);
        refresh.onRefresh();
    }

    @Test
    public void eachCategoryTabLoadsItsOwnFirstPageInTwoColumns() {
        Mall1Fragment mall = showCategory1();
        assertEquals(2, ((GridLayoutManager) mall.recyclerView.getLayoutManager()).getSpanCount());
        // Each category's goods carry its own SKU prefix: SKU1, SKU2 or SKU3. Category 3 has only
        // five goods on its first page.
        assertTrue(mall.goodsList.get(0).getSysSku().startsWith("SKU1"));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(2).select();
        Mall2Fragment mall2 = (Mall2Fragment) main.getSupportFragmentManager().findFragmentByTag("page2");
        waitFor(() -> mall2.adapter.getItemCount() == 10);
        assertTrue(mall2.goodsList.get(0).getSysSku().startsWith("SKU2"));
        tabs.getTabAt(3).select();
        Mall3Fragment mall3 = (Mall3Fragment) main.getSupportFragmentManager().findFragmentByTag("page3");
        waitFor(() -> mall3.adapter.getItemCount() == 5);
        assertTrue(mall3.goodsList.get(0).getSysSku().startsWith("SKU3"));
        // Switching tabs hides the earlier fragment instead of removing it.
        assertTrue(mall.isHidden());
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilTheLastThenPullDownStartsOver() {
        Mall1Fragment mall = showCategory1();
        // Pages of ten give 10, then 20, then 23; the short third page ends paging, so a further
        // scroll adds nothing and currentPage stays at 3.
        scrollToEnd(mall);
        waitFor(() -> mall.adapter.getItemCount() == 20);
        scrollToEnd(mall);
        waitFor(() -> mall.adapter.getItemCount() == 23);
        scrollToEnd(mall);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(23, mall.adapter.getItemCount());
        assertEquals(3, mall.currentPage);

        // Pulling down starts over at page 1 with ten goods and stops the spinner, after which
        // scrolling appends page 2 again.
        pullDown(mall);
        waitFor(() -> mall.adapter.getItemCount() == 10);
        assertEquals(1, mall.currentPage);
        assertFalse(mall.refreshLayout.isRefreshing());
        scrollToEnd(mall);
        waitFor(() -> mall.adapter.getItemCount() == 20);
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() {
        Mall1Fragment mall = showCategory1();
        server.stop();
        scrollToEnd(mall);
        // The failed request leaves currentPage at 1, so the next scroll asks for page 2 again.
        waitFor(() -> mall.currentPage == 1);
        // A new server replaces the stopped one, and its port is read back into Http.baseUrl so
        // later requests reach it.
        server = MallServer.start(0);
        Http.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        // Scrolling back to the top first gives the listener a fresh scroll to the end.
        mall.recyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        scrollToEnd(mall);
        waitFor(() -> mall.adapter.getItemCount() == 20);
        // Index 10 is the first goods of page 2.
        assertEquals("SKU1011", mall.goodsList.get(10).getSysSku());
    }

    @Test
    public void tappingAGoodsCellOpensItsDetail() {
        Mall1Fragment mall = showCategory1();
        // The second cell opens the detail screen with its own sysSku.
        mall.recyclerView.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zalvotia.shoppingmall.activity.commodity.GoodsDetailActivity", detail.getComponent().getClassName());
        assertEquals(mall.goodsList.get(1).getSysSku(), detail.getStringExtra("sysSku"));
    }

    @Test
    public void expiredLoginLogsOutAndAFailedRequestStopsTheSpinner() {
        login("13800138000", "123456");
        Mall1Fragment mall = showCategory1();
        // The replaced server is expected to no longer accept the session from login, so the
        // refresh logs the user out and opens the login screen.
        server.stop();
        server = MallServer.start(0);
        Http.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        pullDown(mall);
        waitFor(() -> MApplication.user == null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zalvotia.shoppingmall.activity.login.LoginActivity", next.getComponent().getClassName());

        // A request that fails outright must still stop the spinner, and the user stays logged
        // out.
        server.stop();
        pullDown(mall);
        waitFor(() -> !mall.refreshLayout.isRefreshing());
        assertNull(MApplication.user);
    }
}

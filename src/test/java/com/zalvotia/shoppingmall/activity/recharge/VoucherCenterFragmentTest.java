/*
 * Tests for the top-up fragment, which is the last tab of the main screen. show selects the tab
 * and finds the fragment, and open also waits for the product lists and the banner, then idles so
 * the views are bound. The phone field is driven in two ways: type focuses it first, which counts
 * as the user's typing and starts the carrier and product query, while order sets it unfocused and
 * presses recharge. Orders are read from the intent of the pay screen. The tests cover the
 * operation grid, carrier display, flow and fare products, contacts, member screens, the shared
 * selection, the per-user history of the last three numbers, and the order of checks made before
 * recharging.
 */
package com.zalvotia.shoppingmall.activity.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalvotia.shoppingmall.MallTestBase;
import com.zalvotia.shoppingmall.activity.login.LoginActivity;
import com.zalvotia.shoppingmall.activity.main.MainActivity;
import com.zalvotia.shoppingmall.activity.order.topay.SelectPayActivity;
import com.zalvotia.shoppingmall.activity.recharge.detail.RechargeDetailActivity;
import com.zalvotia.shoppingmall.activity.recharge.detail.RechargeQQActivity;
import com.zalvotia.shoppingmall.bean.OrderInfo;
import com.zalvotia.shoppingmall.bean.voucher.OprationInfo;
import com.zalvotia.shoppingmall.bean.voucher.TelBillInfo;
import com.zalvotia.shoppingmall.db.PhoneHistoryDao;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VoucherCenterFragmentTest extends MallTestBase {
    /**
     * The toast text expected for any malformed number.
     */
    private static final String BAD = "手机号格式有误，请输入正确手机号。";
    private MainActivity main;
    /**
     * Set by show, which scans the main screen's fragments for it.
     */
    private VoucherCenterFragment f;

    /** Shows the top-up tab (the last) and waits for its first answers. */
    private void open() {
        show();
        // Waiting on three separate answers means no test starts while one of the requests is
        // still pending.
        waitFor(() -> f.fareList.size() > 0 && f.movieMembers.size() > 0 && f.bannerItem != null);
        settle();
    }

    /** Shows the top-up tab; its answers come when the main looper runs. */
    private void show() {
        main = startMain();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // If more than one fragment matched, the last one would win.
        for (Fragment page : main.getSupportFragmentManager().getFragments())
            if (page instanceof VoucherCenterFragment) f = (VoucherCenterFragment) page;
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The user's typing: into the focused field. */
    private void type(String phone) {
        // Focusing first makes the change count as typing; order sets the text without focus.
        f.rechargeMobile.requestFocus();
        f.rechargeMobile.setText(phone);
    }

    private Intent started(Class<?> screen) {
        // The one-element array lets the lambda keep its match, since a captured local must be
        // effectively final. Each poll takes one started intent, so intents for other screens are
        // skipped and dropped until the wanted screen appears.
        Intent[] found = {null};
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()))
                found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** Orders the selected product for the number (set into the unfocused field). */
    private OrderInfo order(String phone) {
        f.rechargeMobile.setText(phone);
        f.btnRecharge.performClick();
        // The order travels to the pay screen in the info extra.
        return (OrderInfo) started(SelectPayActivity.class).getSerializableExtra("info");
    }

    private static String list(List<TelBillInfo> bills, Function<TelBillInfo, Object> field) {
        // Maps each bill through field and prints the values in list form, for example [true,
        // false, false] for the check flags.
        return bills.stream().map(field).collect(Collectors.toList()).toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showingTheTabLoadsBannerOperationsAndTheUsersCreditProducts() {
        login("13800138000", "123456");
        open();
        // For a logged-in user the field starts with the account's number, grouped 3-4-4, and the
        // first fare product is checked by default.
        assertEquals("138 0013 8000", f.rechargeMobile.getText().toString());
        assertEquals("默认号码(北京移动)", f.tvPhoneCarrier.getText().toString());
        assertEquals("[10元, 50元, 100元]", list(f.fareList, TelBillInfo::getName));
        assertEquals("[true, false, false]", list(f.fareList, TelBillInfo::isCheck));
        assertEquals("[爱奇艺, 腾讯视频, 优酷, 芒果TV]", f.videoMembers.stream().map(OprationInfo::getName).collect(Collectors.toList()).toString());
        assertEquals(9, f.movieMembers.get(2).getBusinessType());
        assertEquals("充值中心", f.bannerItem.getName());
        assertTrue(f.banner.isTurning());
    }

    @Test
    public void operationGridScrollsToItsSectionAndTheOilCardToasts() {
        open();
        // The scroll cannot pass the content height minus the viewport height, so a section lower
        // than that can only be scrolled to this maximum.
        int max = f.scrollView.getChildAt(0).getHeight() - f.scrollView.getHeight();
        View[] sections = {f.layoutFare, f.layoutVideo, f.layoutMovie};
        // Walking from the last section to the first makes each tap scroll up from where the
        // previous one stopped.
        for (int i = 2; i >= 0; i--) {
            f.opratorsList.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // After the 2 s idle, computeScroll applies the smooth scroll's final position, so a
            // section at y 1200 with a maximum of 900 is expected to end at 900.
            f.scrollView.computeScroll(); // what drawing a frame does
            assertEquals(Math.min((int) sections[i].getY(), max), f.scrollView.getScrollY());
        }
        // The fourth grid item has no section and only toasts.
        f.opratorsList.getChildAt(3).performClick();
        assertEquals("敬请期待...", toast());
    }

    @Test
    public void typedNumberQueriesTheModesProductsAndShowsCarrierAndArea() {
        open();
        type("13800138000");
        // Typed digits are grouped 3-4-4 as they are entered.
        assertEquals("138 0013 8000", f.rechargeMobile.getText().toString());
        waitFor(() -> f.tvPhoneCarrier.getText().toString().equals("未知号码(北京移动)"));
        assertEquals("[10元, 50元, 100元]", list(f.fareList, TelBillInfo::getName));
        // The fare mode hides the flow-only layout.
        assertEquals(View.GONE, f.telLlLayout.getVisibility());

        // Flow mode fills fareList with national flow products and llList with provincial ones,
        // and shows the layout that holds them; switching back to fares reloads fareList and hides
        // that layout again.
        f.tvRechargeLL.performClick();
        waitFor(() -> f.llList.size() > 0);
        assertEquals("[1G全国流量, 3G全国流量]", list(f.fareList, TelBillInfo::getName));
        assertEquals("[1G北京省内流量, 2G北京省内流量]", list(f.llList, TelBillInfo::getName));
        assertEquals(View.VISIBLE, f.telLlLayout.getVisibility());
        f.tvRechargeFei.performClick();
        waitFor(() -> f.fareList.get(0).getName().equals("10元"));
        assertEquals(View.GONE, f.telLlLayout.getVisibility());

        // A number the format check rejects gives the BAD toast.
        type("12345678901");
        assertEquals(BAD, toast());
    }

    @Test
    public void pickedContactFillsTheNumberAndShowsItsCarrierWithTheName() {
        // The test provider is registered under the contacts authority, so the fragment's contact
        // queries are answered by it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        open();
        // The first tap only asks for READ_CONTACTS; once that is granted, the second tap starts a
        // pick for a result.
        f.toContact.performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        f.toContact.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The stored number +86 186-0000-1234 fills the field as 186 0000 1234, without the
        // country code and the dashes, and the contact's name is shown with the carrier.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("186 0000 1234", f.rechargeMobile.getText().toString());
        waitFor(() -> f.tvPhoneCarrier.getText().toString().equals("李四(联通)"));
        f.toContact.performClick();
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Contact 8 has an empty name, so the label falls back to the one used for unknown
        // numbers.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        waitFor(() -> f.tvPhoneCarrier.getText().toString().equals("未知号码(联通)"));
    }

    /** Two contacts with one number: 7 is 李四, 8 has no name. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean phones = uri.getPath().contains("phones");
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(phones ? new Object[]{"+86 186-0000-1234"} : new Object[]{"7", uri.getLastPathSegment().equals("8") ? "" : "李四"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void loggedOutRechargeLogsInAndThenOrders() {
        open();
        f.rechargeMobile.setText("13800138000");
        f.btnRecharge.performClick();
        // Recharging while logged out starts the login screen for a result.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login("13800138000", "123456");
        // A successful result from that screen makes the fragment go on to the order without a
        // second tap; the order's amount and phone are read by reflection.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        OrderInfo order = (OrderInfo) started(SelectPayActivity.class).getSerializableExtra("info");
        assertEquals(9.98, ReflectionHelpers.<Double>getField(order, "amount"), 0.001);
        assertEquals("13800138000", ReflectionHelpers.getField(order, "phone"));
    }

    @Test
    public void orderedNumberJoinsAHistoryThatFocusShowsTapFillsAndClearEmpties() {
        login("13800138000", "123456");
        open();
        // An ordered number's id starts with R.
        assertTrue(ReflectionHelpers.<String>getField(order("13900139000"), "orderId").startsWith("R"));
        // Focusing the field empties it and shows the history. Tapping a history row fills in the
        // grouped number, and clearing the history hides it and empties the stored list under key
        // u1.
        f.rechargeMobile.requestFocus();
        assertEquals("", f.rechargeMobile.getText().toString());
        assertEquals(View.VISIBLE, f.historyLayout.getVisibility());
        settle();
        f.historyList.getChildAt(0).performClick();
        assertEquals("139 0013 9000", f.rechargeMobile.getText().toString());
        f.tvClearHistory.performClick();
        assertEquals(View.GONE, f.historyLayout.getVisibility());
        assertTrue(PhoneHistoryDao.getInstance(main).getPhones("u1").isEmpty());
    }

    @Test
    public void membersOpenTheirDetailOrTheQQScreen() {
        open();
        // A video member opens its detail with the member passed in the intent. In the movie list,
        // item 2 opens the QQ screen and item 0 opens the detail.
        f.videoList.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("爱奇艺", ((OprationInfo) detail.getSerializableExtra("member")).getName());
        assertEquals(RechargeQQActivity.class.getName(), tapAndGetStarted(main, f.movieQQList.getChildAt(2)));
        assertEquals(RechargeDetailActivity.class.getName(), tapAndGetStarted(main, f.movieQQList.getChildAt(0)));
    }

    @Test
    public void oneProductIsSelectedAcrossBothLists() {
        open();
        // Flow mode is chosen before typing, and the answer for the empty number is awaited first,
        // so it cannot arrive late and overwrite the typed number's lists.
        f.tvRechargeLL.performClick();
        waitFor(() -> f.fareList.get(0).getName().equals("1G全国流量")); // the empty number's answer, before typing
        type("13800138000");
        waitFor(() -> f.llList.size() > 0);
        settle();
        // After the query only the first fare product is checked. Checking a product in either
        // list unchecks every product in the other list too.
        assertEquals("[true, false][false, false]", list(f.fareList, TelBillInfo::isCheck) + list(f.llList, TelBillInfo::isCheck));
        f.telLlList.getChildAt(1).performClick();
        assertEquals("[false, false][false, true]", list(f.fareList, TelBillInfo::isCheck) + list(f.llList, TelBillInfo::isCheck));
        f.telFareList.getChildAt(1).performClick();
        assertEquals("[false, true][false, false]", list(f.fareList, TelBillInfo::isCheck) + list(f.llList, TelBillInfo::isCheck));
    }

    @Test
    public void historyKeepsEachUsersNewestThreeWithoutRepeats() {
        login("13800138000", "123456");
        open();
        // The numbers are ordered A, B, C, D, B. The history keeps the newest three with the
        // repeated B moved to the front, giving B, D, C, and the same list is stored for u1.
        for (String phone : new String[]{"13800138000", "13900139000", "13700137000", "13500000000", "13900139000"})
            order(phone);
        assertEquals("[13900139000, 13500000000, 13700137000]", f.historyPhones.toString());
        assertEquals(f.historyPhones, PhoneHistoryDao.getInstance(main).getPhones("u1"));
        // A different user starts with an empty history.
        login("13700137000", "123456");
        open();
        assertTrue(f.historyPhones.isEmpty());
    }

    @Test
    public void rechargeChecksProductThenNumberThenLogin() {
        show();
        // With no product list yet, recharge asks for a product.
        f.btnRecharge.performClick(); // before any product list has come
        assertEquals("请选择充值商品", toast());
        waitFor(() -> f.fareList.size() > 0);
        // This number gets an empty product list, so recharge again asks for a product even though
        // the field is cleared afterwards.
        type("13000000000");
        waitFor(() -> f.fareList.isEmpty());
        f.rechargeMobile.setText("");
        f.btnRecharge.performClick();
        assertEquals("请选择充值商品", toast());
        type("13800138000");
        waitFor(() -> f.fareList.size() > 0);
        // Once products are loaded, the checks go on to the number: an empty field asks for one,
        // and seven digits give BAD. A valid number while logged out opens the login screen.
        f.rechargeMobile.setText("");
        f.btnRecharge.performClick();
        assertEquals("请输入手机号", toast());
        f.rechargeMobile.setText("1380013");
        f.btnRecharge.performClick();
        assertEquals(BAD, toast());
        f.rechargeMobile.setText("13800138000");
        f.btnRecharge.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

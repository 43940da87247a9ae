/*
 * Drives LoginActivity against the test server. A known phone and password log in and finish with
 * RESULT_OK. A wrong password or an empty field leaves the screen open with a toast.
 */
package com.zalvotia.shoppingmall.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zalvotia.shoppingmall.MallTestBase;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.xtshoppingmall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends MallTestBase {
    private LoginActivity submit(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for either outcome: success finishes the activity, and failure shows a toast. The
        // latest toast stays null until one is shown.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void rightPasswordLogsInAndReturnsOk() {
        LoginActivity login = submit("13800138000", "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // MApplication.user is null at the start of each test, because the base class resets it,
        // so a value here comes from this login.
        assertEquals("13800138000", MApplication.user.getPhone());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefusedWithTheServersMessage() {
        LoginActivity login = submit("13800138000", "bad");
        assertFalse(login.isFinishing());
        assertNull(MApplication.user);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // Without this reset, the next waitFor would see the first toast and return before the
        // second answer arrives.
        ShadowToast.reset();
        // A fresh activity is built for each submission, so the first attempt's state does not
        // carry over.
        submit("13800138000", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
    }
}

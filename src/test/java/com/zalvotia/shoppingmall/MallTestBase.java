/*
 * Gives each Robolectric test its own server and fresh app state, plus helpers that drive screens.
 * Http answers come back through the paused main looper, so a test sees them only by pumping it
 * with waitFor. login and startMain take activities through the full lifecycle with setup().
 */
package com.zalvotia.shoppingmall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalvotia.shoppingmall.activity.login.LoginActivity;
import com.zalvotia.shoppingmall.activity.main.MainActivity;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.utils.Http;
import com.zalvotia.xtshoppingmall.R;

import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Runs the app under Robolectric against the mall's server replacement, started on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class MallTestBase {
    protected MallServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server take any free port, so tests never collide on a fixed one.
        server = MallServer.start(0);
        // Http.baseUrl is static, so every request the app makes from now on goes to this test's
        // server.
        Http.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        // Clears static app state so a login or coupon flag from one test does not leak into the
        // next.
        MApplication.user = null;
        MApplication.couponHandled = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run the server's answers until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // poll(50) waits up to 50 ms for a message posted from a worker thread, and idle runs
        // everything due. The loop fails the test after 15 s of wall time.
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            main.poll(50);
            main.idle();
        }
    }

    /** Logs in through the login screen. */
    protected static void login(String phone, String password) {
        // Waits until the activity finishes. A refused login leaves it open, as LoginActivityTest
        // checks, so waitFor fails here after 15 s.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity that the tap started, by class name (null when none). */
    protected static String tapAndGetStarted(Activity activity, View view) {
        view.performClick();
        // Returns the earliest started intent not yet taken and removes it from the shadow's
        // queue, or null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}

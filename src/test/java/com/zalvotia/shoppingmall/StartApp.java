/*
 * Runs as a JUnit test so the app can be viewed without a device. Each tab gets three seconds of
 * wall time for server answers, then is printed as text and drawn to a PNG under native graphics
 * mode. The qualifiers give 360 x 640 dp at 3x density, about 1080 x 1920 px.
 */
package com.zalvotia.shoppingmall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvotia.shoppingmall.activity.main.MainActivity;
import com.zalvotia.xtshoppingmall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (mvn -q test -Dtest=StartApp): runs the app against the mall's server
 * replacement, prints the texts on screen and writes target/screen-tabN.png for each bottom tab.
 * Set -Dphone=... -Dpassword=... to start logged in.
 */
public class StartApp extends MallTestBase {
    @Test
    public void start() throws Exception {
        // Logging in first stores the user in MApplication, so the main screen starts with its
        // token.
        if (System.getProperty("phone") != null) login(System.getProperty("phone"), System.getProperty("password"));
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            long end = System.currentTimeMillis() + 3000;
            // The time condition turns waitFor into a 3 s pump of the main looper, which delivers
            // Http answers; a plain sleep would leave them queued.
            waitFor(() -> System.currentTimeMillis() > end);
            // Then runs whatever the looper clock makes due within the next 500 ms, such as
            // delayed posts and animation frames.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            View screen = main.getWindow().getDecorView();
            System.out.println("== tab " + i + ": " + tabs.getTabAt(i).getText());
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either side
            // is 0.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so Maven puts it under the project's
            // target folder, and each run overwrites the previous file.
            File png = new File("target/screen-tab" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // Depth-first; a view that is not VISIBLE hides its whole subtree. Buttons and EditTexts
        // are TextView subclasses, so their non-empty text prints too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

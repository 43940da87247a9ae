/*
 * Helper for short toasts. Toast.makeText must be called on a thread with a looper, such as the
 * main thread.
 */
package com.zalvotia.shoppingmall.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** Shows a short toast; nothing when the screen is already gone (null context). */
    public static void show(Context context, String text) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

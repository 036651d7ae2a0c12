/*
 * Shows short toasts through the application context. Calls made on other threads are handed over
 * to the main thread.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradevel.heigu.base.GameApplication;

/**
 * 全局短提示（Toast）
 */
public class Tips {

    /**
     * Tied to the main looper, so posted runnables run on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 显示一条短提示，空内容不显示；可在任意线程调用
     */
    public static void show(final String message) {
        if (TextUtils.isEmpty(message)) return;
        // On the main thread the toast is shown at once. Any other thread posts it so that Toast
        // runs on a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(message);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    makeToast(message);
                }
            });
        }
    }

    private static void makeToast(String message) {
        Context context = GameApplication.getContext();
        // If there is no application context, the message is dropped quietly.
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

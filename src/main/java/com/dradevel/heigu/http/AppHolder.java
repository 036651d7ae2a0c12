package com.dradevel.heigu.http;

import android.content.Context;

import com.dradevel.heigu.base.GameApplication;

/**
 * The application context for the request layer's messages.
 */
public class AppHolder {
    public static Context getInstance() {
        return GameApplication.getContext();
    }
}

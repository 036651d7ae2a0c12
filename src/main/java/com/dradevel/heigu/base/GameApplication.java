/*
 * Keeps the application object as a static Context for code that has none of its own, and sets up
 * OkGo and the app's RxHttp setup once when the process starts.
 */
package com.dradevel.heigu.base;

import android.app.Application;
import android.content.Context;

import com.dradevel.heigu.http.RxHttpManager;
import com.lzy.okgo.OkGo;

public class GameApplication extends Application {
    private static Context context;

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        OkGo.getInstance().init(this);
        RxHttpManager.init(this);
    }
}

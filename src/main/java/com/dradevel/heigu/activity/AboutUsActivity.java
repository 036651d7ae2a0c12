/*
 * Fills a static about screen: the title bar reads "About us", the version line shows the version
 * DeviceUtil reports for the application context with the suffix "版本" ("version"), and the back
 * image closes the screen.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.base.GameApplication;
import com.dradevel.heigu.util.DeviceUtil;

/**
 * About us: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Starts the screen from any caller's context with no extras, since everything it shows is
     * looked up here.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_about_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_text)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText(DeviceUtil.getVersion(GameApplication.getContext()) + "版本");
        // finish() is enough to go back, because the screen keeps no state and starts no requests.
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }
}

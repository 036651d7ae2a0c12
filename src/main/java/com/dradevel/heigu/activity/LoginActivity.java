/*
 * Runs a login by phone and SMS code in three requests: send code, log in, fetch user info. A
 * successful send starts a one-second countdown on the main-thread handler that keeps the send
 * button disabled until it runs out. A successful login stores the login info first and only then
 * fetches and stores the member info, and the screen closes only when both are saved. Any failure
 * shows its error and leaves the screen open. The views are looked up by hand in initView, and
 * onViewClicked needs them set.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.LoginInfo;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.Urlhttp;
import com.dradevel.heigu.util.SPUtils;
import com.dradevel.heigu.util.Tips;
import com.rxjava.rxlife.RxLife;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

/**
 * Logs in with a phone number and an SMS code: sends the code and counts down, logs in, stores
 * the login (user id and token, which every request then sends) and the user's info, and closes.
 */
public class LoginActivity extends BaseActivity {
    /**
     * These are assigned in initView rather than bound, so they are null until onCreate has run.
     */
    TextView titleText;
    EditText cetPhone;
    EditText cetYzm;
    TextView ensure_text;

    /** Seconds left before another code can be sent. */
    int min = 60;
    /**
     * Created with the screen on the main thread, so the countdown runs there and may update the
     * button.
     */
    Handler handler = new Handler();
    /**
     * Each run takes one second off and posts itself again after 1000 ms. From min = 60 the first
     * run shows "59s" and the run 60 seconds later finds 0, restores "发送验证码" ("send code") and
     * re-enables the button, so the button stays locked for about a minute.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (min > 0) {
                min--;
                ensure_text.setEnabled(false);
                ensure_text.setText(min + "s");
                handler.postDelayed(timeRunnable, 1000);
            } else {
                ensure_text.setText("发送验证码");
                ensure_text.setEnabled(true);
            }
        }
    };

    public static void startAction(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets callers without an activity context start it. CLEAR_TOP reuses an existing
        // login screen in the task and closes those above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        cetPhone = findViewById(R.id.cet_phone);
        cetYzm = findViewById(R.id.cet_yzm);
        ensure_text = findViewById(R.id.id_hqyzm);
        titleText.setText("登录");
        findViewById(R.id.back_img).setOnClickListener(this::onViewClicked);
        ensure_text.setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_denglu).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        // Both fields are read before the switch, including for the back button.
        String phone = cetPhone.getText().toString().trim();
        String yzm = cetYzm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.id_hqyzm:
                // An invalid number shows a tip and sends nothing.
                if (isPhone(phone)) {
                    sendCode(phone);
                }
                break;
            case R.id.tv_denglu:
                if (!isPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    Tips.show("验证码不能为空");
                    return;
                }
                login(phone, yzm);
                break;
        }
    }

    /** A phone number is 11 digits starting with 1; otherwise a tip says what is wrong. */
    private boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Tips.show("请输入手机号");
            return false;
        }
        // matches() tests the whole string: "13800000000" passes, a 10-digit number or one
        // starting with 2 does not.
        if (!phone.matches("1\\d{10}")) {
            Tips.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void sendCode(String phone) {
        RxHttp.patchForm(Urlhttp.sendValidateCode)
                .add("phone", phone)
                .add("type", "login")
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optBoolean("success", false)) {
                        // The reset and removal stop an earlier countdown, so two chains never
                        // tick together and halve the wait. run() then shows "59s" at once.
                        min = 60;
                        handler.removeCallbacks(timeRunnable);
                        timeRunnable.run();
                    } else {
                        Tips.show(jsonObject.optString("message", null));
                    }
                }, (OnError) e -> e.show());
    }

    private void login(String phone, String yzm) {
        RxHttp.postJson(Urlhttp.login)
                .add("phone", phone)
                .add("code", yzm)
                .asResponse(LoginInfo.class)
                .to(RxLife.toMain(this))
                .subscribe(loginInfo -> {
                    // Saved before getUserInfo, so the login is in place when that request is
                    // made.
                    SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                    getUserInfo();
                }, (OnError) e -> e.show());
    }

    private void getUserInfo() {
        RxHttp.patchForm(Urlhttp.getUserInfo)
                .asResponse(MemberInfo.class)
                .to(RxLife.toMain(this))
                .subscribe(memberInfo -> {
                    SPUtils.setSharedObjectData(mContext, "sp_key_member_info", memberInfo);
                    Tips.show("登录成功");
                    // Closing only after the member info is stored means the screen the user
                    // returns to finds it saved.
                    finish();
                }, (OnError) e -> e.show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending tick would otherwise still run after the screen is gone and touch its views.
        handler.removeCallbacks(timeRunnable);
    }
}

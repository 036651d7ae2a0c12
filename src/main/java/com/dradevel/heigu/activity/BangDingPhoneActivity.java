/*
 * Lets the user attach a phone number. One button requests a validation code for the entered
 * number and starts a 60-second countdown on that same button; another submits the number together
 * with the entered code. A successful submit and the skip button both post the same "bdfh" string
 * on the default EventBus and close the screen. The countdown is a self-reposting Runnable on a
 * Handler, sharing the min counter. Each successful code request resets min to 60 and restarts the
 * chain, and onDestroy removes any pending tick.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.ClearableEditText;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class BangDingPhoneActivity extends BaseActivity {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_yzm)
    ClearableEditText cetYzm;
    @BindView(R.id.id_hqyzm)
    TextView ensure_text;
    @BindView(R.id.tv_denglu)
    TextView tvDenglu;
    @BindView(R.id.tv_tiaoguo)
    TextView tv_tiaoguo;
    String name;
    String id;
    /**
     * Seconds left on the countdown. timeRunnable reads and decrements it, and yzm() resets it to
     * 60.
     */
    int min = 60;
    boolean istan = true;
    /**
     * Created during activity construction, so it uses that thread's looper and the ticks run on
     * the main thread, where views may be updated.
     */
    Handler handler = new Handler() {
    };
    /**
     * Each run either counts down one second and reposts itself after 1000 ms, or, once min is 0,
     * restores the button. Example: starting from min 60, the first run shows "59s". The run that
     * takes min from 1 to 0 shows "0s". The run after that, about 60 seconds after the start,
     * re-enables the button with its original label.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // An exception in the view updates skips the repost, so the countdown stops at its
            // current value.
            try {
                if (min > 0) {
                    min--;
                    ensure_text.setEnabled(false);
                    ensure_text.setText(min + "s");
                    handler.postDelayed(timeRunnable, 1000);
                } else {
                    ensure_text.setText("发送验证码");
                    ensure_text.setEnabled(true);
                }
            } catch (Exception e) {

            }
        }
    };
    public static void startAction(Context context) {
        Intent intent = new Intent(context, BangDingPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }


    @Override
    public void initView() {
        titleText.setText("绑定手机号");
        id = getIntent().getStringExtra("id");


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.act_bangding_phone;
    }

    @OnClick({R.id.back_img, R.id.id_hqyzm, R.id.tv_denglu,R.id.tv_tiaoguo})
    public void onViewClicked(View view) {
        // Inputs are trimmed, so a number or code made only of spaces counts as empty in the
        // checks below.
        String phone = cetPhone.getText().toString().trim();
        String yzm = cetYzm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_tiaoguo:
                // Skipping posts the same string as a successful bind does.
                EventBus.getDefault().post("bdfh");
                finish();
                break;
            case R.id.id_hqyzm:
                // {"type":"setPhone"}
                if (!TextUtils.isEmpty(phone)) {
                    yzm(phone);
                }else {
                    Tips.show("请输入手机号");
                }

                break;

            case R.id.tv_denglu:
                // The number is checked before the code, so when both are empty only the phone
                // prompt is shown.
                if (TextUtils.isEmpty(phone)) {
                    Tips.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    Tips.show("验证码不能为空");
                    return;
                }
                getUserInfo(phone,yzm);
                break;


        }
    }


    private void getUserInfo(String phone,String yzm) {
        RxHttp.postJson("https://appapi.example/setPhone")
                .add("phone",phone)
                .add("code",yzm)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // The reply is parsed as raw JSON. success defaults to false when absent, so a
                    // reply without that field is treated as a failure and the screen stays open.
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.optBoolean("success", false);
                    String message = jsonObject.optString("message", null);
                    if (success) {
                        EventBus.getDefault().post("bdfh");
                        finish();
                    } else {
                        Tips.show(message);
                    }
                }, BangDingPhoneActivityUserInfoErrorHandler.INSTANCE);
    }

    static void onGetUserInfoError(ErrorInfo error) throws Exception {
        // Errors show a generic failure tip
        Tips.show("绑定失败，请重试");
    }


    private void yzm(String phone) {
        RxHttp.patchForm("https://appapi.example/sendValidateCode")
                .add("phone", phone)
                .add("type", "setPhone")
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // Runs only after the server accepts the request. Removing pending callbacks
                    // first keeps a second successful request from starting a parallel chain that
                    // would tick twice per second.
                    min = 60;
                    handler.removeCallbacks(timeRunnable);
                    timeRunnable.run();
                }, BangDingPhoneActivityYzmErrorHandler.INSTANCE);
    }

    static void onSendSmsCodeError(ErrorInfo error) throws Exception {
        Tips.show("验证码发送失败，请稍后重试");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal must use the same Runnable instance that was posted, so it happens before the
        // field is nulled.
        handler.removeCallbacks(timeRunnable);
        if (timeRunnable != null) {
            timeRunnable = null;
        }


    }
}

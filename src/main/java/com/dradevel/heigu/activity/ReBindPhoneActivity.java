/*
 * Screen that checks the user's current phone number with an SMS code before moving on to another
 * phone-binding screen. startAction passes the number in, and initView shows it. onViewClicked
 * routes the three buttons: the code button calls sendSmsCode, and the confirm button checks both
 * fields before calling getUserInfo. A successful code request starts a one-second countdown
 * driven by handler and timeRunnable, which share the min counter and keep the code button
 * disabled until it reaches zero. onDestroy removes the pending tick.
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
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.ClearableEditText;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ReBindPhoneActivity extends BaseActivity {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cet_phone)
    TextView cetPhone;
    @BindView(R.id.cet_yzm)
    ClearableEditText cetYzm;
    @BindView(R.id.id_hqyzm)
    TextView ensure_text;

    @BindView(R.id.tv_denglu)
    TextView tvDenglu;

    /**
     * Seconds left in the resend countdown; reset to 60 on each successful code request and
     * decremented by timeRunnable.
     */
    int min = 60;
    boolean istan = true;
    String phone;
    String name;


    /**
     * Launch helper. NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP closes
     * any screens above an existing instance in the task.
     */
    public static void startAction(Context context, String phone) {
        Intent intent = new Intent(context, ReBindPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra("phone");
        cetPhone.setText(phone);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_gh_phone;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back_img, R.id.tv_denglu, R.id.id_hqyzm})
    public void onViewClicked(View view) {
        // Both fields are read and trimmed on every click, so input made only of spaces counts as
        // empty in the checks below.
        String phone = cetPhone.getText().toString().trim();//手机号码
        String yzm = cetYzm.getText().toString().trim();//验证码
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.id_hqyzm:
                if (!TextUtils.isEmpty(phone)) {
                    sendSmsCode(phone);
                } else {
                    Tips.show("请输入手机号");
                }
                break;
            case R.id.tv_denglu:
                if (TextUtils.isEmpty(phone)) {
                    Tips.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    Tips.show("验证码不能为空");
                    return;
                }

                getUserInfo(phone, yzm);
                break;
        }
    }

    /**
     * Posts the number and code as JSON. Any successful response opens BangDingPhoneActivity
     * without the body being inspected, while a request error only shows a retry tip and leaves
     * this screen as it is.
     */
    private void getUserInfo(String phone, String yzm) {
        RxHttp.postJson("https://appapi.heigu.com/unsetPhone")
                .add("phone", phone)
                .add("code", yzm)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    BangDingPhoneActivity.startAction(mContext);
                }, throwable -> {
                    Tips.show("请求失败，请稍后重试");
                });
    }

    /**
     * Asks the server to send a code for this number as a form PATCH with type unsetPhone. RxLife
     * observes the result on the main thread and ties it to this activity's lifecycle, so the
     * countdown touches views only on the UI thread.
     */
    private void sendSmsCode(String phone) {
        RxHttp.patchForm("https://appapi.heigu.com/sendValidateCode")
                .add("phone", phone)
                .add("type", "unsetPhone")
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    //获取验证码成功
                    min = 60;
                    // Cancelling any pending tick first keeps a single countdown chain running;
                    // two chains would decrement min twice per second.
                    handler.removeCallbacks(timeRunnable);
                    timeRunnable.run();
                }, throwable -> {
                    Tips.show("验证码发送失败，请稍后重试");
                });
    }

    Handler handler = new Handler() {

    };
    /**
     * One countdown tick: while min is above zero it decrements min, shows the remaining seconds
     * and reschedules itself one second later. Starting from 60, the first tick shows 59s and the
     * sixtieth shows 0s. The next tick, sixty seconds after the start, restores the label and
     * re-enables the button.
     */
    Runnable timeRunnable = new Runnable() {//定义一个Runnable
        @Override
        public void run() {
            try {
                if (min > 0) {
                    min--;
                    ensure_text.setEnabled(false);
                    ensure_text.setText(min + "s");
                    handler.postDelayed(timeRunnable, 1000);//设置Runnable() 在N秒后执行
                } else {
                    ensure_text.setText("发送验证码");
                    ensure_text.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the chain from updating views after the screen is
        // destroyed.
        handler.removeCallbacks(timeRunnable);
        if (timeRunnable != null) {
            timeRunnable = null;
        }
    }
}

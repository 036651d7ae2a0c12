/*
 * Lets the user submit a real name and ID number for verification. startAction passes any stored
 * values, and initView pre-fills both fields with them. The confirm button in onViewClicked checks
 * that neither field is empty before getUserInfo sends them. The server's JSON reply decides the
 * outcome: on success a confirmation is shown and the screen closes, and otherwise the server's
 * message is shown.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.FDKLF;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.ClearableEditText;
import com.rxjava.rxlife.RxLife;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cet_zsxm)
    ClearableEditText cet_zsxm;
    @BindView(R.id.cet_yzm)
    ClearableEditText cet_yzm;


    @BindView(R.id.tv_denglu)
    TextView tvDenglu;

    String realname;
    String identityNumber;


    /**
     * Either extra may be null, in which case setText leaves that field empty.
     */
    public static void startAction(Context context, String realname,String identityNumber) {
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("realname", realname);
        intent.putExtra("identityNumber", identityNumber);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        realname = getIntent().getStringExtra("realname");
        identityNumber = getIntent().getStringExtra("identityNumber");
        cet_zsxm.setText(realname);
        cet_yzm.setText(identityNumber);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_realname;
    }

    @Override
    protected void initData() {

    }

    /**
     * The back view finishes the screen. The confirm view checks the name first and then the ID
     * number, stopping at the first empty one with a prompt.
     */
    @OnClick({R.id.back_img, R.id.tv_denglu})
    public void onViewClicked(View view) {
        String zhenshixingming = cet_zsxm.getText().toString().trim();//真实姓名
        String shengfenzhenghao = cet_yzm.getText().toString().trim();//身份证号
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_denglu:
                if (TextUtils.isEmpty(zhenshixingming)) {
                    Tips.show("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(shengfenzhenghao)) {
                    Tips.show("请输入身份证号");
                    return;
                }
                getUserInfo(zhenshixingming, shengfenzhenghao);
                break;
        }
    }

    /**
     * Wraps both values in an FDKLF object and sends it under the single key realname, not as two
     * separate fields.
     */
    private void getUserInfo(String zhenshixingming, String shengfenzhenghao) {
        FDKLF realnameInfo = new FDKLF(zhenshixingming,shengfenzhenghao);
        RxHttp.postJson("https://appapi.heigu.com/setUserData")
                .add("realname",realnameInfo)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // The reply must be a JSON object. A missing success key counts as failure,
                    // and a missing message yields null.
                    JSONObject json = new JSONObject(s);
                    boolean success = json.optBoolean("success", false);
                    String message = json.optString("message", null);
                    if (success) {
                        Tips.show("认证成功！");
                        RealNameActivity.this.finish();
                    } else {
                        Tips.show(message);
                    }

                }, throwable -> {
                    // Network or request errors leave the form as entered, so the user can submit
                    // again.
                    Tips.show("提交失败，请稍后重试");
                });
    }
}

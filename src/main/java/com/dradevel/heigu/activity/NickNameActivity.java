/*
 * Edits the user's nickname. The current name arrives as the "nickname" extra and fills the input.
 * The submit button posts the trimmed text and closes the screen when the reply reports success.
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
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.ClearableEditText;
import com.rxjava.rxlife.RxLife;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cet_yzm)
    ClearableEditText cetYzm;
    @BindView(R.id.tv_denglu)
    TextView tvDenglu;
    String nickname,name;

    /**
     * The name is stored under the key "nickname", which initView reads back into the input.
     */
    public static void startAction(Context context,String name){
        Intent intent=new Intent(context,NickNameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("nickname",name);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_nickname;
    }

    @Override
    public void initView() {
        nickname = getIntent().getStringExtra("nickname");
        cetYzm.setText(nickname);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back_img, R.id.tv_denglu})
    public void onViewClicked(View view) {
        // The text is read on every click, including back, but only the submit branch uses it.
        String name=cetYzm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_denglu:
                // trim turns whitespace-only input into an empty string, so that input is refused
                // here without a request.
                if(TextUtils.isEmpty(name)){
                    Tips.show("请输入昵称");
                    return;
                }
                getUserInfo(name);
                break;
        }
    }

    private void getUserInfo(String name) {

        RxHttp.postJson("https://appapi.gamehub.example/setUserData")
                .add("nickname", name)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    JSONObject jsonObject = new JSONObject(data);
                    String message = jsonObject.optString("message", null);
                    // A reply with no success field counts as success. A reply of
                    // {"success":false,"message":"taken"} keeps the screen open and shows "taken".
                    if (jsonObject.optBoolean("success", true)) {
                        finish();
                    } else {
                        Tips.show(message);
                    }
                }, NickNameActivityUserInfoError.INSTANCE);
    }

    /**
     * A failed request keeps the screen open and shows a fixed toast.
     */
    static void onGetUserInfoError(ErrorInfo e) throws Exception {
        Tips.show("昵称保存失败");
    }
}

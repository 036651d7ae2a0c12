/*
 * Centered popup about gold coins with three controls. The coin-info text opens the coin history
 * screen, but only for a logged-in user. The ok text and the close image just dismiss the popup.
 * k() runs the superclass k(), then looks up the views and then binds the listeners, in that
 * order.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.GoldCoinsListActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class GoldCoinUseAndGetPop extends CenterPopupView implements View.OnClickListener {
    TextView coinInfoText,okText;
    ImageView dismissImage;
    public GoldCoinUseAndGetPop(@NonNull Context context) {
        super(context);
    }

    private void initEvnet(){
        coinInfoText.setOnClickListener(this);
        okText.setOnClickListener(this);
        dismissImage.setOnClickListener(this);
    }

    private void initView(){
        coinInfoText = findViewById(R.id.tv_coinInfo);
        okText = findViewById(R.id.tv_ok);
        dismissImage = findViewById(R.id.img_dismiss);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gold_coin_use_and_get;
    }

    @Override
    protected void k() {
        super.k();
        initView();
        initEvnet();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_coinInfo:
                // A logged-in user gets a ClickHistory analytics event and the coin list screen,
                // and the popup closes. Anyone else is sent to the login screen and the popup
                // stays open behind it.
                if (DataUtil.isLogin(getContext())) {
                    // The event payload uses the same profile fields from Constants as the other
                    // popups, with age sent as a string.
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(getContext(), "ClickHistory", map);
                    getContext().startActivity(new Intent(getContext(), GoldCoinsListActivity.class));
                    dismiss();
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // The close image and the ok text behave identically: both only dismiss the popup.
            case R.id.img_dismiss:
            case R.id.tv_ok:
                dismiss();
                break;
        }
    }
}

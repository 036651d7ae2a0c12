/*
 * Centered popup shown when a gift bag cannot be claimed. It lets the user either close it or move
 * on to downloading or entering the game. The constructor only stores its arguments. k() first
 * runs the superclass k(), then looks up the views and attaches click listeners. Every click
 * reports a MobclickAgent event, chosen by which button was hit and by source. Both buttons then
 * dismiss the popup, and only the download button also calls the callback.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyberia.game.R;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.util.Constants;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CantGetGiftBagPop extends CenterPopupView implements View.OnClickListener {
    ImageView imgDismiss;
    TextView dismissText,downloadText;

    Context context;
    /**
     * source selects the analytics event names: 0 to 3 each map to one event, and any other value
     * sends nothing. status only decides the download button's label.
     */
    int source,status;
    String gameName ;
    String giftName;

    private OnCallBackListener onCallBackListener;

    public CantGetGiftBagPop(@NonNull Context context, boolean isTyoe,
                             int source, String gameName, String giftName, int status,
                             OnCallBackListener onCallBackListener) {
        super(context);
        this.context = context;
        this.source = source;
        this.gameName = gameName;
        this.giftName = giftName;
        this.status = status;
        this.onCallBackListener = onCallBackListener;
    }

    private void initEvent() {
        imgDismiss.setOnClickListener(this);
        dismissText.setOnClickListener(this);
        downloadText.setOnClickListener(this);
    }

    private void initView() {
        imgDismiss = findViewById(R.id.img_dismiss);
        downloadText = findViewById(R.id.tv_downloadGame);
        dismissText = findViewById(R.id.tv_dismiss);
        // A status of 3 shows the enter-game label. Every other status, including 0, shows the
        // download label, so the same button serves both cases.
        if (status == 3){
            downloadText.setText("进入游戏");
        }else{
            downloadText.setText("下载游戏");

        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_cant_get_gift_bag;
    }

    @Override
    protected void k() {
        // initView must run before initEvent, because initEvent attaches listeners to the fields
        // that initView fills from the layout.
        super.k();
        initView();
        initEvent();

    }

    @Override
    public void onClick(View view) {
        // Every event carries the same user profile fields from Constants plus the game and gift
        // names. Age is converted to a string first.
        Map<String, Object> params = new HashMap<>();
        params.put("age1", String.valueOf(Constants.age));
        params.put("sex", Constants.sex);
        params.put("level", Constants.level);
        params.put("username", Constants.username);
        params.put("gamename",gameName);
        params.put("giftname",giftName);

        switch (view.getId()) {
            case R.id.img_dismiss:
            case R.id.tv_dismiss:
                // For example, closing with source 1 logs the welfare-center cancel event, while
                // source 5 logs nothing but still reaches dismiss().
                if (0 == source) {
                    MobclickAgent.onEventObject(context, "CanceDownloadOfGameDetailGift", params);
                } else if (1 == source) {
                    MobclickAgent.onEventObject(context, "CanceDownloadOfWelfareCenterGift", params);
                } else if (2 == source) {
                    MobclickAgent.onEventObject(context, "CanceDownloadOfProjectGift", params);
                }else if (3 == source) {
                    MobclickAgent.onEventObject(context, "CancelDownloadOfOneGametGift", params);
                }

                dismiss();
                break;
            case R.id.tv_downloadGame:
                if (0 == source) {
                    MobclickAgent.onEventObject(context, "DownloadGameOfGameDetailGift", params);
                } else if (1 == source) {
                    MobclickAgent.onEventObject(context, "DownloadGameOfWelfareCenterGift", params);
                } else if (2 == source) {
                    MobclickAgent.onEventObject(context, "DownloadGameOfProjectGift", params);
                }else if (3 == source) {
                    MobclickAgent.onEventObject(context, "DownloadGameOfOneGameGift", params);
                }

                // The callback runs with a null argument before the popup closes, so the caller
                // decides what downloading or entering the game means.
                onCallBackListener.callBack(null);
                dismiss();
                break;


        }

    }
}

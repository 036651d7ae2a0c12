/*
 * Shows a confirm-style popup for returning users and sends two Umeng events carrying the user
 * attributes held in Constants. After the base k() runs, the show event is sent once and a click
 * listener is attached to the image. Clicking the image sends a second event with the same
 * attributes under a different event name.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyberia.game.R;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class OldfulePopupView extends ConfirmPopupView {

    Context context;
    public OldfulePopupView(@NonNull Context context,@NonNull String title) {
        super(context, R.layout.pop_weixin);
        this.context = context;
    }

    @Override
    protected void k() {
        super.k();

        // The attribute map is rebuilt inside the click handler as well, so each event reads
        // Constants at the moment it fires.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level",Constants.level );
        map.put("username", Constants.username);
        map.put("type", "老用户回归");
        MobclickAgent.onEventObject(context, "ShowFloatingWndowAds", map);

        TextView tv_confirm = findViewById(R.id.tv_confirm);
        ImageView iv_tupian = findViewById(R.id.iv_tupian);
        // A click only sends the event; this listener does not dismiss the popup.
        iv_tupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level",Constants.level );
                map.put("username", Constants.username);
                map.put("type", "老用户回归");
                MobclickAgent.onEventObject(context, "ClickPop-upAds", map);
            }
        });

    }

    @Override
    protected void l() {
        super.l();
    }

    @Override
    protected void m() {
        super.m();
    }

    @Override
    protected int getImplLayoutId() {
        // This layout id differs from the one passed to the superclass constructor.
        return R.layout.pop_sanshitian_yishang;
    }


}

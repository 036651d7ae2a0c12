/*
 * Binds first-charge welfare items into item_welfare_center_first_charge rows: a rounded logo, the
 * game name, the amount and the use condition. Each row also has a claim button whose label and
 * background follow the received flag. Tapping the go-to-game area logs an analytics event with
 * the user profile and game name, then opens the game detail screen.
 */
package com.cyberia.game.ui.manager.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.WelfareCenterBean;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class WelfareCenterFirstChargeAdapter extends BaseQuickAdapter<WelfareCenterBean.SpecialBean.ItemsBean, BaseViewHolder> {


    public WelfareCenterFirstChargeAdapter(List<WelfareCenterBean.SpecialBean.ItemsBean> list) {
        // The given list is handed to BaseQuickAdapter as its data.
        super(R.layout.item_welfare_center_first_charge,list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull WelfareCenterBean.SpecialBean.ItemsBean item) {
        ImageLoaderUtils.displayRound(getContext(), (ImageView) helper.getView(R.id.img_icon), item.getLogo(), R.mipmap.zhan_banner);
        helper.setText(R.id.tv_gameName, item.getGameName()).
                setText(R.id.tv_price, item.getAmount()).
                setText(R.id.tv_useCondition, item.getDesc());
        // The listener is set again on each bind, so a recycled row opens the game of its current
        // item.
        helper.getView(R.id.ll_go_game).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("gamename", item.getGameName());
                MobclickAgent.onEventObject(getContext(),"ClickSentFirsTrechargeWelfare",map);
                GameDetailActivity.startAction(getContext(), item.getGameId(), item.getGameName());
            }
        });
        // Both branches set the text and the background, so a recycled row never keeps the other
        // state.
        if(item.isReceived()){
            helper.setText(R.id.tv_receive,getContext().getString(R.string.gyylq));
            helper.setBackgroundResource(R.id.tv_receive, R.drawable.botton_yuan_hui14);
        }else{
            helper.setText(R.id.tv_receive,getContext().getString(R.string.simon_lq));
            helper.setBackgroundResource(R.id.tv_receive, R.drawable.botton_yuan_huang3);

        }


    }
}

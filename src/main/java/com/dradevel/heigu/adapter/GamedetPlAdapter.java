/*
 * Binds game-detail review rows with avatar, text, nickname, a year-month-day date and a star
 * rating, using the single item type 1.
 */
package com.dradevel.heigu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.willy.ratingbar.ScaleRatingBar;

public class GamedetPlAdapter extends BaseMultiItemQuickAdapter<GameDetailsBean.GameDetailBean.AppraisalsBean, BaseViewHolder> implements OnItemClickListener {


    public GamedetPlAdapter() {
        // Only items reporting type 1 are mapped to this layout.
        addItemType(1, R.layout.item_yxpl);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailsBean.GameDetailBean.AppraisalsBean item) {
        ImageLoaderUtils.displayRound(getContext(), helper.getView(R.id.iv_use_img), item.getUser().getAvatar(), R.mipmap.zhan_game_icon);
        helper.setText(R.id.tv_center,item.getContent());
        helper.setText(R.id.tv_ues_name,item.getUser().getNickname());
        // The raw time goes straight to TimeUtil with the year-month-day pattern.
        helper.setText(R.id.tv_time,TimeUtil.formatDataString(TimeUtil.dateFormatYMD,item.getTime()));
        ScaleRatingBar scaleRatingBar = helper.getView(R.id.srb_bar);
        // Float division keeps half stars, e.g. a score of 7 shows 3.5.
        scaleRatingBar.setRating(item.getScore()/2f);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}

/*
 * Binds appraised-game rows with the game icon, the name, the tags with package size, and one
 * user's appraisal: avatar, text, name, date and a star rating. Only layout type 1 is registered,
 * and taps on rl_fenxaing are reported as child clicks.
 */
package com.dradevel.heigu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.AmwayBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.willy.ratingbar.ScaleRatingBar;

public class AmwayDeatilAdapter extends BaseMultiItemQuickAdapter<AmwayBean.AmwayListBean.AmwaysBean, BaseViewHolder> implements OnItemClickListener {

    public AmwayDeatilAdapter() {
        addItemType(1, R.layout.item_amway_deatil);
        addChildClickViewIds(R.id.rl_fenxaing);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmwayBean.AmwayListBean.AmwaysBean item) {
        ImageLoaderUtils.displayCorners(getContext(), helper.getView(R.id.iv_game_img), item.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        ImageLoaderUtils.displayRound(getContext(), helper.getView(R.id.comment_item_logo), item.getAppraisal().getUser().getAvatar(), R.mipmap.zhan_tou);
        helper.setText(R.id.tv_game_name, item.getName());
        StringBuffer tag = new StringBuffer();
        // Each tag name is followed by a space, then " · " and the size are added. Tags RPG and
        // Card with size 1.2G give "RPG Card  · 1.2G". With no Android version the size part is
        // empty.
        for (int p = 0; p < item.getTags().size(); p++) {
            tag.append(item.getTags().get(p).getName() + " ");
        }
        helper.setText(R.id.tv_game_js, tag.append(" · ").append(item.getAndroidVersion() != null ? item.getAndroidVersion().getSize() : "").toString());
        helper.setText(R.id.comment_item_content, item.getAppraisal().getContent());
        helper.setText(R.id.tv_ues_name, item.getAppraisal().getUser().getNickname());

        // The appraisal time is in seconds, and the 1000L factor turns it into milliseconds as a
        // long.
        helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormatYMD, item.getAppraisal().getTime() * 1000L));
        ScaleRatingBar ratingBar = helper.getView(R.id.srb_bar);
        // The score is halved for the bar, so a score of 8 shows 4.
        ratingBar.setRating(item.getAppraisal().getScore() / 2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}

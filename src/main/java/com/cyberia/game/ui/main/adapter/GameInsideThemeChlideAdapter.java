/*
 * Renders one beta perk of a game: a type-specific title, icon and title background, its content
 * text, and a receive button whose label follows the claim state. The parent
 * GameInsideThemeAdapter handles clicks on that button.
 */
package com.cyberia.game.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.SpecialBean02;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameInsideThemeChlideAdapter extends BaseQuickAdapter<SpecialBean02.ProjectGameslistBean.BateListBean, BaseViewHolder> {


    public GameInsideThemeChlideAdapter(List<SpecialBean02.ProjectGameslistBean.BateListBean> data) {
        super(R.layout.item_game_inside_theme_child, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull SpecialBean02.ProjectGameslistBean.BateListBean bateListBean) {
        // The switch covers welfare, voucher and gift; for any other type the title, icon and
        // title background are not set during this bind.
        switch (bateListBean.getType()) {
            case "welfare":
                holder.setText(R.id.tv_title, "内测员福利");
                holder.setImageResource(R.id.img_type, R.mipmap.ic_game_inside_theme_02);
                holder.setBackgroundResource(R.id.tv_title, R.mipmap.ic_game_inside_theme_03);
               // 福利", "voucher":"代金券", "gift":"礼包
                break;
            case "voucher":
                holder.setText(R.id.tv_title, "内测员专属券");
                holder.setImageResource(R.id.img_type, R.mipmap.ic_game_inside_theme);
                holder.setBackgroundResource(R.id.tv_title, R.mipmap.ic_game_inside_theme_04);
                break;
            case "gift":
                holder.setText(R.id.tv_title, "内测员特权礼包");
                holder.setImageResource(R.id.img_type, R.mipmap.ic_game_inside_theme_01);
                holder.setBackgroundResource(R.id.tv_title, R.mipmap.ic_game_inside_theme_05);
                break;
        }
        holder.setText(R.id.tv_content,bateListBean.getContent());

        // The button states match the parent's click handling: a received gift reads "复制" because
        // tapping it copies the card code, other received perks read "已领", and unreceived ones get
        // the second background with "领取".
        if (bateListBean.isIs_received()) {
            if ("gift".equals(bateListBean.getType())) {
                holder.setBackgroundResource(R.id.tv_receive,  R.drawable.bg_tv_game_inside_theme_01);
                holder.setText(R.id.tv_receive, "复制");
            } else {
                holder.setBackgroundResource(R.id.tv_receive,  R.drawable.bg_tv_game_inside_theme_01);
                holder.setText(R.id.tv_receive, "已领");
            }
        } else {
            holder.setBackgroundResource(R.id.tv_receive,  R.drawable.bg_tv_game_inside_theme_02);
            holder.setText(R.id.tv_receive, "领取");
        }
    }
}

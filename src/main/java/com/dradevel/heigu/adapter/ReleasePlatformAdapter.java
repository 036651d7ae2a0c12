/*
 * Binds ranked issuer entries to rows of one layout, registered as item type 1. Each convert call
 * draws the rank badge from the row's layout position and sets the row click to open the details
 * screen with the item's id. It then shows either the logo or a coloured circle with the name's
 * first characters, and sets the star rating.
 */
package com.dradevel.heigu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.ReleasePlatformDetailsActivity;
import com.dradevel.heigu.bean.TopGameBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;
import com.willy.ratingbar.ScaleRatingBar;

public class ReleasePlatformAdapter extends BaseMultiItemQuickAdapter<TopGameBean.GameIssuerListBean.IssuersBean, BaseViewHolder> implements OnItemClickListener {

    /**
     * The library picks a row layout by item type, so items must report type 1 to be drawn with
     * this layout.
     */
    public ReleasePlatformAdapter() {
        addItemType(1, R.layout.fragment_releaseplatform);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopGameBean.GameIssuerListBean.IssuersBean item) {
        // Ranks come from the row's position in the list, not from any field of the item, so
        // reordering the data changes the badges.
        int layoutPosition = holder.getLayoutPosition();
        //设置数字
        switch (layoutPosition) {
            // The first three rows get medal images with their text cleared, because a recycled
            // row may still hold a number from a lower row; from the fourth row on, a white
            // background and a 1-based rank are shown, e.g. position 3 shows "4".
            case 0:
                holder.setBackgroundResource(R.id.tv_topNum, R.mipmap.top1);
                holder.setText(R.id.tv_topNum, "");
                break;
            case 1:
                holder.setBackgroundResource(R.id.tv_topNum, R.mipmap.top2);
                holder.setText(R.id.tv_topNum, "");
                break;
            case 2:
                holder.setBackgroundResource(R.id.tv_topNum, R.mipmap.top3);
                holder.setText(R.id.tv_topNum, "");
                break;
            default:
                holder.setBackgroundResource(R.id.tv_topNum, R.color.white);
                String rank = String.valueOf(holder.getLayoutPosition() + 1);
                if (!TextUtils.isEmpty(rank)) {
                    holder.setText(R.id.tv_topNum, rank);
                }
                break;
        }
        LinearLayout view = holder.getView(R.id.ll_game);
        // A fresh listener is set on every bind, so a click opens the item currently bound rather
        // than one from before the row was recycled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleasePlatformDetailsActivity.startAction(getContext(), item.getId(), 0, "发行");
            }
        });
        holder.setText(R.id.tv_name, item.getName());
        // Without a logo, the circle colour cycles every three rows and the first two characters
        // of the name are shown, or the whole name if it is shorter.
        if (item.getLogo() != null) {
            ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), item.getLogo().getSmall(), R.mipmap.zhan_game_icon);
            // Clears the initials so a recycled row that showed them does not draw them over a
            // logo.
            holder.setText(R.id.tv_fx_name, "");
        } else {
            // The name is read without a null check, so issuers without a logo must have a name.
            String name = item.getName();

            // Row 4 gives 4 % 3 = 1 and so the second colour; a one-character name shows just that
            // character.
            switch (layoutPosition % 3) {
                case 0:
                    holder.setImageResource(R.id.iv_game_img, R.drawable.botton_yuan_xian_color1);
                    holder.setText(R.id.tv_fx_name, name.substring(0, Math.min(2, name.length())));
                    break;
                case 1:
                    holder.setImageResource(R.id.iv_game_img, R.drawable.botton_yuan_xian_color2);
                    holder.setText(R.id.tv_fx_name, name.substring(0, Math.min(2, name.length())));
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_game_img, R.drawable.botton_yuan_xian_color3);
                    holder.setText(R.id.tv_fx_name, name.substring(0, Math.min(2, name.length())));
                    break;
            }
        }
        ScaleRatingBar ratingBar = holder.getView(R.id.srb_bar);
        // Scores are halved to fit the bar, e.g. a score of 7 shows as 3.5 stars; getScore() must
        // return a non-null object.
        ratingBar.setRating(item.getScore().getScore() / 2.0F);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Shows a toast naming the clicked position.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}

/*
 * Binds ranked platform entries to rows of one layout, registered as item type 1. Each convert
 * call draws the rank badge from the row's layout position and sets the row click to open the
 * platform details screen with the item's id. It shows the platform logo or a default icon, and
 * sets the star rating from the halved score.
 */
package com.dradevel.heigu.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.PTDetailsActivity;
import com.dradevel.heigu.bean.TopPlBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;
import com.willy.ratingbar.ScaleRatingBar;

public class ReleasePlatformsAdapter extends BaseMultiItemQuickAdapter<TopPlBean.GamePlatformListBean.PlatformsBean, BaseViewHolder> implements OnItemClickListener {

    public ReleasePlatformsAdapter() {
        // Items must report type 1, since this is the only layout registered with the multi-type
        // base class.
        addItemType(1, R.layout.fragment_releaseplatform);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopPlBean.GamePlatformListBean.PlatformsBean item) {
        // The rank shown comes from the row's position, so it follows list order rather than any
        // field of the item.
        int layoutPosition = holder.getLayoutPosition();
        //设置数字
        switch (layoutPosition) {
            // Medal images replace the text for the first three rows, and the text is cleared so a
            // recycled numbered row does not keep its number; later rows show a 1-based rank, e.g.
            // position 5 shows "6".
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
        // The listener is replaced on every bind so it always captures the item currently shown in
        // this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTDetailsActivity.startAction(getContext(),item.getId(),0,"平台");
            }
        });
        holder.setText(R.id.tv_name, item.getName());
        // Both branches set the image, so a recycled row never keeps the previous platform's logo.
        if (item.getLogo() != null) {
            ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), item.getLogo().getSmall(), R.mipmap.zhan_game_icon);
        } else {
            holder.setImageResource(R.id.iv_game_img, R.mipmap.zhan_game_icon);
        }
        ScaleRatingBar ratingBar = holder.getView(R.id.srb_bar);
        // A score of 9 becomes 4.5 stars; getScore() must return a non-null object.
        ratingBar.setRating(item.getScore().getScore() / 2.0F);
        Log.e("dxdasxas", "convert: "+item.getScore().getScore() / 2.0F);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Shows a toast naming the clicked position.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}

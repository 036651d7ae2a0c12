/*
 * Binds the release platforms of one game into rows of a single item type, showing the platform
 * logo, name, contact, score and a recommendation badge. The game name and listing type are held
 * in static fields that setGamaName sets before binding and that every instance shares. Clicks on
 * ll_game and rl_down are registered as child clicks for the caller to handle.
 */
package com.dradevel.heigu.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;
import com.willy.ratingbar.ScaleRatingBar;

public class DownloadAdapter extends BaseMultiItemQuickAdapter<GamePlatformBean.GamePlatformListBean.PlatformsBean, BaseViewHolder> implements OnItemClickListener {


    public static String GameName;
    public static String Type;

    public static void setGamaName(String gamaName,String type){
        GameName=gamaName;
        Type=type;
    }
    public DownloadAdapter() {
        super();
        // Only type 1 is mapped to a layout, so each item has to report that type.
        addItemType(1, R.layout.fragment_releaseplatforms);
        addChildClickViewIds(R.id.ll_game,R.id.rl_down);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GamePlatformBean.GamePlatformListBean.PlatformsBean platformsBean) {
        baseViewHolder.setText(R.id.tv_name,GameName);
        TextView textView=baseViewHolder.getView(R.id.tv_btn);
        if (platformsBean.getLogo()!=null) {
            ImageLoaderUtils.displayCorners(getContext(), baseViewHolder.getView(R.id.iv_game_img), platformsBean.getLogo().getSmall(), R.mipmap.zhan_game_icon);
        }
/**判断是否是开服*/
        if ("3".equals(Type)) {
            textView.setText("开始");
        } else {
            textView.setText("下载");
        }
        baseViewHolder.setText(R.id.tv_names,platformsBean.getName());
        baseViewHolder.setText(R.id.tv_num,platformsBean.getScore().getScore()+"");
        baseViewHolder.setText(R.id.tv_url,platformsBean.getContact());

        ((ScaleRatingBar)baseViewHolder.getView(R.id.srb_bar)).setRating(platformsBean.getScore().getScore()/2.0F);
        /**是否推荐*/
        if (platformsBean.isIsRecommend()){
            // setGone with false shows the recommendation badge and with true hides it.
            baseViewHolder.setGone(R.id.iv_tuijian,false);
        }else {
            baseViewHolder.setGone(R.id.iv_tuijian,true);
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Tips.show("item: 点击了第 "+i+" 一次");
    }
}

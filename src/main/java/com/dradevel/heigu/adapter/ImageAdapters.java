/*
 * Supplies a banner with plain image pages for FrindsBean banner entries. Each page is an
 * ImageView built in code rather than inflated from a layout. Binding loads the entry's medium
 * image through ImageLoaderUtils.displayCorners and passes the zhan_banner mipmap to the loader.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.FrindsBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapters extends BannerAdapter<FrindsBean.BannerBean.BannersBean, ImageHolder> {

   private Context context;
    public ImageAdapters(List<FrindsBean.BannerBean.BannersBean> datas,Context cts) {
        super(datas);
        context=cts;
    }
    /*更新数据*/
    public void updateData(List<FrindsBean.BannerBean.BannersBean> datas) {
        // Empties mDatas in place and adds the new entries, replacing every page.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each page image fills the banner in both directions before it is center-cropped.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, FrindsBean.BannerBean.BannersBean data, int position, int size) {
        // Loads into the holder's imageView, which is the page view itself.
        ImageLoaderUtils.displayCorners(context,holder.imageView,data.getImg().getMedium(), R.mipmap.zhan_banner);
    }
}

/*
 * Shows game topics as ViewPager pages, inflating a fresh page for each position with the topic's
 * image and title. Its "look" area opens the topic detail screen with the topic id and title.
 * setList replaces the data and tells the pager to rebuild. Each page's key object is its own
 * view, which is what isViewFromObject and destroyItem depend on.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.SpecialDeatilActivity;
import com.dradevel.heigu.bean.FrindsBean;
import com.dradevel.heigu.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏专题ViewPager适配器
 */
public class SpecialViewPageAdapter extends PagerAdapter {
    Context mContext;
    private List<FrindsBean.GameTopicBean.GameTopicsBean> list;

    public SpecialViewPageAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * The old list is cleared and the caller's list object is kept as the data, so later changes
     * to it show up after the next notify.
     */
    public void setList(List<FrindsBean.GameTopicBean.GameTopicsBean> list) {
        this.list.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view matches only its own key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Holder holder = new Holder();
        // Inflated without a parent, so it has to be added to the container below before it is
        // returned.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_specialcollection, null);
        holder.initView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Kept final so the click listener can capture this topic's id and title.
        final FrindsBean.GameTopicBean.GameTopicsBean itemModel = list.get(position);
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getImg().getMedium(),R.mipmap.zhan_zhaunti);
        holder.tv_gamename.setText(itemModel.getTitle());
        holder.news_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialDeatilActivity.startAction(mContext, itemModel.getId(), itemModel.getTitle());
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * Holds the page's looked-up views only while that page is being built.
     */
    class Holder {
        private TextView tv_gamename, notice_time;
        private ImageView game_icon;
        private LinearLayout news_look;

        void initView(View itemView) {
            tv_gamename = itemView.findViewById(R.id.tv_gamename);
            game_icon = itemView.findViewById(R.id.game_icon);
            news_look = itemView.findViewById(R.id.news_look);
        }
    }
}

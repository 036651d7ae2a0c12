/*
 * A pager adapter whose page count follows the list given to setList, while each page shows fixed
 * text and a fixed background instead of list data. instantiateItem inflates a page view, adds it
 * to the container and returns it as the page key. destroyItem removes that same view.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dradevel.heigu.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPageAdapter extends PagerAdapter {
    Context mContext;
    private  List<List> list;

    public BannerPageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The previous list is cleared before it is replaced. The adapter keeps its own copy, so the
     * caller's list is left untouched.
     */
    public void setList(List<List> list) {
        // Clearing only touches the adapter's own copy made below.
        if (this.list != null) {
            this.list.clear();
        }
        this.list = list == null ? null : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list yet, or a null one, there are zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their view, so an identity comparison is enough.
        return view == object;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Holder holder = new Holder();
        // The view is inflated without a parent, so layout params declared on the layout's root
        // are dropped. The container then receives it through addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wall_view, null);
        holder.initView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.message_bg.setBackgroundResource(position % 2 == 0 ? R.mipmap.zhan_banner : R.mipmap.zhan_banner);
        holder.notice_title.setText("asdasdad");
        holder.notice_content.setText(Html.fromHtml("爱的色放时代峻峰时代峻峰圣诞节"));
        holder.notice_time.setText("2020-16-26");
        // The page has to be attached to the container here, because the pager only gets it back
        // as the key.
        container.addView(view);
        return view;
    }

    class Holder {
        private LinearLayout message_bg;
        private TextView notice_title;
        private TextView notice_content;
        private TextView notice_time;

        void initView(View view) {
            message_bg = view.findViewById(R.id.message_bg);
            notice_title = view.findViewById(R.id.notice_title);
            notice_content = view.findViewById(R.id.notice_content);
            notice_time = view.findViewById(R.id.notice_time);
        }
    }

}

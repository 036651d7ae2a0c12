/*
 * Backs a ListView-style view with video entries held in an in-memory list. addData appends to
 * that list and clearData empties it; both refresh the view. getView reuses rows through a
 * ViewHolder kept in the row's tag. It then fills the game name, download count, space-joined tag
 * names, either the description or a row of colored label chips, a formatted time and a rounded
 * icon. Because rows are recycled, every varying field is set again on each bind, which is why the
 * chips are cleared before being rebuilt.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.VideoListBean;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoGridViewAdapter extends BaseAdapter {

    /**
     * Starts empty and changes only through addData and clearData; positions index straight into
     * it.
     */
    private List<VideoListBean.VideoListsBean.VideosBean> mDatas;
    private Context context;

    public VideoGridViewAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so to reload, call clearData first. A null list throws from
     * addAll.
     */
    public void addData(List<VideoListBean.VideoListsBean.VideosBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder item = null;
        // No recycled row: inflate one and cache its child lookups in the tag, so later binds skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zj, null);
            item = new ViewHolder(convertView);
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }
        VideoListBean.VideoListsBean.VideosBean videosBean = mDatas.get(position);
        //设置数据
        item.game_name.setText(videosBean.getGame().getName());
        // Shows the download count followed by a "people played" suffix.
        item.dis_tag.setText(TextUtils.isEmpty(videosBean.getGame().getDownloadCount() + "") ? "" : videosBean.getGame().getDownloadCount() + "人玩过");
        // Each tag name is followed by a space, so tags A and B give "A B " with a trailing space;
        // no tags give an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < videosBean.getGame().getTags().size(); i++) {
            sb.append(videosBean.getGame().getTags().get(i).getName() + " ");
        }
        item.game_intro.setText(sb.toString());
        // A non-empty description wins; label chips are shown only when the description is null or
        // empty.
        if (!TextUtils.isEmpty(videosBean.getGame().getDesc())) {
            item.intro_text.setVisibility(View.VISIBLE);
            item.welfare_parent.setVisibility(View.GONE);
            item.intro_text.setText(videosBean.getGame().getDesc());
        } else {
            item.intro_text.setVisibility(View.GONE);
            item.welfare_parent.setVisibility(View.VISIBLE);
            // A recycled row may still hold chips from an earlier entry, so they are removed
            // before the new ones are added.
            item.welfare_parent.removeAllViews();
            for (int j = 0; j < videosBean.getGame().getLabels().size(); j++) {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Padding, margin and text size are given in dp and converted to px; the size is
                // applied in px units, so it ignores the user's font-size setting.
                tv.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                lp.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                tv.setLayoutParams(lp);
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                tv.setText(videosBean.getGame().getLabels().get(j));
                // The first three labels each get their own background and the fourth onward share
                // the last one. Every chip gets the same text color.
                if (j == 0) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg1);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else if (j == 1) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg2);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else if (j == 2) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg3);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundResource(R.drawable.game_dec_bg4);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                item.welfare_parent.addView(tv);
            }
        }
        // likeTime is treated as seconds; the long literal makes the product a long, so large
        // second values do not overflow int when converted to milliseconds.
        item.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM,videosBean.getLikeTime() * 1000L));
        // Loads the small video image with rounded corners, using the default game icon as the
        // placeholder.
        ImageLoaderUtils.displayCorners(context, item.game_icon, videosBean.getVideoImg().getSmall(), R.drawable.game_icon_default);
        return convertView;
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        protected ImageView game_icon;
        protected TextView game_name, game_intro, intro_text, dis_tag, tv_time;
        protected LinearLayout welfare_parent;

        public ViewHolder(View convertView) {
            game_icon = convertView.findViewById(R.id.game_icon);
            game_name = convertView.findViewById(R.id.game_name);
            game_intro = convertView.findViewById(R.id.game_intro);
            intro_text = convertView.findViewById(R.id.intro_text);
            dis_tag = convertView.findViewById(R.id.dis_tag);
            tv_time = convertView.findViewById(R.id.tv_time);
            welfare_parent = convertView.findViewById(R.id.welfare_parent);
        }
    }

}

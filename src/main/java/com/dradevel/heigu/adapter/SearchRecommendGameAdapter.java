/*
 * Shows recommended games as a ranked list. Each row has a rank badge or number, an optional tag
 * icon, the game name and a rounded icon. Data lives in modelList and is added or replaced through
 * addData and addAllData. Rows are reused through a Holder in the view tag, so getView resets the
 * rank views on each call.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseAdapter;
import com.dradevel.heigu.bean.HotSearchGameBean;
import com.dradevel.heigu.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐游戏
 */
public class SearchRecommendGameAdapter extends BaseAdapter {

    private List<HotSearchGameBean.GamesBean> modelList = new ArrayList<>();


    public SearchRecommendGameAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int index) {
        // The base class removes first, then this list; index must be valid for both.
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }


    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * New games are appended after the existing ones, and their ranks follow on from the current
     * count.
     */
    public void addData(List<HotSearchGameBean.GamesBean> models) {
        this.modelList.addAll(models);
        notifyDataSetChanged();
    }

    public void addAllData(List<HotSearchGameBean.GamesBean> models) {
        // Clears both the base data and this list before the refill, so ranks restart at 1.
        clearData();
        this.modelList.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_search_recommend_game, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Text is cleared first because a reused row from position 3 or later still holds its
        // number.
        holder.tv_num.setText("");
        // Positions 0 to 2 get badge images and a visible tag icon, and position 2 has no tag
        // image. From position 3 on the number is written and the tag icon is hidden, e.g.
        // position 4 shows "5".
        if (position==0){
            holder.tv_num.setBackground(mContext.getResources().getDrawable(R.mipmap.simo_one));
            holder.iv_biaoqian.setVisibility(View.VISIBLE);
            holder.iv_biaoqian.setBackground(mContext.getResources().getDrawable(R.mipmap.jian_icon));
        }else if (position==1){
            holder.tv_num.setBackground(mContext.getResources().getDrawable(R.mipmap.simo_two));
            holder.iv_biaoqian.setVisibility(View.VISIBLE);
            holder.iv_biaoqian.setBackground(mContext.getResources().getDrawable(R.mipmap.xin_icon));
        }else if (position==2){
            holder.tv_num.setBackground(mContext.getResources().getDrawable(R.mipmap.simo_tre));
            holder.iv_biaoqian.setVisibility(View.VISIBLE);
            holder.iv_biaoqian.setBackground(null);
        }else {
            // A null background removes a badge left over from a reused top-three row.
            holder.tv_num.setBackground(null);
            holder.tv_num.setText(String.valueOf(position+1));
            holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.textcolor99));
            holder.iv_biaoqian.setVisibility(View.GONE);
        }

        HotSearchGameBean.GamesBean model = modelList.get(position);
        holder.game_name.setText(model.getName());
        // getIcon() is read without a null check, so every game must carry an icon.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, model.getIcon().getSmall(), R.mipmap.zhan_game_icon);

        return convertView;
    }

    class Holder {
        private TextView game_name;
        private TextView tv_num;
        private ImageView game_icon;
        private ImageView iv_biaoqian;

        /**
         * Looks up the four row views once, when the row is first inflated.
         */
        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            tv_num = view.findViewById(R.id.tv_num);
            game_icon = view.findViewById(R.id.game_icon);
            iv_biaoqian = view.findViewById(R.id.iv_biaoqian);
        }
    }

}

/*
 * RecyclerView adapter for coupon entries grouped by game. Each row shows the game's name,
 * category and player count, the rounded total coupon value, the coupon count and the icon.
 * Tapping a row records an analytics event through MobclickAgent and opens GameDetailActivity for
 * that game. The list only grows through addAllData or addData until clearData empties it.
 * eventType, set by addAllData, is read when a row is tapped, not when it is bound.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    优惠券我能玩
 */
public class DjjPlayAdapter extends RecyclerView.Adapter<DjjPlayAdapter.TypeHolder> {


    private Context context;
    /**
     * Incoming lists are appended with addAll rather than kept by reference.
     */
    private List<NewVoucherList.ListBean> modelList = new ArrayList<>();
    /**
     * Analytics "type" value, shared by all rows, so a later addAllData changes it for rows
     * already on screen.
     */
    String eventType;

    /**
     * Appends rather than replaces, so call clearData first to start a fresh list.
     */
    public void addAllData(List<NewVoucherList.ListBean> newVoucherList,String eventType) {
        modelList.addAll(newVoucherList);
        this.eventType = eventType;
        notifyDataSetChanged();
    }
    /**
     * Appends without touching eventType.
     */
    public void addData(List<NewVoucherList.ListBean> newVoucherList) {
        modelList.addAll(newVoucherList);
        notifyDataSetChanged();
    }
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }
    public DjjPlayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        final NewVoucherList.ListBean item = modelList.get(position);
        holder.news_title.setText(item.getGame_name());
        holder.news_time.setText(item.getGame_info().getGame_classify_type().trim() + " 丨 " + item.getGame_info().getHowManyPlay() + "人在玩");
        // The amount string is parsed as a float and rounded, so "12.5" shows "13". A non-numeric
        // string makes parseFloat throw.
        holder.tv_qian.setText(""+Math.round(Float.parseFloat(item.getTotal_amount())));
        holder.tv_toz.setVisibility(View.VISIBLE);
        holder.tv_toz.setText("共"+item.getCount_amount()+"张劵");
        ImageLoaderUtils.displayCorners(context, holder.news_icon, item.getGame_info().getGame_image().getThumb(), R.mipmap.game_icon);
        // The listener captures this row's item, so each tap reports and opens the game bound to
        // that row at that moment.
        holder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 统计游戏点击量
                Map<String, Object> dialog = new HashMap<>();
                // Event attributes mix the row's game data with user fields held statically in
                // Constants. Age and species type are turned into strings with String.valueOf.
                dialog.put("type", eventType);
                dialog.put("age1", String.valueOf(Constants.age));
                dialog.put("sex", Constants.sex);
                dialog.put("level", Constants.level);
                dialog.put("username", Constants.username);
                dialog.put("game_species_type1", String.valueOf(item.getGame_info().getGame_species_type()));
                dialog.put("game_classify_names", item.getGame_info().getGame_classify_type());
                dialog.put("gameName", item.getGame_info().getGame_name());
                MobclickAgent.onEventObject(context, "ClickTheRecommendationOfCouponCenter", dialog);
                // The game id is passed for both id arguments.
                GameDetailActivity.startAction(context, item.getGame_id(), item.getGame_id(), item.getGame_name(), "12");
            }
        });
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.offselection_item, parent, false);
        TypeHolder typeHolder = new TypeHolder(view);
        return typeHolder;
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }
    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView news_icon;
        private TextView news_title,tv_qian, news_time, tv_toz;
        private LinearLayout ll_quan;

        public TypeHolder(View itemView) {
            super(itemView);
            news_icon = (ImageView) itemView.findViewById(R.id.news_icon);
            news_title = (TextView) itemView.findViewById(R.id.news_title);
            tv_qian = (TextView) itemView.findViewById(R.id.tv_qian);
            news_time = (TextView) itemView.findViewById(R.id.news_time);
            tv_toz = (TextView) itemView.findViewById(R.id.tv_toz);
            ll_quan = (LinearLayout) itemView.findViewById(R.id.ll_quan);
        }
    }

}

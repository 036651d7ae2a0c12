/*
 * Lists upcoming games, each shown with its name, start date and icon, and each row opens that
 * game's details screen when tapped. Items are appended with addData or addAllData and dropped
 * together with clearData, and each of these rebinds the whole list. The view holder looks up its
 * views once, when the holder is created, and every later bind reuses them.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.bean.FrindsBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NewGameAdapter extends RecyclerView.Adapter<NewGameAdapter.TypeHolder> {

    private Context context;
    /**
     * Starts empty and is only changed by the append and clear methods below.
     */
    private List<FrindsBean.ReserveGameBean.GamesBeanXX> modelList = new ArrayList<>();


    public NewGameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both addData and addAllData append to the existing items rather than replacing them.
     */
    public void addData(List<FrindsBean.ReserveGameBean.GamesBeanXX> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<FrindsBean.ReserveGameBean.GamesBeanXX> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }


    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_newgame_and_kf, parent, false);
        return new TypeHolder(inflate);
    }


    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        // Any exception thrown while binding is caught and logged, leaving the row partly filled.
        // The icon and click handler are reset so the row keeps nothing from a previous item.
        try {
            final FrindsBean.ReserveGameBean.GamesBeanXX itemModel = modelList.get(position);
            // This adapter never shows tv_qufu.
            holder.tv_qufu.setVisibility(View.GONE);
            holder.tv_gameName.setText(itemModel.getName());
            // The start time is formatted with the month-day pattern TimeUtil.dateFormatM_D.
            holder.tv_time1.setText(TimeUtil.formatDataString(TimeUtil.dateFormatM_D, itemModel.getStartTime()));
            ImageLoaderUtils.displayCorners(context, holder.news_icon,
                    itemModel.getIcon().getSmall(), R.mipmap.zhan_game_icon);
            // The listener captures this row's item, so a tap opens that game's details with its
            // id and name.
            holder.news_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailsActivity.startAction(context, itemModel.getId(), itemModel.getName());
                }
            });
        } catch (Exception e) {
            Log.e("NewGameAdapter", "Failed to bind item at position " + position, e);
            holder.news_icon.setImageResource(R.mipmap.zhan_game_icon);
            holder.news_look.setOnClickListener(null);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows before it are added or removed.
        return position;
    }

    /**
     * Finds the views once per holder so that bind does not search the layout again.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {

        private ImageView news_icon;
        private TextView tv_gameName, tv_time1, tv_qufu;
        private LinearLayout news_look;

        public TypeHolder(View itemView) {
            super(itemView);
            news_icon = itemView.findViewById(R.id.news_icon);
            tv_gameName = itemView.findViewById(R.id.tv_gameName);
            tv_time1 = itemView.findViewById(R.id.tv_time1);
            tv_qufu = itemView.findViewById(R.id.tv_qufu);
            news_look = itemView.findViewById(R.id.news_look);

        }
    }
}

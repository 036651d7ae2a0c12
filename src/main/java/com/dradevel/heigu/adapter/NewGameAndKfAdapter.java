/*
 * Lists game server entries in the same row layout as the new-game list. Each row shows the parent
 * game's name and icon, the entry's time as hours and minutes, and the entry's own name. A
 * recommended marker appears only for recommended entries, and a tap opens the parent game's
 * details. Items are appended with addData or addAllData and removed with clearData, and each call
 * rebinds the whole list.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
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

public class NewGameAndKfAdapter extends RecyclerView.Adapter<NewGameAndKfAdapter.TypeHolder> {

    private Context context;
    private List<FrindsBean.GameServerBean.GameServersBean> modelList = new ArrayList<>();


    public NewGameAndKfAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both addData and addAllData append; neither replaces existing items.
     */
    public void addData(List<FrindsBean.GameServerBean.GameServersBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<FrindsBean.GameServerBean.GameServersBean> list) {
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

        final FrindsBean.GameServerBean.GameServersBean itemModel = modelList.get(position);
        // The name, icon and tap target come from the nested game, while tv_qufu shows the entry's
        // own name.
        holder.tv_gameName.setText(itemModel.getGame().getName());
        // The time is shown as hours and minutes using TimeUtil.dateFormatHM.
        holder.tv_time1.setText(TimeUtil.formatDataString(TimeUtil.dateFormatHM, itemModel.getTime()));
        holder.tv_qufu.setText(itemModel.getName());
        // With no icon, the placeholder image is shown for this row.
        if (itemModel.getGame().getIcon() != null) {
            ImageLoaderUtils.displayCorners(context, holder.news_icon,
                    itemModel.getGame().getIcon().getSmall(), R.mipmap.zhan_game_icon);
        } else {
            holder.news_icon.setImageResource(R.mipmap.zhan_game_icon);
        }
        // tv_time2 is set on every bind, so a recycled row does not keep a previous item's
        // visibility.
        if (itemModel.isIsRecommend()) {
            holder.tv_time2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_time2.setVisibility(View.GONE);
        }
        holder.news_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context, itemModel.getGame().getId(), itemModel.getGame().getName());
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when earlier rows are added or removed.
        return position;
    }

    /**
     * Looks up the views once per holder, including tv_time2, which only this adapter changes.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {

        private ImageView news_icon;
        private TextView tv_gameName, tv_time1, tv_time2, tv_qufu;
        private LinearLayout news_look;

        public TypeHolder(View itemView) {
            super(itemView);
            news_icon = itemView.findViewById(R.id.news_icon);
            tv_gameName = itemView.findViewById(R.id.tv_gameName);
            tv_time1 = itemView.findViewById(R.id.tv_time1);
            tv_time2 = itemView.findViewById(R.id.tv_time2);
            tv_qufu = itemView.findViewById(R.id.tv_qufu);
            news_look = itemView.findViewById(R.id.news_look);

        }
    }
}

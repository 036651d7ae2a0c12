/*
 * Shows games from FrindsBean.StartGameBean as rows, each with a rounded icon and a name. Tapping
 * a row opens GameDetailsActivity for that game. Callers append through addData or addAllData and
 * empty the list with clearData, and each call redraws every row. It reuses the item_thetop row
 * layout, and unlike the data it binds, a game's icon may be missing, in which case the
 * placeholder is shown.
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

import java.util.ArrayList;
import java.util.List;

public class ThedayAdapter extends RecyclerView.Adapter<ThedayAdapter.TypeHolder> {
    private Context context;
    /**
     * The adapter owns this list. addAll copies the element references in, so later changes to the
     * caller's list object do not reach it.
     */
    private List<FrindsBean.StartGameBean.GamesBeanX> modelList = new ArrayList<>();
    public ThedayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces; clearData must come first to swap the whole contents.
     */
    public void addData(List<FrindsBean.StartGameBean.GamesBeanX> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * Same append-then-redraw behaviour as addData.
     */
    public void addAllData(List<FrindsBean.StartGameBean.GamesBeanX> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void clearData() {
        this.modelList.clear();
        notifyDataSetChanged();
    }
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_thetop layout as the recommended-games list, so TypeHolder finds the
        // same tv_gamename, game_icon and news_look views.
        View view = LayoutInflater.from(context).inflate(R.layout.item_thetop, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeHolder holder, int position) {
        final FrindsBean.StartGameBean.GamesBeanX itemModel = modelList.get(position);
        // Items without an icon skip the image load entirely and show the placeholder instead.
        if (itemModel.getIcon()!=null){
            ImageLoaderUtils.displayCorners(context, holder.game_icon, itemModel.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        } else {
            // The placeholder is set explicitly because a recycled row's ImageView would otherwise
            // keep the previous item's icon.
            holder.game_icon.setImageResource(R.mipmap.zhan_game_icon);
        }
        holder.tv_gamename.setText(itemModel.getName());
        // The listener is replaced on each bind, so a recycled row opens the game it currently
        // shows.
        holder.news_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailsActivity.startAction(context, itemModel.getId(), itemModel.getName());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        private  LinearLayout   news_look;
        private ImageView game_icon;
        private TextView tv_gamename;
        public TypeHolder(View convertView) {
            super(convertView);
            tv_gamename = convertView.findViewById(R.id. tv_gamename);
            game_icon = convertView.findViewById(R.id. game_icon);
            news_look = convertView.findViewById(R.id.news_look);
        }
    }
}

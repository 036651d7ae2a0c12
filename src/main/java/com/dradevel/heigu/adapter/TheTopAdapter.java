/*
 * Shows recommended games from FrindsBean.RecommendGameBean as rows, each with a rounded icon and
 * a name. Tapping a row opens GameDetailsActivity for that game. Callers fill the adapter through
 * addData or addAllData and empty it with clearData. All three change the one list the adapter
 * owns and then redraw every row. Rows are inflated from item_thetop, their views are looked up
 * once in TypeHolder, and they are rebound for each position.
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

public class TheTopAdapter extends RecyclerView.Adapter<TheTopAdapter.TypeHolder> {
    private Context context;
    /**
     * The adapter owns this list. Incoming lists are copied in with addAll, so later adds or
     * removes on a caller's list do not reach it.
     */
    private List<FrindsBean.RecommendGameBean.GamesBean> modelList = new ArrayList<>();
    public TheTopAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the rows already shown instead of replacing them, so call clearData first to
     * replace the contents. notifyDataSetChanged then rebinds every visible row.
     */
    public void addData(List<FrindsBean.RecommendGameBean.GamesBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like addData: it appends, then redraws all rows.
     */
    public void addAllData(List<FrindsBean.RecommendGameBean.GamesBean> modelList) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_thetop, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeHolder holder, int position) {
        final FrindsBean.RecommendGameBean.GamesBean itemModel = modelList.get(position);
        // Loads the small icon with rounded corners and shows zhan_game_icon as the placeholder
        // while it loads.
        ImageLoaderUtils.displayCorners(context, holder.game_icon, itemModel.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.tv_gamename.setText(itemModel.getName());
        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // a recycled row opens the game it now shows.
        holder.news_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailsActivity.startAction(context, itemModel.getId(), itemModel.getName());
            }
        });
    }

    /**
     * Ids are just positions, so an item's id changes when rows before it are cleared or added.
     */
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

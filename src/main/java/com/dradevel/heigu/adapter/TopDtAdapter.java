/*
 * Shows a plain RecyclerView list of games, each with an icon and name, where tapping a row's
 * news_look area opens the game's details. Data is only appended or cleared, and every change
 * triggers a full rebind.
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

/**
 * A stable id can't be used, because getItemId returns the position.
 */
public class TopDtAdapter extends RecyclerView.Adapter<TopDtAdapter.TypeHolder> {

    private Context context;
    /**
     * Starts empty, so binding before any data arrives shows no rows.
     */
    private List<FrindsBean.GameWidgetsBean.GamesBeanXXX> modelList = new ArrayList<>();
    /**
     * addData and addAllData both append to the current list.
     */
    public void addData(List<FrindsBean.GameWidgetsBean.GamesBeanXXX> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<FrindsBean.GameWidgetsBean.GamesBeanXXX> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public TopDtAdapter(Context context){
        this.context=context;

    }



    @Override
    public int getItemCount() {
        return modelList.size();
    }
    /**
     * Empties the list and redraws, for reloads that replace rather than append.
     */
    public void clearData(){
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's, and without attaching, as
        // RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_thetop, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Each bind sets a fresh click listener, so a recycled holder always opens the game at its
        // current position.
        FrindsBean.GameWidgetsBean.GamesBeanXXX itemModel =modelList.get(position);
        ImageLoaderUtils.displayCorners(context,holder.game_icon, itemModel.getIcon().getSmall(),R.mipmap.zhan_game_icon);
        holder.tv_gamename.setText(itemModel.getName());
        holder. news_look.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Finds the three child views once per holder so binding doesn't repeat the lookups.
     */
    public class TypeHolder extends RecyclerView.ViewHolder{
        private ImageView game_icon;
        private TextView tv_gamename;
        private LinearLayout news_look;
        public TypeHolder(View view) {
            super(view);
            tv_gamename = view.findViewById(R.id.tv_gamename);
            game_icon = view.findViewById(R.id.game_icon);
            news_look = view.findViewById(R.id.news_look);
        }
    }
}

/*
 * Shows one row per game category: its name above a nested three-column grid. A fresh
 * HandPickAdapter fills that grid with at most six of the category's games.
 */
package com.cyberia.game.ui.main.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DiscoverySelectedParentAdapter extends BaseQuickAdapter<GameInfo.GameCateBean, BaseViewHolder> {
    public DiscoverySelectedParentAdapter(List<GameInfo.GameCateBean> gameListX) {
        super(R.layout.item_jingxuan,gameListX);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull GameInfo.GameCateBean item) {
        helper.setText(R.id.tv_rm_name,item.getGame_classify_name());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // GridLayoutManager extends LinearLayoutManager, so the grid can be held in that type; 3
        // is the span count.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(),3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new layout manager and child adapter are created on each bind, so a recycled row never
        // shows another category's games.
        HandPickAdapter handPickAdapter = new HandPickAdapter(getContext());
        recyclerView.setAdapter(handPickAdapter);
        // subList(0, 6) caps the grid at two rows of three, and shorter lists go in whole.
        if (item.getGame_listX().size() > 6) {
            handPickAdapter.addData(item.getGame_listX().subList(0,6),"");
        } else {
            handPickAdapter.addData(item.getGame_listX(),"");
        }
    }


}

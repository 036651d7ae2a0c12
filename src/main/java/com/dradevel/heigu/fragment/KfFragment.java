/*
 * Shows a vertical list of the server entries held by a game-detail bean passed in through
 * setDate, with the bottom text made visible. initData builds the list and adapter first, then
 * fills it from the held bean if a network connection is reported; otherwise the loading layout
 * shows its error state. No request is sent here, so the data comes only from setDate, which must
 * run before initData for its entries to appear.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.KaifuAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.GameDetailsBean;

import ezy.ui.layout.LoadingLayout;

public class KfFragment extends BaseFragment {
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts as an empty bean so the field is never null, even if setDate is not called before
     * initData.
     */
    GameDetailsBean.GameDetailBean gameDetailsBean = new GameDetailsBean.GameDetailBean();
    private KaifuAdapter adapter;

    public void setDate(GameDetailsBean.GameDetailBean gameDetailsBean) {
        this.gameDetailsBean = gameDetailsBean;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kf, container, false);
    }

    @Override
    protected void initData() {
        // Order matters: getUserInfo adds rows to the adapter that initRv creates, so swapping
        // these calls would reach a null adapter.
        initRv();
        getUserInfo();
    }

    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        } else {
            // Adds to whatever rows the adapter already holds; it does not replace them.
            adapter.addData(gameDetailsBean.getServer());
            loading.showContent();
        }
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KaifuAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        tvBottom.setVisibility(View.VISIBLE);
    }

}

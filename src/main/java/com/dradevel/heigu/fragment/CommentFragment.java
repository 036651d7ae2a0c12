/*
 * Shows one list of appraisals fetched from one of two endpoints, chosen by the type set through
 * setId. initView builds the layout, list and adapter; initData then posts the id, fills the
 * adapter with the reply and switches the LoadingLayout to content, empty or error. A tapped row
 * opens one of two detail screens, picked by the same type test as the endpoint.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AmwayDeatilaActivity;
import com.dradevel.heigu.activity.AmwayDeatilsActivity;
import com.dradevel.heigu.adapter.FaXingPjListAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.FaXingPjBean;
import com.rxjava.rxlife.RxLife;

import ezy.ui.layout.LoadingLayout;
import rxhttp.wrapper.param.RxHttp;

/**
 * One page of an issuer's ("发行") or a platform's ("平台") appraisals; a tap opens the appraisal.
 */
public class CommentFragment extends BaseFragment {
    private String id;
    private String type;
    private LoadingLayout loading;
    private FaXingPjListAdapter adapter;

    /**
     * Must be called before initData runs, since liebiao reads both values; a null type falls
     * through to the platform endpoint and screen.
     */
    public void setId(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        loading = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FaXingPjListAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void initData() {
        liebiao();
    }

    private void liebiao() {
        String path = "发行".equals(type) ? "https://appapi.gamehub.example/getGameIssuerAppraisalList"
                : "https://appapi.gamehub.example/getGamePlatformAppraisalList";
        // Results and errors are delivered on the main thread and the subscription ends with this
        // fragment's lifecycle, so the callbacks can touch views.
        RxHttp.postJson(path)
                .add("id", id)
                .asResponse(FaXingPjBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    adapter.setList(bean.getAppraisalList().getAppraisals());
                    // Set again on each reply and captures that reply's bean, so position indexes
                    // the same list handed to setList; a tap at position 2 opens the third
                    // appraisal's id.
                    adapter.setOnItemClickListener((a, v, position) -> {
                        String appraisalId = bean.getAppraisalList().getAppraisals().get(position).getId();
                        if ("发行".equals(type)) {
                            AmwayDeatilsActivity.startAction(getActivity(), appraisalId);
                        } else {
                            AmwayDeatilaActivity.startAction(getActivity(), appraisalId);
                        }
                    });
                    if (bean.getAppraisalList().getAppraisals().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                }, e -> loading.showError());
    }
}

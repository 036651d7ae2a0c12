/*
 * Shows a paged list of game issuers, 20 per page, with pull-to-refresh and load-more. The
 * Pagination object holds the next page number: each accepted reply replaces the list on page 1
 * and appends otherwise, then advances the number. Refresh resets it to 1, and load-more requests
 * again only while the last reply reports another page. When offline or on failure, the loading
 * layout shows its error state, whose retry repeats the request.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.ReleasePlatformAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.TopGameBean;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

/**
 * 平台
 */
public class ReleasePlatformFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_tstu)
    ImageView iv_tstu;

    /**
     * Shared by the request and both listeners; currentPage is the page to fetch next and starts
     * at 1.
     */
    Pagination page;
    private ReleasePlatformAdapter adapter;

    /**
     * Holds the last list bean received; load-more reads its pagination to decide whether to fetch
     * again.
     */
    TopGameBean.GameIssuerListBean issuerListBean= new TopGameBean.GameIssuerListBean();


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topgame, container, false);
    }

    @Override
    protected void initData() {
        // initRv must run first, because it creates page and the adapter that getUserInfo uses.
        initRv();
        getUserInfo();
        ToRefresh();
    }

    private void initRv() {
        iv_tstu.setVisibility(View.GONE);
        page = new Pagination(1, 20);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReleasePlatformAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
    }

    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }
        // Captured before sending, so each reply can be matched to the page it asked for. Example:
        // page 3 is in flight when a refresh sets currentPage to 1; the page-3 reply then sees 3
        // != 1 and is dropped.
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://appapi.game-hub.example/getTopGameIssuerList")
                .add("pagination", page)
                .asResponse(TopGameBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    refreshLayout.finishLoadMore(true);
                    // A response for a page that is no longer the one expected is dropped.
                    if (requestedPage != page.currentPage) {
                        return;
                    }
                   issuerListBean=bean.getGameIssuerList();
                    if(page.currentPage==1){
                        adapter.setList(bean.getGameIssuerList().getIssuers());
                    }else{
                        adapter.addData(bean.getGameIssuerList().getIssuers());
                    }
                    // Advanced only after a matching reply, so a failed request is retried for the
                    // same page.
                    page.currentPage++;
                    loading.showContent();
                }, throwable -> {
                    refreshLayout.finishLoadMore(false);
                    loading.showError();
                });
    }

    public void ToRefresh() {
        //开启自动加载功能（非必须）
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.currentPage = 1;
                getUserInfo();
                // The refresh indicator closes at once instead of waiting for the reply.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Any exception while reading the last pagination ends the load as failed
                    // instead of escaping the listener.
                    if(issuerListBean.getPagination().isHasNextPage()){
                        // Finished by getUserInfo when the request returns.
                        getUserInfo();
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }catch (Exception e){
                    refreshLayout.finishLoadMore(false);
                }

            }
        });
    }
}

/*
 * Shows a paged list of top game platforms with pull-to-refresh and load-more. initData sets up
 * the list and the page cursor, makes the first request and then wires the refresh listeners.
 * Every fetch goes through getUserInfo, which posts the shared Pagination and applies the
 * response. The shared page.currentPage always holds the next page to fetch and only advances
 * after a response is applied. onLoadMore reads platformListBean, the last accepted response, to
 * decide whether another page exists.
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
import com.dradevel.heigu.adapter.ReleasePlatformsAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.TopPlBean;
import com.dradevel.heigu.http.OnError;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class ReleasePlatformsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.iv_tstu)
    ImageView iv_tstu;
    private ReleasePlatformsAdapter adapter;
    /**
     * Shared page cursor. The first request and both refresh listeners read and change
     * currentPage; the page size is 20.
     */
    Pagination page;
    /**
     * Starts as an empty bean and is replaced by each accepted response. onLoadMore reads its
     * pagination to decide whether to fetch again.
     */
    TopPlBean.GamePlatformListBean platformListBean = new TopPlBean.GamePlatformListBean();
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topgame, container, false);
    }

    @Override
    protected void initData() {
        // initRv must run before the first getUserInfo, since the request reads page and the
        // response writes to adapter.
        initRv();
        getUserInfo();
        ToRefresh();
    }

    private void initRv() {
        iv_tstu.setVisibility(View.GONE);
        page = new Pagination(1,20);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReleasePlatformsAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        // Retry requests whatever page currentPage points at. A failed request never advanced it,
        // so the same page is asked for again.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
    }

    private void getUserInfo() {
        // When offline, no request is sent and the error view is shown.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }

        // Captured so a late response can be matched. For example, a request for page 3 is in
        // flight and the user pulls to refresh, which sets currentPage to 1. When page 3 arrives,
        // 3 != 1, so it is ignored.
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://api.gamehub.example/getTopGamePlatformList")
                .add("pagination",page)
                .asResponse(TopPlBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Runs before the staleness check, so the load-more footer is closed even when
                    // the response is then dropped.
                    refreshLayout.finishLoadMore(true);
                    // A response for a page that is no longer the one expected is dropped.
                    if (requestedPage != page.currentPage) {
                        return;
                    }

                            platformListBean = bean.getGamePlatformList();

                            // Page 1 replaces the whole list, as after a refresh; any later page
                            // is appended.
                            if (page.currentPage == 1){
                                adapter.setList(bean.getGamePlatformList().getPlatforms());
                            } else {

                                adapter.addData(bean.getGamePlatformList().getPlatforms());

                            }

                            // Advanced only after the data is applied. After page 1 loads,
                            // currentPage is 2, so the next load-more asks for page 2.
                            page.currentPage++;
                            loading.showContent();

                }, (OnError) error -> {
                    // currentPage is left unchanged, so a retry or another load-more requests the
                    // same page again.
                    refreshLayout.finishLoadMore(false);
                    loading.showError();
                });
    }

    //刷新
    public void ToRefresh() {
        // Lets load-more fire on its own when the list is scrolled to the bottom.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.currentPage = 1;//刷新成功后需要重置加载的页码
                getUserInfo();
                // The refresh header is closed at once. The data arrives later through
                // getUserInfo's callback.
                refreshLayout.finishRefresh();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // hasNextPage comes from the last accepted response. Before any response
                    // arrives, platformListBean is the empty initial bean.
                    if (platformListBean.getPagination().isHasNextPage()) {
                        // Finished by getUserInfo when the request returns.
                        getUserInfo();
                    } else {//首页中没有下一页时
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // Any exception from reading the pagination ends this load-more as failed
                    // instead of leaving the footer spinning.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}

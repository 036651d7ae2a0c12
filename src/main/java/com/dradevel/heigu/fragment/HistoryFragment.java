/*
 * Shows a paged list of game servers requested with time "history", with pull-to-refresh and
 * automatic load-more. page.currentPage always names the next page to request, and a successful
 * response increments it. Page 1 replaces the adapter's list, and any later page is appended.
 * gameServerListBean keeps the last response so load-more can check its pagination for a next
 * page. The LoadingLayout shows an error when the device is offline or the first page fails, and
 * its retry button repeats the request for the current page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.adapter.HistoryAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.KfBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class HistoryFragment extends BaseFragment {

    HistoryAdapter historyAdapter;
    Pagination page;
    @BindView(R.id.recyclerView) RecyclerView    recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading) LoadingLayout       loading;
    @BindView(R.id.tv_bottom) TextView          tvBottom;
    /**
     * Starts as an empty bean, so load-more before the first response depends on its pagination
     * being absent.
     */
    KfBean.GameServerListBean                  gameServerListBean = new KfBean.GameServerListBean();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kf, container, false);
    }

    @Override
    protected void initData() {
        // Pages of 20 items, starting with page 1.
        page = new Pagination(1, 20);
        //管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //HistoryAdapter绑定
        historyAdapter = new HistoryAdapter();
        historyAdapter.updateData();
        //绑定 recyclerView 和 HistoryAdapter
        recyclerView.setAdapter(historyAdapter);
        tvBottom.setVisibility(View.VISIBLE);
        // Sends the first request before ToRefresh installs the refresh and load-more listeners.
        getUserInfo();

        ToRefresh();//刷新
        // A retry requests whatever page is current, for example 1 after a failed first load.
        loading.setRetryListener(v -> getUserInfo());

        //点击
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // the adapter holds every loaded page, not only the last one
                KfBean.GameServerListBean.GameServersBean item = historyAdapter.getItem(position);
                GameDetailsActivity.startAction(getActivity(), item.getGame().getId(), item.getGame().getName());
            }
        });

    }

    //API数据
    private void getUserInfo() {
        // When offline, the error state is shown, any pending load-more ends as failed, and no
        // request is sent.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            refreshLayout.finishLoadMore(false);

        } else {
            // Captured so the callbacks can compare it with the page expected when the response
            // arrives. Example: a load-more for page 3 is in flight, a refresh resets currentPage
            // to 1, and the late page 3 response is ignored.
            final int requestedPage = page.currentPage;
            RxHttp.postJson("https://appapi.heigu.com/getGameServerList")
                    .add("time", "history")
                    .add("pagination", page)
                    .asResponse(KfBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(new Consumer<KfBean>() {
                        @Override
                        public void accept(KfBean bean) {
                            // Ends the load-more animation even for a response that is dropped
                            // next.
                            refreshLayout.finishLoadMore(true);
                            // A response for a page other than the one now expected is dropped.
                            if (requestedPage != page.currentPage) {
                                return;
                            }
                            // Stored before the adapter update so the next onLoadMore reads this
                            // response's pagination.
                            gameServerListBean = bean.getGameServerList();
                            // Trace: the page 1 response sets the list and makes currentPage 2.
                            // The next load-more then sends 2, appends the result, and leaves 3.
                            if (page.currentPage == 1) {
                                historyAdapter.setList(bean.getGameServerList().getGameServers());
                                page.currentPage++;
                            } else {
                                historyAdapter.addData(bean.getGameServerList().getGameServers());
                                page.currentPage++;
                            }
                            loading.showContent();
                        }
                    }, new OnError() {
                        // Load-more ends as failed; a failed first page shows the error state.
                        @Override
                        public void onError(ErrorInfo error) throws Exception {
                            refreshLayout.finishLoadMore(false);
                            // Only a failure of page 1, while page 1 is still expected, switches
                            // to the error state. Failures of later pages keep the list already
                            // shown.
                            if (requestedPage == page.currentPage && page.currentPage == 1) {
                                loading.showError();
                            }
                        }
                    });
        }
    }

    ///刷新和加载
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs right after the request is sent, so the refresh indicator
                // stops before the response arrives.
                page.currentPage = 1;
                getUserInfo();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // If the first response has not arrived yet, getPagination may be null. The
                    // exception is then caught below and ends the load-more as failed.
                    if (gameServerListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }

            }
        });
    }
}

/*
 * Shows a paged list of game servers requested with time "will", and lets a logged-in user toggle
 * a per-server flag. getUserInfo posts the shared Pagination; on success, page 1 replaces the
 * adapter's list and later pages are appended, then currentPage moves on. Pull-to-refresh resets
 * currentPage to 1. Load-more fetches only while the last response reports a next page. Tapping a
 * row's child view sends tongzhi or quxiaotongzhi and then reloads from page 1; tapping the row
 * opens game details.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.adapter.WillAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.KfBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.util.DataUtil;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class WillFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    WillAdapter willAdapter;
    /**
     * Shared request cursor: currentPage is the next page to send and is raised only after a
     * successful response.
     */
    Pagination page;
    /**
     * Last successful response's server list; load-more reads its pagination, and it stays a fresh
     * bean until the first response arrives.
     */
    KfBean.GameServerListBean gameServerListBean = new KfBean.GameServerListBean();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kf, container, false);
    }

    @Override
    protected void initData() {
        // Must exist before getUserInfo below, which posts it.
        page = new Pagination(1, 20);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        willAdapter = new WillAdapter();
        recyclerView.setAdapter(willAdapter);

        tvBottom.setVisibility(View.VISIBLE);
        // First request goes out with currentPage 1, so its result replaces the list.
        getUserInfo();
        ToRefresh();
        // Retry keeps the current page, so it repeats whichever page last failed.
        loading.setRetryListener(v -> getUserInfo());

        willAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DataUtil.isLogin(getActivity())) {
                    // the adapter holds every loaded page, not only the last one
                    KfBean.GameServerListBean.GameServersBean item = (KfBean.GameServerListBean.GameServersBean) adapter.getItem(position);
                    // Items with isNoticeed set are ignored; for the others, isNotice chooses
                    // which request to send.
                    if (!item.isNoticeed()) {
                        if (item.isNotice()) {
                            quxiaotongzhi(item.getId());
                        } else {
                            tongzhi(item.getId());
                        }
                    }
                } else {
                    LoginActivity.startAction(getActivity());
                }
            }
        });

        willAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                KfBean.GameServerListBean.GameServersBean item = (KfBean.GameServerListBean.GameServersBean) baseQuickAdapter.getItem(i);
                GameDetailsActivity.startAction(getActivity(), item.getGame().getId(), item.getGame().getName());
            }
        });
    }

    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }
        RxHttp.postJson("https://appapi.gameportal.example/getGameServerList")
                .add("time", "will")
                .add("pagination", page)
                .asResponse(KfBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    gameServerListBean = bean.getGameServerList();
                    // Example: the first call sends page 1 and uses setList, then currentPage
                    // becomes 2. The next load-more sends 2, uses addData, and currentPage becomes
                    // 3.
                    if (page.currentPage == 1) {
                        willAdapter.setList(bean.getGameServerList().getGameServers());
                    } else {
                        willAdapter.addData(bean.getGameServerList().getGameServers());
                    }
                    // This runs only on success, so a failed page is requested again on the next
                    // call.
                    page.currentPage++;
                    loading.showContent();
                    // Also called after a first load or refresh, where no load-more is pending.
                    refreshLayout.finishLoadMore(true);
                }, throwable -> {
                    // currentPage is left unchanged here.
                    loading.showError();
                    refreshLayout.finishLoadMore(false);
                });
    }

    private void tongzhi(String id) {
        RxHttp.postJson("https://appapi.gameportal.example/noticeGameServer")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // A new Pagination restarts at page 1, so the reloaded list replaces the old
                    // one with the updated flags. A failed request is ignored and leaves the list
                    // as it was.
                    page = new Pagination(1, 20);
                    getUserInfo();
                }, throwable -> {
                });
    }

    private void quxiaotongzhi(String id) {
        RxHttp.postJson("https://appapi.gameportal.example/cancelNoticeGameServer")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // Same reload from page 1 as after tongzhi.
                    page = new Pagination(1, 20);
                    getUserInfo();
                }, throwable -> {
                });
    }


    /**
     * Called once from initData, after the adapter and page exist; it only registers listeners.
     */
    public void ToRefresh() {
        //允许自动加载
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Uses the pagination from the last successful response. If reading it throws,
                    // the catch below ends load-more as failed.
                    if (gameServerListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        // Reported as finished by getUserInfo when the request returns.
                    } else {
                        // Stops further load-more triggers until the layout is reset.
                        refreshLayout.finishLoadMoreWithNoMoreData();

                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}

/*
 * Lists the games of one issuer or platform, chosen by setId, in a paged list with pull-to-refresh
 * and load-more; tapping a row opens GameDetailsActivity. getUserInfo picks the endpoint from type
 * and posts id and page. It replaces the list on page 1 or appends otherwise, then advances the
 * page. setId has to run before initData, since the first request switches on type.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.adapter.FaXingGameAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.FaxingBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class ProductFragment extends BaseFragment {

    /**
     * Set by setId; type must be "发行" or "平台" for an endpoint to be chosen.
     */
    String id, type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.il_bottom)
    LinearLayout il_bottom;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FaXingGameAdapter adapter;


    /**
     * Holds only the last response and is read solely for hasNextPage.
     */
    FaxingBean.GameListBean gameListBean = new FaxingBean.GameListBean();
    Pagination page;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topgame, container, false);
    }

    @Override
    protected void initData() {

        initRv();
        getUserInfo();
        ToRefresh();
        // Retry reloads the page currentPage points at.
        loading.setRetryListener(v -> getUserInfo());

    }


    /**
     * Only stores the values; the list is not reloaded until the next request.
     */
    public void setId(String id, String type) {
        this.id = id;
        this.type = type;

    }


    private void initRv() {
        // Created here so it exists before getUserInfo runs in initData.
        page = new Pagination(1, 20);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FaXingGameAdapter();
        adapter.setAnimationEnable(true);
        adapter.updateData();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // the adapter holds every loaded page, gameListBean only the last one
                FaxingBean.GameListBean.GamesBean game = (FaxingBean.GameListBean.GamesBean) adapter.getItem(position);
                GameDetailsActivity.startAction(getActivity(), game.getId(), game.getName());

            }
        });

    }

    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }
        String pathUrl = "";
        // A null type makes this switch throw; any value other than the two cases leaves pathUrl
        // empty.
        switch (type) {
            case "发行":
                pathUrl = "https://appapi.gamecenter.example/getGameIssuerGameList";
                break;
            case "平台":
                pathUrl = "https://appapi.gamecenter.example/getGamePlatformGameList";
                break;
        }
        RxHttp.postJson(pathUrl)
                .add("id", id)
                .add("pagination", page)
                .asResponse(FaxingBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    gameListBean = bean.getGameList();
                    // Page 1 replaces the rows, so a refresh drops earlier pages; other pages
                    // append.
                    if (page.currentPage == 1) {
                        adapter.setList(bean.getGameList().getGames());
                    } else {
                        adapter.addData(bean.getGameList().getGames());
                    }

                    page.currentPage++;

                    // Depends on all items loaded so far, so an empty later page keeps the content.
                    if (adapter.getData().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }

                }, (OnError) (ErrorInfo error) -> {
                    // The error view appears only when nothing is loaded; otherwise the shown rows
                    // stay.
                    if (adapter.getData().isEmpty()) {
                        loading.showError();
                    }
                });
    }

    /**
     * Same listener setup as the reserved-games list: refresh resets to page 1, and load-more
     * checks the last response's hasNextPage.
     */
    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.currentPage = 1;
                getUserInfo();
                // Ends the pull right after the request starts, before any response arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    if (gameListBean.getPagination().isHasNextPage()) {

                        getUserInfo();
                        // Reports success as soon as the request is sent, not when rows arrive.
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }


}

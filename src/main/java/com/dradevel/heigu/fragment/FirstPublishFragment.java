/*
 * Shows a paged, pull-to-refresh list of games from the getStartGameList endpoint, with the time
 * value given through setDeat sent in each request. initData sets up the adapter and requests page
 * 1, then ToRefresh installs the listeners that request more. getUserInfo posts the shared page
 * counter, then replaces or extends the adapter's rows. gameListBean keeps the latest pagination,
 * so load-more can stop when no page follows.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.adapter.TodaySfAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.ToDaysfBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class FirstPublishFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TodaySfAdapter xbtjAdapter;
    /**
     * Sent as the time field of every request; setDeat has to run before initData, or the first
     * request carries whatever type holds then, initially null.
     */
    String type;
    /**
     * currentPage names the next page to request: it starts at 1, rises by one after each accepted
     * response and is reset to 1 by a pull-to-refresh.
     */
    Pagination page;
    /**
     * Starts as an empty bean and is replaced by each accepted response, so load-more reads the
     * pagination of the last page shown.
     */
    ToDaysfBean.GameListBean gameListBean = new ToDaysfBean.GameListBean();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_shofua,container,false);
    }

    @Override
    protected void initData() {
        page = new Pagination(1, 20);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        xbtjAdapter = new TodaySfAdapter();

        xbtjAdapter.setAnimationEnable(true);
        xbtjAdapter.updateData();

        recyclerView.setAdapter(xbtjAdapter);
        xbtjAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The adapter holds every loaded page, gameListBean only the latest one
                ToDaysfBean.GameListBean.GamesBean game = xbtjAdapter.getItem(i);
                GameDetailsActivity.startAction(getActivity(), game.getId(), game.getName());
            }
        });
        getUserInfo();
        ToRefresh();
    }

    public void setDeat(String type) {
        this.type = type;
    }

    private void getUserInfo() {
        final int requestPage = page.currentPage;
        RxHttp.postJson("https://appapi.sample.example/getStartGameList")
                .add("pagination",page)
                .add("time",type)
                .asResponse(ToDaysfBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // Load-more is closed even when the response is then dropped, so the footer
                    // does not keep spinning.
                    refreshLayout.finishLoadMore(true);
                    // Drops a stale response: if page 2 was in flight when a refresh reset the
                    // counter to 1, requestPage is 2 and currentPage is 1, so only the refreshed
                    // page 1 reaches the list.
                    if (requestPage != page.currentPage) {
                        return;
                    }
                    gameListBean = s.getGameList();
                    // Page 1 replaces all rows, which is how a refresh clears earlier pages; any
                    // later page is appended.
                    if (page.currentPage == 1) {
                        xbtjAdapter.setList(s.getGameList().getGames());
                    } else {
                        xbtjAdapter.addData(s.getGameList().getGames());
                    }
                    // After page 1 is applied the counter becomes 2, so the next load-more asks
                    // for page 2; a failed request leaves it unchanged and the same page is asked
                    // for again.
                    page.currentPage++;
                    // The content or empty state depends on what the adapter holds after this
                    // response.
                    if (xbtjAdapter.getData().size()>0) {
                        loading.showContent();
                    }else {
                        loading.showEmpty();
                    }
                }, (OnError) (ErrorInfo error) -> {
                    // On failure rows already loaded stay visible; the empty state appears only
                    // when nothing has been loaded.
                    refreshLayout.finishLoadMore(false);
                    if (xbtjAdapter.getData().isEmpty()) {
                        loading.showEmpty();
                    }
                });
    }

    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);

        /**
         * 刷新监听
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.currentPage = 1;
                getUserInfo();

                // The refresh header closes at once; the list is replaced later, when the response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });

        /**
         * 分页监听
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // With no next page the footer switches to its no-more-data state instead of
                    // sending a request.
                    if (gameListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }

                } catch (Exception e) {
                    // An exception while reading the pagination ends this load-more as failed
                    // instead of leaving the listener.
                    refreshlayout.finishLoadMore(false);
                }

            }
        });


    }


}

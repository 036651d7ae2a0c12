/*
 * Shows a paged, filterable list of games fetched from a server, with pull-to-refresh and
 * load-more on scroll; tapping a row opens that game's details. page holds the next page number to
 * ask for. getUserInfo sends that number with the current sort, type and tag filters, replaces the
 * list for page 1 or appends otherwise, and advances page on success. setType resets to page 1
 * with new filters, and the refresh listeners reset or advance through the same method.
 * gameListBean keeps the last accepted answer so load-more can check whether a next page exists.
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
import com.dradevel.heigu.adapter.HotGameAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.HotGameBean;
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

public class HotFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout       loading;
    HotGameAdapter      xbtjAdapter;
    /**
     * currentPage here is the next page to request, not the last one shown; it starts at 1 with 20
     * items per page.
     */
    Pagination          page;
    /**
     * Filter values sent with every request; they stay null until setType is called.
     */
    String              sort, type, tag;
    String              typename, tagname;
    /**
     * Starts as an empty object so onLoadMore has something to read before the first answer
     * arrives.
     */
    HotGameBean.GameListBean gameListBean = new HotGameBean.GameListBean();
    /** Number of the latest request; answers to earlier requests are ignored. */
    int requestSeq;

    /**
     * 初始化view
     *
     * @param layoutInflater
     * @param viewGroup
     * @param bundle
     * @return
     */
    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.act_shofua, viewGroup, false);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        page = new Pagination(1, 20);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xbtjAdapter = new HotGameAdapter();
        xbtjAdapter.setAnimationEnable(true);
        xbtjAdapter.updateData();
        recyclerView.setAdapter(xbtjAdapter);
        xbtjAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is cast to the games entry type the adapter holds, and its id and name
                // are passed to the details screen.
                HotGameBean.GameListBean.GamesBean game = (HotGameBean.GameListBean.GamesBean) adapter.getItem(position);
                GameDetailsActivity.startAction(getActivity(), game.getId(), game.getName());
            }
        });
        // The first load uses page 1 and whatever filters are set, null if setType has not run, so
        // its answer replaces the list.
        getUserInfo();
        ToRefresh();
    }

    /**
     * 设置参数
     * @param sort
     * @param type
     * @param tag
     * @param typename
     * @param tagname
     */
    public void setType(String sort, String type, String tag, String typename, String tagname) {
        // A fresh page 1 makes the next answer replace, rather than extend, the list shown for the
        // old filters.
        page = new Pagination(1, 20);
        this.sort = sort;
        this.type = type;
        this.tag = tag;
        this.typename = typename;
        this.tagname = tagname;
        // The answer handler uses xbtjAdapter and loading, so this expects initData and view
        // binding to have run.
        getUserInfo();
    }

    /**
     * 获取游戏列表
     */
    private void getUserInfo() {
        // RxLife.toMain delivers on the main thread and ties the request to this fragment's
        // lifecycle. The error handler is empty, so a failed request leaves the list and page
        // counter unchanged. The same page can be asked again before its answer arrives (the tab
        // and the page change both call setType), so each request sends, and each answer goes by,
        // the page it asked for; an earlier answer moving the counter does not change it.
        int current = page.currentPage;
        // Worked case: with currentPage 3 and requestSeq 4, this is request 5 for page 3; if
        // setType runs before it answers, that becomes request 6 for page 1, and this answer is
        // dropped at the check below.
        int seq = ++requestSeq;
        RxHttp.postJson("https://appapi.example/getGameList")
                .add("sort", sort)
                .add("type", type)
                .add("tag", tag)
                .add("pagination", new Pagination(current, page.pageSize))
                .asResponse(HotGameBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                            if (seq != requestSeq) {
                                return;
                            }
                            this.gameListBean = bean.getGameList();
                    // Page 1 replaces the adapter's list and any later page is appended, so
                    // refreshes and filter changes clear old rows.
                    if (current==1) {
                        xbtjAdapter.setList(bean.getGameList().getGames());
                    } else {
                        xbtjAdapter.addData(bean.getGameList().getGames());
                    }
                    // The content or empty state is chosen from this answer's games alone; e.g. an
                    // answer with 0 games shows the empty view.
                    if (bean.getGameList().getGames().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                    // For example, an accepted answer for page 3 sets the next request to page 4.
                    page.currentPage = current + 1;
                }, (OnError) (ErrorInfo error) -> {
                });
    }

    /**
     * 上拉加载，下拉刷新listener
     */
    public void ToRefresh() {
        // Auto load-more lets the layout call onLoadMore when the list is scrolled to its end, not
        // only on a pull-up.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // Resetting to 1 before the call makes its answer replace the list.
                page.currentPage = 1;
                getUserInfo();
                // finishRefresh runs right after the request is sent, so the refresh indicator
                // stops before the answer arrives.
                refreshLayout1.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                try {
                    // hasNextPage comes from the last accepted answer; if reading it throws, the
                    // catch below ends the load as failed.
                    if (gameListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        refreshLayout1.finishLoadMore(true);
                    } else {
                        // With no next page, the layout is told there is no more data to load.
                        refreshLayout1.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception ex) {
                    refreshLayout1.finishLoadMore(false);
                }
            }
        });
    }

}

/*
 * Lists game articles page by page in a pull-to-refresh list, fetched by JSON POST from one
 * article-list endpoint. The type set through setType picks the request: 1 adds an isPlatform
 * flag, 2 adds an isGame flag. Any other value sends nothing and leaves the loading layout as it
 * is. initData creates page 1 of size 20 and the adapter, sends the first request, then wires
 * refresh and load-more, which move page.currentPage and call getUserInfo again. Each response is
 * kept in articleListBean, and its pagination decides whether load-more continues.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.MyActivityAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.MyActivityBean;
import com.dradevel.heigu.bean.Pagination;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class MyActivityFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    GameDetailsBean.GameDetailBean gameDetailsBean = new GameDetailsBean.GameDetailBean();
    Pagination page;
    MyActivityAdapter adapter;
    /**
     * Before any response this is a fresh bean; anything thrown while reading its pagination in
     * onLoadMore is caught there and reported as a failed load.
     */
    MyActivityBean.GameArticleListBean articleListBean = new MyActivityBean.GameArticleListBean();
    /**
     * Defaults to 0, which matches no case in getUserInfo, so setType(1) or setType(2) must run
     * before initData for any request to go out.
     */
    int type = 0;

    public void setDate(GameDetailsBean.GameDetailBean gameDetailsBean) {
        this.gameDetailsBean = gameDetailsBean;
    }
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_myhf, container, false);
    }

    @Override
    protected void initData() {
        // Page numbers start at 1. currentPage 1 means the response replaces the list, and any
        // higher page appends to it.
        page = new Pagination(1, 20);
        initRv();
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        } else {
            // Both cases send the same pagination and handle the response the same way; only the
            // boolean flag added to the body differs.
            switch (type) {
                case 1:
                    RxHttp.postJson("https://appapi.gameportal.example/getGameArticleList")
                            .add("pagination", page)
                            .add("isPlatform", true)
                            .asResponse(MyActivityBean.class)
                            .to(RxLife.toMain(this))
                            .subscribe(bean -> {
                                articleListBean = bean.getGameArticleList();
                                // Page 1 replaces the rows, so a refresh drops everything loaded
                                // before; e.g. after pages 1 to 3, a refresh leaves only the new
                                // 20 or fewer.
                                if (page.currentPage==1) {
                                    adapter.setList(bean.getGameArticleList().getGameArticles());
                                } else {
                                    adapter.addData(bean.getGameArticleList().getGameArticles());
                                }
                                // Content or empty is chosen from this response's article count
                                // alone, not from the adapter's total.
                                if (bean.getGameArticleList().getGameArticles().size() > 0) {
                                    loading.showContent();
                                } else {
                                    loading.showEmpty();
                                }
                            }, (info) -> {
                                // Undoes the increment made by onLoadMore, so the next load-more
                                // asks for the same page again; e.g. page 3 fails, currentPage
                                // goes back to 2, and the next load-more requests 3. A failing
                                // first page shows the error state instead.
                                if (page.currentPage > 1) {
                                    page.currentPage--;
                                } else {
                                    loading.showError();
                                }
                            });
                    break;
                case 2:
                    RxHttp.postJson("https://appapi.gameportal.example/getGameArticleList")
                            .add("pagination", page)
                            .add("isGame", true)
                            .asResponse(MyActivityBean.class)
                            .to(RxLife.toMain(this))
                            .subscribe(bean -> {
                                articleListBean = bean.getGameArticleList();
                                if (page.currentPage==1) {
                                    adapter.setList(bean.getGameArticleList().getGameArticles());
                                } else {
                                    adapter.addData(bean.getGameArticleList().getGameArticles());
                                }
                                if (bean.getGameArticleList().getGameArticles().size() > 0) {
                                    loading.showContent();
                                } else {
                                    loading.showEmpty();
                                }
                            }, (info) -> {
                                if (page.currentPage > 1) {
                                    page.currentPage--;
                                } else {
                                    loading.showError();
                                }
                            });
            }
        }
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyActivityAdapter();
        // Turns on the adapter's item animation for rows as they are added.
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
    }
    public void ToRefresh() {
        // Lets load-more fire on its own when the list reaches its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getUserInfo's success path replace the list instead of
                // appending.
                page.currentPage=1;
                getUserInfo();
                // Called right after the request starts, so the refresh indicator stops before the
                // response arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // hasNextPage comes from the most recent response, which is read from
                    // articleListBean.
                    if (articleListBean.getPagination().isHasNextPage()) {
                        // The page is advanced before the request; the error callback in
                        // getUserInfo steps it back if the request fails.
                        page.currentPage++;
                        getUserInfo();
                        // Reports success as soon as the request is sent, without waiting for the
                        // response.
                        refreshLayout.finishLoadMore(true);
                    } else {
                        //刷新完成并且没有更多数据更新
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    //刷新失败
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}

/*
 * Shows a paged, pull-to-refresh list of game groups for the last seven days, each group's heading
 * row followed by its game rows. getUserInfo posts the shared page counter with a fixed time
 * value, flattens the grouped response into one MySection list, and builds a new adapter for page
 * 1 or appends to the existing one. The refresh and load-more listeners reuse that request, and
 * gameGroupListBean keeps the latest pagination so load-more stops at the last page.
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
import com.dradevel.heigu.adapter.Guoq7dayAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.Guoq7DaysfBean;
import com.dradevel.heigu.bean.MySection;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.Tips;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FormerlySevenDayFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request: starts at 1, rises after each accepted response, and is set back to 1
     * by a refresh.
     */
    Pagination page;
    String type;
    /**
     * Starts empty and is replaced by each accepted response; load-more reads its pagination.
     */
    Guoq7DaysfBean.GameGroupListBean gameGroupListBean = new Guoq7DaysfBean.GameGroupListBean();
    /**
     * Null until the first page arrives; only a page-1 response moves the counter past 1, so the
     * adapter exists whenever a later page is appended.
     */
    Guoq7dayAdapter adapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_shofua,container,false);
    }

    public void setDeat(String type) {
        this.type = type;
    }

    @Override
    protected void initData() {
        page = new Pagination(1, 20);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {
        final int requestPage = page.currentPage;
        RxHttp.postJson("https://appapi.sample.example/getStartGameGroupList")
                .add("pagination",page)
                .add("time","lastSevenDays")
                .asResponse(Guoq7DaysfBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    refreshLayout.finishLoadMore(true);
                    // A response whose page no longer matches the counter, such as one for page 3
                    // arriving after a refresh reset it to 1, is ignored apart from closing the
                    // footer.
                    if (requestPage != page.currentPage) {
                        return;
                    }
                    gameGroupListBean = s.getGameGroupList();
                    // Groups of 3 and 1 games give six rows: heading, three games, heading, one
                    // game.
                    List<MySection> list = new ArrayList<>();
                    for (int i = 0; i < s.getGameGroupList().getGameGroups().size(); i++) {
                        list.add(new MySection(true, s.getGameGroupList().getGameGroups().get(i).getGroup()));
                        for (int j = 0; j < s.getGameGroupList().getGameGroups().get(i).getGames().size(); j++) {
                            list.add(new MySection(false, s.getGameGroupList().getGameGroups().get(i).getGames().get(j)));
                        }

                    }
                    // Page 1 builds a new adapter, so rows from earlier responses are dropped; a
                    // later page is appended.
                    if (page.currentPage == 1) {
                        adapter = new Guoq7dayAdapter(R.layout.item_special_deatil, R.layout.item_gqs_day_time, list);

                        adapter.updateData();
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.addData(list);
                    }
                    page.currentPage++;
                    // The counter has already moved on, so currentPage > 2 means this was page 2
                    // or later: an empty page 1 (counter now 2) shows the empty state, while an
                    // empty page 2 (counter now 3) keeps earlier rows on screen.
                    if (s.getGameGroupList().getGameGroups().size()>0 || page.currentPage > 2) {
                        loading.showContent();
                    }else {
                        loading.showEmpty();
                    }
                }, (OnError) (ErrorInfo error) -> {
                    refreshLayout.finishLoadMore(false);
                    // With rows on screen a failure only shows a toast; with no adapter yet or no
                    // rows the empty state is shown.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        Tips.show("加载失败");
                    } else {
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

                // Closes the header at once; the new adapter is built when the page-1 response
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
                    // Without a next page the footer shows no-more-data and nothing is requested.
                    if (gameGroupListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }

                } catch (Exception e) {
                    // Any exception while reading the pagination ends the load-more as failed.
                    refreshlayout.finishLoadMore(false);
                }

            }
        });


    }
}

/*
 * Shows a paged, pull-to-refresh list of articles for the id passed in the launching intent, and
 * opens AdWebViewActivity with an item's URL when it is tapped. getUserInfo() fetches the page
 * named by the shared page cursor. It replaces the adapter's list when the cursor is on page 1,
 * appends otherwise, and then advances the cursor. Pull-to-refresh resets the cursor to 1, and
 * load-more asks again only while the last response says a next page exists. The loading layout
 * shows an error when offline, and its retry button repeats the fetch.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.ActivityAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.ActivityBean;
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

public class ArticlesActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    /**
     * Shared cursor for the next page to fetch. getUserInfo() sends it and increments currentPage
     * after each successful response, and refresh resets it to 1.
     */
    Pagination page;
    private String id;
    /**
     * Starts as an empty bean so load-more has an object to read before any response arrives. Each
     * response replaces it, and it is read only for its pagination flag.
     */
    ActivityBean.GameArticleListBean topicsBean = new ActivityBean.GameArticleListBean();
    private ActivityAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_activity;
    }

    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, ArticlesActivity.class);
        // NEW_TASK lets callers start this from a non-activity context. CLEAR_TOP closes any
        // activities stacked above an existing instance of this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        // Retry re-requests with the current cursor, so after an offline failure on first launch
        // it fetches page 1 again.
        loading.setRetryListener(v -> getUserInfo());
        id = getIntent().getStringExtra("id");

        page = new Pagination(1, 20);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The item is looked up by its position in the adapter, so the URL matches the row on
            // screen, including rows from appended pages.
            AdWebViewActivity.startAction(mContext, adapter.getItem(position).getUrl(), "1");
        });
    }

    @Override
    protected void initData() {
        // Starts the first page load before ToRefresh() registers the listeners. The request is
        // asynchronous and delivered on the main thread, so its result arrives after this method
        // returns.
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {
        // An offline fetch stops here and shows the error state. The cursor is left unchanged, so
        // retry or refresh asks for the same page.
        if (!isNetworkConnected(this)) {
            loading.showError();
            return;
        }
        RxHttp.postJson("https://appapi.example/getGameArticleList")
                .add("id",id)
                .add("pagination", page)
                .asResponse(ActivityBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    topicsBean = bean.getGameArticleList();
                    // Example: the first load runs with currentPage 1, replaces the list and moves
                    // the cursor to 2. A load-more then appends page 2 and moves the cursor to 3.
                    // A pull-to-refresh sets it back to 1, so the next response replaces the whole
                    // list.
                    if (page.currentPage == 1) {
                        adapter.setList(bean.getGameArticleList().getGameArticles());
                    } else {
                        adapter.addData(bean.getGameArticleList().getGameArticles());
                    }
                    page.currentPage++;
                    loading.showContent();
                }, ArticlesActivityUserInfoErrorHandler.INSTANCE);
    }

    static void onGetUserInfoError(ErrorInfo error) throws Exception {
        // Errors are ignored
    }

    @OnClick({R.id.rl_backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backs:
                finish();
                break;
        }
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resetting before the fetch is what sends the response into the replace branch
                // instead of appending to the old list.
                page.currentPage = 1;
                getUserInfo();
                // Ends the refresh animation at once; the list itself updates later, when the
                // response arrives.
                refreshLayout.finishRefresh();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //不如果hasNextPage为true那么说明还有下一页，否则说明是最后一页啦
                try {
                    // Reads the pagination from the most recent response. When it reports no next
                    // page, the footer switches to its no-more-data state.
                    if (topicsBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }catch (Exception e){
                    // Any exception while reading the flag ends the load-more as failed rather
                    // than leaving the footer waiting.
                    refreshLayout.finishLoadMore(false);
                }

            }
        });
    }
}

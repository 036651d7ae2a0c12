/*
 * Shows a paged, pull-to-refresh list of game topics and opens a topic's detail screen on tap.
 * getUserInfo posts the shared page object and either replaces the adapter's list when currentPage
 * is 1 or appends to it for later pages. currentPage is incremented only after a successful
 * response. Pull-to-refresh resets it to 1, and load-more checks the last response's pagination,
 * stored in topicsBean, before asking for the next page. Network and request failures switch the
 * LoadingLayout to its error view, whose retry button calls getUserInfo again for the same page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.SpecialCollectionAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.GameTopicListBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.OnError;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class SpecialCollectionActivity extends BaseActivity {
    /**
     * Page cursor sent with every request and mutated by the refresh, load-more and success paths.
     */
    Pagination page;
    private SpecialCollectionAdapter adapter;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the pagination of the most recent response; it starts as an empty object, not null, so
     * load-more can call into it before any data arrives.
     */
    GameTopicListBean.GameTopicListBeans topicsBean=new GameTopicListBean.GameTopicListBeans();

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP reuses an existing
     * instance by closing the activities above it.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, SpecialCollectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //初始化布局
    @Override
    public void initView() {
        //错误页重试
        loading.setRetryListener((v) -> {
            // A retry requests the same page again, because a failed request leaves currentPage
            // unchanged.
            getUserInfo();
        });
        page = new Pagination(1, 20);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialCollectionAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // the adapter holds every loaded page, topicsBean only the last one
                GameTopicListBean.GameTopicListBeans.TopicsBean topic = (GameTopicListBean.GameTopicListBeans.TopicsBean) adapter.getItem(position);
                SpecialDeatilActivity.startAction(mContext, topic.getId(), topic.getTitle());
            }
        });
    }

    //初始化数据
    @Override
    protected void initData() {
        // The first page is requested before the refresh and load-more listeners are attached.
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {
        // When offline no request is sent and the error view is shown directly.
        if (!isNetworkConnected(this)) {
            loading.showError();
            return;
        }
        RxHttp.postJson("https://api.portal.example/getGameTopicList")
                .add("pagination", page)
                .asResponse(GameTopicListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    topicsBean = null;
                    topicsBean = bean.getGameTopicList();
                    // Page 1 replaces the list and later pages append; for example, after pages 1
                    // and 2 load, currentPage is 3 and the next load-more appends page 3.
                    if (page.currentPage == 1) {
                        adapter.setList(bean.getGameTopicList().getTopics());
                    } else {
                        adapter.addData(bean.getGameTopicList().getTopics());
                    }
                    page.currentPage++;
                    loading.showContent();
                }, (OnError) info -> {
                    // On error the page cursor and the list both stay as they were.
                    loading.showError();
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_special_collection;
    }

    @OnClick(R.id.rl_backs)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_backs) {
            finish();
        }
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next response replace the list instead of
                // appending to it.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    // The decision uses the last response's pagination, not the number of rows in
                    // the adapter.
                    if (topicsBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // Any exception while reading the pagination ends the load-more as failed.
                    refreshLayout.finishLoadMore(false);
                }

            }
        });
    }
}

/*
 * Shows a paged list of recommended games fetched by POST, twenty per page, with pull-to-refresh
 * and automatic load-more, and opens a game's details on tap. getUserInfo posts the shared
 * Pagination. It replaces the adapter's list for page 1, appends for later pages, then advances
 * currentPage. requestSeq numbers each request so only the latest response is applied, and
 * gameListBean keeps the last response so load-more can read its pagination. page is created in
 * initView and must exist before initData sends the first request.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.adapter.XbtjAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.XbtjBean;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

/**
 * 小编推荐
 */
public class EditorsRecommendActivity extends BaseActivity {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    XbtjAdapter xbtjAdapter;
    /**
     * Starts as an empty bean and then holds the most recent accepted response; onLoadMore reads
     * hasNextPage from it.
     */
    XbtjBean.GameListBean gameListBean = new XbtjBean.GameListBean();
    Pagination page;
    /**
     * Incremented for each request; a response whose captured number no longer matches is dropped.
     */
    int requestSeq;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, EditorsRecommendActivity.class);
        // NEW_TASK allows a non-Activity context to start this screen. CLEAR_TOP reuses an
        // existing instance in the task and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_tuijian;
    }

    @Override
    protected void initData() {
        getUserInfo();
        ToRefresh();
    }

    @Override
    protected void initView() {
        titleText.setText("小编推荐");

        // Starts at page 1 with a page size of 20; currentPage advances after each accepted
        // response.
        page = new Pagination(1, 20);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        xbtjAdapter = new XbtjAdapter();
        xbtjAdapter.setAnimationEnable(true);
        xbtjAdapter.updateData();
        recyclerView.setAdapter(xbtjAdapter);

        xbtjAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // the adapter holds every loaded page, gameListBean only the last one
                XbtjBean.GameListBean.GamesBean game = xbtjAdapter.getData().get(position);
                GameDetailsActivity.startAction(EditorsRecommendActivity.this, game.getId(), game.getName());
            }
        });
    }


    private void getUserInfo() {
        final int seq = ++requestSeq;
        RxHttp.postJson("https://appapi.example/getFindRecommendGameList")
                .add("pagination", page)
                .asResponse(XbtjBean.class)
                .to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<XbtjBean>() {
                    @Override
                    public void accept(XbtjBean xbtjBean) throws Exception {
                        refreshLayout.finishLoadMore(true);
                        // finishLoadMore runs before this check, so the footer stops even when a
                        // newer request, such as a refresh, makes this response stale and it is
                        // discarded.
                        if (seq != requestSeq) {
                            return;
                        }
                        gameListBean = xbtjBean.getGameList();
                        // For example, after a refresh currentPage is 1, so the list is replaced
                        // and currentPage becomes 2; the next load-more posts page 2, appends it
                        // and sets 3.
                        if (page.currentPage == 1) {
                            xbtjAdapter.setList(xbtjBean.getGameList().getGames());
                        } else {
                            xbtjAdapter.addData(xbtjBean.getGameList().getGames());
                        }
                        page.currentPage++;
                        if (xbtjAdapter.getData().size() > 0) {
                            loading.showContent();
                        } else {
                            loading.showEmpty();
                        }
                    }
                }, throwable -> {
                    refreshLayout.finishLoadMore(false);
                    // A failure keeps the rows already listed and shows the empty state only when
                    // nothing has loaded.
                    if (xbtjAdapter.getData().isEmpty()) {
                        loading.showEmpty();
                    }
                });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }


    /**
     * 下拉刷新
     */
    public void ToRefresh() {
        // Auto load-more calls onLoadMore when the list scrolls to its end, without the user
        // pulling up.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before the request makes its response replace the list. The
                // refresh indicator closes at once, not when the response arrives.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // If reading the pagination throws, the catch below ends the load as failed.
                    if (gameListBean.getPagination().isHasNextPage()) {
                        // Finished when the response arrives.
                        getUserInfo();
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

/*
 * Shows the user's received game gifts in a paged list with pull-to-refresh and load-more.
 * initView creates the Pagination and adapter, and initData fetches the first page before
 * installing the refresh listeners. getUserInfo posts the current pagination, replaces the list on
 * page 1 or appends otherwise, and then advances the page counter. The loading layout switches
 * between content and empty based on how many items the adapter holds.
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
import com.dradevel.heigu.adapter.MyLiBAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.MyLiBaoBean;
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

public class MyLbGameActivity extends BaseActivity {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MyLiBAdapter myLiBAdapter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MyLbGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Holds the last response's gift list so load-more can check its pagination. It starts as an
     * empty instance until the first response arrives.
     */
    MyLiBaoBean.GameGiftListBean gameListBean = new MyLiBaoBean.GameGiftListBean();
    /**
     * Shared by every request. Refresh resets currentPage to 1, and each successful response
     * increments it.
     */
    Pagination page;

    @Override
    protected int initLayout() {
        return R.layout.act_tuijian;
    }

    @Override
    protected void initView() {
        titleText.setText("我的礼包");
        // Must exist before getUserInfo runs, since the request adds it and the success handler
        // reads and advances currentPage.
        page = new Pagination(1, 20);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myLiBAdapter = new MyLiBAdapter();
        myLiBAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(myLiBAdapter);
        myLiBAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            }
        });
    }

    @Override
    protected void initData() {
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {
        // The whole Pagination object is sent as the "pagination" field of the JSON body.
        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle.
        RxHttp.postJson("https://appapi.gamebox.example/getReceivedGameGiftList")
                .add("pagination", page)
                .asResponse(MyLiBaoBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {

                    gameListBean = bean.getGameGiftList();
                    // With currentPage 1 the adapter list is replaced, so a refresh drops earlier
                    // pages. After that, currentPage 2 appends the second page of results.
                    if (page.currentPage == 1) {
                        myLiBAdapter.setList(bean.getGameGiftList().getGameGifts());

                    } else {
                        myLiBAdapter.addData(bean.getGameGiftList().getGameGifts());
                    }
                    // Advancing only after a success means a failed request leaves the counter
                    // alone, so the next load asks for the same page again.
                    page.currentPage++;
                    // The loaded list decides the view: the empty state shows only when no item is
                    // loaded, after an empty page or a request error.
                    if (myLiBAdapter.getData().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }


                }, (OnError) (ErrorInfo error) -> {

                    // After an error the existing items stay visible; the empty view appears only
                    // when there is nothing loaded.
                    if (myLiBAdapter.getData().isEmpty()) {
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

    public void ToRefresh() {
        // Auto load-more lets the layout trigger onLoadMore as the list nears its end, without a
        // manual pull-up.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next response replace the list. finishRefresh is
                // called straight after starting the request, not from its callback.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                try {

                    // Whether another page exists comes from the last response's pagination. When
                    // it does, the request starts and the load-more state is closed as successful
                    // at once.
                    if (gameListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } catch (Exception e) {
                    // Any exception while reading the pagination ends this load-more as failed
                    // instead of leaving it pending.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }


}

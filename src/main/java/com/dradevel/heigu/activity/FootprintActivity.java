/*
 * Shows the user's liked videos in a grid, loaded page by page from the getLikedVideoList
 * endpoint, with pull-to-refresh and load-more. initView sets up the empty state, the paging
 * object and the adapter. initData fires the first request and then installs the refresh
 * listeners. getUserInfo is the single loader: it reads page.currentPage to decide whether to
 * clear the grid, appends the new videos, advances the page and switches the loading layout
 * between content and empty. Tapping a tile opens the vertical player with the accumulated video
 * list.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.VideoGridViewAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.VideoListBean;
import com.dradevel.heigu.view.MynoeGridView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class FootprintActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.pic_parent)
    MynoeGridView pic_parent;
    VideoGridViewAdapter videoGridViewAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Posted with every request. Its currentPage is reset to 1 on refresh and raised by one after
     * each successful response.
     */
    Pagination page;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Starts empty and is replaced after every response. Its pagination decides whether load-more
     * asks the server again.
     */
    VideoListBean.VideoListsBean videoListsBean = new VideoListBean.VideoListsBean();

    @Override
    protected void initView() {
        loading.setEmptyImage(R.mipmap.no_zuji);
        loading.setEmptyText("您还没有点赞过视频，赶快去点赞吧～");
        page = new Pagination(1, 20);
        pic_parent.setOnItemClickListener(this);

        videoGridViewAdapter = new VideoGridViewAdapter(mContext);
        pic_parent.setAdapter(videoGridViewAdapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_zuj;
    }

    @Override
    protected void initData() {
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {

        RxHttp.postJson("https://api.videoapp.example/getLikedVideoList")
                .add("pagination", page)
                .asResponse(VideoListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(resultBean -> {
                    // Page 1 means a fresh list, so the old tiles are removed before the new ones
                    // go in.
                    if (page.currentPage == 1) {
                        videoGridViewAdapter.clearData();
                    }
                    // The latest page's bean is kept, with the earlier pages' videos placed ahead
                    // of its own. Item clicks and the hasNextPage check both read from it.
                    videoGridViewAdapter.addData(resultBean.getVideoList().getVideos());
                    if (page.currentPage != 1) {
                        resultBean.getVideoList().getVideos().addAll(0, videoListsBean.getVideos());
                    }
                    videoListsBean = resultBean.getVideoList();
                    // Example: after the first response currentPage is 2, so the next load-more
                    // asks for page 2.
                    page.currentPage += 1;
                    // The empty view is shown only when the adapter holds no items at all.
                    if (videoGridViewAdapter.getCount() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                }, throwable -> {
                    // On failure the empty view appears only if nothing was loaded before, so a
                    // failed later page leaves the shown tiles in place.
                    if (videoGridViewAdapter.getCount() == 0) {
                        loading.showEmpty();
                    }

                });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1, so the response replaces the grid instead of appending to it.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Any exception while reading the stored pagination ends the load-more as
                    // failed through the catch below.
                    if (videoListsBean.getPagination().isHasNextPage()) {
                        getUserInfo();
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the combined list held in videoListsBean, which follows the same
        // order as the grid.
        VerticalVideoActivity.startAction(mContext, videoListsBean, position);
    }
}

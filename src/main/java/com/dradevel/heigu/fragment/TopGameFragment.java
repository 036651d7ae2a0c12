/*
 * Shows one ranked game list that loads page by page. The ranking kind comes from setType, which
 * picks both the request endpoint and the header image. initData builds the list and sends the
 * first request. Pull-to-refresh resets the page counter to 1 and asks again, while load-more asks
 * for the next page only when the last response said one exists. Each accepted response replaces
 * the list on page 1 or appends otherwise, then advances the shared counter, so the counter names
 * the next page to fetch.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.ItemClickAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.TopBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class TopGameFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.iv_tstu)
    ImageView iv_tstu;
    /**
     * Ranking kind 1 to 4. Any other value, including the default 0, falls back to the hot list
     * and leaves the header image as it is.
     */
    int type;
    /**
     * Shared by the request code and its callbacks; currentPage is the next page to request and is
     * set back to 1 on refresh.
     */
    Pagination page;
    String url = "";
    /**
     * Holds the list data from the last accepted response; load-more reads its pagination to
     * decide whether another page exists. Before any response it is a fresh bean.
     */
    TopBean.GameListBean gameListBean = new TopBean.GameListBean();
    private ItemClickAdapter adapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topgame, parent, false);
    }

    @Override
    protected void initData() {
        // With no network the error screen shows at once, but setup and the first request still go
        // ahead.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        }
        page = new Pagination(1, 20);
        initRv();
        getUserInfo();
        ToRefresh();
        // Retry only re-sends the request for the current page, because the adapter and the
        // refresh listeners are already in place.
        loading.setRetryListener(v -> {
            getUserInfo();
        });
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ItemClickAdapter();
        adapter.setAnimationEnable(true);
        adapter.updateData();
        recyclerView.setAdapter(adapter);
    }

    private void getUserInfo() {
        // Chooses the endpoint from type and reads it on every call, so setType must run before
        // the first request. For example, type 3 posts to the download list, while 0 or 7 post to
        // the hot list.
        switch (type) {
            case 1:
                url = "https://appapi.gamehub.example/getHotTopGameList";
                break;
            case 2:
                url = "https://appapi.gamehub.example/getNewTopGameList";
                break;
            case 3:
                url = "https://appapi.gamehub.example/getDownloadTopGameList";
                break;
            case 4:
                url = "https://appapi.gamehub.example/getAppraisalTopGameList";
                break;
            default:
                url = "https://appapi.gamehub.example/getHotTopGameList";
                break;
        }
        // Captured so the callback can tell whether the counter moved while this request was in
        // flight.
        final int requestedPage = page.currentPage;
        RxHttp.postJson(url)
                .add("pagination", page)
                .asResponse(TopBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    switch (type) {
                        case 1:
                            iv_tstu.setVisibility(View.VISIBLE);
                            iv_tstu.setBackground(getActivity().getResources().getDrawable(R.mipmap.top1_ic));
                            break;
                        case 2:
                            iv_tstu.setVisibility(View.VISIBLE);
                            iv_tstu.setBackground(getActivity().getResources().getDrawable(R.mipmap.top2_ic));
                            break;
                        case 3:
                            iv_tstu.setVisibility(View.VISIBLE);
                            iv_tstu.setBackground(getActivity().getResources().getDrawable(R.mipmap.top3_ic));
                            break;
                        case 4:
                            iv_tstu.setVisibility(View.VISIBLE);
                            iv_tstu.setBackground(getActivity().getResources().getDrawable(R.mipmap.top4_ic));
                            break;
                        default:
                            break;
                    }
                    // Load-more is ended before the stale check, so the footer stops spinning even
                    // when the response is then dropped.
                    refreshLayout.finishLoadMore(true);
                    // A response for a page that is no longer the one expected is dropped.
                    if (requestedPage != page.currentPage) {
                        return;
                    }
                    // Example: after a refresh sets currentPage to 1, a page-2 response still in
                    // flight comes back with requestedPage 2 and is dropped by the check above.
                    // The page-1 response then replaces the list and moves the counter to 2.
                    gameListBean = bean.getGameList();
                    if (page.currentPage == 1) {
                        adapter.setList(bean.getGameList().getGames());
                    } else {
                        adapter.addData(bean.getGameList().getGames());
                    }
                    // Advanced only on an accepted response, so a failed request leaves the
                    // counter on the same page to retry.
                    page.currentPage++;

                    loading.showContent();
                }, (OnError) (ErrorInfo error) -> {
                    // A failed later page ends load-more as failed; a failed first page shows the retry screen.
                    refreshLayout.finishLoadMore(false);
                    if (page.currentPage == 1) {
                        loading.showError();
                    }
                });
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next accepted response replace the list instead of
                // appending to it.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Any exception while reading the last response's pagination ends this load-more
                // as failed instead of escaping the listener.
                try {
                    if (gameListBean.getPagination().isHasNextPage()) {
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

    /**
     * Only sets the field; the new type takes effect on the next request, for both the endpoint
     * and the header image.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onDestroy() {
        // Null when the list's view was never built.
        if (adapter != null) {
            adapter.unRegister();
        }
        super.onDestroy();
    }
}

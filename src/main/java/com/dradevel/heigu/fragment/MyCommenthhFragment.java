/*
 * Loads pages of the user's appraisal comments from the server and shows them in a RecyclerView.
 * The list sits inside a pull-to-refresh layout with a loading, empty and error state view.
 * initData sets the page cursor to page 1, builds the adapter, loads the first page and then
 * installs the refresh and load-more listeners. Every load goes through getUserInfo, which reads
 * page.currentPage when the request is sent. Refresh resets the cursor to 1, and load-more
 * advances it only when the last response's pagination reports a next page.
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
import com.dradevel.heigu.adapter.MyHfAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.MyHhBean;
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

public class MyCommenthhFragment extends BaseFragment {
    /**
     * Created in initRv, which runs before the first request, because getUserInfo's success
     * callback writes the rows into it.
     */
    MyHfAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    GameDetailsBean.GameDetailBean gameDetailsBean = new GameDetailsBean.GameDetailBean();
    /**
     * Holds the list bean from the latest successful response; onLoadMore reads its pagination to
     * decide whether another page can be requested.
     */
    MyHhBean.AppraisalCommentListBean appraisalListBean = new MyHhBean.AppraisalCommentListBean();
    /**
     * Page cursor sent with every request; it is null until initData runs, so neither getUserInfo
     * nor the listeners may run earlier.
     */
    Pagination page;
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
        page = new Pagination(1, 20);
        initRv();
        getUserInfo();
        ToRefresh();


    }

    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }

        // Captured before sending so the callbacks know which page this response answers, even if
        // refresh or load-more changes page.currentPage in the meantime.
        final int requestedPage = page.currentPage;
        // RxLife.toMain delivers both callbacks on the main thread and ties the request to the
        // fragment's lifecycle.
        RxHttp.postJson("https://appapi.gamehub.example/getUserAppraisalReplyList")
                .add("pagination", page)

                .asResponse(MyHhBean.class)
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                    appraisalListBean = it.getAppraisalCommentList();
                    // A response to a page-1 request replaces the whole list; any later page is
                    // appended below the rows already shown.
                    if (requestedPage == 1) {
                        adapter.setList(it.getAppraisalCommentList().getAppraisalComments());

                    } else {
                        adapter.addData(it.getAppraisalCommentList().getAppraisalComments());
                    }

                    if (it.getAppraisalCommentList().getAppraisalComments().size()>0){
                        loading.showContent();
                    }else {
                        loading.showEmpty();
                    }

                }, (OnError) (ErrorInfo error) -> {
                    // When a later page fails, the cursor steps back so the next load-more asks
                    // for the same page again; for example, a failed request for page 3 leaves
                    // currentPage at 2. The rollback is skipped if the cursor has moved since
                    // sending, such as a refresh resetting it to 1. A failed first page shows the
                    // error view instead.
                    if (requestedPage > 1) {
                        if (page.currentPage == requestedPage) {
                            page.currentPage = requestedPage - 1;
                        }
                    } else {
                        loading.showError();
                    }
                });
    }

    private void initRv() {

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new MyHfAdapter();
        adapter.setAnimationEnable(true);

        recyclerView.setAdapter(adapter);

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.currentPage = 1;
                getUserInfo();
                //结束刷新
                refreshLayout.finishRefresh();
            }
        });
        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Only the previous response's pagination flag decides. Any exception thrown
                    // while reading it ends the load as failed in the catch block.
                    if (appraisalListBean.getPagination().isHasNextPage()) {
                        // Checked before the increment so an offline attempt does not advance the
                        // page cursor.
                        if (!isNetworkConnected(getActivity())) {
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        page.currentPage++;
                        getUserInfo();
                        // The indicator is closed as successful as soon as the request is sent;
                        // the rows arrive later through the callback.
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


}

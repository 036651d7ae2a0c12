/*
 * Loads pages of appraisals from the server and shows them in an expandable list whose groups are
 * kept expanded, with pull-to-refresh, load-more and a loading, empty and error state view.
 * initData sets the page cursor to 1, configures the list and adapter, loads the first page and
 * installs the refresh listeners. getUserInfo is the single loading path: a page-1 response clears
 * the adapter before adding, while later pages append. Agree and disagree taps on an item call one
 * of four vote requests, chosen by the item's current flag, and each successful vote reloads from
 * page 1.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.CommentExpandAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.CommentDetailBean;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.interfaces.CommentDetailCallBack;
import com.dradevel.heigu.view.NestedExpandaleListView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class MyCommentzanFragment extends BaseFragment {


    CommentExpandAdapter adapter;
    @BindView(R.id.comment_list_content_parent)
    NestedExpandaleListView commentListContentParent;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    GameDetailsBean.GameDetailBean gameDetailsBean = new GameDetailsBean.GameDetailBean();
    /**
     * Latest response's list bean. onLoadMore reads its pagination flag, and every later
     * successful load replaces it.
     */
    CommentDetailBean.AppraisalListBean appraisalListBean = new CommentDetailBean.AppraisalListBean();
    /**
     * Page cursor shared by loading, refresh, load-more and the vote callbacks; it stays null
     * until initData runs.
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
        return inflater.inflate(R.layout.fragment_item_mypl, container, false);
    }

    @Override
    protected void initData() {
        // Must be set before getUserInfo and ToRefresh, because both read page.currentPage.
        page = new Pagination(1, 20);

        // The adapter has to exist before the first load, since the success callback writes into
        // it.
        initRv();
        getUserInfo();
        ToRefresh();


    }


    private void getUserInfo() {
        // When offline, no request is made and the error view replaces whatever is on screen.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }

        final int requestedPage = page.currentPage;
        // RxLife.toMain runs the callbacks on the main thread and binds the request to the
        // fragment's lifecycle.
        RxHttp.postJson("https://appapi.gamehub.example/getUserAppraisalAgreeList")
                .add("pagination", page)

                .asResponse(CommentDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                     // Clearing here, when the response arrives, keeps the old rows visible until
                     // the new first page is ready.
                     if (requestedPage == 1){
                         adapter.clearData();
                     }
                    appraisalListBean = it.getAppraisalList();

                    // A null or empty batch adds nothing and leads to the empty state. Every group
                    // shown is expanded, earlier pages included.
                    if (it.getAppraisalList().getAppraisals() != null && it.getAppraisalList().getAppraisals().size() > 0) {
                        adapter.addData(it.getAppraisalList().getAppraisals());
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            commentListContentParent.expandGroup(i);
                        }
                    }
                    if (it.getAppraisalList().getAppraisals() != null && it.getAppraisalList().getAppraisals().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }

                }, (OnError) (ErrorInfo error) -> {
                    // A failed later page steps the cursor back by one, for example from 3 to 2,
                    // so the next load-more retries that page; the check uses page.currentPage at
                    // failure time. A failure while on page 1 shows the error view.
                    if (page.currentPage > 1) {
                        page.currentPage--;
                    } else {
                        loading.showError();
                    }
                });
    }


    private void initRv() {

        // Hides the default expand and collapse arrow, since the groups stay open.
        commentListContentParent.setGroupIndicator(null);
        // The detail callback body is empty, so that adapter event has no effect in this fragment.
        adapter = new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean.AppraisalListBean.AppraisalsBean appraisalsBean) {

            }
        });
        commentListContentParent.setAdapter(adapter);

        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click stops the list from collapsing the group, which keeps
                // every group expanded.
                return true;
            }
        });
//设置子选项点击监听事件,可以没有
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true marks child clicks as handled, so the list performs no default
                // action for them.
                return true;
            }
        });


        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        tvBottom.setVisibility(View.VISIBLE);
        // The adapter passes the item id and whether the user already agrees. False sends an agree
        // request and true cancels the existing agreement.
        adapter.setOnItemClickLitener(new CommentExpandAdapter.setOnItemClickListenerZan() {
            @Override
            public void onItemClick(String id, boolean agreeFlag) {
                if (!agreeFlag) {
                    dianzan(id);
                } else {
                    qxdianzan(id);
                }
            }
        });
        // A second listener serves the disagree control and applies the same toggle rule to its
        // own flag.
        adapter.setOnItemClickLitener(new CommentExpandAdapter.setOnItemClickListenerNz() {
            @Override
            public void onItemClick(String id, boolean disAgreeFlag) {
                if (!disAgreeFlag) {
                    nozan(id);
                } else {
                    qxnozan(id);
                }

            }
        });
    }

    /**
     * On success the list is reloaded from page 1, so it is rebuilt from scratch. Failures change
     * nothing on screen.
     */
    private void dianzan(String id) {

        // The response is read as a plain string and its content is not inspected; any successful
        // response triggers the reload.
        RxHttp.postJson("https://appapi.gamehub.example/agreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, (OnError) (ErrorInfo error) -> {//失败回调

                });

    }

    /**
     * Withdraws an agreement and follows the same reload-on-success and ignored-failure flow as
     * dianzan.
     */
    private void qxdianzan(String id) {

        RxHttp.postJson("https://appapi.gamehub.example/cancelAgreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, (OnError) (ErrorInfo error) -> {//失败回调

                });

    }

    /**
     * Sends a disagree vote; on success it resets the cursor and reloads page 1, which clears and
     * rebuilds the list.
     */
    private void nozan(String id) {
        RxHttp.postJson("https://appapi.gamehub.example/disagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, (OnError) (ErrorInfo error) -> {//失败回调

                });
    }

    /**
     * Withdraws a disagree vote, then reloads from page 1 on success. A failure leaves the list as
     * it was.
     */
    private void qxnozan(String id) {

        RxHttp.postJson("https://appapi.gamehub.example/cancelDisagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, (OnError) (ErrorInfo error) -> {//失败回调

                });

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the reload's callback clear the adapter before adding
                // page 1.
                page.currentPage = 1;
                // The request is asynchronous, so the next step closes the indicator before the
                // data arrives.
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
                        // Checked before the increment so an offline attempt leaves the cursor
                        // unchanged.
                        if (!isNetworkConnected(getActivity())) {
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        page.currentPage++;
                        getUserInfo();
                        // Reported as successful once the request is sent. The rows are appended
                        // later, and if that request fails, the error callback rolls the cursor
                        // back.
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // Marks the footer as having no more data instead of sending a request.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }

            }
        });
    }
}

/*
 * Loads pages of the user's appraisals from the server into an expandable list that keeps every
 * group open, inside a pull-to-refresh layout with a loading, empty and error state view. initData
 * creates the page cursor at page 1, sets up the list and adapter, requests the first page and
 * then attaches the refresh and load-more listeners. Every load passes through getUserInfo: a
 * page-1 response clears the adapter, and later pages are appended. Agree and disagree taps go to
 * one of four vote requests based on the item's current flag, and each successful vote reloads
 * from page 1.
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

public class MyDetailsCommentsFragment extends BaseFragment {


    /**
     * Built in initRv before the first request, because getUserInfo's success callback clears it,
     * fills it and reads its group count.
     */
    private CommentExpandAdapter adapter;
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
     * Replaced by each successful response; onLoadMore uses its pagination to decide whether
     * another page exists.
     */
    CommentDetailBean.AppraisalListBean appraisalListBean = new CommentDetailBean.AppraisalListBean();
    /**
     * Page cursor read by getUserInfo and changed by refresh, load-more, failures and votes; it is
     * null until initData.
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
        // Created first because getUserInfo and the listeners installed by ToRefresh both
        // dereference it.
        page = new Pagination(1, 20);

        initRv();
        getUserInfo();
        ToRefresh();


    }

    private void getUserInfo() {
        // When offline, the error view is shown and no request is sent, whichever page was asked
        // for.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }

        // Remembered so that only a response to a page-1 request clears the adapter, even if the
        // cursor changes before the response arrives.
        final int requestedPage = page.currentPage;
        // RxLife.toMain delivers results on the main thread and stops the request when the
        // fragment's lifecycle ends.
        RxHttp.postJson("https://appapi.gamehub.example/getUserAppraisalList")
                .add("pagination", page)

                .asResponse(CommentDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                    // Clearing only when the new first page arrives keeps the previous rows
                    // visible during a refresh.
                    if (requestedPage == 1) {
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
                    // A failure on a later page decrements the cursor, for example from 2 to 1, so
                    // the same page is requested next time; this reads page.currentPage at failure
                    // time. On page 1 the error view is shown.
                    if (page.currentPage > 1) {
                        page.currentPage--;
                    } else {
                        loading.showError();
                    }
                });
    }


    private void initRv() {

        // Removes the default group arrow, since groups are never collapsed here.
        commentListContentParent.setGroupIndicator(null);
        // The adapter's detail callback is given an empty body, so that event does nothing here.
        adapter = new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean.AppraisalListBean.AppraisalsBean appraisalsBean) {

            }
        });
        commentListContentParent.setAdapter(adapter);

        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //不要让一级菜单关闭
                return true;
            }
        });
//设置子选项点击监听事件,可以没有
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child clicks are consumed, so the list takes no default action on them.
                return true;
            }
        });


        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        // The bottom text view is made visible once the list is configured.
        tvBottom.setVisibility(View.VISIBLE);
        // The agree listener receives the item id and the current agree flag. An unset flag sends
        // an agree vote and a set flag cancels it.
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
        // The disagree listener uses the same rule on its own flag, choosing between nozan and
        // qxnozan.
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
     * Each vote request reloads the list from page 1 on success, which rebuilds it. Failures
     * change nothing on screen.
     */
    private void dianzan(String id) {

        // The body comes back as a plain string that is never examined; reaching the success
        // callback is enough to trigger the reload.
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
     * Cancels an agree vote, with the same success reload and ignored failure as dianzan.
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
     * Sends a disagree vote, then resets the cursor to 1 and reloads on success.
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
     * Cancels a disagree vote and reloads page 1 on success. On failure nothing changes on screen.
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
                // Page 1 makes the upcoming response clear the adapter before adding rows.
                page.currentPage = 1;
                // The load runs asynchronously, so the refresh indicator is closed right after
                // this call rather than when the data arrives.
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
                    // The flag from the last response controls whether a request is made. Any
                    // exception while reading it is caught below and ends the load as failed.
                    if (appraisalListBean.getPagination().isHasNextPage()) {
                        // The network check comes before the increment, so going offline never
                        // skips a page.
                        if (!isNetworkConnected(getActivity())) {
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        page.currentPage++;
                        getUserInfo();
                        // Success is reported to the layout as soon as the request is sent; the
                        // rows and any cursor rollback happen later in the callbacks.
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // No next page: the footer switches to its no-more-data state and no
                        // request is made.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }

            }
        });
    }
}

/*
 * Shows a game's rating summary and a paged, expandable list of player appraisals, and lets the
 * user rate the game and like or dislike appraisals. The host passes in the game through setDate,
 * then initData wires the widgets in initRv, loads the first page with getUserInfo and registers
 * refresh and load-more in ToRefresh. Every list request goes through getUserInfo. It sends the
 * shared page cursor and, on success, fills the adapter and redraws the star-distribution bars
 * from the game bean. Vote actions and pull-to-refresh reset the cursor to page 1 and reload,
 * while load-more advances it.
 */
package com.dradevel.heigu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameCommentActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.adapter.CommentExpandAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.CommentDetailBean;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.interfaces.CommentDetailCallBack;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.view.CircleImageView;
import com.dradevel.heigu.view.NestedExpandaleListView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.willy.ratingbar.BaseRatingBar;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class DetailsCommentsFragment extends BaseFragment {


    @BindView(R.id.tv_big_pf)
    TextView tvBigPf;
    @BindView(R.id.tv_wg)
    TextView tvWg;
    @BindView(R.id.pb_wu)
    ProgressBar pbWu;
    @BindView(R.id.pb_si)
    ProgressBar pbSi;
    @BindView(R.id.pb_san)
    ProgressBar pbSan;
    @BindView(R.id.pb_er)
    ProgressBar pbEr;
    @BindView(R.id.pb_yi)
    ProgressBar pbYi;
    @BindView(R.id.srb_bar)
    BaseRatingBar srbBar;
    @BindView(R.id.iv_use_img)
    CircleImageView iv_use_img;
    @BindView(R.id.ll_poinglun)
    LinearLayout llPoinglun;

    @BindView(R.id.loading)
    LoadingLayout loading;


    /**
     * Starts as an empty bean until setDate replaces it. getUserInfo sends its id and reads its
     * score counts, so setDate should run before initData.
     */
    GameDetailsBean.GameDetailBean gameDetailsBean = new GameDetailsBean.GameDetailBean();
    /**
     * Holds the appraisal list from the latest successful response; load-more reads its pagination
     * to decide whether another page exists.
     */
    CommentDetailBean.AppraisalListBean appraisalListBean = new CommentDetailBean.AppraisalListBean();

    @BindView(R.id.comment_list_content_parent)
    NestedExpandaleListView commentListContentParent;
    @BindView(R.id.ll_gopl)
    LinearLayout ll_gopl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initRv and kept for the fragment's life; pages are appended to it and page 1
     * clears it.
     */
    private CommentExpandAdapter adapter;
    /**
     * Shared request cursor: getUserInfo sends it, refresh and vote handlers set currentPage to 1,
     * load-more increments it and a failed later page decrements it.
     */
    Pagination page;

    public void setDate(GameDetailsBean.GameDetailBean gameDetailsBean) {
        this.gameDetailsBean = gameDetailsBean;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_item_comment, container, false);
    }

    @Override
    protected void initData() {
        // Must exist before initRv and getUserInfo run, since every request and handler reads
        // currentPage from it.
        page = new Pagination(1, 20);
        // initRv has to come first because getUserInfo's success handler uses the adapter it
        // creates.
        initRv();
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {
        // When offline, no request is sent and the cursor is left unchanged.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }
        // Captured before the call so that clearing depends on the page this request asked for,
        // even if currentPage changes before the response arrives.
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://api.example/getGameAppraisalList")
                .add("id", gameDetailsBean.getId())
                .add("pagination", page)
                .asResponse(CommentDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    if (requestedPage == 1) {
                        // Page 1 replaces the list (refresh or vote reload); later pages append
                        // below what is already shown.
                        adapter.clearData();
                    }
                    appraisalListBean = s.getAppraisalList();
                    if (DataUtil.isLogin(getActivity())) {
                        MemberInfo memberInfo = DataUtil.getMemberInfo(getActivity());
                        // Prefers the verified avatar when the member has one, otherwise falls
                        // back to the plain avatar.
                        ImageLoaderUtils.displayRound(getActivity(), iv_use_img, memberInfo.getVerifyAvatar() != null ? memberInfo.getVerifyAvatar().getAvatar() : memberInfo.getAvatar(), R.mipmap.zhan_game_icon);
                    } else {
                        // Runs on every successful load while logged out, including refreshes and
                        // vote reloads.
                        LoginActivity.startAction(getActivity());
                    }
                    if (s.getAppraisalList().getAppraisals() != null) {
                        if (s.getAppraisalList().getAppraisals().size() > 0) {
                            adapter.addData(s.getAppraisalList().getAppraisals());
                            // Expands every group shown, earlier pages included, so the replies
                            // under each appraisal show without a tap.
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                commentListContentParent.expandGroup(i);
                            }
                        }
                    }
                    gameDetailsBean.getIcon();
                    // The summary and bars come from the bean passed to setDate, not from this
                    // response, so each load redraws the same values.
                    tvBigPf.setText(gameDetailsBean.getScore().getScore() + "");
                    tvWg.setText(gameDetailsBean.getScore().getCount() + "人评价");

                    pbWu.setMax(100);
                    // The cast to double keeps the quotient fractional; for example, 30 five-star
                    // votes out of 120 gives 0.25 × 100 = 25 on a 0–100 bar.
                    pbWu.setProgress(StringUtil.getSingleDouble4((gameDetailsBean.getScore().getCount5() / (double) gameDetailsBean.getScore().getCount()) * 100));

                    pbSi.setMax(100);
                    pbSi.setProgress(StringUtil.getSingleDouble4((gameDetailsBean.getScore().getCount4() / (double) gameDetailsBean.getScore().getCount()) * 100));

                    pbSan.setMax(100);
                    pbSan.setProgress(StringUtil.getSingleDouble4((gameDetailsBean.getScore().getCount3() / (double) gameDetailsBean.getScore().getCount()) * 100));

                    pbEr.setMax(100);
                    pbEr.setProgress(StringUtil.getSingleDouble4((gameDetailsBean.getScore().getCount2() / (double) gameDetailsBean.getScore().getCount()) * 100));

                    pbYi.setMax(100);
                    pbYi.setProgress(StringUtil.getSingleDouble4((gameDetailsBean.getScore().getCount1() / (double) gameDetailsBean.getScore().getCount()) * 100));

                    // Content or empty state is chosen from this response's list alone, not from
                    // what the adapter already holds.
                    if (s.getAppraisalList().getAppraisals() != null && s.getAppraisalList().getAppraisals().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                }, throwable -> {
                    // A failed page is requested again on the next load more; a failed first page
                    // shows the error state.
                    if (page.currentPage > 1) {
                        page.currentPage--;
                    } else {
                        loading.showError();
                    }
                });

    }

    private void initRv() {

        // Tapping a star either sends a logged-out user to login or opens the comment screen with
        // the chosen rating.
        srbBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                if (!DataUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (gameDetailsBean != null) {
                        GameCommentActivity.startAction(getActivity(), gameDetailsBean.getId(), "1", 1000, rating);
                    }
                }
            }
        });
        ll_gopl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same screen as the rating bar, but passes a fixed 5.0F in the rating slot and
                // skips the login check.
                GameCommentActivity.startAction(getActivity(), gameDetailsBean.getId(), "1", 1000, 5.0F);
            }
        });
        // Removes the default expand arrow, since groups are kept expanded anyway.
        commentListContentParent.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean.AppraisalListBean.AppraisalsBean childrenBean) {

            }
        });
        commentListContentParent.setAdapter(adapter);
        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the tap, so a group can't be collapsed and its replies
                // stay visible.
                return true;
            }
        });
        // 二级点击
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Child taps are consumed with no action.
                return true;
            }
        });
        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });
        commentListContentParent.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
            }
        });
        // Like handler: aCase true cancels an existing like, false adds one.
        adapter.setOnItemClickLitener(new CommentExpandAdapter.setOnItemClickListenerZan() {
            @Override
            public void onItemClick(String appraisalId, boolean aCase) {
                if (aCase) {
                    qxdianzan(appraisalId);
                } else {
                    dianzan(appraisalId);
                }
            }
        });
        // Overload of the same setter for the dislike interface; aCase true cancels an existing
        // dislike, false adds one.
        adapter.setOnItemClickLitener(new CommentExpandAdapter.setOnItemClickListenerNz() {
            @Override
            public void onItemClick(String appraisalId, boolean aCase) {
                if (aCase) {
                    qxnozan(appraisalId);
                } else {
                    nozan(appraisalId);
                }
            }
        });

    }

    private void dianzan(String appraisalId) {
        RxHttp.postJson("https://api.example/agreeAppraisal")
                .add("id", appraisalId)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // On success the list reloads from page 1 so that counts reflect the server.
                    // Failures are ignored, leaving the list as it was.
                    page.currentPage = 1;
                    getUserInfo();
                }, throwable -> {
                });
    }

    private void qxdianzan(String appraisalId) {
        // Same flow as dianzan, but it cancels a like.
        RxHttp.postJson("https://api.example/cancelAgreeAppraisal")
                .add("id", appraisalId)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, throwable -> {
                });
    }

    private void nozan(String appraisalId) {
        // Same flow as dianzan, but it adds a dislike.
        RxHttp.postJson("https://api.example/disagreeAppraisal")
                .add("id", appraisalId)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, throwable -> {

                });
    }

    private void qxnozan(String appraisalId) {
        // Same flow as dianzan, but it cancels a dislike.
        RxHttp.postJson("https://api.example/cancelDisagreeAppraisal")
                .add("id", appraisalId)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, throwable -> {

                });
    }

    /**
     * Pull-to-refresh and load-more; initData registers them after the first request.
     */
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, which makes getUserInfo clear the adapter.
                page.currentPage = 1;
                getUserInfo();
                // Called right after the request is sent, so the indicator stops before the data
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Before any response has set appraisalListBean, reading its pagination may
                    // throw, and the catch below ends the load as failed.
                    if (appraisalListBean.getPagination().isHasNextPage()) {
                        if (!isNetworkConnected(getActivity())) {
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        // The cursor moves forward before the request; the error handler in
                        // getUserInfo moves it back.
                        page.currentPage++;
                        getUserInfo();
                        // Reported as successful once the request is sent, not when its result
                        // arrives.
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // Any exception while checking or requesting ends this load-more as failed,
                    // leaving the layout ready for another try.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}

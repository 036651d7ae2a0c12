/*
 * Shows the comment section of a game detail page. setDate stores the GameDetailInfo and fills the
 * header texts. setBate then builds the comment adapter, asks the presenter for the current page
 * and installs the pull-to-refresh and load-more listeners. Comment results come back through
 * getCommentListSuccess or getCommentListFail, which replace or append rows and keep the shared
 * pagination consistent. setDate must run before setBate, and initView must run before both,
 * because those later steps read gameDetail and pagination.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommCallBack;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.manager.activity.CommentNewListActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.adapter.GameDetailsCommentParentAdapter;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GdplFragment extends BaseFragment<GameDetailPresenter> implements GameDetailContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_rewshu)
    TextView tvRewshu;
    @BindView(R.id.tv_tongji)
    TextView tvTongji;
    @BindView(R.id.bt_qingjiao)
    TextView btQingjiao;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.comment_more)
    TextView commentMore;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    Pagination pagination;
    GameDetailsCommentParentAdapter commentAdapter;
    GameDetailInfo gameDetail;
    CommentInfo commentInfo;

    @Override
    public void getCancelCollectGameSuccess() {

    }

    @Override
    public void getCollectGameSuccess() {

    }


    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        // A first-page result replaces the list, and any later page is appended, so a refresh to
        // page 1 discards rows loaded earlier.
        if (pagination.page == 1) {
            commentAdapter.setData(commentInfo.getComment_list());
        } else {
            commentAdapter.addData(commentInfo.getComment_list());
        }
        // The bottom block is judged only by the page just returned, so an empty later page also
        // shows it even when earlier rows are on screen.
        if (commentInfo.getComment_list().size() > 0) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCommentListFail() {
        // The page counter is stepped back so the next load-more asks again for the page that
        // failed; for example, a failed page 3 leaves page at 2, and the next attempt increments
        // it back to 3.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetail) {

    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @Override
    public void getreserveGameSuccess() {

    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameSuccess() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_gd_pl;
    }


    /**
     * Needs gameDetail to be set, and the adapter to exist, before any gesture fires.
     */
    public void initRefresh() {
        srl.setEnableAutoLoadMore(true);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getCommentListSuccess replace rather than append.
                pagination.page = 1;
                mPresenter.getCommentList(gameDetail.getComment_topic_id(), pagination);
                // The refresh indicator is closed at once, without waiting for the presenter's
                // reply.
                refreshLayout.finishRefresh();
            }


        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Before the first successful response commentInfo is null, so this throws and
                    // the catch below closes load-more as failed. Only a more flag of 1 requests
                    // another page.
                    if (commentInfo.getPaginated().getMore() == 1) {
                        pagination.page++;
                        mPresenter.getCommentList(gameDetail.getComment_topic_id(), pagination);
                        // Load-more is marked finished before the response arrives, and
                        // getCommentListFail undoes the page step if the request fails.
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

    @OnClick({R.id.bt_qingjiao, R.id.comment_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_qingjiao:
                // Every argument comes from gameDetail's game info, so the click depends on
                // setDate having stored a detail with game info.
                GameAnswerActivity.startAction(mContext,
                        gameDetail.getGame_info().getGame_id(),
                        gameDetail.getGame_info().getGame_image().getThumb(),
                        gameDetail.getGame_info().getGame_name(),
                        gameDetail.getGame_info().getPlayed_count(),
                        gameDetail.getGame_info().getQuestion_count(),
                        gameDetail.getGame_info().getAnswer_count());
                break;
            case R.id.comment_more:
                CommentNewListActivity.startAction(mContext, gameDetail.getComment_topic_id(), gameDetail.getGame_info().getGame_name());

                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // This single Pagination object is shared by the refresh, load-more and failure handlers,
        // which all adjust its page field.
        pagination = new Pagination(1, 10);
        // The list stops handling nested scrolling itself, so scroll gestures are left to its
        // enclosing container.
        rvComment.setNestedScrollingEnabled(false);
        // The bottom block stays hidden until a comment page reports whether it is empty.
        ll_bottom.setVisibility(View.GONE);
    }

    private void setComments() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(manager);
        // The adapter reports a tapped comment through this callback with a CommentDetailBean,
        // whose id is passed to the detail screen as a string.
        commentAdapter = new GameDetailsCommentParentAdapter(getActivity(), gameDetail.getGame_info().getGame_name(), new CommCallBack() {
            @Override
            public void getCallBack(Object obj) {
                CommentDetailBean commentDetailBean = (CommentDetailBean) obj;
                GameCommentDetailActivity.startAction(mContext, commentDetailBean.getId() + "", gameDetail.getGame_info().getGame_name());
            }
        });
        rvComment.setAdapter(commentAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The adapter is created before the request so that getCommentListSuccess has a target, and
     * the listeners are added last.
     */
    public void setBate(CommentInfo commentInfo) {
        setComments();
        mPresenter.getCommentList(gameDetail.getComment_topic_id(), pagination);
        initRefresh();
    }

    public void setDate(GameDetailInfo gameDetail) {
        try {
            // gameDetail is stored first, so it remains available to the other methods even if
            // filling the texts below throws and the exception is swallowed.
            this.gameDetail = gameDetail;
            // An empty played count is shown as "0".
            tvRewshu.setText(StringUtil.isEmpty(gameDetail.getGame_info().getPlayed_count()) ? "0" : gameDetail.getGame_info().getPlayed_count());
            tvTongji.setText(getString(R.string.kljr)+gameDetail.getGame_info().getGame_name()+getString(R.string.wdsq));
        } catch (Exception e) {
            e.getStackTrace();
        }

    }
}

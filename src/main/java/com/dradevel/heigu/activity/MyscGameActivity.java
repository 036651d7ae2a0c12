/*
 * Lists the user's favorited games page by page in a pull-to-refresh list, and lets the user
 * unfavorite games by swiping a row, by ticking rows in edit mode, or by selecting all. Each page
 * request posts the shared page object. On success it appends the games to the adapter, merges
 * them into gameListBean and advances currentPage; a refresh or a multi-delete resets currentPage
 * to 1 and reloads. Row ticks arrive through EventBus as a list of booleans whose indexes match
 * gameListBean's games. Edit mode and select-all state live in bianji, xuanoron and xh_type, and
 * each button handler changes them together.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.MyScAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.XbtjBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.Tips;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MyscGameActivity extends BaseActivity {

    @BindView(R.id.rl_backs)
    RelativeLayout rl_backs;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_quanxuan)
    LinearLayout ll_quanxuan;
    @BindView(R.id.tv_quanxuan)
    TextView tv_quanxuan;
    @BindView(R.id.ll_binaji)
    LinearLayout ll_binaji;
    @BindView(R.id.tv_bainji)
    TextView tv_bainji;
    /**
     * Replaced by every page response; it holds every loaded game in adapter order and the
     * pagination of the page loaded last.
     */
    XbtjBean.GameListBean gameListBean = new XbtjBean.GameListBean();
    MyScAdapter myScAdapter;
    /**
     * Request pagination shared by every load. currentPage names the next page to fetch and moves
     * forward only after a successful response.
     */
    Pagination page;
    /**
     * Tick state for each row, replaced as a whole by onEventMainThread. Index i refers to game i
     * of gameListBean, so this list must not be longer than that one.
     */
    List<Boolean> isClicks = new ArrayList<>();

    /**
     * True while select-all is active. Delete then sends every loaded id instead of only the
     * ticked ones.
     */
    private boolean xh_type = false;
    /**
     * True when the next tap on tv_quanxuan selects all; false when that tap clears the selection.
     */
    private boolean xuanoron = true;
    private boolean bianji = true;
    /**
     * Rows swipe left only. Both a completed swipe and a tap on the revealed action unfavorite
     * that game at once.
     */
    QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The id is read before the row is removed, because removal shifts later positions
            // down by one; the game leaves gameListBean too, so its rows keep lining up with the
            // adapter's.
            shanchu(gameListBean.getGames().remove(viewHolder.getAdapterPosition()).getId());
            myScAdapter.remove(viewHolder.getAdapterPosition());
        }

        @Override
        public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, QMUISwipeAction action) {
            super.onClickAction(swipeAction, selected, action);
            shanchu(gameListBean.getGames().remove(selected.getAdapterPosition()).getId());
            myScAdapter.remove(selected.getAdapterPosition());
        }

        @Override
        public int getSwipeDirection(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return QMUIRVItemSwipeAction.SWIPE_LEFT;
        }
    });

    /**
     * NEW_TASK lets a non-activity context start this screen. CLEAR_TOP reuses an existing
     * instance and finishes the activities above it instead of stacking a second copy.
     */
    public static void startAction(Context context){
        Intent intent=new Intent(context,MyscGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_mysc;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy. From here on, posted tick lists reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        page = new Pagination(1, 20);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        myScAdapter = new MyScAdapter(this);
        // The screen opens outside edit mode: the button reads edit, addflag gets true, the select
        // bar is hidden and both flags hold their start values.
        tv_bainji.setText("编辑");
        tv_quanxuan.setText("全选");
        myScAdapter.addflag(true);
        ll_quanxuan.setVisibility(View.GONE);
        bianji = true;
        xuanoron = true;
        myScAdapter.updateData();
        recyclerView.setAdapter(myScAdapter);
        swipeAction.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when the screen returns. The null check covers a resume that happens
        // before initView has created the adapter.
        if (myScAdapter != null)
            myScAdapter.notifyDataSetChanged();
    }

    /**
     * Receives any List posted on the default EventBus, on the main thread, and keeps that same
     * list object as the current tick state.
     */
    public void onEventMainThread(List<Boolean> list) {
        isClicks = list;
    }

    @Override
    protected void initData() {
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {

        RxHttp.postJson("https://appapi.gamehub.example/getFavoritedGameList")
                .add("pagination", page)
                .asResponse(XbtjBean.class)
                .to(RxLife.toMain(this))
                .subscribe(rspBean -> {
                    // A page-1 response replaces the rows instead of adding to them; this is how a
                    // refresh and the reload after a delete start over.
                    if (page.currentPage == 1) {
                        myScAdapter.clearData();
                    }
                    myScAdapter.addData(rspBean.getGameList().getGames());
                    if (rspBean.getGameList().getGames().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                    // Later pages keep the games already loaded ahead of the new ones, so
                    // gameListBean lines up with the adapter's rows.
                    if (page.currentPage != 1) {
                        rspBean.getGameList().getGames().addAll(0, gameListBean.getGames());
                    }
                    gameListBean = rspBean.getGameList();
                    // currentPage moves only on success, so a failed load retries the same page
                    // next time. Example: once pages 1 and 2 have loaded, currentPage is 3.
                    page.currentPage++;
                }, new MyscGameActivityUserInfoError(this));
    }

    /**
     * A load failure shows the empty view only when no rows are shown.
     */
    public void onGetUserInfoError(ErrorInfo e) throws Exception {
        if (myScAdapter.getItemCount() == 0) {
            loading.showEmpty();
        }
    }

    @OnClick({R.id.ll_binaji, R.id.tv_quanxuan, R.id.tv_shanchu, R.id.rl_backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backs://返回
                finish();
                break;
            case R.id.ll_binaji://编辑
                // Edit mode can be entered only when loaded games exist.
                if (gameListBean != null && gameListBean.getGames().size() > 0) {
                    // bianji true means the screen is not yet editing, so this tap opens edit
                    // mode. Otherwise the tap closes edit mode and resets select-all.
                    if (bianji) {
                        tv_bainji.setText("取消");
                        ll_quanxuan.setVisibility(View.VISIBLE);
                        bianji = false;
                        myScAdapter.addflag(false);
                    } else {
                        tv_bainji.setText("编辑");
                        tv_quanxuan.setText("全选");
                        myScAdapter.addflag(true);
                        ll_quanxuan.setVisibility(View.GONE);
                        bianji = true;
                        xuanoron = true;
                        xh_type = false;
                        myScAdapter.addbiaoshi(1);
                        myScAdapter.updateData();
                    }
                } else {
                    Tips.show("当前没有可编辑项");
                }
                break;
            case R.id.tv_quanxuan://全选
                // Selecting all passes 0 to addbiaoshi and sets xh_type, so the next delete takes
                // every id.
                if (xuanoron) {
                    tv_quanxuan.setText("全不选");
                    myScAdapter.addflag(false);
                    myScAdapter.addbiaoshi(0);
                    myScAdapter.updateData();
                    xuanoron = false;
                    xh_type = true;
                } else {
                    tv_quanxuan.setText("全选");
                    List<DownloadTask> restore = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < restore.size(); i++) {
                    }
                    myScAdapter.addbiaoshi(1);
                    myScAdapter.addflag(false);
                    myScAdapter.updateData();
                    xuanoron = true;
                    xh_type = false;
                }
                break;
            case R.id.tv_shanchu://删除
                // Select-all delete sends every id in gameListBean in one request, each followed
                // by a comma; games with ids 5 and 9 give "5,9,". Edit mode closes right away, and
                // the rows go only when shanchuList's success starts the page-1 reload.
                if (xh_type) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < gameListBean.getGames().size(); i++) {
                        sb.append(gameListBean.getGames().get(i).getId() + ",");
                    }
                    shanchuList(sb.toString());
                    ll_quanxuan.setVisibility(View.GONE);
                    myScAdapter.addbiaoshi(1);
                    myScAdapter.addflag(true);
                    bianji = true;
                    xh_type = false;
                    tv_bainji.setText("编辑");
                    // This count is taken before the delete request returns, so it still includes
                    // the rows being deleted.
                    if (myScAdapter.getItemCount() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                } else {
                    // Ticked-row delete: index i of isClicks picks game i of gameListBean, so the
                    // two lists must line up. With no ticks, an empty id string is still sent.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < isClicks.size(); i++) {
                        if (isClicks.get(i)) {
                            sb.append(gameListBean.getGames().get(i).getId() + ",");
                        }
                    }
                    shanchuList(sb.toString());
                }

                break;
        }
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so the response replaces the rows. The spinner
                // closes at once, not when the response arrives.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    // Before the first response, gameListBean is the placeholder created with the
                    // field. Any exception here, such as one from missing pagination, marks the
                    // load as failed. A success is reported as soon as the request is sent.
                    if (gameListBean.getPagination().isHasNextPage()) {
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

    /**
     * Unfavorites a single game. The caller has already removed the row, so success only resets
     * the ticks and the edit state, or shows the empty view when no rows remain.
     */
    private void shanchu(String id) {

        RxHttp.postJson("https://appapi.gamehub.example/cancelFavorGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // Every tick is cleared, not just the deleted row's, because the removal
                    // shifted the positions that the old ticks referred to.
                    for (int j = 0; j < isClicks.size(); j++) {
                        if (isClicks.get(j)) {
                            isClicks.set(j, false);
                        }
                    }
                    if (myScAdapter.getItemCount() > 0) {
                        ll_quanxuan.setVisibility(View.GONE);
                        myScAdapter.addflag(true);
                        bianji = true;
                        tv_bainji.setText("编辑");
                    } else {
                        tv_bainji.setText("编辑");
                        ll_quanxuan.setVisibility(View.GONE);
                        loading.showEmpty();
                    }
                }, MyscGameActivityDeleteError.INSTANCE);
    }

    /**
     * The row was removed before the request, so it stays removed when this toast shows.
     */
    static void onShanchuError(ErrorInfo e) throws Exception {
        Tips.show("取消收藏失败");
    }

    /**
     * Unfavorites several games in one request, with the ids joined by commas. Success resets to
     * page 1 and reloads. The edit-state reset below runs before that reload's response arrives,
     * using the current row count.
     */
    private void shanchuList(String ids) {

        RxHttp.postJson("https://appapi.gamehub.example/cancelFavorGame")
                .add("id", ids)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                    if (myScAdapter.getItemCount() > 0) {
                        ll_quanxuan.setVisibility(View.GONE);
                        myScAdapter.addflag(true);
                        bianji = true;
                        tv_bainji.setText("编辑");
                    } else {
                        tv_bainji.setText("编辑");
                        ll_quanxuan.setVisibility(View.GONE);
                        loading.showEmpty();
                    }
                }, MyscGameActivityDeleteListError.INSTANCE);
    }

    static void onShanchuListError(ErrorInfo e) throws Exception {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }
}

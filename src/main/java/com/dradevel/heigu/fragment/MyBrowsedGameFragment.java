/*
 * Shows the user's browsed games in a paged, pull-to-refresh list. Entries can be deleted by
 * swiping left, or through an edit mode with a select-all toggle and a delete button. getUserInfo
 * posts the current page and, on success, increments page.currentPage itself, so load-more only
 * calls it again; refresh and successful bulk deletes first reset the page to 1. gameListBean
 * supplies the ids to delete, and isClicks, received over EventBus, gives per-row selection by
 * index. Edit state lives in bianji, xuanoron and xh_type, and each change is announced by posting
 * "编辑" or "取消" on EventBus.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.MyBrowsedGameAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.BrowsedGameBean;
import com.dradevel.heigu.bean.Pagination;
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

public class MyBrowsedGameFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.tv_quanxuan)
    TextView tv_quanxuan;
    @BindView(R.id.ll_quanxuan)
    LinearLayout ll_quanxuan;
    private MyBrowsedGameAdapter adapter;
    /**
     * Created in initData as page 1 of size 20. currentPage is the next page to request, not the
     * page last shown.
     */
    Pagination page;
    /**
     * A fresh bean at first, so bianji and onLoadMore have something to read before the first
     * response.
     */
    BrowsedGameBean.GameListBean gameListBean = new BrowsedGameBean.GameListBean();
    int type;
    String url = "";
    private boolean xh_type = false;//选中不选中
    /**
     * Replaced as a whole by onEventMainThread. Entry i is read as the selection of game i in
     * gameListBean, so both lists must follow the same order.
     */
    List<Boolean> isClicks = new ArrayList<>();
    private boolean xuanoron = true;//true为全选，false为全不选
    private boolean bianji = true;//true为编辑false为取消

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mygame_down, container, false);
    }

    @Override
    protected void initData() {
        // Without a network the error state is shown, but setup still runs and the request is
        // still sent; a later success switches to content.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        }
        // From here until onDestroy, onEventMainThread receives each List<Boolean> posted on the
        // default bus.
        EventBus.getDefault().register(this);
        page = new Pagination(1, 20);
        initRv();
        getUserInfo();
        ToRefresh();
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with currentPage unchanged, which after a failure is still the page that
                // failed.
                getUserInfo();
            }
        });
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyBrowsedGameAdapter(getActivity());
        adapter.updateData();
        recyclerView.setAdapter(adapter);
        adapter.addflag(true);
        // swipeAction is a field initialiser, so it already exists when initRv runs.
        swipeAction.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initData has run, so resuming before then skips the refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void getUserInfo() {
        RxHttp.postJson("https://appapi.gameportal.example/getBrowsedGameList")
                .add("pagination", page)
                .asResponse(BrowsedGameBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Read before the increment at the end of this callback, so it holds the page
                    // this response answers.
                    int currentPage = page.currentPage;
                    // Latest response, read by onLoadMore for hasNextPage and by the delete paths
                    // for ids; later pages carry the earlier pages' games in front.
                    BrowsedGameBean.GameListBean previous = gameListBean;
                    gameListBean = bean.getGameList();
                    // A first-page response clears the rows and also leaves edit mode, hiding the
                    // select-all bar and posting "编辑" whether or not games came back.
                    if (page.currentPage == 1) {
                        adapter.clearData();
                        if (bean.getGameList().getGames().size() > 0) {//有数据
                            ll_quanxuan.setVisibility(View.GONE);
                            adapter.addflag(true);
                            bianji = true;
                            EventBus.getDefault().post("编辑");
                            loading.showContent();
                        } else {
                            EventBus.getDefault().post("编辑");
                            ll_quanxuan.setVisibility(View.GONE);
                            loading.showEmpty();
                        }
                    }
                    // Appends on every page; on page 1 the adapter was just cleared, so this
                    // becomes the whole list.
                    adapter.addData(bean.getGameList().getGames());
                    if (currentPage > 1) {
                        // Example: page 1 returned 20 games, and page 2 returns 15, so
                        // gameListBean ends with 35 games, with page 1's 20 first, matching the
                        // adapter's order.
                        gameListBean.getGames().addAll(0, previous.getGames());
                    }
                    // Only a success advances the page. After a failure currentPage still points
                    // at the failed page, so load-more or retry asks for it again.
                    page.currentPage++;
                }, (info) -> {
                    // A failing first page replaces the screen with the error state; later pages
                    // only show a toast and keep the rows already loaded.
                    if (page.currentPage == 1) {
                        loading.showError();
                    } else {
                        Tips.show("加载失败");
                    }
                });
    }

    public void onEventMainThread(List<Boolean> isClick) {
        // Keeps the posted list itself, so later changes made by the sender to that same list are
        // seen here.
        isClicks = isClick;
    }

    /**
     * Deletes one game whose row has already been removed locally. Success only refreshes the view
     * and leaves edit mode. Failure reloads from page 1 so the removed row returns from the
     * server.
     */
    private void shanchu(String id) {
        RxHttp.postJson("https://appapi.gameportal.example/deleteBrowsedGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    adapter.notifyDataSetChanged();
                    // Counts the adapter after the local removal; e.g. deleting the last of one
                    // row leaves 0 and shows the empty state.
                    if (adapter.getItemCount() > 0) {//有数据
                        ll_quanxuan.setVisibility(View.GONE);
                        adapter.addflag(true);
                        bianji = true;
                        EventBus.getDefault().post("编辑");
                        loading.showContent();
                    } else {
                        EventBus.getDefault().post("编辑");
                        ll_quanxuan.setVisibility(View.GONE);
                        bianji = true;
                        adapter.addflag(true);
                        loading.showEmpty();
                    }
                }, (info) -> {
                    Tips.show("删除失败");
                    page.currentPage = 1;
                    getUserInfo();
                });
    }

    /**
     * Takes ids joined with a trailing comma, such as "a,b,". Success reloads from page 1, which
     * also resets edit mode. Failure does nothing, so the rows stay as they were.
     */
    private void shanchuList(String id) {
        RxHttp.postJson("https://appapi.gameportal.example/deleteBrowsedGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }, (info) -> {
                });
    }

    public void ToRefresh() {
        // Lets load-more fire on its own at the end of the list.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getUserInfo clear the rows and reset edit mode before adding.
                page.currentPage = 1;
                getUserInfo();
                // Stops the indicator right away, before the response arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // There is no increment here, because getUserInfo advances the page itself on
                    // success.
                    if (gameListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        //刷新完成并且没有更多数据更新
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    //刷新失败
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Swiping or tapping the action deletes the game at that row. The id is read before
     * adapter.remove shifts the positions; the game leaves gameListBean too, so its rows keep
     * lining up with the adapter's.
     */
    QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            shanchu(gameListBean.getGames().remove(viewHolder.getAdapterPosition()).getId());
            adapter.remove(viewHolder.getAdapterPosition());
        }

        @Override
        public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only left swipes are recognised, for every row.
            return QMUIRVItemSwipeAction.SWIPE_LEFT;
        }

        @Override
        public void onClickAction(QMUIRVItemSwipeAction action, RecyclerView.ViewHolder selected, QMUISwipeAction swipeAction) {
            // The base handling runs first, then the row's game is deleted the same way as on a
            // swipe.
            super.onClickAction(action, selected, swipeAction);
            shanchu(gameListBean.getGames().remove(selected.getAdapterPosition()).getId());
            adapter.remove(selected.getAdapterPosition());
        }
    });

    /**
     * Sets edit mode back to its off state: bar hidden, select-all reset, "编辑" posted. If this
     * runs before initData, the adapter is still null, so the reset stops at the first adapter
     * call and the exception is caught; the "编辑" post has already gone out by then.
     */
    public void setType(int type) {
        this.type = type;
        try {
            EventBus.getDefault().post("编辑");
            tv_quanxuan.setText("全选");
            adapter.addflag(true);
            ll_quanxuan.setVisibility(View.GONE);
            bianji = true;
            xuanoron = true;
            xh_type = false;
            adapter.addbiaoshi(1);
            adapter.updateData();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void bianji(int biaoshi) {
        // The null check comes first so the size call is never made on a null bean.
        if (gameListBean == null || gameListBean.getGames().size() <= 0) {
        Tips.show("当前没有可编辑项");
        } else {
            // Entering edit mode shows the select-all bar and posts "取消"; the adapter flag is set
            // to false.
            if (bianji) {
                EventBus.getDefault().post("取消");
                ll_quanxuan.setVisibility(View.VISIBLE);
                bianji = false;
                adapter.addflag(false);
            } else {
                EventBus.getDefault().post("编辑");
                tv_quanxuan.setText("全选");
                adapter.addflag(true);
                ll_quanxuan.setVisibility(View.GONE);
                bianji = true;
                xuanoron = true;
                xh_type = false;
                adapter.addbiaoshi(1);
                adapter.updateData();
            }
        }
    }

    @OnClick({R.id.tv_quanxuan, R.id.tv_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quanxuan:
                // The adapter flag stays false in both branches, so edit mode remains on; only
                // addbiaoshi switches between 0 and 1. xh_type records whether everything is
                // selected.
                if (xuanoron) {//全选
                    tv_quanxuan.setText("全不选");
                    adapter.addflag(false);
                    adapter.addbiaoshi(0);
                    adapter.updateData();
                    xuanoron = false;
                    xh_type = true;
                } else {
                    tv_quanxuan.setText("全选");
                    adapter.addbiaoshi(1);
                    adapter.addflag(false);
                    adapter.updateData();
                    xuanoron = true;
                    xh_type = false;
                }
                break;
            case R.id.tv_shanchu:
                // With all selected, the id of every game in gameListBean is sent, which covers
                // all loaded pages. Edit mode is left at once, and the loading state uses the
                // adapter's count before the reload that the delete triggers.
                if (xh_type) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < gameListBean.getGames().size(); i++) {
                        stringBuffer.append(gameListBean.getGames().get(i).getId() + ",");
                    }
                    shanchuList(stringBuffer.toString());
                    ll_quanxuan.setVisibility(View.GONE);
                    adapter.addbiaoshi(1);
                    adapter.addflag(true);
                    bianji = true;
                    xh_type = false;
                    EventBus.getDefault().post("编辑");
                    if (adapter.getItemCount() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Sends the id of each game whose flag is true. isClicks must not be longer
                    // than the game list, or get(i) throws. With nothing selected an empty string
                    // is sent. Edit mode is reset only when the reload after a successful delete
                    // reaches page 1.
                    for (int i = 0; i < isClicks.size(); i++) {
                        if (isClicks.get(i)) {
                            stringBuffer.append(gameListBean.getGames().get(i).getId() + ",");
                        }
                    }
                    shanchuList(stringBuffer.toString());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initData, so no events are delivered to the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}

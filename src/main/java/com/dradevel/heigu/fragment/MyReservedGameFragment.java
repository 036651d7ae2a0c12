/*
 * Shows the user's reserved games as a paged list with pull-to-refresh, load-more, swipe-left
 * cancel and an edit mode for cancelling several games at once. getUserInfo posts the current
 * Pagination and adds the returned rows to the adapter; the first page clears the adapter before
 * rows are added. gameListBean is kept in the same order as the adapter, so swipe positions and
 * the isClicks flags index the same games. A single cancel goes through shanchu after the row is
 * already removed locally, and a batch cancel goes through shanchuList and then reloads from page
 * 1. Edit state lives in bianji, xuanoron and xh_type, and each change to it is announced by
 * posting a string on EventBus.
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
import com.dradevel.heigu.adapter.MyReserveGameAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.ReservesBean;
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

/**
 * 我预约的游戏列表
 */
public class MyReservedGameFragment extends BaseFragment {
    /**
     * Stored by setType.
     */
    int type;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_quanxuan)
    LinearLayout ll_quanxuan;
    @BindView(R.id.tv_quanxuan)
    TextView tv_quanxuan;

    /**
     * Created in initRv; its addflag and addbiaoshi values are always set together with the
     * edit-state fields below.
     */
    private MyReserveGameAdapter adapter;
    String url = "";

    // 是否处于全选状态
    private boolean xh_type = false;
    /**
     * True when the next tap on tv_quanxuan selects every row; each tap flips it, and leaving edit
     * mode sets it back to true.
     */
    private boolean xuanoron = true;
    /**
     * True while not in edit mode; bianji() toggles it, and reloading page 1 or a successful
     * single cancel sets it back to true.
     */
    private boolean bianji = true;

    /**
     * Replaced by each response; later pages carry the earlier pages' games in front, so it holds
     * every loaded row in adapter order.
     */
    ReservesBean.GameListBean gameListBean = new ReservesBean.GameListBean();
    /**
     * currentPage is the next page to request: it goes up by one after each successful response
     * and is reset to 1 by refresh and by reloads. After pages 1 and 2 have loaded it holds 3.
     */
    Pagination page;
    /**
     * Per-row selection flags received through onEventMainThread; index i is paired with
     * gameListBean.getGames().get(i) when deleting.
     */
    List<Boolean> isClicks = new ArrayList<>();
    /**
     * Swipe handler for the rows, attached to the list in initRv.
     */
    QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {


        // The id is read before adapter.remove, because removal shifts every later position down
        // by one; the game leaves gameListBean too, so its rows keep lining up with the adapter's.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            shanchu(gameListBean.getGames().remove(viewHolder.getAdapterPosition()).getId());
            adapter.remove(viewHolder.getAdapterPosition());
        }

        // Tapping the revealed action cancels the game in the same order of steps as a full swipe.
        @Override
        public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, QMUISwipeAction action) {
            super.onClickAction(swipeAction, selected, action);

            shanchu(gameListBean.getGames().remove(selected.getAdapterPosition()).getId());
            adapter.remove(selected.getAdapterPosition());
        }

        @Override
        public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only left swipes start the action.
            return QMUIRVItemSwipeAction.SWIPE_LEFT;
        }

    });

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mygame_down, container, false);
    }

    @Override
    protected void initData() {

        // When offline the error view is shown but setup still continues, so the retry listener
        // gets installed; getUserInfo repeats the check and returns early.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        }
        // Needed for onEventMainThread to receive the selection flags; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Must exist before getUserInfo and the refresh listeners read it; each request asks for
        // 20 rows.
        page = new Pagination(1, 20);
        initRv();
        getUserInfo();
        ToRefresh();
        // Retry reloads whatever page currentPage points at.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });

    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyReserveGameAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Starts in the same display mode that leaving edit mode restores.
        adapter.addflag(true);
        swipeAction.attachToRecyclerView(recyclerView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return; the null check covers a resume before initRv has created
        // the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Page 1: clears the adapter, adds the rows, replaces gameListBean and sets currentPage to 2.
     * Later pages append instead, and the earlier games are put in front of the new bean's list.
     */
    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }
        RxHttp.postJson("https://appapi.gamecenter.example/getReservedGameList")
                .add("pagination", page)
                .asResponse(ReservesBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Read before the increment at the end, so it names the page this response
                    // answers.
                    int myPageNo = page.currentPage;
                    // Kept because gameListBean is replaced on the next line and its games are
                    // needed for the merge below.
                    ReservesBean.GameListBean previous = gameListBean;
                    gameListBean = bean.getGameList();
                    // A first page always leaves edit mode and posts '编辑'. It shows the content
                    // view when games came back and the empty view when none did.
                    if (page.currentPage == 1) {
                        adapter.clearData();

                        if (bean.getGameList().getGames().size() > 0) {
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
                    adapter.addData(bean.getGameList().getGames());
                    // For example, 20 games from page 1 plus 5 from page 2 give a 25-game list,
                    // the same as the adapter holds.
                    if (myPageNo > 1) {
                        gameListBean.getGames().addAll(0, previous.getGames());
                    }
                    page.currentPage++;

                }, (OnError) (ErrorInfo error) -> {
                    // Any failure shows the empty view, including on a later page when rows are
                    // already shown.
                    loading.showEmpty();
                });
    }


    /**
     * EventBus delivers posted List<Boolean> events here on the main thread; the list reference is
     * kept as received.
     */
    public void onEventMainThread(List<Boolean> isclick) {
        isClicks = isclick;
    }

    /**
     * Runs after the row has already left the adapter and gameListBean. On success the edit state
     * is reset from the number of rows left. On failure the list reloads from page 1, so it
     * matches the server again.
     */
    private void shanchu(String gameIds) {

        RxHttp.postJson("https://appapi.gamecenter.example/cancelReserveGame")
                .add("id", gameIds)
                .asString()

                .to(RxLife.toMain(this))
                .subscribe(s -> {

                    adapter.notifyDataSetChanged();
                    // With no rows left the empty view is shown instead of the content.
                    if (adapter.getItemCount() > 0) {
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


                }, (OnError) (ErrorInfo error) -> {
                    loading.showContent();
                    Tips.show("取消预约失败");
                    page.currentPage = 1;
                    getUserInfo();

                });
    }

    /**
     * gameIds is a comma-joined id list that ends with a comma, such as "a,b,". Success reloads
     * from page 1, which also resets edit mode. On failure nothing changes.
     */
    private void shanchuList(String gameIds) {

        RxHttp.postJson("https://appapi.gamecenter.example/cancelReserveGame")
                .add("id", gameIds)
                .asString()

                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();

                }, (OnError) (ErrorInfo error) -> {

                });
    }


    /**
     * Installs the pull and load-more listeners; both call getUserInfo and finish the gesture at
     * once, without waiting for the response.
     */
    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.currentPage = 1;
                getUserInfo();

                refreshLayout.finishRefresh();
            }


        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // hasNextPage comes from the last response; any exception while reading it,
                    // such as a missing pagination, ends the load as failed.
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
     * Stores type and puts the screen back into non-edit mode, like the leaving branch of
     * bianji(). The try catches the failure that occurs when this runs before views and the
     * adapter exist.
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
        } catch (Exception e) {
            e.getStackTrace();
        }


    }

    /**
     * Toggles edit mode, refusing with a tip when no games are loaded. Entering posts '取消' and
     * shows ll_quanxuan; leaving posts '编辑' and clears the select-all fields.
     */
    public void bianji(int type) {

        if (gameListBean != null && gameListBean.getGames().size() > 0) {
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
            }
        } else {
            Tips.show("当前没有可编辑项");
        }

    }

    /**
     * tv_quanxuan toggles between select all (xh_type true) and select none. tv_shanchu deletes
     * either every loaded game or only the flagged ones.
     */
    @OnClick({R.id.tv_quanxuan, R.id.tv_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quanxuan:
                if (xuanoron) {
                    tv_quanxuan.setText("全不选");
                    adapter.addflag(false);
                    adapter.addbiaoshi(0);
                    xuanoron = false;
                    xh_type = true;
                } else {
                    tv_quanxuan.setText("全选");
                    adapter.addbiaoshi(1);
                    adapter.addflag(false);
                    xuanoron = true;
                    xh_type = false;
                }
                break;
            case R.id.tv_shanchu:
                // Select-all sends the id of each game in gameListBean, which covers every loaded
                // page. The UI leaves edit mode right away, without waiting for the server.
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
                    // Collects ids where isClicks is true; flags [true, false, true] send
                    // "id0,id2,". With nothing flagged an empty string is sent.
                    StringBuffer stringBuffer = new StringBuffer();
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
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}

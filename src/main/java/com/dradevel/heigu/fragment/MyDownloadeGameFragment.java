/*
 * Shows the user's downloaded games in a paged, pull-to-refresh list, and lets the user delete
 * games by swiping a row or through an edit mode with select-all and per-row checks. Each page is
 * fetched from the server and appended to the adapter, while downloadListBean collects the same
 * games in the same order. Positions from the adapter and from the check list received over
 * EventBus can therefore index into downloadListBean. initData must run first, because it creates
 * the page counter, the adapter and the listeners that later calls rely on. A delete either
 * patches the list locally or reloads it from page 1, and resets the edit-mode flags and the
 * select bar.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.MyDownAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.MyDownloade;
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

public class MyDownloadeGameFragment extends BaseFragment {
    int type;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * currentPage is the next page to request: it starts at 1, advances only after a successful
     * load, and is set back to 1 to reload from the start.
     */
    Pagination page;
    String url = "";
    private MyDownAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ll_quanxuan)
    LinearLayout ll_quanxuan;
    @BindView(R.id.tv_quanxuan)
    TextView tv_quanxuan;
    @BindView(R.id.tv_shanchu)
    TextView tv_shanchu;

    /**
     * True only while select-all has selected every game; the delete button then sends every
     * loaded id instead of only the checked ones.
     */
    private boolean xh_type = false;
    /**
     * True while the select-all button reads 全选 and the next tap selects everything; false after
     * it has selected all.
     */
    private boolean xuanoron = true;
    /**
     * True outside edit mode; bianji() sets it to false on entering edit mode, and every reset
     * sets it back to true.
     */
    private boolean bianji = true;
    /**
     * Holds the latest response's pagination with the games of every loaded page; swipe and delete
     * index into this list.
     */
    MyDownloade.DownloadListBean downloadListBean = new MyDownloade.DownloadListBean();

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mygame_down, container, false);
    }

    @Override
    protected void initData() {
        // Without a network the error view is shown but setup still goes on, so the retry and
        // refresh handlers exist once the connection returns; getUserInfo checks the network again
        // and returns early.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();

        }
        EventBus.getDefault().register(this);
        page = new Pagination(1, 20);
        initRv();
        getUserInfo();
        ToRefresh();
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries the page held in currentPage, which has not advanced because a failed
                // request never reaches the success branch.
                getUserInfo();
            }
        });

    }


    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyDownAdapter(getActivity());
        adapter.updateData();
        recyclerView.setAdapter(adapter);
        adapter.addflag(true);
        swipeAction.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the adapter is created only in initRv.
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void getUserInfo() {

        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }
        RxHttp.postJson("https://appapi.games.example/getDownloadedGameList")
                .add("pagination", page)
                .asResponse(MyDownloade.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                            // currentPage and the old list are captured before the response
                            // replaces downloadListBean, because the merge below needs both.
                            // Example: page 1 brings 20 games, so the list holds 20 and
                            // currentPage becomes 2; page 2 brings 5, and prepending the earlier
                            // 20 gives 25 in the adapter's order.
                            int currentPage = page.currentPage;
                            MyDownloade.DownloadListBean previous = downloadListBean;
                            downloadListBean = bean.getDownloadList();
                            // A first-page response replaces the adapter's contents and picks the
                            // content or empty view; later pages only append.
                            if (page.currentPage == 1) {
                                adapter.clearData();
                                if (bean.getDownloadList().getDownloadgames().size() > 0) {
                                    loading.showContent();
                                } else {
                                    loading.showEmpty();
                                }
                            }
                            adapter.addData(bean.getDownloadList().getDownloadgames());
                            if (currentPage > 1) {
                                downloadListBean.getDownloadgames().addAll(0, previous.getDownloadgames());
                            }
                            page.currentPage++;
                        }
                        , error ->
                        {
                            // A failed first page turns the screen into the error view with its
                            // retry button; a failed later page keeps the loaded rows and only
                            // shows a toast.
                            if (page.currentPage == 1) {
                                loading.showError();
                            } else {
                                Tips.show("加载失败");
                            }

                        });
    }

    List<Boolean> isClicks = new ArrayList<>();

    /**
     * Called by EventBus on the main thread with one checked flag per row; when the checked games
     * are deleted, entry i is matched to game i of downloadListBean.
     */
    public void onEventMainThread(List<Boolean> isClick) {
        isClicks = isClick;
    }

    /**
     * Deletes one game that the swipe handler has already removed locally, so success only redraws
     * the rows and leaves edit mode, showing the empty view once the adapter has no items.
     */
    private void shanchu(String id) {
        RxHttp.postJson("https://appapi.games.example/deleteDownloadedGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    adapter.notifyDataSetChanged();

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
                }
                , error ->
                {
                    // After a failure the local removal no longer matches the server, so the list
                    // is reloaded from page 1.
                    Tips.show("删除失败");
                    page.currentPage = 1;
                    getUserInfo();

                });
    }

    /**
     * Sends a comma-separated list of ids, then reloads from page 1 instead of patching the
     * adapter; a failed request is ignored and the list stays as it was.
     */
    private void shanchuList(String id) {

        RxHttp.postJson("https://appapi.games.example/deleteDownloadedGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    page.currentPage = 1;
                    getUserInfo();
                }
                , error ->
                {

                });

    }

    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts paging at 1; finishRefresh runs right away, so the
                // header closes before the response arrives.
                page.currentPage = 1;
                getUserInfo();
                refreshlayout.finishRefresh();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                try {
                    // Whether another page exists is read from the latest response's pagination;
                    // any exception while reading it ends the load as failed instead of crashing.
                    if (downloadListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        refreshlayout.finishLoadMore(true);
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();


                    }
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Stores the type and resets to normal mode with nothing selected; if the views or the adapter
     * are not set up yet, the resulting exception is caught and the reset is skipped.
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

    /**
     * Toggles edit mode; biaoshi is not read. Refused when the latest response has no games.
     */
    public void bianji(int biaoshi) {
        if (downloadListBean != null && downloadListBean.getDownloadgames().size() > 0) {


            // Entering edit mode shows the select bar, posts 取消 on EventBus and calls
            // addflag(false); leaving posts 编辑 and returns select-all and both selection flags to
            // their starting values.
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
        } else {
            Tips.show("当前没有可编辑项");
        }
    }

    /**
     * Created with the fragment and attached to the list in initRv; a left swipe, or a tap on the
     * action it reveals, deletes that row.
     */
    QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The id must be read before remove(), since removal shifts adapter positions; the game
            // leaves downloadListBean too, so its rows keep lining up with the adapter's.
            shanchu(downloadListBean.getDownloadgames().remove(viewHolder.getAdapterPosition()).getId());
            adapter.remove(viewHolder.getAdapterPosition());
        }

        @Override
        public void onClickAction(QMUIRVItemSwipeAction action, RecyclerView.ViewHolder selected, QMUISwipeAction swipeAction) {
            super.onClickAction(action, selected, swipeAction);
            // A tap on the revealed action deletes the row in the same way as a completed swipe.
            shanchu(downloadListBean.getDownloadgames().remove(selected.getAdapterPosition()).getId());
            adapter.remove(selected.getAdapterPosition());
        }

        @Override
        public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return QMUIRVItemSwipeAction.SWIPE_LEFT;
        }
    });

    @OnClick({R.id.tv_quanxuan, R.id.tv_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quanxuan:
                // The two branches differ mainly in the label and the addbiaoshi value: 0 after
                // selecting all and 1 after switching back. addflag(false) keeps edit mode in
                // both.
                if (xuanoron) {
                    tv_quanxuan.setText("全不选");
                    adapter.addflag(false);
                    adapter.addbiaoshi(0);
                    adapter.updateData();
                    xuanoron = false;
                    xh_type = true;
                } else {
                    tv_quanxuan.setText("全选");
                    List<DownloadTask> restore = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < restore.size(); i++) {

                    }
                    adapter.addbiaoshi(1);
                    adapter.addflag(false);
                    adapter.updateData();
                    xuanoron = true;
                    xh_type = false;
                }
                break;
            case R.id.tv_shanchu:
                if (xh_type) {
                    // everything selected: delete every game in the list
                    StringBuffer buffer = new StringBuffer();
                    // Ids are joined with a trailing comma; for example, ids 7 and 9 give "7,9,".
                    for (int i = 0; i < downloadListBean.getDownloadgames().size(); i++) {

                        buffer.append(downloadListBean.getDownloadgames().get(i).getId() + ",");

                    }
                    // The edit state and views are reset at once without waiting for the server.
                    // The adapter count checked below is still the count before the delete, since
                    // the reload starts only after the response.
                    shanchuList(buffer.toString());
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
                    // delete only the games checked in the adapter
                    StringBuffer buffer = new StringBuffer();
                    // Only indexes whose flag is true add an id, and the flags are those from the
                    // latest EventBus event.
                    for (int i = 0; i < isClicks.size(); i++) {
                        if (isClicks.get(i)) {
                            buffer.append(downloadListBean.getDownloadgames().get(i).getId() + ",");
                        }


                    }

                    shanchuList(buffer.toString());
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so EventBus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a paged list of reservable games with pull-to-refresh and load-more. initView sets up the
 * RecyclerView and its ReserverAdapter, and initData requests the first page before registering
 * the refresh and load-more handlers. Every request goes through getUserInfo, which posts the
 * shared Pagination object. On success it replaces the list when currentPage is 1 and appends
 * otherwise, then advances currentPage. The last response's GameListBean is kept so load-more can
 * check whether a next page exists, and the header buttons either close the screen or open the
 * user's own reservations, sending the user to login first when needed.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.adapter.ReserverAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.ReservesBean;
import com.dradevel.heigu.util.DataUtil;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class ReserverActivity extends BaseActivity {

    @BindView(R.id.back_img)
    TextView backImg;

    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Shared by every request: currentPage is the next page to fetch. Refresh resets it to 1 and
     * each successful response advances it.
     */
    Pagination page;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ReserverAdapter reserverAdapter;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.tv_wdyy)
    TextView tv_wdyy;
    /**
     * Starts as an empty bean so load-more has an object to query before any response arrives;
     * each successful response replaces it.
     */
    ReservesBean.GameListBean gameListBean = new ReservesBean.GameListBean();

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context; FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing instance in the task by finishing the activities above it.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ReserverActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override // com.dradevel.heigu.base.BaseActivity
    protected int initLayout() {
        return R.layout.act_resver;
    }

    @Override // com.dradevel.heigu.base.BaseActivity
    protected void initView() {
        this.titleText.setText("\u65b0\u6e38\u9884\u7ea6");
        // Starts at page 1 with 20 items per request; getUserInfo sends this object as it stands.
        this.page = new Pagination(1, 20);
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.reserverAdapter = new ReserverAdapter();
        this.reserverAdapter.setAnimationEnable(true);
        this.recyclerView.setAdapter(this.reserverAdapter);
        this.reserverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The adapter holds every loaded page, gameListBean only the last one
                ReservesBean.GameListBean.GamesBean game = (ReservesBean.GameListBean.GamesBean) baseQuickAdapter.getItem(i);
                // Opens the game details screen with the id and name of the tapped row.
                GameDetailsActivity.startAction(ReserverActivity.this, game.getId(), game.getName());
            }
        });
        this.reserverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }

    @Override // com.dradevel.heigu.base.BaseActivity
    protected void initData() {
        // The first page is requested before the refresh listeners exist; the request is
        // asynchronous, so its result arrives after ToRefresh has run.
        getUserInfo();
        ToRefresh();
    }

    private void getUserInfo() {
        // The pagination is added when the request is built, so it carries whatever currentPage
        // was set before this call. RxLife.toMain delivers both callbacks on the main thread, tied
        // to this activity's lifecycle.
        RxHttp.postJson("https://api.service.example/getReserveGameList").add("pagination", this.page).asResponse(ReservesBean.class).to(RxLife.toMain(this)).subscribe(new Consumer<ReservesBean>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(ReservesBean reservesBean) {
                ReserverActivity.this.gameListBean = reservesBean.getGameList();
                // Example: after a refresh, currentPage is 1, so the list is replaced and then
                // advanced to 2; the next load-more sends 2, appends, and leaves 3.
                if (ReserverActivity.this.page.currentPage == 1) {
                    ReserverActivity.this.reserverAdapter.setList(reservesBean.getGameList().getGames());
                } else {
                    ReserverActivity.this.reserverAdapter.addData(reservesBean.getGameList().getGames());
                }
                ReserverActivity.this.page.currentPage++;
                // Emptiness is judged on this response alone, so a later page with no games
                // switches to the empty view even when earlier pages are listed.
                if (reservesBean.getGameList().getGames().size() > 0) {
                    ReserverActivity.this.loading.showContent();
                } else {
                    ReserverActivity.this.loading.showEmpty();
                }
            }
        }, new Consumer<Throwable>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Throwable throwable) {
                // On failure a non-empty list is kept and currentPage is not advanced, so the next
                // load-more asks for the same page again.
                if (ReserverActivity.this.reserverAdapter.getData().isEmpty()) {
                    ReserverActivity.this.loading.showEmpty();
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.tv_wdyy})
    public void onViewClicked(View view) {
        int id = view.getId();
        // back_img finishes the activity; tv_wdyy opens the user's reservations when logged in and
        // the login screen otherwise; any other id does nothing.
        if (id != R.id.back_img) {
            if (id == R.id.tv_wdyy) {
                if (DataUtil.isLogin(this)) {
                    MyGameActivity.startAction(this, "\u6211\u7684\u9884\u7ea6");
                    return;
                } else {
                    LoginActivity.startAction(this);
                    return;
                }
            }
            return;
        }
        finish();
    }

    public void ToRefresh() {
        this.refreshLayout.setEnableAutoLoadMore(true);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending;
                // finishRefresh runs as soon as the request is issued, not when it completes.
                ReserverActivity.this.page.currentPage = 1;
                ReserverActivity.this.getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // hasNextPage comes from the last successful response; any exception while
                    // checking or starting the request ends the load as failed, so the footer does
                    // not keep spinning.
                    if (!ReserverActivity.this.gameListBean.getPagination().isHasNextPage()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        ReserverActivity.this.getUserInfo();
                        // As with refresh, the footer is closed as soon as the request is issued.
                        refreshLayout.finishLoadMore(true);
                    }
                } catch (Exception unused) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}

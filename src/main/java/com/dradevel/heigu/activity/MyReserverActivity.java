/*
 * Lists the games the user has reserved, loaded page by page, and lets each row toggle its
 * reservation. getUserInfo is the single loader. It posts the shared page cursor, replaces the
 * list for page 1 or appends otherwise, advances the cursor, and keeps the last response in
 * gameListBean for the load-more check. Pull-to-refresh, load-more and a successful reserve or
 * cancel all go back through getUserInfo; reserve and cancel first reset page to the first page.
 * page is created in initView and read by initData, so initView has to run first.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.ReserverAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.ReservesBean;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class MyReserverActivity extends BaseActivity {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_wdyy)
    TextView tv_wdyy;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ReserverAdapter reserverAdapter;
    ReservesBean.GameListBean gameListBean = new ReservesBean.GameListBean();
    Pagination page;
    /**
     * CLEAR_TOP clears any activities above an existing instance in its task, and NEW_TASK lets a
     * context that is not an activity start this screen.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MyReserverActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        titleText.setText("我的预约");
        // The cursor starts as (1, 20); getUserInfo sends it whole and increments its currentPage
        // after each accepted response.
        page = new Pagination(1, 20);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建适配器，并且设置到rv上
        reserverAdapter = new ReserverAdapter();
        reserverAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(reserverAdapter);
        reserverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // the adapter holds every loaded page, gameListBean only the last one
                ReservesBean.GameListBean.GamesBean game = (ReservesBean.GameListBean.GamesBean) adapter.getItem(position);
                GameDetailsActivity.startAction(MyReserverActivity.this, game.getId(), game.getName());
            }
        });
        reserverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReservesBean.GameListBean.GamesBean game = (ReservesBean.GameListBean.GamesBean) adapter.getItem(position);
                // The child view toggles the reservation: a reserved game is cancelled and any
                // other game is reserved. Either success reloads from page 1, so the row then
                // shows its new state.
                if (game.isIsReserved()){
                    quxiaotongzhi(game.getId());
                }else {
                    tongzhi(game.getId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        getUserInfo();
        ToRefresh();

    }

    private void getUserInfo() {
        // Captured before the request so the reply can be checked against the cursor when it
        // lands. For example, a reply for page 2 that arrives after a pull-to-refresh has reset
        // currentPage to 1 sees 2 != 1 and is dropped, so it cannot append stale rows.
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://api.gamesite.example/getReservedGameList")
                .add("pagination", page)
                .asResponse(ReservesBean.class) .to(RxLife.toMain(this))
                .subscribe(bean ->
                        {
                            // A response for a page other than the one now expected is outdated.
                            if (requestedPage != page.currentPage) {
                                return;
                            }
                            gameListBean = bean.getGameList();
                            // Page 1 replaces all rows (a refresh, or a reload after a toggle);
                            // later pages append. The increment that follows means a load-more
                            // reply for page 2 leaves currentPage at 3.
                            if(page.currentPage==1){
                                reserverAdapter.setList(bean.getGameList().getGames());
                            }else{
                                reserverAdapter.addData(bean.getGameList().getGames());
                            }
                            page.currentPage++;
                            // The choice between content and empty view rests only on this reply's
                            // size, so an empty later page also switches to the empty view.
                            if(bean.getGameList().getGames().size()>0){
                                loading.showContent();
                            }else{
                                loading.showEmpty();
                            }

                        }
                        , error -> {
                            // A failed first page shows the empty view. A failed later page leaves
                            // the rows on screen and currentPage unchanged, so the same page is
                            // requested again next time.
                            if (requestedPage == 1) {
                                loading.showEmpty();
                            }
                        });

    }

    /**
     * Posts the game id. On success it swaps in a fresh cursor at page 1 and reloads, so the list
     * is rebuilt from the start; on failure nothing changes.
     */
    private void tongzhi(String id) {
        RxHttp.postJson("https://api.gamesite.example/reserveGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(
                        result->{
                            page = new Pagination(1, 20);
                            getUserInfo();

                        }
                        , error -> {
                        });

    }

    /**
     * The reverse of tongzhi, with the same reload on success and the same silent failure.
     */
    private void quxiaotongzhi(String id) {
        RxHttp.postJson("https://api.gamesite.example/cancelReserveGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(
                        result->{
                            page = new Pagination(1, 20);
                            getUserInfo();

                        }
                        , error -> {
                        });
    }
    @Override
    protected int initLayout() {
        return R.layout.act_resver;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // The cursor is reset before reloading so the reply replaces the list. The refresh
                // indicator is closed at once, not when the reply arrives.
                page.currentPage=1;
                getUserInfo();
                refreshLayout.finishRefresh();

            }
        });
        //加载更多事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                try {
                    // hasNextPage comes from the last accepted reply. If reading it throws, the
                    // catch ends the load-more as failed instead of letting the exception escape.
                    // finishLoadMore(true) runs as soon as the request is sent, not when it
                    // completes.
                    if(gameListBean.getPagination().isHasNextPage()){
                        getUserInfo();
                        refreshLayout.finishLoadMore(true);
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }catch (Exception e){
                    refreshLayout.finishLoadMore(false);
                }


            }
        });
    }

}

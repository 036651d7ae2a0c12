/*
 * Shows a paged list of entries, loaded from a JSON POST whose body carries the current
 * Pagination. Pull-to-refresh resets the page to 1, and load-more requests the next page while the
 * last response says one exists. Each response replaces the list (page 1) or appends to it, then
 * moves page.currentPage on by one. An offline device or a failure while the list is empty shows
 * the error view, whose retry runs the same request again. Tapping an item opens its detail
 * screen, and tapping a child view opens a web page when logged in, otherwise the login screen.
 */
package com.dradevel.heigu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.dradevel.heigu.adapter.AmwayDeatilAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.AmwayBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.DataUtil;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class AmwayDeatilAListctivity extends BaseActivity {



    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.title_texts)
    TextView title_texts;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AmwayDeatilAdapter adapter;
    String id;
    String name;
    /**
     * NEW_TASK lets a non-activity context start this screen. CLEAR_TOP finishes any activities
     * above an existing instance of it in the task.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, AmwayDeatilAListctivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }


     /**
      * Holds the list part of the latest accepted response; its pagination decides whether
      * load-more asks for another page. It starts as an empty bean so load-more has an object
      * before the first response.
      */
     AmwayBean.AmwayListBean amwayListBean =new AmwayBean.AmwayListBean();
     /**
      * Shared by the request, the refresh and the load-more listeners: currentPage is the page the
      * next request asks for.
      */
     Pagination page;
    @Override
    public void initView() {
        // Retry repeats the request for whatever page is current.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserInfo();
            }
        });
        // Must exist before any request or listener runs, because each of them reads
        // page.currentPage.
        page =new Pagination(1, 20);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AmwayDeatilAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the detail screen with the appraisal id of the tapped row.
                AmwayDeatilActivity.startAction(AmwayDeatilAListctivity.this,AmwayDeatilAListctivity.this.adapter.getItem(position).getAppraisal().getId());


            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view in a row opens the web page only for a logged-in user;
                // otherwise it sends the user to the login screen.
                if (DataUtil.isLogin(AmwayDeatilAListctivity.this)) {
                    AdWebViewActivity.startAction(AmwayDeatilAListctivity.this, "https://appweb.company.example/invite","2");

                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        ToRefresh();
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_amway_deatil;
    }

    @Override
    protected void initData() {
        getUserInfo();
    }



    @SuppressLint("CheckResult")
    private void getUserInfo() {


        // Offline, no request is made and the error view is shown, so retry is the way back in.
        if (!isNetworkConnected(this)) {
            loading.showError();
            return;


        }
        // The page is captured before the request is sent. Example: a refresh that sets
        // currentPage to 1 while page 3 is loading makes the page-3 response see 3 != 1.
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://appapi.company.example/getAmwayList")
                .add("pagination", page)
                .asResponse(AmwayBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean ->
                {
                    // A response for a page other than the current one is outdated and dropped.
                    if (requestedPage != page.currentPage) return;

                    amwayListBean = null;
                    amwayListBean = bean.getAmwayList();
                    // Page 1 replaces whatever is listed, so a refresh does not keep old rows, and
                    // later pages are appended.
                    if (page.currentPage == 1) {
                        adapter.setList(bean.getAmwayList().getAmways());
                    } else {
                        adapter.addData(bean.getAmwayList().getAmways());

                    }
                    // Moves on only after a response is accepted. Example: after page 1 loads,
                    // currentPage is 2, and the next load-more asks for page 2.
                    page.currentPage++;

                    // Only the size of this response decides between the content view and the
                    // empty view.
                    if (bean.getAmwayList().getAmways().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }


                }, (OnError) error -> {
                    onUserInfoError(error);
                    // With nothing listed yet, the error view offers a retry.
                    if (adapter.getData().isEmpty()) {
                        loading.showError();
                    }
                });

    }

    /**
     * Leaves the list, page number and loading view as they were; the caller shows the error view
     * while the list is empty.
     */
    private static void onUserInfoError(ErrorInfo error) throws Exception {
        //发生了错误，执行该方法，参数中已封装好ErrorInfo
    }


    /**
     * The bound back bar calls this too; other ids fall through without effect.
     */
    @OnClick(R.id.rl_backs)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_backs) {
            finish();

        }
    }


    public void ToRefresh() {
        // Lets load-more start on its own when the list is scrolled to the bottom.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Any exception from the next-page check ends this load-more as failed instead of
                // crashing the screen.
                try {
                    if (amwayListBean.getPagination().isHasNextPage()) {
                        getUserInfo();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // With no next page, further load-more is switched off until the layout is
                        // reset.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}

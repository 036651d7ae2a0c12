/*
 * Drives a game search screen: while the query box is empty it shows stored search history, hot
 * games and hot tags, and once text is entered it shows a paged result list. Every edit to the
 * query box starts a search with a fresh Pagination, and the result handler drops any response
 * whose Pagination object is no longer the current one. Submitting from the keyboard also records
 * the query in a comma-separated string in shared preferences, under a key chosen by searchType.
 * The history grid reads that string at start-up, newest first. Load-more reuses the current
 * Pagination, whose currentPage the handler advances after each applied response.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.GameClassifyAdapter;
import com.dradevel.heigu.adapter.SearchGameAdapter;
import com.dradevel.heigu.adapter.SearchHistoryAdapter;
import com.dradevel.heigu.adapter.SearchRecommendGameAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.HotSearchGameBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.SearchHotTagsBean;
import com.dradevel.heigu.bean.XbtjBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.KeyBordUtil;
import com.dradevel.heigu.util.OnNoDoubleItemClickListener;
import com.dradevel.heigu.util.SPUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Also registered as the TextWatcher on the query box, so afterTextChanged runs for typing and for
 * setText calls alike.
 */
public class SearchGameActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {

    @BindView(R.id.recommend_grid_view)
    GridView recommend_grid_view;
    @BindView(R.id.history_grid_view)
    GridView history_grid_view;
    @BindView(R.id.classify_grid_view)
    GridView classify_grid_view;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Current request cursor. It is replaced with a new object for each new query, which lets
     * getUserInfo tell a stale response from a current one by reference comparison.
     */
    Pagination page;
    @BindView(R.id.home_search_edit)
    EditText homeSearchEdit;
    @BindView(R.id.recommend_parent)
    LinearLayout recommendParent;
    @BindView(R.id.history_hint)
    LinearLayout historyHint;
    @BindView(R.id.basket_parent)
    LinearLayout basketParent;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.recommend_hint)
    TextView recommendHint;
    @BindView(R.id.classify_hint)
    TextView classifyHint;


    // 构造适配器
    SearchHistoryAdapter searchHistoryAdapter;
    SearchRecommendGameAdapter searchRecommendGameAdapter;
    GameClassifyAdapter classifyAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    SearchGameAdapter searchGameAdapter;

    private int gameClassfyType = 0;
    /**
     * Sent as kw. It is set from the raw edit text on typing, from a history entry on click, or
     * from the trimmed text on a keyboard search.
     */
    private String searchContent = "";

    /**
     * Callers pass searchType, which later picks the shared-preferences key for history: 1 selects
     * the game key and any other value selects the second key.
     */
    public static void startAction(Context mContext, int searchType) {
        Intent intent = new Intent(mContext, SearchGameActivity.class);
        intent.putExtra("searchType", searchType);
        mContext.startActivity(intent);
    }
    /**
     * Overwritten in initView from the intent, defaulting to 0 when the extra is absent, so the
     * initial 1 only matters before initView runs.
     */
    int searchType=1;
    @Override
    protected int initLayout() {
        return R.layout.act_search_game;
    }

    /**
     * Only set on API 26 and above; on older releases it stays false.
     */
    boolean haveInstallPermission = false;
    /**
     * Holds the last applied result's game list, and load-more reads its pagination to decide
     * whether another page exists. Before the first response it is a newly built bean.
     */
    XbtjBean.GameListBean gameListBean = new XbtjBean.GameListBean();
    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
        }
        // Must be read before getLocalSearchData below, since that method chooses its preferences
        // key from searchType.
        searchType=getIntent().getIntExtra("searchType", 0);

        page = new Pagination(1, 20);

        searchHistoryAdapter = new SearchHistoryAdapter(mContext);
        history_grid_view.setAdapter(searchHistoryAdapter);

        // 第一次进入前，先拿到本地存储的数据
        getLocalSearchData();
        // 监听与输入框相关的操作
        homeSearchEdit.addTextChangedListener(this);
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo
                        //输入框类型为IME_ACTION_SEARCH
                        .IME_ACTION_SEARCH) {
                    searchEvent();
                    return true;
                }
                return false;
            }
        });
        // Clicking a history entry only fills the query box. setText fires afterTextChanged, which
        // starts the search with its own fresh Pagination.
        history_grid_view.setOnItemClickListener(new OnNoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int pos, long id) {
                page = new Pagination(1, 20);
                searchContent = (String) searchHistoryAdapter.getItem(pos);
                homeSearchEdit.setText(searchContent);
                homeSearchEdit.setSelection(searchContent.length());
            }
        });
        searchRecommendGameAdapter = new SearchRecommendGameAdapter(mContext);
        recommend_grid_view.setAdapter(searchRecommendGameAdapter);
        // Hot game entries open that game's detail screen rather than running a search.
        recommend_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                HotSearchGameBean.GamesBean gamesBean = (HotSearchGameBean.GamesBean) searchRecommendGameAdapter.getItem(pos);
                GameDetailsActivity.startAction(mContext, gamesBean.getId(),gamesBean.getName());


            }
        });
        classifyAdapter = new GameClassifyAdapter(mContext);
        classify_grid_view.setAdapter(classifyAdapter);

        // A tag click closes this screen and opens the hot-game list for that tag's id and name.
        classify_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                finish();
                SearchHotTagsBean.TagsBean tagsBean = (SearchHotTagsBean.TagsBean) classifyAdapter.getItem(pos);

                HotGameActivity.startAction(SearchGameActivity.this,tagsBean.getId(),"1",tagsBean.getName(),"");
            }
        });


        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchGameAdapter = new SearchGameAdapter();
        searchGameAdapter.setAnimationEnable(true);
        searchGameAdapter.updateData();
        recyclerView.setAdapter(searchGameAdapter);
    }

    /**
     * Loads both recommendation panels and wires the refresh listeners; the result list is filled
     * only once a query is entered.
     */
    @Override
    protected void initData() {
        getSearchHotGames();
        getSearchHotTags();
        ToRefresh();

    }





    /**
     * Posts the current searchContent and page, then handles the response on the main thread, tied
     * to this activity's lifecycle through RxLife.
     */
    private void getUserInfo() {
        // Captured so the handler can compare it with the page field when the response arrives. A
        // later query replaces that field, which makes this request stale.
        final Pagination requestPage = page;
        RxHttp.postJson("https://appapi.gamesite.example/getSearchGameList")
                .add("kw", searchContent)
                .add("pagination", page)
                .asResponse(XbtjBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Ends the load-more footer before the staleness check, so a dropped response
                    // still stops the footer.
                    refreshLayout.finishLoadMore(true);
                    // A response for a query that has since been replaced is ignored.
                    if (requestPage != page) {
                        return;
                    }
                    gameListBean = bean.getGameList();
                    // Page 1 replaces the list and later pages append. For example, after a fresh
                    // query currentPage is 1, so setList runs; it then becomes 2, and the next
                    // load-more appends.
                    if (page.currentPage == 1) {
                        searchGameAdapter.setList(bean.getGameList().getGames());
                    } else {
                        searchGameAdapter.addData(bean.getGameList().getGames());
                    }
                    // Any applied response swaps the recommendation panel for the result list.
                    recommendParent.setVisibility(View.GONE);
                    ll_list.setVisibility(View.VISIBLE);


                    // Decided from the list as it stands after this response.
                    if (searchGameAdapter.getData().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                    // Advanced only for applied responses, so the next call asks for the following
                    // page.
                    page.currentPage++;
                }, (OnError) (ErrorInfo error) -> {
                    // On failure the result area shows the empty state, even when earlier pages
                    // are listed.
                    refreshLayout.finishLoadMore(false);
                    loading.showEmpty();
                });
    }

    /**
     * Fills the hot-games grid with at most 10 entries: 14 returned games give the first 10, and 6
     * give all 6. On an empty or missing list, the grid and its hint stay as they are.
     */
    private void getSearchHotGames() {
        RxHttp.postJson("https://appapi.gamesite.example/getSearchHotGames")

                .asResponse(HotSearchGameBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    List<HotSearchGameBean.GamesBean> gamesBeanList = new ArrayList<>();
                    if (bean != null&&bean.getGames( )!=null&&bean.getGames().size()>0) {


                        if (bean.getGames().size() >= 10) {
                            gamesBeanList = bean.getGames().subList(0, 10);
                        } else {
                            gamesBeanList = bean.getGames();
                        }
                        searchRecommendGameAdapter.addAllData(gamesBeanList);
                        recommendHint.setVisibility(View.VISIBLE);
                    }
                }, (OnError) (ErrorInfo error) -> {
                    loading.showContent();
                });
    }

    /**
     * Loads the hot tags into the classify grid. As with hot games, the error handler only
     * switches the loading layout to its content state.
     */
    private void getSearchHotTags() {
        RxHttp.postJson("https://appapi.gamesite.example/getSearchHotTags")
                .asResponse(SearchHotTagsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {

                    classifyAdapter.addAllData(bean.getTags());

                }, (OnError) (ErrorInfo error) -> {
                    loading.showContent();
                });
    }

    /**
     * The trash view clears stored history for the current searchType by writing an empty string,
     * then empties the grid and hides its header. The cancel view closes the screen.
     */
    @OnClick({R.id.basket_parent, R.id.ll_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.basket_parent:
                // 清除本地的数据
                SPUtils.setSharedStringData(mContext, searchType==1?"sp_key_search_game_contents":"sp_key_search_kaifucontents", "");
                searchHistoryAdapter.clearData();
                historyHint.setVisibility(View.GONE);
                break;
            case R.id.ll_quxiao:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each non-empty change starts a new search with a fresh Pagination. Typing "ab" sends one
     * request for "a" and one for "ab", and a response for "a" that arrives after "ab" was typed
     * is dropped. Clearing the box shows the recommendation panel again without sending a request.
     */
    @Override
    public void afterTextChanged(Editable edit) {
        if (!TextUtils.isEmpty(edit)) {
            page = new Pagination(1, 20);
            searchContent = edit.toString();
            getUserInfo();
        } else {
            recommendParent.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 发起搜索请求
    private void searchEvent() {
        // Runs on the keyboard's search action: it hides the keyboard, records the trimmed query
        // in history, then searches.
        KeyBordUtil.hideSoftKeyboard(homeSearchEdit);
        // 搜索
        searchContent = homeSearchEdit.getText().toString().trim();
        page = new Pagination(1, 20);
        // History is one comma-separated string, oldest first. Stored "a,b" with query "c" becomes
        // "a,b,c", while query "b" leaves it unchanged.
        String localSearchContent = SPUtils.getSharedStringData(mContext, searchType==1?"sp_key_search_game_contents":"sp_key_search_kaifucontents");
        if (!TextUtils.isEmpty(localSearchContent)) {
            // The query is skipped when it equals an existing comma-separated entry. A blank
            // trimmed query is never appended to existing history.
            if (!TextUtils.isEmpty(searchContent) && !Arrays.asList(localSearchContent.split(",")).contains(searchContent)) {
                String content = localSearchContent + "," + searchContent;
                SPUtils.setSharedStringData(mContext, searchType==1?"sp_key_search_game_contents":"sp_key_search_kaifucontents", content);
            }
        } else {
            // With no stored history, the query is written as the whole string. A blank query
            // writes an empty string, which reads back as no history.
            SPUtils.setSharedStringData(mContext, searchType==1?"sp_key_search_game_contents":"sp_key_search_kaifucontents", searchContent);
        }
        // The search runs even when the history write is skipped.
        getUserInfo();
    }


    /**
     * 拿到本地存储的数据
     */
    public void getLocalSearchData() {
        // Reads the same key that searchEvent writes and the trash view clears.
        String localSearchContent = SPUtils.getSharedStringData(mContext, searchType==1?"sp_key_search_game_contents":"sp_key_search_kaifucontents");

        if (!TextUtils.isEmpty(localSearchContent)) {
            // 根据，分割
            String[] searchDatas = localSearchContent.split(",");

            List<String> newSearchDatas = new ArrayList<>();
            // 将最新的数据放在最前面的
            for (String searchData : searchDatas) {
                newSearchDatas.add(searchData);
            }

            // Reversed so the newest entry shows first; stored "a,b,c" displays as c, b, a.
            Collections.reverse(newSearchDatas);

            // 显示出来
            history_grid_view.setVisibility(View.VISIBLE);
            historyHint.setVisibility(View.VISIBLE);

            // 填充到适配器中
            searchHistoryAdapter.addAllData(newSearchDatas);

        } else {
            history_grid_view.setVisibility(View.GONE);
            historyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Registers pull-to-refresh and load-more on the result list, with automatic load-more enabled
     * when the list end is reached.
     */
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Resets the existing Pagination instead of replacing it, so a response still in
                // flight for this query is not treated as stale. The refresh indicator is closed
                // right away rather than when the response arrives.
                page.currentPage = 1;
                getUserInfo();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                try {
                    // Decided from the last applied response; when it reports no next page,
                    // load-more is marked as having no more data.
                    if (gameListBean.getPagination().isHasNextPage()) {
                        // Finished when the response arrives.
                        getUserInfo();
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // Any exception while reading that pagination ends the load-more as failed.
                    refreshlayout.finishLoadMore(false);
                }

            }
        });
    }
}

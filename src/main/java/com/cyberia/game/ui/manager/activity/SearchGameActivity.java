/*
 * Runs the game search screen. It shows hot games, a guess list, hot keywords and the local search
 * history, and every search path (typing, the keyboard search action, a chip tap, the search
 * button) ends in loadData, which asks the presenter for one page of results. The presenter
 * answers through the View callbacks here, which hide the recommend panel and fill or append to
 * the result list. searchContent, pagination and the last GameInfo are shared by all these paths.
 * History lives in SharedPreferences as one comma-separated string. A TimerTask started in
 * initView and onRestart and cancelled in onStop rotates the input hint.
 */
package com.cyberia.game.ui.manager.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.main.adapter.GameSearchAdapter;
import com.cyberia.game.ui.main.adapter.SearchRecommendGameAdapter;
import com.cyberia.game.ui.manager.contract.SearchGameContract;
import com.cyberia.game.ui.manager.presenter.SearchGamePresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ClearableEditText;
import com.cyberia.game.widget.ExpandListView;
import com.cyberia.game.widget.XCFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

/**
 * 类介绍：搜索游戏
 */

public class SearchGameActivity extends BaseActivity<SearchGamePresenter> implements TextWatcher, SearchGameContract.View, AdapterView.OnItemClickListener {
    @BindView(R.id.search_game_back)
    TextView tvBack;
    @BindView(R.id.home_search_edit)
    ClearableEditText homeSearchEdit;
    @BindView(R.id.classify_grid_view)
    GridView classify_grid_view;
    @BindView(R.id.classify_hint)
    TextView classifyHint;
    @BindView(R.id.tv_hot_game)
    TextView tv_hot_game;
    @BindView(R.id.recommend_grid_view)
    ExpandListView recommend_grid_view;
    @BindView(R.id.elist_try_search)
    ExpandListView elist_try_search;
    @BindView(R.id.tv_try_search)
    TextView tv_try_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.history_hint)
    LinearLayout historyHint;
    @BindView(R.id.basket_parent)
    LinearLayout basketParent;
    @BindView(R.id.recommend_parent)
    LinearLayout recommendParent;
    @BindView(R.id.game_full_list_view)
    ExpandListView gameFullListView;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.search_parent)
    RelativeLayout searchParent;

    // 推荐游戏列表
    SearchRecommendGameAdapter recommendGameAdapter;
    // 搜索更多大家都在搜
    SearchRecommendGameAdapter guessGameAdapter;
    // 搜索结果
    GameSearchAdapter searchResultAdapter;

    @BindView(R.id.recommend_hint)
    TextView recommendHint;
    @BindView(R.id.recommend_flowlayout)
    XCFlowLayout recommend_flowlayout;

    @BindView(R.id.history_flowlayout)
    XCFlowLayout history_flowlayout;


    /**
     * One margin object is shared by every chip added to both flow layouts. It gives 10dp on the
     * right and 15dp on top, so chips line up in rows with gaps only between and above them.
     */
    ViewGroup.MarginLayoutParams flowItemParams;

    /**
     * Created in initView and holds the page to request; refresh, new text and load-more change
     * page before loadData sends it.
     */
    Pagination pagination;
    /**
     * The most recent result response, kept so onLoadMore can read its getMore flag. It stays null
     * until the first getGameListSuccess.
     */
    GameInfo gameInfo;

    // 游戏分类
    private int gameClassfyType = 0;
    // 搜索关键词
    private String searchContent = "";
    //默认X秒可以重复点击
    private long lastClickTime = 0;
    /**
     * Set by the hint timer to the hint now on screen. A search submitted with an empty box uses
     * this word instead.
     */
    String defaultSearchWord;

    public static void startAction(Context activity) {
        activity.startActivity(new Intent(activity, SearchGameActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_game;
    }

    @Override
    public void initView() {
        // The return value of this check is not read here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0(API 26)
            //判断有无安装权限
            mContext.getPackageManager().canRequestPackageInstalls();
        }

        setFitsSystemWindows(false);
        // Two separate adapter instances of the same type back the hot-game list and the guess
        // list, so each keeps its own items for the position lookups in the click listeners.
        recommendGameAdapter = new SearchRecommendGameAdapter(mContext);
        guessGameAdapter = new SearchRecommendGameAdapter(mContext);

        recommend_grid_view.setAdapter(recommendGameAdapter);
        elist_try_search.setAdapter(guessGameAdapter);

        recommend_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position maps straight to the adapter item, so the cast relies on this
                // adapter holding SearchGameInfo.GameListBean entries.
                SearchGameInfo.GameListBean data = (SearchGameInfo.GameListBean) recommendGameAdapter.getItem(position);
                // Builds the analytics payload from user fields in Constants plus the tapped game
                // name, then opens that game's detail page.
                Map<String, Object> map = new HashMap<>();
                map.put("text", data.getGame_name());
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(SearchGameActivity.this, "ClickHotSeachGame", map);
                GameDetailActivity.startAction(mContext, data.getGame_id(), data.getGame_name());
            }
        });

        // Same flow as the hot-game listener, but the game comes from the guess adapter and the
        // event name differs.
        elist_try_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchGameInfo.GameListBean data = (SearchGameInfo.GameListBean) guessGameAdapter.getItem(position);

                Map<String, Object> map = new HashMap<>();
                map.put("text", data.getGame_name());
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(SearchGameActivity.this, "ClickSupposeYouWantToSearch", map);
                GameDetailActivity.startAction(mContext, data.getGame_id(), data.getGame_name());
            }
        });

        // Text and image shown whenever a first page comes back empty or a request fails.
        loading.setEmptyText("换个关键词试试吧");
        loading.setEmptyImage(R.mipmap.empty_sousuo);

        flowItemParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowItemParams.leftMargin = 0;
        flowItemParams.rightMargin = DisplayUtil.dip2px(10);
        flowItemParams.topMargin = DisplayUtil.dip2px(15);
        flowItemParams.bottomMargin = 0;
        searchResultAdapter = new GameSearchAdapter(mContext);
        gameFullListView.setAdapter(searchResultAdapter);

        // The history chips need flowItemParams, so this call must stay after the margins are set.
        getLocalSearchData();
        // Must be created before the text watcher below is added, because afterTextChanged writes
        // pagination.page.
        pagination = new Pagination(1, 10);
        gameFullListView.setOnItemClickListener(this);
        homeSearchEdit.addTextChangedListener(this);
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed; other actions return false so the editor
                // handles them normally.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = homeSearchEdit.getText().toString().trim();
                    // An empty box falls back to the rotating hint word. With both empty, the
                    // search goes ahead with an empty keyword.
                    if (TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(defaultSearchWord)) {
                        searchContent = defaultSearchWord;
                    }
                    // Puts the chosen word into the box and moves the cursor to its end. setText
                    // also fires afterTextChanged, which resets the page to 1 and loads with that
                    // text.
                    homeSearchEdit.setText(searchContent);
                    homeSearchEdit.setSelection(searchContent.length());

                    loadData();
                    return true;
                }
                return false;
            }
        });

        // Both requests go out at once; their results arrive through getRecommendGameListSuccess
        // and getClassifyGameListSuccess.
        mPresenter.getRecommendGameList();
        mPresenter.getClassifyGameList();

        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "SearchViewAppear", map);
        // Wires pull-to-refresh and load-more, then starts the hint rotation.
        ToRefresh();

        test();
    }

    /**
     * Streams need API 24, so the annotation keeps callers on older devices from reaching this.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void dealHistory(String game_name) {
        // Puts the new name in front of the stored list. Example: stored "B,A," and name "A" give
        // "A,B,A,". split drops the trailing empty part, distinct keeps first occurrences, and the
        // result "A,B," is written back.
        String words = game_name + "," + (SPUtils.getSharedStringData(mContext, "sp_key_search_game_contents"));

        List<String> strSearchContent = new ArrayList<>();
        String[] split = words.split(",");
        for (String s : split) {
            strSearchContent.add(s);
        }
        strSearchContent = strSearchContent.stream().distinct().collect(Collectors.toList());
        StringBuffer strSearhcBuffer = new StringBuffer();
        for (String s : strSearchContent) {
            strSearhcBuffer.append(s);
            strSearhcBuffer.append(",");
        }
        SPUtils.setSharedStringData(mContext, "sp_key_search_game_contents", strSearhcBuffer.toString());
    }

    /**
     * Every search path goes through here. The category and keyword come from fields, and the page
     * from pagination, so callers must set those first.
     */
    private void loadData() {
        mPresenter.getGameList(gameClassfyType, "0", 0, searchContent, pagination);
    }

    //搜索历史
    @SuppressLint("NewApi")
    public void getLocalSearchData() {
        // Reads the comma-separated history. For "A,B," split yields [A, B] because trailing empty
        // parts are dropped.
        String searchIds = SPUtils.getSharedStringData(mContext, "sp_key_search_game_contents");
        if (!StringUtil.isEmpty(searchIds)) {
            String[] split = searchIds.split(",");
            List<String> searchHistory = new ArrayList<>();
            for (String s : split) {
                searchHistory.add(s);
            }
            // Newer names are appended at the end of the stored string, so reversing puts the most
            // recent search first.
            Collections.reverse(searchHistory);
            history_flowlayout.setVisibility(View.VISIBLE);
            historyHint.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchHistory.size(); i++) {
                TextView tvFlowItem = new TextView(this);
                tvFlowItem.setText("" + searchHistory.get(i));
                tvFlowItem.setTextSize(13);
                tvFlowItem.setTextColor(getResources().getColor(R.color.color_66));
                tvFlowItem.setBackground(getResources().getDrawable(R.drawable.clsssify_type_normal_bg));
                tvFlowItem.setPadding(DisplayUtil.dip2px(10), DisplayUtil.dip2px(6), DisplayUtil.dip2px(10), DisplayUtil.dip2px(6));
                history_flowlayout.addView(tvFlowItem, flowItemParams);

                // Copies the loop index into an effectively final local so the click listener can
                // capture it.
                int finalI = i;
                tvFlowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        map.put("text", searchHistory.get(finalI));
                        MobclickAgent.onEventObject(SearchGameActivity.this, "ClickSearchHistory", map);

                        // A history chip tap fills the box, moves the cursor to the end and
                        // searches with that word.
                        SearchGameActivity.this.searchContent = searchHistory.get(finalI);
                        homeSearchEdit.setText(searchContent);
                        homeSearchEdit.setSelection(searchContent.length());
                        loadData();
                    }
                });
            }
        } else {
            // An empty or cleared history hides both the chips and their header.
            history_flowlayout.setVisibility(View.GONE);
            historyHint.setVisibility(View.GONE);
        }
    }

    public void ToRefresh() {
        // Lets load-more fire by itself when the list is scrolled to the bottom.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears old rows and goes back to page 1. finishRefresh runs at once, without
                // waiting for the response.
                searchResultAdapter.clearData();
                pagination.page = 1;
                loadData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // More flag taken from the previous response. Before any response gameInfo is
                    // null, so the exception branch ends the load-more as failed.
                    if (gameInfo.getPaginated().getMore() == 1) {
                        // The page is bumped before the request; getGameListSuccess then appends
                        // rather than clears, because page is no longer 1.
                        pagination.page++;
                        loadData();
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
     * The running hint-rotation task. It is null when none is scheduled, which test() checks so it
     * schedules at most one at a time from its own calls.
     */
    private TimerTask task;
    /**
     * Index into the default title list for the next hint, wrapping back to 0 at the list length.
     */
    int hintIndex = 0;


    /**
     * Schedules a task on a new Timer that runs at once and then every 3000 ms on the timer's
     * thread.
     */
    private void test() {
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {        //防止数据返回的时候可能为空
                    // Runs only when the default title list is present.
                    if (DataUtil.app_home_search_default_title_list(mContext) != null) {
                        // The hint and the field change on the UI thread, since the timer thread
                        // must not touch views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SearchGameActivity.this.defaultSearchWord = DataUtil.app_home_search_default_title_list(mContext)[SearchGameActivity.this.hintIndex];
                                homeSearchEdit.setHint(DataUtil.app_home_search_default_title_list(mContext)[SearchGameActivity.this.hintIndex]);
                                // Steps through the list and wraps. With 3 titles the hint shows
                                // index 0, 1, 2, then 0 again.
                                hintIndex++;
                                if (hintIndex == DataUtil.app_home_search_default_title_list(mContext).length) {
                                    hintIndex = 0;
                                }
                                // Calls test() again. While task is still set, this returns
                                // without scheduling anything new.
                                test();
                            }
                        });

                    }
                }
            };
            new Timer().schedule(task, 0, 3000);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Each edit runs a new search from page 1 with the trimmed text, so typing updates the
        // results live.
        searchContent = homeSearchEdit.getText().toString().trim();
        pagination.page = 1;

        loadData();
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo gameList) {
        // Runs only when the category list is non-empty. It hides the category hint and gathers
        // the first sub-list of each category into one local list.
        if (gameList != null && gameList.getGame_classify_list() != null && gameList.getGame_classify_list().size() > 0) {
            classifyHint.setVisibility(View.GONE);
            int classiftSize = gameList.getGame_classify_list().size();
            List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean.ListBean> gameClassifyList = new ArrayList<>();

            for (int i = 0; i < classiftSize; i++) {
                ClassifyInfo.GameClassifyListBean classifyType = gameList.getGame_classify_list().get(i);
                // Always takes index 0 of the sub-category lists, so each category must have at
                // least one sub-list or get(0) throws.
                List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean.ListBean> list = classifyType.getSub_classify_list().get(0);
                gameClassifyList.addAll(list);
            }
        }
    }

    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    public void getGameListSuccess(int classifyType, GameInfo gameInfo) {
        homeSearchEdit.getText().toString().trim();
        // Only a first-page response clears the list and decides between the content and empty
        // views; later pages just append.
        if (pagination.page == 1) {
            searchResultAdapter.clearData();
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();

            } else {
                loading.showEmpty();
            }
        }
        // Any successful response swaps the recommend panel out for the result list.
        recommendParent.setVisibility(View.GONE);
        gameFullListView.setVisibility(View.VISIBLE);

        Map<String, Object> map = new HashMap<>();
        map.put("text", searchContent);
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(SearchGameActivity.this, "SearchDataSuccess", map);
        searchResultAdapter.addData(gameInfo.getGame_list());
        // Kept for onLoadMore's more-page check.
        this.gameInfo = gameInfo;
        //设置光标定位到末尾
        homeSearchEdit.setSelection(homeSearchEdit.getText().toString().length());
    }

    @Override
    public void getGameListFail() {
        // On failure the recommend panel comes back and the loading view shows its empty state.
        recommendParent.setVisibility(View.VISIBLE);
        gameFullListView.setVisibility(View.GONE);
        loading.showEmpty();
    }

    @Override
    public void getRecommendGameListSuccess(SearchGameInfo searchGameInfo) {

        if (searchGameInfo != null && searchGameInfo.getRecommend_game_list() != null && searchGameInfo.getRecommend_game_list().size() > 0) {
            List<SearchGameInfo.GameListBean> recommendGameList = new ArrayList<>();
            // Shows at most 10 hot games. subList gives a view over the first 10, so a list of 15
            // shows items 0 to 9.
            if (searchGameInfo.getRecommend_game_list().size() >= 10) {
                recommendGameList = searchGameInfo.getRecommend_game_list().subList(0, 10);
            } else {
                recommendGameList = searchGameInfo.getRecommend_game_list();
            }
            recommendGameAdapter.addAllData(recommendGameList);
            tv_hot_game.setVisibility(View.VISIBLE);
        }

        // The guess list uses the same cap of 10 and shows its header only when it has items.
        if (searchGameInfo != null && searchGameInfo.getGuess_youlike() != null && searchGameInfo.getGuess_youlike().size() > 0) {
            List<SearchGameInfo.GameListBean> guessGameList = new ArrayList<>();
            if (searchGameInfo.getGuess_youlike().size() >= 10) {
                guessGameList = searchGameInfo.getGuess_youlike().subList(0, 10);
            } else {
                guessGameList = searchGameInfo.getGuess_youlike();
            }
            guessGameAdapter.addAllData(guessGameList);
            tv_try_search.setVisibility(View.VISIBLE);
        }
        if (searchGameInfo != null && searchGameInfo.getSearch_keyword() != null && searchGameInfo.getSearch_keyword().size() > 0) {
            for (int i = 0; i < searchGameInfo.getSearch_keyword().size(); i++) {
                TextView tvFlowItem = new TextView(this);
                tvFlowItem.setTextSize(13);
                tvFlowItem.setTextColor(getResources().getColor(R.color.color_28));
                // Only the first two keywords get a leading icon: the hot icon on the first and
                // the top icon on the second.
                if (i == 0) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.sou_hot_icon);
                    // setCompoundDrawables uses the drawable's bounds as given, so bounds must be
                    // set first or nothing is drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFlowItem.setCompoundDrawables(drawable, null, null, null);
                } else if (i == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.sou_top_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFlowItem.setCompoundDrawables(drawable, null, null, null);
                }
                tvFlowItem.setText("" + searchGameInfo.getSearch_keyword().get(i));
                tvFlowItem.setBackground(getResources().getDrawable(R.drawable.clsssify_type_normal_bg));
                tvFlowItem.setPadding(DisplayUtil.dip2px(10), DisplayUtil.dip2px(6), DisplayUtil.dip2px(10), DisplayUtil.dip2px(6));
                recommend_flowlayout.addView(tvFlowItem, flowItemParams);

                int finalI = i;
                tvFlowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A keyword chip tap searches with that keyword, logs it, and fills the
                        // box with the cursor at the end.
                        searchContent = searchGameInfo.getSearch_keyword().get(finalI);

                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        map.put("SearchName", searchContent);
                        MobclickAgent.onEventObject(SearchGameActivity.this, "ClickHotSearchWords", map);

                        homeSearchEdit.setText(searchContent);
                        homeSearchEdit.setSelection(searchContent.length());
                        loadData();
                    }
                });
            }
            recommendHint.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void getRecommendGameListFail() {

    }

    //防重复点击
    public static final int MIN_CLICK_DELAY_TIME = 1000;


    /**
     * Handles the back, search and clear-history clicks bound by ButterKnife.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.search_game_back, R.id.search_text, R.id.basket_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_game_back:
                finish();
                break;
            case R.id.search_text:
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Debounce: a second search within 1000 ms shows a toast instead. Example: a click
                // at 5000 with the last one at 4500 gives 500, which is not over 1000, so it is
                // rejected.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) { //超过X秒允许点击
                    lastClickTime = currentTime;

                    searchContent = homeSearchEdit.getText().toString().trim();
                    // Same empty-box fallback to the hint word as the keyboard search action.
                    if (TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(defaultSearchWord)) {
                        searchContent = defaultSearchWord;
                    }
                    homeSearchEdit.setText(searchContent);
                    homeSearchEdit.setSelection(searchContent.length());

                    loadData();
                } else {
                    ToastUitl.showShort(getString(R.string.yysxstkl));
                }
                break;
            case R.id.basket_parent:
                // Clears the stored history, then redraws it. The empty string makes
                // getLocalSearchData hide the history section.
                SPUtils.setSharedStringData(mContext, "sp_key_search_game_contents", "");
                getLocalSearchData();
                break;

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Result taps record the game name in history before opening its detail page.
        GameInfo.GameListBean data = (GameInfo.GameListBean) searchResultAdapter.getItem(position);

        searchEvent(data.getGame_name());

        //跳转到游戏详情
        GameDetailActivity.startAction(mContext, data.getGame_id(), data.getGame_name());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the rotation and nulls the field so onRestart's test() schedules a fresh task.
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the hint rotation that onStop cancelled.
        test();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is normally already cancelled and cleared in onStop; this cancel covers a
        // destroy that runs while it is still set.
        if (task != null) {
            task.cancel();
        }

    }

    /**
     * Moves gameName to the end of the stored history, so the reversed display shows it first.
     * Example: "A,B,C" with "B" becomes "A,C,B"; with "D" it becomes "A,B,C,D".
     */
    private void searchEvent(String gameName) {
        String strSearchContents = SPUtils.getSharedStringData(mContext, "sp_key_search_game_contents");
        if (StringUtil.isEmpty(strSearchContents)) {
            SPUtils.setSharedStringData(mContext, "sp_key_search_game_contents", gameName);
        } else {
            // contains is a substring test. With "A,BC" and name "B" the else branch runs, finds
            // no exact match and writes "A,BC,B".
            if (!strSearchContents.contains(gameName)) {
                StringBuffer strSearhcBuffer = new StringBuffer(strSearchContents);
                strSearhcBuffer.append(",");
                strSearhcBuffer.append(gameName);
                SPUtils.setSharedStringData(mContext, "sp_key_search_game_contents", strSearhcBuffer.toString());
            } else {
                String[] split = strSearchContents.split(",");
                List<String> strSearchContent = new ArrayList<>();
                for (String s : split) {
                    strSearchContent.add(s);
                }
                StringBuffer strSearhcBuffer = new StringBuffer();
                for (int i = 0; i < strSearchContent.size(); i++) {
                    if (strSearchContent.get(i).equals(gameName)) {
                        // Removing at i shifts later items left, so i-- makes the next pass look
                        // at the item that moved into this slot.
                        strSearchContent.remove(i);
                        i--;
                    } else {
                        strSearhcBuffer.append(strSearchContent.get(i) + ",");
                    }
                }
                SPUtils.setSharedStringData(mContext, "sp_key_search_game_contents", strSearhcBuffer + gameName);
            }
        }

        // After updating history this issues another search with the current searchContent and
        // page.
        loadData();

    }
}

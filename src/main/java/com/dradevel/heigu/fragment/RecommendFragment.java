/*
 * Shows the home recommendation feed: a banner above a RecyclerView whose single BaseBinderAdapter
 * picks a binder by item class, for game rows, an appraisal carousel row and topic cards. initData
 * leads to initView, which sets paging to page 1 of 20, wires pull-to-refresh and load-more,
 * registers the binders and loads the download snapshot before it requests the banner and the
 * first page. Each list response inserts the server-placed fixed items into that page's games,
 * then replaces or extends the adapter data. Game rows match saved OkDownload tasks against the
 * game id to show download state, and a tap either drives the matching task or opens a platform
 * sheet that creates one. page.currentPage is shared by every request path: success advances it,
 * refresh resets it to 1, and the error path reads it.
 */
package com.dradevel.heigu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AmwayDeatilAListctivity;
import com.dradevel.heigu.activity.AmwayDeatilActivity;
import com.dradevel.heigu.activity.DownManagerNewActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.H5GameWebActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.SearchGameActivity;
import com.dradevel.heigu.activity.SpecialCollectionActivity;
import com.dradevel.heigu.activity.SpecialDeatilActivity;
import com.dradevel.heigu.adapter.DownloadAdapter;
import com.dradevel.heigu.adapter.ImageAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.DownloadGameBean;
import com.dradevel.heigu.bean.FixedGameTopicsList;
import com.dradevel.heigu.bean.GameList;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.H5urlBean;
import com.dradevel.heigu.bean.HomeGameList;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.RecommBannerBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.RotateYTransformer;
import com.dradevel.heigu.util.RoundLinesIndicator;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.videogame.gamedetailvideo.CompleteView;
import com.dradevel.heigu.videogame.gamedetailvideo.ErrorView;
import com.dradevel.heigu.videogame.gamedetailvideo.PrepareView;
import com.dradevel.heigu.videogame.gamedetailvideo.StandardVideoController;
import com.dradevel.heigu.videogame.gamedetailvideo.TitleView;
import com.dradevel.heigu.view.LogDownloadListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.willy.ratingbar.ScaleRatingBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import ezy.ui.layout.LoadingLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Lives from initData to onDestroy; onDestroy detaches the row listeners that active download
 * tasks still hold.
 */
public class RecommendFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.convenientBanner)
    Banner banner;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.tv_down)
    TextView tvDown;
    /**
     * Reassigned on every game-row bind and tagged with the binder, so it holds the container of
     * whichever row was bound last.
     */
    FrameLayout player_container;
    TextView tv_bottom;

    /**
     * The one adapter behind the list; initRv registers a binder per item class, page 1 responses
     * replace its data and later pages append.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    /**
     * Overwritten by each carousel bind, so it refers only to the most recently built pager
     * adapter.
     */
    private PagerAdapter mAdapter;
    /**
     * The latest list response; load-more reads its pagination to decide whether another page
     * exists.
     */
    HomeGameList homeGameList = new HomeGameList();
    HomeGameList homeGameLists = new HomeGameList();
    /**
     * Replaced on each banner response; banner clicks index into it by position, so it must stay
     * the list given to the banner's adapter.
     */
    List<RecommBannerBean.BannersBean> bannersBeans = new ArrayList<>();
    /**
     * Shared paging state: currentPage is the next page to request, and pageSize is also used to
     * turn absolute feed positions into per-page indices.
     */
    Pagination page;
    private PagerAdapter adapters;
    /**
     * Snapshot of every saved download task, rebuilt by updateData; game-row binds scan it, so it
     * must be loaded before the first bind.
     */
    private List<DownloadTask> taskList;
    /**
     * Kept so onDestroy can detach the download listeners this binder registered.
     */
    private GameItemBinder gameItemBinder;
    protected VideoView mVideoView;

    protected int mCurPos = -1;
    /**
     * -1 means no position; resume returns early while mLastPos is -1.
     */
    protected int mLastPos = -1;
    protected LinearLayoutManager mLinearLayoutManager;

    protected TitleView mTitleView;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected StandardVideoController mController;
    /**
     * Reassigned on each game-row bind; the bind hides it and shows the static cover image
     * instead.
     */
    PrepareView mPrepareView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the parent attaches the returned view.
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    /**
     * description: 初始化View控件
     */
    private void initView() {

        // Being offline only shows the error screen; setup still runs so the retry, refresh and
        // load-more listeners exist once the network returns.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        }
        // Page 1 with 20 games per page; the same pageSize feeds the fixed-item offset math in
        // getUserInfo.
        page = new Pagination(1, 20);
        ToRefresh();
        // Binders are registered before any request is sent, so every row class has a binder when
        // the first response is set on the adapter.
        initRv();
        getBanner();
        getUserInfo();
        // Retry reuses the current page; after a first-page failure currentPage is still 1, so it
        // reloads the first page.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBanner();
                getUserInfo();
            }
        });
    }

    @Override
    protected void initData() {
        initView();
    }

    /**
     * description: 获取首页游戏列表
     */
    private void getUserInfo() {

        // Offline calls return before any request and leave currentPage unchanged.
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
            return;
        }
        // Sends the pagination object as the JSON body; RxLife.toMain delivers callbacks on the
        // main thread and drops them once the fragment's lifecycle ends.
        RxHttp.postJson("https://appapi.example/getHomeGameList")
                .add("pagination", page)
                .asResponse(HomeGameList.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Holds only this response's rows; the adapter, not this list, accumulates the
                    // pages.
                    List<Object> list = new ArrayList<>();
                    if (page.currentPage == 1) {
                        list.clear();
                    }
                    homeGameList = null;
                    homeGameList = bean;
                    // Both fields end up pointing at the same response object.
                    homeGameLists = bean;

                    // Games are added first in server order; fixed items are then inserted at
                    // their slots and push later games down.
                    for (int i = 0; i < bean.getGameList().getGames().size(); i++) {
                        list.add(bean.getGameList().getGames().get(i));
                    }
                    // 固定位置按当前页偏移后插入
                    if (bean.getFixedGameAmway() != null) {
                        if (bean.getFixedGameAmway().getGames().size() > 0) {
                            if (page.currentPage > 1) {
                                // Positions are 1-based across the whole feed, so the page offset
                                // is subtracted: with pageSize 20 on page 2, position 25 gives 25
                                // - 20 * 1 - 1 = 4. The index must lie between 0 and the list's
                                // current size for list.add to accept it.
                                list.add((bean.getFixedGameAmway().getPosition()
                                        - (page.pageSize * (page.currentPage - 1)))-1, bean.getFixedGameAmway());
                            } else {
                                // On page 1 only the 1-based shift applies: position 5 becomes
                                // index 4.
                                list.add(bean.getFixedGameAmway().getPosition() - 1, bean.getFixedGameAmway());
                            }
                        }
                    }
                    if (bean.getFixedGameTopics().size() > 0) {
                        // Topics are inserted one at a time in list order, so each index is
                        // applied to a list that already contains the earlier inserts.
                        for (int i = 0; i < bean.getFixedGameTopics().size(); i++) {
                            if (page.currentPage > 1) {
                                list.add((bean.getFixedGameTopics().get(i).getPosition()
                                        - (page.pageSize * (page.currentPage - 1)))-1, bean.getFixedGameTopics().get(i));
                            } else {
                                list.add(bean.getFixedGameTopics().get(i).getPosition() - 1, bean.getFixedGameTopics().get(i));
                            }
                        }
                    }
                    // Page 1 (first load or pull-to-refresh) replaces every row; later pages
                    // append.
                    if (page.currentPage == 1) {
                        adapter.setList(list);
                    } else {
                        adapter.addData(list);
                    }
                    loading.showContent();
                    // Advanced only on success, so a failed page is requested again on the next
                    // refresh, retry or load-more.
                    page.currentPage++;
                }, new RecommendFragmentUserInfoHandler(this));
    }

    public void onUserInfoError(ErrorInfo info) throws Exception {
        // A failed first page shows the retry screen; a failed later page keeps the feed.
        if (page.currentPage == 1) {
            loading.showError();
        }
    }

    /**
     * Unlike the list request, this one runs without a connectivity check, and a failure leaves
     * the banner as it was.
     */
    private void getBanner() {
        RxHttp.postJson("https://appapi.example/getHomeBanner")
                .asResponse(RecommBannerBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Replaced before setBanner runs, so the new adapter and the click listener
                    // read the same list.
                    bannersBeans= bean.getBanners();
                    setBanner();
                }, new RecommendFragmentBannerErrorHandler(this));
    }

    public void onBannerError(ErrorInfo info) throws Exception {
        // Leaves the feed's state to the list request, so a failed list keeps its retry screen.
    }

    private void setBanner() {
        // A new adapter is built on each call, so a refresh fully replaces the banner pages.
        ImageAdapter imageAdapter = new ImageAdapter(bannersBeans, getActivity());

        banner.setAdapter(imageAdapter);
        banner.setIndicator(new RoundLinesIndicator(getActivity()));
        // The selected indicator segment is 5dp wide, converted to pixels.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position is the index into bannersBeans, and its id and name open that game's
                // detail screen.
                GameDetailsActivity.startAction(getActivity(), bannersBeans.get(position).getId(), bannersBeans.get(position).getName());
            }
        });
    }

    /**
     * Binds the appraisal carousel row: a pager with one image per game, and a panel below that
     * starts on game 0's appraisal and follows the selected page. The view fields hold the most
     * recently bound row's views, so onPageSelected updates that row.
     */
    private final class ImageItemBinder extends QuickItemBinder<HomeGameList.FixedGameAmwayBean> implements ViewPager.OnPageChangeListener {
        ImageView comment_item_logo;
        TextView tv_ues_name, tv_time, comment_item_content;
        ScaleRatingBar scaleRatingBar;
        LinearLayout ll_plxq;
        /**
         * Set at the start of each bind so onPageSelected reads the games of the row that was just
         * bound.
         */
        HomeGameList.FixedGameAmwayBean boundAmway;

        @Override
        public void convert(BaseViewHolder baseViewHolder, HomeGameList.FixedGameAmwayBean data) {
            boundAmway = data;
            ViewPager viewPager = baseViewHolder.getView(R.id.id_viewpager);
            comment_item_logo = baseViewHolder.getView(R.id.comment_item_logo);
            tv_ues_name = baseViewHolder.getView(R.id.tv_ues_name);
            tv_time = baseViewHolder.getView(R.id.tv_time);
            scaleRatingBar = baseViewHolder.getView(R.id.srb_bar);
            comment_item_content = baseViewHolder.getView(R.id.comment_item_content);
           ll_plxq  = baseViewHolder.getView(R.id.ll_plxq);
            // A 40px gap between pages, with up to 3 pages kept alive on each side of the current
            // one.
            viewPager.setPageMargin(40);
            viewPager.setOffscreenPageLimit(3);
            // The binder itself receives page changes and rewrites the panel fields for the
            // selected game.
            viewPager.addOnPageChangeListener(this);
            // The pager adapter captures this bind's data; its page count is the number of games
            // in the row.
            viewPager.setAdapter(mAdapter = new PagerAdapter() {
                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // A game with no image gets no load call, so its page stays a blank ImageView.
                    if (data.getGames().get(position).getImg() != null) {
                        ImageLoaderUtils.displayCorners(getActivity(), imageView, data.getGames().get(position).getImg().getMedium(), R.mipmap.zhan_zhaunti);
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each page opens the appraisal detail for its own game's appraisal
                            // id.
                            AmwayDeatilActivity.startAction(getActivity(),
                                    data.getGames().get(position).getAppraisal().getId());
                        }
                    });
                    container.addView(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Pairs with the addView in instantiateItem, so a page leaving the offscreen
                    // window is removed from the pager.
                    container.removeView((View) object);
                }

                @Override
                public int getCount() {
                    return data.getGames().size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // Each page's key object is its own ImageView.
                    return view == object;
                }
            });
            // The panel starts on game 0; if that game has no appraisal or no user, none of the
            // panel views are set and they keep the values they already showed.
            if (data.getGames() != null) {
                if (data.getGames().get(0).getAppraisal() != null) {
                    if (data.getGames().get(0).getAppraisal().getUser() != null) {
                        ImageLoaderUtils.displayCorners(getContext(), baseViewHolder.getView(R.id.comment_item_logo), data.getGames().get(0).getAppraisal().getUser().getAvatar(),
                                R.mipmap.zhan_tou);
                        baseViewHolder.setText(R.id.tv_ues_name, data.getGames().get(0).getAppraisal().getUser().getNickname());
                        ((ScaleRatingBar) baseViewHolder.getView(R.id.srb_bar)).setRating(
                                data.getGames().get(0).getAppraisal().getScore() / 2.0F);
                        baseViewHolder.setText(R.id.tv_time, TimeUtil.formatDataString(TimeUtil.dateFormatYMD, data.getGames().get(0).getAppraisal().getTime()));
                        baseViewHolder.setText(R.id.comment_item_content, data.getGames().get(0).getAppraisal().getContent());
                    }
                }
            }

            // The header's "more" area always opens the appraisal list.
            baseViewHolder.getView(R.id.rl_anli_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AmwayDeatilAListctivity.startAction(getActivity());
                }
            });
            // This listener also opens the list, but the first page change replaces it with one
            // that opens the selected appraisal's detail.
            baseViewHolder.getView(R.id.ll_plxq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AmwayDeatilAListctivity.startAction(getActivity());
                }
            });

            // true asks the pager to draw pages in reverse order while the transformer rotates
            // them.
            viewPager.setPageTransformer(true, new RotateYTransformer());
        }

        /**
         * Row-level clicks do nothing; the pager pages and the panel carry their own listeners.
         */
        @Override
        public void onClick(BaseViewHolder baseViewHolder, View view, HomeGameList.FixedGameAmwayBean fixedGameAmwayBean, int i) {
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_amway_list;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            // Copied to a final local so the panel listener keeps this row's data even if another
            // carousel row is bound later.
            final HomeGameList.FixedGameAmwayBean amway = boundAmway;
            if (amway.getGames() != null) {
                if (amway.getGames().get(position).getAppraisal() != null) {
                    if (amway.getGames().get(position).getAppraisal().getUser() != null) {
                        ImageLoaderUtils.displayCorners(getContext(), comment_item_logo, amway.getGames().get(position).getAppraisal().getUser().getAvatar(),
                                R.mipmap.zhan_game_icon);
                        tv_ues_name.setText(amway.getGames().get(position).getAppraisal().getUser().getNickname());
                        scaleRatingBar.setRating(
                                amway.getGames().get(position).getAppraisal().getScore() / 2.0F);
                        tv_time.setText(TimeUtil.formatDataString(TimeUtil.dateFormatYMD, amway.getGames().get(position).getAppraisal().getTime()));
                        comment_item_content.setText(amway.getGames().get(position).getAppraisal().getContent());
                    }

                }
            }
            // Replaces the panel's click target with the detail for the appraisal on the page just
            // selected.
            ll_plxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   AmwayDeatilActivity.startAction(getActivity(),amway.getGames().get(position).getAppraisal().getId());
                }
            });

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Binds topic cards: title and corner-clipped image, a "more" area that opens the collection
     * list, and a row click that opens that topic's detail.
     */
    private final class AmwayBinder extends QuickItemBinder<FixedGameTopicsList> {

        @Override
        public void convert(BaseViewHolder baseViewHolder, FixedGameTopicsList data) {
            // An exception during binding is caught, and the card keeps whatever was set before
            // it.
            try {
                baseViewHolder.setText(R.id.zt_name, data.getTitle());
                ImageView iv_bg = baseViewHolder.getView(R.id.tv_zt_bgicon);
               ImageLoaderUtils.displayCorners(getActivity(),iv_bg, data.getImg(),R.mipmap.zhan_zhaunti);

                baseViewHolder.getView(R.id.rl_zt_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SpecialCollectionActivity.startAction(getActivity());
                    }
                });

            }catch (Exception e){

            }

        }

        @Override
        public void onClick(BaseViewHolder baseViewHolder, View view, FixedGameTopicsList fixedGameTopicsList, int i) {
            // The topic's id and title open its detail screen.
            SpecialDeatilActivity.startAction(getActivity(), fixedGameTopicsList.getId(), fixedGameTopicsList.getTitle());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_features;
        }
    }

    /**
     * Binds game rows: cover, tags, description or label chips, reservation or download button,
     * and live download progress. The tag and task fields hold the last game id and task set
     * during a bind or a new download, shared by every row this binder draws.
     */
    final class GameItemBinder extends QuickItemBinder<GameList> {
        public static final int TYPE_ALL = 0;
        public static final int TYPE_FINISH = 1;
        public static final int TYPE_ING = 2;
        private String tag;
        private DownloadTask task;

        private GameItemBinder() {
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, GameList data) {
            try {
                // A one-element array lets the click listener and the network callbacks read and
                // replace the task found for this bind.
                final DownloadTask[] task;
                String downloadTag = "";
                task = new DownloadTask[1];
                task[0] = null;
                ProgressBar pb = baseViewHolder.getView(R.id.down_progress);
                TextView tv = baseViewHolder.getView(R.id.down_text);
                // The game id on the status text lets ListDownloadListener ignore progress once a
                // recycled row shows a different game.
                tv.setTag(data.getId());
                TextView game_intro = baseViewHolder.getView(R.id.game_intro);
                TextView tv_game_nr = baseViewHolder.getView(R.id.tv_game_nr);
                TextView tv_zk_num = baseViewHolder.getView(R.id.tv_zk_num);
                LinearLayout welfare_parents = baseViewHolder.getView(R.id.welfare_parent);
                RelativeLayout rl_zk = baseViewHolder.getView(R.id.rl_zk);
                RelativeLayout rl_tixing = baseViewHolder.getView(R.id.rl_tixing);
                RelativeLayout rl_xiazai = baseViewHolder.getView(R.id.rl_xiazia);
                 // The preview player view is hidden and the static cover shown on every bind.
                 mPrepareView = baseViewHolder.getView(R.id.prepare_view);
                mPrepareView.setVisibility(View.GONE);
                baseViewHolder.getView(R.id.game_bgicon).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.game_name, data.getName());
                ImageLoaderUtils.displayCorners(getActivity(), baseViewHolder.getView(R.id.game_icon), data.getIcon().getSmall(), R.mipmap.zhan_game_icon);
                ImageLoaderUtils.displayCorners(getActivity(), baseViewHolder.getView(R.id.game_bgicon), data.getImg().getMedium(), R.mipmap.zhan_datu);

                // Tags are joined with trailing spaces, then the package size follows a separator:
                // tags "A" and "B" with size "30M" give "A B  · 30M"; with no Android version the
                // text ends at the separator.
                StringBuffer tagText = new StringBuffer();
                for (int i = 0; i < data.getTags().size(); i++) {
                    tagText.append(data.getTags().get(i).getName() + " ");
                }

                game_intro.setText(tagText.append(" · ").append(data.getAndroidVersion() != null ? data.getAndroidVersion().getSize() : "").toString());

                // A description, when present, takes the slot of the label chips; otherwise chips
                // are built from labels.
                if (!TextUtils.isEmpty(data.getDesc())) {
                    tv_game_nr.setVisibility(View.VISIBLE);
                    welfare_parents.setVisibility(View.GONE);
                    tv_game_nr.setText(data.getDesc());
                } else {
                    tv_game_nr.setVisibility(View.GONE);
                    welfare_parents.setVisibility(View.VISIBLE);
                    // Recycled rows may still hold chips from an earlier game, so they are cleared
                    // before new ones are added.
                    welfare_parents.removeAllViews();
                    for (int i = 0; i < data.getLabels().size(); i++) {
                        TextView textView = new TextView(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                        params.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                        textView.setLayoutParams(params);
                        textView.setSingleLine(true);
                        // Text size is given in pixels from dip2px(8), which comes out as 8dp on
                        // any density.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                        textView.setText(data.getLabels().get(i));
                        // The first three chips each get their own background and every later chip
                        // shares the fourth; all use white text.
                        if (i == 0) {
                            textView.setBackgroundResource(R.drawable.game_dec_bg1);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        } else if (i == 1) {
                            textView.setBackgroundResource(R.drawable.game_dec_bg2);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        } else if (i == 2) {
                            textView.setBackgroundResource(R.drawable.game_dec_bg3);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            textView.setBackgroundResource(R.drawable.game_dec_bg4);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        }
                        welfare_parents.addView(textView);
                    }
                }
                player_container = baseViewHolder.getView(R.id.player_container);
                // Tagging the container with the binder ties the row's player area to this binder.
                player_container.setTag(this);
                baseViewHolder.getView(R.id.ll_gamedeals).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailsActivity.startAction(getActivity(), data.getId(), data.getName());
                    }
                });
                // Reservable games show only the reserve button, selected when the user has
                // already reserved; download controls stay hidden.
                if (data.isIsReserve()) {
                    rl_tixing.setVisibility(View.VISIBLE);
                    rl_xiazai.setVisibility(View.GONE);
                    if (data.isIsReserved()) {
                        baseViewHolder.setText(R.id.tv_tixing, "已预约");
                        baseViewHolder.getView(R.id.tv_tixing).setSelected(true);
                    } else {
                        baseViewHolder.setText(R.id.tv_tixing, "预约");
                        baseViewHolder.getView(R.id.tv_tixing).setSelected(false);
                    }
                } else {
                    rl_tixing.setVisibility(View.GONE);
                    rl_xiazai.setVisibility(View.VISIBLE);
                    // Types "1" and "2" are downloadable, and only type "2" can show a discount
                    // badge; type "3" (played in a web view) shows only a start label.
                    if ("1".equals(data.getType()) || "2".equals(data.getType())) {
                        if ("1".equals(data.getType())) {
                            rl_zk.setVisibility(View.GONE);
                        } else {
                            // A discount of 1 means full price and hides the badge; 0.75 becomes
                            // "7.5" before StringUtil.getSingleDouble2 formats it and the suffix
                            // is appended.
                            if (data.getDiscount() == 1) {
                                rl_zk.setVisibility(View.GONE);
                            } else {
                                rl_zk.setVisibility(View.VISIBLE);
                                tv_zk_num.setText(StringUtil.getSingleDouble2(data.getDiscount() * 10 + "") + "折");
                            }
                        }

                        // Scans the saved tasks for one whose progress tag equals the game id;
                        // after a match the loop breaks with that task held, otherwise task[0]
                        // ends null.
                        if (taskList.size() > 0) {
                            for (int i = 0; i < taskList.size(); i++) {
                                DownloadTask savedTask = taskList.get(i);
                                String tag = createTag(savedTask);
                                if (tag.equals(data.getId())) {
                                    downloadTag = tag;
                                    task[0] = savedTask;
                                    break;
                                } else {
                                    task[0] = null;
                                }
                            }
                        }
                        // downloadTag stays "" unless a task matched. OkDownload keys listeners by
                        // tag, so registering again for the same game replaces the listener that
                        // pointed at an earlier row's views.
                        if (downloadTag.equals(data.getId())) {
                            task[0].register(new ListDownloadListener(downloadTag, task[0].progress, pb, tv))
                                    .register(new LogDownloadListener());
                            setTag(downloadTag);
                            setTask(task[0]);
                            // Sets the button label and bar from the task's saved progress right
                            // away, before any callback arrives.
                            refresh(task[0].progress, pb, tv);
                        } else {
                            // With no task the bar is shown full and the button offers a download.
                            pb.setMax(100);
                            baseViewHolder.setText(R.id.down_text, "下载");
                            pb.setProgress(100);
                        }
                    } else if ("3".equals(data.getType())) {
                        rl_zk.setVisibility(View.GONE);
                        baseViewHolder.setText(R.id.down_text, "开始");
                    }
                }
                // With no task the click first fetches platforms; the second block below skips
                // that case, because task[0] is only filled later in an async callback.
                rl_xiazai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (task[0] == null) {
                            // Bound to the fragment view's lifecycle, so the sheet is not built
                            // after the view is gone.
                            RxHttp.postJson("https://appapi.example/getGamePlatformList")
                                    .add("id", data.getId())
                                    .asResponse(GamePlatformBean.class)
                                    .to(RxLife.toMain(getView()))
                                    .subscribe(bean -> {
                                        View dialogView = View.inflate(getActivity(), R.layout.dialog_bottomsheet, null);
                                        RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_recycleView);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        DownloadAdapter adapter = new DownloadAdapter();
                                        recyclerView.setAdapter(adapter);
                                        // The game type goes to the sheet adapter along with the
                                        // name, so its rows can reflect whether the game is played
                                        // in a web view or downloaded.
                                        adapter.setGamaName(bean.getGame().getName(), data.getType());
                                        adapter.addData(bean.getGamePlatformList().getPlatforms());
                                        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.QMUI_Dialog_Action);
                                        dialog.setContentView(dialogView);
                                        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                        // Sets how far the sheet opens at first, using the height
                                        // DisplayUtil computes.
                                        behavior.setPeekHeight(DisplayUtil.getPeekHeight(getActivity()));

                                        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // Web-view games fetch a play URL for the chosen
                                                // platform; every other type fetches a download URL.
                                                if ("3".equals(data.getType())) {
                                                    RxHttp
                                                            .postJson("https://appapi.example/getH5GameUrl")
                                                            .add("id", bean.getGame().getId())
                                                            .add("platformId", bean.getGamePlatformList().getPlatforms().get(position).getId())
                                                            .asResponse(H5urlBean.class)
                                                            .to(RxLife.toMain(getView()))
                                                            .subscribe(bean -> {
                                                                // The sheet closes only on success; on failure it
                                                                // stays open and onH5UrlError shows a toast.
                                                                dialog.cancel();
                                                                H5GameWebActivity.startAction(getActivity(), bean.getH5GameUrl().getUrl());
                                                            }, (OnError) RecommendFragment::onH5UrlError);
                                                } else {
                                                    RxHttp.postJson("https://appapi.example/downloadGame")
                                                            .add("id", bean.getGame().getId())
                                                            .add("platformId", bean.getGamePlatformList().getPlatforms().get(position).getId())
                                                            .asResponse(DownloadGameBean.class)
                                                            .to(RxLife.toMain(getView()))
                                                            .subscribe(downBean -> {
                                                                List<Progress> downloads = DownloadManager.getInstance().getDownloading();

                                                                // Downloading is allowed if this game already has a
                                                                // record or fewer than 3 downloads are in progress:
                                                                // with 3 running, a new game gets the limit tip,
                                                                // while a game that already has a record proceeds.
                                                                if (!(DownloadManager.getInstance().get(bean.getGame().getId()) == null && downloads.size() >= 3)) {
                                                                    final GetRequest request = OkGo.get(downBean.getDownData().getUrl())
                                                                            .headers("1", "1")
                                                                            .params("1", "1");
                                                                    setTag(bean.getGame().getId());
                                                                    // The game id becomes the task tag, so later binds
                                                                    // match it at the task scan. For a tag OkDownload
                                                                    // already holds, the existing task comes back, which
                                                                    // is why its status can be any case below. extra1
                                                                    // and extra2 store the response and chosen platform,
                                                                    // and save persists the record.
                                                                    task[0] = OkDownload.request(bean.getGame().getId(), request)
                                                                            .extra1(bean)
                                                                            .extra2(bean.getGamePlatformList().getPlatforms().get(position))
                                                                            .save()
                                                                            .fileName(bean.getGame().getName() + ".apk")
                                                                            .register(new ListDownloadListener(bean.getGame().getId(), null, pb, tv))
                                                                            .register(new LogDownloadListener());

                                                                    // NONE starts, LOADING pauses, PAUSE or ERROR
                                                                    // resumes, and FINISH launches the installed app,
                                                                    // installs the saved APK, or downloads again when
                                                                    // the file is gone.
                                                                    switch (task[0].progress.status) {
                                                                        case Progress.NONE:
                                                                            task[0].start();
                                                                            break;
                                                                        case Progress.LOADING:
                                                                            task[0].pause();
                                                                            break;
                                                                        case Progress.PAUSE:
                                                                        case Progress.ERROR:
                                                                            task[0].start();
                                                                            break;
                                                                        case Progress.FINISH:
                                                                            if (ApkUtils.isAvailable(getActivity(), new File(task[0].progress.filePath))) {
                                                                                FileUtil.doStartApplicationWithPackageName(getActivity(), ApkUtils.getPackageName(getActivity(),
                                                                                        task[0].progress.filePath), task[0].progress.filePath);
                                                                            } else {
                                                                                if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                                                                    File file = new File(task[0].progress.filePath);
                                                                                    ApkUtils.installApk(getActivity(), file);
                                                                                    // Reloads the task snapshot and rebinds the rows
                                                                                    // after the installer is started.
                                                                                    updateData();
                                                                                } else {
                                                                                    task[0].start();
                                                                                }
                                                                            }
                                                                            break;
                                                                    }
                                                                    // Updates the label and bar at once instead of
                                                                    // waiting for the first listener callback.
                                                                    refresh(task[0].progress, pb, tv);
                                                                } else {
                                                                    Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                                }
                                                                // The sheet closes after either outcome, including
                                                                // when the download limit blocks the request.
                                                                dialog.cancel();
                                                            }, (OnError) RecommendFragment::onDownloadGameError);
                                                }
                                            }
                                        });

                                        dialog.show();
                                    }, (OnError) RecommendFragment::onPlatformListError);

                        }

                        // Web-view games never drive a download task, even when one exists.
                        if (!"3".equals(data.getType())) {
                            if (task[0] != null) {
                                // Same status handling as in the new-download path, applied to the
                                // task found during the bind.
                                switch (task[0].progress.status) {
                                    case Progress.NONE:
                                        task[0].start();
                                        break;
                                    case Progress.LOADING:
                                        task[0].pause();
                                        break;
                                    case Progress.PAUSE:
                                    case Progress.ERROR:
                                        task[0].start();
                                        break;
                                    case Progress.FINISH:
                                        if (ApkUtils.isAvailable(getActivity(), new File(task[0].progress.filePath))) {
                                            FileUtil.doStartApplicationWithPackageName(getActivity(), ApkUtils.getPackageName(getActivity(),
                                                    task[0].progress.filePath), task[0].progress.filePath);
                                        } else {
                                            if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                                File file = new File(task[0].progress.filePath);
                                                ApkUtils.installApk(getActivity(), file);
                                                updateData();
                                            } else {
                                                task[0].start();
                                            }
                                        }
                                        break;
                                }
                                refresh(task[0].progress, pb, tv);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.getStackTrace();
            }


        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public DownloadTask getTask() {
            return task;
        }

        /**
         * Maps each status to a button label and draws progress on a 0..10000 scale: a fraction of
         * 0.4567 sets 4567. FINISH checks in turn whether the app is installed and whether the APK
         * file exists.
         */
        public void refresh(Progress progress, ProgressBar pb, TextView tv) {
            switch (progress.status) {
                case Progress.LOADING:
                    tv.setText("暂停");
                    break;
                case Progress.NONE:
                    tv.setText("下载");
                    break;
                case Progress.ERROR:
                    tv.setText("继续");
                    break;
                case Progress.WAITING:
                    tv.setText("等待");
                    break;
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(getActivity(), new File(progress.filePath))) {
                        tv.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(progress.filePath)) {
                            tv.setText("安装");
                        } else {
                            tv.setText("下载");
                            // The APK is gone, so the task and its record are removed (true also
                            // deletes any file) and the row falls back to a fresh download.
                            OkDownload.restore(progress).remove(true);
                            // Posting defers notifyDataSetChanged past the current bind, because
                            // RecyclerView rejects data-change notifications while it is computing
                            // layout.
                            tv.post(() -> updateData());
                        }
                    }
                    break;
                case Progress.PAUSE:
                    tv.setText("继续");
                    break;
            }
            // Set on every call because the no-task path elsewhere uses a max of 100.
            pb.setMax(10000);
            pb.setProgress((int) (progress.fraction * 10000));
        }

        public void unRegister() {
            // Each game listener was registered with its game id as tag, which equals its task's
            // progress tag, so this removes exactly those listeners.
            for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
                String tag = createTag(task);
                task.unRegister(tag);
            }
        }

        private String createTag(DownloadTask task) {
            // Equals the id passed to OkDownload.request, which here is the game id.
            return task.progress.tag;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_game_list;
        }

        @Override
        public void onClick(BaseViewHolder baseViewHolder, View view, GameList gameList, int i) {
            GameDetailsActivity.startAction(getActivity(), gameList.getId(), gameList.getName());
        }

        /**
         * Pushes task progress into one row's button and bar; its tag is the game id it was
         * registered for.
         */
        public class ListDownloadListener extends DownloadListener {
            ProgressBar down_progress;
            TextView down_text;
            Progress progress;

            ListDownloadListener(Object tag, Progress progress, ProgressBar pb, TextView tv) {
                super(tag);
                this.progress = progress;
                down_progress = pb;
                down_text = tv;
            }

            @Override
            public void onStart(Progress progress) {
            }

            @Override
            public void onProgress(Progress progress) {
                // Updates only while the status text is still tagged with this game, so a recycled
                // row showing another game is left alone.
                if (tag.equals(down_text.getTag())) {
                    refresh(progress, down_progress, down_text);
                }
            }

            @Override
            public void onError(Progress progress) {
                Throwable throwable = progress.exception;
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onFinish(File file, Progress progress) {
                // Reloads the task snapshot and rebinds rows before starting the install of the
                // downloaded file.
                updateData();
                ApkUtils.installApk(getActivity(), file);
            }

            @Override
            public void onRemove(Progress progress) {
            }
        }
    }

    /**
     * Pull-to-refresh resets to page 1 and clears the no-more-data state before reloading, because
     * a previous end of list disables load-more.
     */
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.currentPage = 1;
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
                getBanner();
                getUserInfo();
                // Finished right away; the new data arrives later through the request callbacks.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Reads the latest response's pagination; before any response, a missing link
                    // in this chain throws and the catch reports the load-more as failed.
                    if (homeGameList.getGameList().getPagination().isHasNextPage()) {
                        getUserInfo();
                        // Marked done at once; the appended rows arrive later with the response.
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // Load-more stays off until a pull-to-refresh turns it back on.
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @OnClick({R.id.tv_sousuo, R.id.tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sousuo:
                // The search screen opens with argument 1.
                SearchGameActivity.startAction(getActivity(), 1);
                break;
            case R.id.tv_down:
                DownManagerNewActivity.startAction(getActivity());
                break;
        }
    }

    /**
     * Registers one binder per row class, adds the header view, and loads the task snapshot before
     * the adapter is attached, since the first game-row bind reads taskList.
     */
    private void initRv() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter.addItemBinder(GameList.class, gameItemBinder = new GameItemBinder());
        adapter.addItemBinder(HomeGameList.FixedGameAmwayBean.class, new ImageItemBinder());
        adapter.addItemBinder(FixedGameTopicsList.class, new AmwayBinder());
        View view = getLayoutInflater().inflate(R.layout.item_game_view, null, false);
        adapter.setHeaderView(view);
        // A second layout manager replaces the one set above, so the held mLinearLayoutManager is
        // not the one attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must run before setAdapter so taskList is non-null when the first game row binds.
        updateData();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds tasks from every stored download record, then rebinds all rows so buttons and bars
     * match the stored state.
     */
    public void updateData() {
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        adapter.notifyDataSetChanged();
    }

    /**
     * Used as a method reference cast to OnError; a failure only shows a toast and leaves the
     * sheet open.
     */
    static void onH5UrlError(ErrorInfo info) throws Exception {
        Tips.show("获取游戏地址失败，请稍后重试");

    }

    static void onDownloadGameError(ErrorInfo info) throws Exception {
        Tips.show("获取下载地址失败，请稍后重试");
    }

    static void onPlatformListError(ErrorInfo info) throws Exception {
        Tips.show("获取游戏平台失败，请检查网络后重试");
    }

    /**
     * Posts the game id to reserve it; the success body is ignored.
     */
    private void tongzhi(String id) {
        RxHttp
                .postJson("https://appapi.example/reserveGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                }, RecommendFragmentTongzhiErrorHandler.INSTANCE);
    }

    static void onReserveError(ErrorInfo info) throws Exception {

    }

    /**
     * Posts the game id to cancel its reservation; the success body is ignored.
     */
    private void quxiaotongzhi(String id) {
        RxHttp
                .postJson("https://appapi.example/cancelReserveGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                }, RecommendFragmentCancelHandler.INSTANCE);
    }

    static void onCancelReserveError(ErrorInfo info) throws Exception {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Downloads can change on other screens, so returning to this fragment reloads the task
     * snapshot and rebinds the rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (downloadTasks != null) {
            downloadTasks.size();
        }
        if (adapter != null) {
            updateData();
        }
    }

    protected void initVideoView() {
    }

    protected void pause() {
    }

    /**
     * Returns at once when no last position has been recorded (-1).
     */
    protected void resume() {
        if (mLastPos == -1)
            return;
        if (MainActivity.mCurrentIndex != 1) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Null when the feed's view was never built.
        if (gameItemBinder != null) {
            // Detaches the row listeners so running tasks stop calling into this fragment's views.
            gameItemBinder.unRegister();
        }
        super.onDestroy();
    }

    /**
     * Registers a one-shot listener on the activity's shared-element exit transition and reports
     * whether one existed to listen to.
     */
    private boolean addTransitionListener() {
        final Transition transition = getActivity().getWindow().getSharedElementExitTransition();
        if (transition != null){
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // The listener removes itself on end or cancel, so it runs at most once per
                    // registration.
                    restoreVideoView();
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
            return true;
        }
        return false;
    }

    private void restoreVideoView() {
    }

}

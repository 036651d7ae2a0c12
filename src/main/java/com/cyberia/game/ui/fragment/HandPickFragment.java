/*
 * Drives the recommendation home tab: it fetches home data, turns it into a scrolling list of
 * sections, and routes every tap to a detail, web or login screen. initData shows any notice
 * dialog, hooks the title-bar fade to the scroll view, sets up the section adapter and asks the
 * presenter for data. The presenter answers through getHomeGameListSuccess or getHomeGameListFail.
 * The success path fills the top icon strip, the coloured top banner and the header card or
 * activity banner. It then converts the server's sections, sorted by their sort value, into bean
 * objects that BaseBinderAdapter hands to the binder inner classes by class. String events from
 * the bus reopen the popups, reload the page or update reservation states, while one shared
 * VideoView and playingIndex keep at most one muted clip playing.
 */
package com.cyberia.game.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.internal.LinkedTreeMap;
import com.cyberia.common.base.BaseVideoFragment;
import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeBean;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.interfaces.ZtCallBack;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.activity.ForeshowsActivity;
import com.cyberia.game.ui.main.activity.GoldCoinMallActivity;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.InviteFriendsActivity;
import com.cyberia.game.ui.main.activity.NewHomeActivity;
import com.cyberia.game.ui.main.activity.NewTaskActivity;
import com.cyberia.game.ui.main.activity.OfficialSelectionActivity;
import com.cyberia.game.ui.main.adapter.AorBitemAdapter;
import com.cyberia.game.ui.main.adapter.GridFlViewAdapter;
import com.cyberia.game.ui.main.adapter.GridHhViewAdapter;
import com.cyberia.game.ui.main.adapter.HomeBannerTwoHolder;
import com.cyberia.game.ui.main.adapter.HomeBannerrTwoAdapter;
import com.cyberia.game.ui.main.adapter.TheTopAdapter;
import com.cyberia.game.ui.main.adapter.TheZT2Adapter;
import com.cyberia.game.ui.main.adapter.TheyyAdapter;
import com.cyberia.game.ui.main.adapter.ToVideosAdapter;
import com.cyberia.game.ui.main.adapter.TopicAdapter;
import com.cyberia.game.ui.main.adapter.YouLikeAdapter;
import com.cyberia.game.ui.main.contract.HandPickContract;
import com.cyberia.game.ui.main.presenter.HandPickPresenter;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.ErrorView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.newvideo.MyViewPagerLayoutManager;
import com.cyberia.game.ui.main.videogame.newvideo.NewVideoFragment;
import com.cyberia.game.ui.main.videogame.newvideo.OnViewPagerListener;
import com.cyberia.game.ui.main.videogame.newvideo.VideoUtils;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.FlashSaleActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewFuliWebViewActivity;
import com.cyberia.game.ui.manager.activity.NewWelfareActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.OldUserRegressionActivity;
import com.cyberia.game.ui.manager.activity.ReturnBigGiftPackageActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity01;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ClickUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.RecyclerViewPageChangeListenerHelper;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.widget.SmoothScrollLayoutManager;
import com.lzy.okserver.task.XExecutor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Description:首页推荐
 */
public class HandPickFragment extends BaseVideoFragment<HandPickPresenter> implements BGABanner.Adapter<ImageView, String>, HandPickContract.View, XExecutor.OnAllTaskEndListener {
    /**
     * Image URLs of the activity banner, replaced by initBannerTwo. They are built in activity_top
     * order, so banner page i matches activity_top entry i, which pageClickTow relies on when it
     * reads the tapped entry.
     */
    List<String> bannerUrls = new ArrayList<>();
    /**
     * Looked up only inside initBannerTwo, so it stays null until the first response that has an
     * activity_top list and no recommend_top card. The success path checks it for null before
     * hiding it.
     */
    BannerViewPager<String, HomeBannerTwoHolder> bannerTwo;
    @BindView(R.id.ll_biaoqian)
    LinearLayout ll_biaoqian;
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.ll_bg_color)
    RelativeLayout ll_bg_color;
    @BindView(R.id.rl_zbtj)
    RelativeLayout rl_zbtj;
    @BindView(R.id.iv_top_color)
    ImageView iv_top_color;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.iv_bottom1)
    ImageView iv_bottom1;
    @BindView(R.id.v_banner)
    View v_banner;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.down_btn)
    RelativeLayout downBtn;
    @BindView(R.id.down_text)
    TextView down_text;
    @BindView(R.id.topicRecyclerView)
    RecyclerView topicRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.tv_zbname)
    TextView tv_zbname;
    @BindView(R.id.game_top_parent)
    LinearLayout game_top_parent;
    @BindView(R.id.main_line)
    View mainLine;

    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Adapter of the horizontal icon strip, created in initRv before any data arrives.
     * getPopWindows calls notifyDataSetChanged on it whenever the popups are refreshed.
     */
    TopicAdapter topicAdapter;
    SmoothScrollLayoutManager topicLayoutManager;
    TheyyAdapter reserveAdapter;
    TheTopAdapter jphyAdapter;
    ToVideosAdapter videosAdapter;
    GridFlViewAdapter flGridAdapter;
    GridHhViewAdapter hhGridAdapter;
    /**
     * Host activity, cast in initView. The scroll listener from initViewPage calls it to move and
     * fade the title bar, so the fragment must live inside NewHomeActivity.
     */
    NewHomeActivity homeActivity;
    /**
     * Last successful home response. pageClickTow and its asynchronous callbacks read activity_top
     * from this field at the moment they run, so a reload in between makes them read the newer
     * data.
     */
    HomeListBean homeData;
    AorBitemAdapter rmtjAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    /**
     * Width available to the "you like" row: the screen width minus 50 dp, recomputed on every
     * bind of that row and split three ways for its items.
     */
    int itemWidth;
    /**
     * Gate for the floating activity overlay and for the first-charge event. Starts true.
     * getPopWindows sets it false when a reject notice exists, or when no activity is on and a
     * plain notice exists. It sets it back to true only when no activity is on and neither notice
     * has content.
     */
    private boolean type = true;

    /**
     * Colour drawable kept after initTopView mutates it to alpha 0. Because mutate is called
     * first, the alpha change does not reach other users of the same colour resource.
     */
    Drawable titleBarDrawable;
    @BindView(R.id.sign_image)
    ImageView signImage;
    @BindView(R.id.sc_bg)
    LinearLayout sc_bg;
    @BindView(R.id.iv_tu)
    ImageView iv_tu;
    /**
     * Whether the member finished the novice task, copied from the member-info callback.
     * showShouChongView resets it to false before posting its event.
     */
    boolean newTaskFinished;
    /**
     * Handler for the one-time delayed icon-strip scroll after the first successful load. The
     * runnable clears its own queue after it runs.
     */
    private Handler handlers;
    /**
     * Multi-type adapter for the main list. initRv registers one binder per bean class, and each
     * item is drawn by the binder registered for its class.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    /**
     * Footer row from the bottom layout, found in initRv. It is made visible on every successful
     * load, so initRv must run before any data arrives.
     */
    LinearLayout bottomLayout;
    @BindView(R.id.close_img)
    ImageView close_img;
    /**
     * Section beans for the main list. The same list object is cleared, refilled and passed to
     * adapter.setList on every successful load.
     */
    List<Object> binderItems = new ArrayList<>();
    /**
     * RecyclerView of the most recently bound "you like" row. Each bind overwrites it.
     */
    RecyclerView offRecyclerView;
    /**
     * Reservable games of the most recently bound reservation row. XYYYBinder replaces this
     * reference with the bean's own list, so onEventMainThread edits the list the adapter shows.
     */
    List<HomeListBean.ListBeanX.ReserverGameslistBean> reserveGames = new ArrayList<>();
    /**
     * True until the first successful load schedules the demo scroll of the icon strip. That
     * scroll never repeats on later reloads.
     */
    boolean firstLoad = true;
    /**
     * The single player shared by the video section. SPBinder releases the old one and builds a
     * new one on every bind, and onPause, onDestroy and getPopWindows act on whichever is current.
     */
    VideoView videoView;
    StandardVideoController videoController;

    @Override
    public void onAllTaskEnd() {

    }

    /**
     * 请求通知公告接口
     */
    private void getPopWindows() {
        // The video resume and the icon-strip refresh happen before the network call, so they take
        // effect even when the notice request never answers.
        if (videoView != null) {
            videoView.resume();
        }
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }

        // Fetches notices again to decide the type flag, then decides which floating icon to show
        // and whether to pop the activity overlay or the first-charge event.
        DataRequestUtil.getInstance(mContext).getNoticInfo(new NoticeCallBack() {
            @Override
            public void getCallBack(NoticeInfo noticeInfo) {
                // A reject notice with content always wins and blocks the overlays. A plain notice
                // blocks them only when no activity is on. When an activity is on and there is no
                // reject, type keeps its earlier value.
                if (noticeInfo.getReject().getContent() != null) {
                    type = false;
                } else {
                    if (!DataUtil.getIsActivity(getActivity())) {
                        if (noticeInfo.getNotice().getContent() != null) {
                            type = false;
                        } else {
                            type = true;
                        }
                    }
                }
                // While an activity is on, the floating sign image shows the activity thumbnail,
                // and isimage stops the member callback below from replacing that image with the
                // first-charge icon.
                if (DataUtil.getIsActivity(getActivity())) {
                    ImageLoaderUtils.displayRounds(getActivity(), signImage, DataUtil.activity_thumb(getActivity()));
                    signImage.setVisibility(View.VISIBLE);
                    isimage = true;
                    popupTypeLabel = "活动";
                    // The overlay opens only when the stored value differs from member name plus
                    // current day. showActicityView stores exactly that string, so for name M and
                    // day string D it appears once per member per day. isTan blocks any second
                    // popup during this fragment's life.
                    if (!(DataUtil.getMemberInfo(mContext).getMember_name() + TimeUtil.getCurrentDay3()).equals(SPUtils.getSharedStringData(mContext, "sp_key_first_open_day")) && !isTan) {
                        showActicityView();
                        isTan = true;
                    }
                } else {
                    isimage = false;
                }
                // Member info is fetched only for a logged-in user. A guest therefore gets no
                // first-charge icon, no first-charge popup and no ShowPop-upAds event from this
                // path.
                if (DataUtil.isLogin(mContext)) {
                    DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                        @Override
                        public void getCallBack(MemberInfo memberInfo) {
                            try {
                                // Only a member who has not finished the novice task can get the
                                // first-charge popup, once per day by the key below and once per
                                // fragment life through isTan, which the activity overlay also
                                // sets.
                                newTaskFinished = memberInfo.getIs_finish_newtask();
                                if (!newTaskFinished) {
                                    // The first-charge day key is compared here but never written
                                    // in this class, so whether it limits the popup depends on
                                    // code that stores it elsewhere.
                                    if (!(memberInfo.getMember_name() + TimeUtil.getCurrentDay3()).equals(SPUtils.getSharedStringData(mContext, "sp_key_first_shou_chong"))) {
                                        if (!isTan) {
                                            isTan = true;
                                            showShouChongView();
                                        }
                                    }
                                }
                                // With no activity image, the floating icon becomes the
                                // first-charge icon for unfinished members. For finished members
                                // it is cleared to transparent and removed from the layout.
                                if (!isimage) {
                                    if (!newTaskFinished) {
                                        popupTypeLabel = "送首充";
                                        firstChargeType = "送首充";
                                        signImage.setImageResource(R.mipmap.shouchong_icon);
                                        signImage.setVisibility(View.VISIBLE);
                                    } else {
                                        signImage.setImageResource(R.color.transparent);
                                        signImage.setVisibility(View.GONE);
                                    }
                                }

                                //新增统计 首页埋点：ShowPop-upAds
                                Map<String, Object> showPopMap = new HashMap<>();
                                // The event's type field prefers firstChargeType. That field is
                                // only ever set to the first-charge label and never cleared here,
                                // so once set, every later report uses it instead of
                                // popupTypeLabel.
                                showPopMap.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                showPopMap.put("sex", com.cyberia.game.util.Constants.sex);
                                showPopMap.put("level", com.cyberia.game.util.Constants.level);
                                showPopMap.put("username", com.cyberia.game.util.Constants.username);
                                if (!TextUtils.isEmpty(firstChargeType)) {
                                    showPopMap.put("type", firstChargeType);
                                } else {
                                    showPopMap.put("type", popupTypeLabel);
                                }
                                MobclickAgent.onEventObject(mContext, "ShowPop-upAds", showPopMap);
                            } catch (Exception e) {
                                // Any exception in this callback, such as a null member, ends it
                                // and is written to the log.
                                Log.e("HandPickFragment", "member info callback error", e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 新增统计 首页埋点：ClickPop-upAds
     * 新增统计 首页埋点：ClickFloatingWindowAd
     * 新增统计 首页埋点：ShowFloatingWndowAds
     */
    private boolean isimage = false;
    /**
     * Set once either popup opens and never reset, so at most one of the activity overlay or the
     * first-charge popup is opened per fragment instance.
     */
    private boolean isTan = false;
    /**
     * Labels for analytics. popupTypeLabel holds the kind of floating icon shown (activity or
     * first charge) and is sent when that icon is tapped. firstChargeType is set only by the
     * first-charge branch.
     */
    String firstChargeType = "", popupTypeLabel = "";

    /**
     * Demonstrates that the icon strip scrolls: it glides to item i - 1, then returns to item 0
     * after one second. With 8 icons it scrolls to position 7 and back. A count of 0 asks for
     * position -1.
     */
    private void guendong(int i) {
        try {
            if (topicRecyclerView != null) {
                topicRecyclerView.smoothScrollToPosition(i - 1);
                // A new Handler is made on every call. The delayed runnable clears that handler's
                // own queue after scrolling back.
                handlera = new Handler();
                handlera.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topicRecyclerView.smoothScrollToPosition(0);
                        handlera.removeCallbacksAndMessages(null);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private Handler handlera;

    /**
     * 初始化轮播图
     */
    @SuppressLint("WrongConstant")
    private void initBannerTwo(List<String> imglist) {
        // Builds the activity banner from image URLs in activity_top order. It needs the fragment
        // view to exist, because the banner is looked up with getView().
        bannerUrls = imglist;
        // Keeps a reference to the fragment so the page-click lambda can forward the page index to
        // pageClickTow.
        HandPickFragment mPhoneLoginActivity = HandPickFragment.this;
        bannerTwo = getView().findViewById(R.id.banner_viewTwo);
        // The banner is bound to the fragment lifecycle, turns pages every 3000 ms, draws pages
        // with HomeBannerrTwoAdapter and is built from bannerUrls. Each page click passes its
        // index to pageClickTow.
        bannerTwo.setLifecycleRegistry(getLifecycle()).setOnPageClickListener(page -> mPhoneLoginActivity.pageClickTow(page)).setAdapter(new HomeBannerrTwoAdapter()).setPageStyle(8).setIndicatorVisibility(8).setInterval(3000).create(bannerUrls);
        bannerTwo.setVisibility(View.VISIBLE);
    }

    /**
     * The analytics event reports the type and value of the tapped activity_top entry i, which the
     * navigation below also uses.
     */
    private void pageClickTow(int i) {
        Map<String, Object> showPopMap = new HashMap<>();
        showPopMap.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
        showPopMap.put("sex", com.cyberia.game.util.Constants.sex);
        showPopMap.put("level", com.cyberia.game.util.Constants.level);
        showPopMap.put("username", com.cyberia.game.util.Constants.username);
        showPopMap.put("type", String.valueOf(homeData.getPopularGame().getActivity_top().get(i).getType()));
        showPopMap.put("id", String.valueOf(homeData.getPopularGame().getActivity_top().get(i).getValue()));
        MobclickAgent.onEventObject(getActivity(), "ClickActivityBanNews", showPopMap);

        // Moves the banner to the tapped page when it is not already the current one, so the
        // visible page matches the entry being opened.
        if (i != bannerTwo.getCurrentItem()) {
            bannerTwo.setCurrentItem(i, true);
        }
        // Entries flagged is_check_login send guests to login and stop there. Nothing else in the
        // switch below runs for them.
        if (homeData.getPopularGame().getActivity_top().get(i).isIs_check_login()) {
            if (!DataUtil.isLogin(mContext)) {
                startActivity(LoginActivity.class);
                return;
            }
        }
        // The entry's type string picks the target. Its value is a URL or id string for most
        // types, but a Gson LinkedTreeMap for "special". A type not listed here does nothing after
        // the analytics event.
        switch (homeData.getPopularGame().getActivity_top().get(i).getType()) {
            case "outer_web":
                //链接跳转内容是url字符串
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse((String) homeData.getPopularGame().getActivity_top().get(i).getValue());
                intent.setData(uri);
                startActivity(intent);
                break;
            case "inner_web":
                //栏目跳转
                AdWebViewActivity.startAction(mContext, (String) homeData.getPopularGame().getActivity_top().get(i).getValue());
                break;
            case "game_info":
                //游戏跳转内容是游戏id
                GameDetailActivity.startAction(mContext, (String) homeData.getPopularGame().getActivity_top().get(i).getValue(), "");
                break;
            case "news_info":
                //资讯跳转内容是资讯id
                NewsDetailActivity.startAction(mContext, (String) homeData.getPopularGame().getActivity_top().get(i).getValue(), "", "", true, false);
                break;
            case "special": {
                //专题跳转内容是专题id
                LinkedTreeMap valueMap = (LinkedTreeMap) homeData.getPopularGame().getActivity_top().get(i).getValue();
                DataRequestUtil.getInstance(mContext).getZtData((String) valueMap.get("id"), new ZtCallBack() {
                    @Override
                    public void getCallBack(HomeListBean.ListBeanX ztBean) {
                        // Topic style "6" opens SpecialDetailsActivity01, behind a login check
                        // when the topic asks for one. Every other style opens
                        // SpecialDetailsActivity with no login check.
                        if ("6".equals(ztBean.getStyle())) {
                            if (ztBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    SpecialDetailsActivity01.startAction(mContext, (String) valueMap.get("id"));
                                }
                            } else {
                                SpecialDetailsActivity01.startAction(mContext, (String) valueMap.get("id"));
                            }
                        } else {
                            SpecialDetailsActivity.startAction(mContext, (String) valueMap.get("id"));
                        }
                    }
                });
                break;
            }
            case "rebate":
                //返利福利
                startActivity(new Intent(mContext, FlsqAlreadyActivity.class));
                break;
            case "invite":
                //邀请好友
                InviteFriendsActivity.startAction(mContext);
                break;
            case "activity":
                //网页活动
                startActivity(new Intent(mContext, ActivityCenterActivity.class));
                break;
            case "task":
                //福利任务
                EventBus.getDefault().post(5);
                break;
            case "trade":
                //游戏交易

                HomeTradeActivity.startAction(mContext, true);
                break;
            case "voucher":
                //我的代金券可以进入代金券页面
                BringStockCenterActivity.startAction(mContext);
                break;
            case "limitbuy":
                //限时折扣可以进入限时秒杀，相当于天天特惠
                FlashSaleActivity.startAction(mContext);
                break;
            case "project":
                //游戏专题帖
                DataRequestUtil.getInstance(mContext).getZtData((String) homeData.getPopularGame().getActivity_top().get(i).getValue(), new ZtCallBack() {
                    @Override
                    public void getCallBack(HomeListBean.ListBeanX ztBean) {
                        if ("6".equals(ztBean.getStyle())) {
                            if (ztBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    SpecialDetailsActivity01.startAction(mContext, (String) homeData.getPopularGame().getActivity_top().get(i).getValue());
                                }
                            } else {
                                SpecialDetailsActivity01.startAction(mContext, (String) homeData.getPopularGame().getActivity_top().get(i).getValue());
                            }
                        } else {
                            SpecialDetailsActivity.startAction(mContext, (String) homeData.getPopularGame().getActivity_top().get(i).getValue());
                        }
                    }
                });
                break;
            case "holidayEvent":
                //节日营销

                AdWebViewActivity.startAction(mContext, (String) homeData.getPopularGame().getActivity_top().get(i).getValue());
                break;
        }
    }

    private void initRv() {
        // The icon strip's adapter is attached before data exists. initTypeRecyclerView later
        // supplies its layout manager and items.
        topicAdapter = new TopicAdapter(getActivity());
        topicRecyclerView.setAdapter(topicAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // One binder per bean class. getHomeGameListSuccess must only add beans of these ten
        // classes, or the adapter has no binder for the item.
        adapter.addItemBinder(HomeBean.JPHYBean.class, new JPHYBinder());
        adapter.addItemBinder(HomeBean.KNXHBean.class, new KNXHBinder());
        adapter.addItemBinder(HomeBean.RMTJBean.class, new RMTJBinder());
        adapter.addItemBinder(HomeBean.ZTBean1.class, new ZTBinder1());
        adapter.addItemBinder(HomeBean.ZTBean2.class, new ZTBinder2());
        adapter.addItemBinder(HomeBean.ZTBean3.class, new ZTBinder3());
        adapter.addItemBinder(HomeBean.XYYYBean.class, new XYYYBinder());
        adapter.addItemBinder(HomeBean.SPBean.class, new SPBinder());
        adapter.addItemBinder(HomeBean.RMFLBean.class, new RMFLBinder());
        adapter.addItemBinder(HomeBean.HHBean.class, new HHBinder());
        // A fixed header layout is placed above all sections, and the footer below them holds the
        // bottom hint text from resources.
        View view = getLayoutInflater().inflate(R.layout.item_game_view, null, false);
        View Bottomview = getLayoutInflater().inflate(R.layout.activity_bottom, null, false);

        bottomLayout = Bottomview.findViewById(R.id.ll_bottom);
        LinearLayout llRmChangeGroup = Bottomview.findViewById(R.id.ll_bottom);
        llRmChangeGroup.setVisibility(View.VISIBLE);
        TextView tv_rm = Bottomview.findViewById(R.id.tv_bottom);
        tv_rm.setText(getString(R.string.gygdyxdtck));
        adapter.setHeaderView(view);
        adapter.setFooterView(Bottomview);
        // This second layout manager replaces the vertical one set a few lines above, so the list
        // runs with the manager created here.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
    }

    /**
     * 顶部UI
     */
    private void initTopView(List<HomeListBean.SwiperListBean> listBeans) {
        // Only the first swiper entry is used, so the list must hold at least one element. Its
        // colour string must be one Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        HomeListBean.SwiperListBean bean = listBeans.get(0);
        iv_top_color.setBackgroundColor(Color.parseColor(bean.getColor()));
        ImageLoaderUtils.displayRounds(getActivity(), img_banner, bean.getImg());

        // Three gradients: the banner colour fading to light grey behind the top area, the banner
        // colour fading to transparent over it, and a transparent-to-opaque version of the same
        // light grey for the two bottom strips.
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(bean.getColor()), Color.parseColor("#F5F6F8")});
        GradientDrawable gradientDrawable3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(bean.getColor()), Color.parseColor("#00000000")});
        GradientDrawable gradientDrawable4 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.argb(0, 245, 246, 248), Color.argb(255, 245, 246, 248)});
        ll_bg_color.setBackground(gradientDrawable2);
        iv_top.setBackground(gradientDrawable3);
        Drawable drawable = getResources().getDrawable(R.color.color_f5f);
        titleBarDrawable = drawable;
        // The title-bar drawable starts fully transparent. The scroll listener in initViewPage
        // later reports alpha values for the title bar through homeActivity.
        drawable.mutate().setAlpha(0);
        iv_bottom.setBackground(gradientDrawable4);
        iv_bottom1.setBackground(gradientDrawable4);
        //新增统计 首页埋点：ShowHomeFeaturedBanner
        Map<String, Object> map =
                new HashMap<>();
        map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
        map.put("sex", com.cyberia.game.util.Constants.sex);
        map.put("level", com.cyberia.game.util.Constants.level);
        map.put("username", com.cyberia.game.util.Constants.username);
        map.put("type", bean.getType());
//新增统计 首页埋点：ShowHomeFeaturedBanner
        MobclickAgent.onEventObject(getActivity(),
                "ShowHomeFeaturedBanner", map);
//点击事件
        ll_bg_color.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (bean.getType()) {
                    case "1":
                        //游戏
                        GameDetailActivity.startAction(getActivity(), bean.getH5_game_id());
                        break;
                    case "2":
                        //资讯
                        NewsDetailActivity.startAction(getActivity(), bean.getInfo_id(), "", "", false, false);
                        break;
                    case "3":
                        //贴子
                        SpecialDetailsActivity.startAction(getActivity(), bean.getSpecial_id());
                        break;
                    case "4":
                        //专题
                        DataRequestUtil.getInstance(mContext).getZtData(bean.getSpecial_id(), new ZtCallBack() {
                            @Override
                            public void getCallBack(HomeListBean.ListBeanX ztBean) {
                                if ("6".equals(ztBean.getStyle())) {
                                    if (ztBean.isCheckLogin()) {
                                        if (!DataUtil.isLogin(mContext)) {
                                            startActivity(new Intent(mContext, LoginActivity.class));
                                        } else {
                                            SpecialDetailsActivity01.startAction(mContext, bean.getSpecial_id());
                                        }
                                    } else {
                                        SpecialDetailsActivity01.startAction(mContext, bean.getSpecial_id());
                                    }
                                } else {
                                    SpecialDetailsActivity.startAction(mContext, bean.getSpecial_id());
                                }
                            }
                        });
                        break;
                    case "5":
                        //网页
                        AdWebViewActivity.startAction(getActivity(), bean.getUrl());
                        break;
                    case "6":
                        //标签
                        ForeshowsActivity.startAction(mContext);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * UI
     *
     * @param list
     */
    private void initTypeRecyclerView(List<HomeListBean.TopItemsBean> list) {
        // The track under the icon strip is shown only for more than five icons. With five or
        // fewer, the strip is taken to fit without scrolling, so the indicator is hidden.
        if (list.size() <= 5) {
            parentLayout.setVisibility(View.GONE);
        } else {
            parentLayout.setVisibility(View.VISIBLE);
        }

        topicAdapter.addAllData(list);

        // A fresh horizontal layout manager and a new scroll listener are attached on each call,
        // that is, on every successful load.
        topicLayoutManager = new SmoothScrollLayoutManager(getActivity());
        topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView.setLayoutManager(topicLayoutManager);
        topicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = recyclerView.computeHorizontalScrollOffset();
                int extent = recyclerView.computeHorizontalScrollExtent();
                int range = recyclerView.computeHorizontalScrollRange();
                float percent = (float) (offset) / (range - extent);

                int offsetTotal = parentLayout.getWidth() - mainLine.getWidth();
                mainLine.setTranslationX(offsetTotal * percent);
            }
        });

        topicAdapter.setOnItemClickLitener(new TopicAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(HomeListBean.TopItemsBean topItemsBean) {
                // The tap goes on only when ClickUtils.isFastClick returns true. Otherwise it is
                // dropped before any check or analytics.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Teen mode blocks every icon with a toast, whatever its jump type.
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    // The icon's jump type picks the target. Most branches log ClickIconOfHomePage
                    // with the icon title, and behind a login check when isCheckLogin is set. A
                    // type not listed does nothing.
                    switch (topItemsBean.getJumpType()) {
                        case "special":
                            // Topic icons log the click only after passing the login gate, then
                            // fetch the topic so its style and its own login flag pick the detail
                            // screen.
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map =
                                            new HashMap<>();
                                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                    map.put("sex", com.cyberia.game.util.Constants.sex);
                                    map.put("level", com.cyberia.game.util.Constants.level);
                                    map.put("username", com.cyberia.game.util.Constants.username);
                                    map.put("iconName", topItemsBean.getTitle());
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickIconOfHomePage", map);
                                    DataRequestUtil.getInstance(mContext).getZtData(topItemsBean.getSpecial_id(), new ZtCallBack() {
                                        @Override
                                        public void getCallBack(HomeListBean.ListBeanX ztBean) {
                                            if ("6".equals(ztBean.getStyle())) {
                                                if (ztBean.isCheckLogin()) {
                                                    if (!DataUtil.isLogin(mContext)) {
                                                        startActivity(new Intent(mContext, LoginActivity.class));
                                                    } else {
                                                        SpecialDetailsActivity01.startAction(mContext, topItemsBean.getSpecial_id());
                                                    }
                                                } else {
                                                    SpecialDetailsActivity01.startAction(mContext, topItemsBean.getSpecial_id());
                                                }
                                            } else {
                                                SpecialDetailsActivity.startAction(mContext, topItemsBean.getSpecial_id());
                                            }
                                        }
                                    });
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map =
                                        new HashMap<>();
                                map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                map.put("sex", com.cyberia.game.util.Constants.sex);
                                map.put("level", com.cyberia.game.util.Constants.level);
                                map.put("username", com.cyberia.game.util.Constants.username);
                                map.put("iconName", topItemsBean.getTitle());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map);
                                DataRequestUtil.getInstance(mContext).getZtData(topItemsBean.getSpecial_id(), new ZtCallBack() {
                                    @Override
                                    public void getCallBack(HomeListBean.ListBeanX ztBean) {
                                        if ("6".equals(ztBean.getStyle())) {
                                            if (ztBean.isCheckLogin()) {
                                                if (!DataUtil.isLogin(mContext)) {
                                                    startActivity(new Intent(mContext, LoginActivity.class));
                                                } else {
                                                    SpecialDetailsActivity01.startAction(mContext, topItemsBean.getSpecial_id());
                                                }
                                            } else {
                                                SpecialDetailsActivity01.startAction(mContext, topItemsBean.getSpecial_id());
                                            }
                                        } else {
                                            SpecialDetailsActivity.startAction(mContext, topItemsBean.getSpecial_id());
                                        }
                                    }
                                });
                            }
                            break;
                        // Web icons open the icon's URL in AdWebViewActivity after the optional
                        // login gate.
                        case "webview":
                            //webview
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map =
                                            new HashMap<>();
                                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                    map.put("sex", com.cyberia.game.util.Constants.sex);
                                    map.put("level", com.cyberia.game.util.Constants.level);
                                    map.put("username", com.cyberia.game.util.Constants.username);
                                    map.put("iconName", topItemsBean.getTitle());
                                    MobclickAgent.onEventObject(mContext,
                                            "ClickIconOfHomePage", map);
                                    AdWebViewActivity.startAction(mContext, topItemsBean.getUrl());
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map =
                                        new HashMap<>();
                                map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                map.put("sex", com.cyberia.game.util.Constants.sex);
                                map.put("level", com.cyberia.game.util.Constants.level);
                                map.put("username", com.cyberia.game.util.Constants.username);
                                map.put("iconName", topItemsBean.getTitle());
                                MobclickAgent.onEventObject(mContext,
                                        "ClickIconOfHomePage", map);
                                AdWebViewActivity.startAction(mContext, topItemsBean.getUrl());
                            }
                            break;
                        // This type opens NewFuliWebViewActivity with argument 2. The rechargeVip
                        // branch below differs only in passing 4.
                        case "mcard":
                            //划算包
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map =
                                            new HashMap<>();
                                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                    map.put("sex", com.cyberia.game.util.Constants.sex);
                                    map.put("level", com.cyberia.game.util.Constants.level);
                                    map.put("username", com.cyberia.game.util.Constants.username);
                                    map.put("iconName", topItemsBean.getTitle());
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickIconOfHomePage", map);
                                    NewFuliWebViewActivity.startAction(mContext, 2);
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map =
                                        new HashMap<>();
                                map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                map.put("sex", com.cyberia.game.util.Constants.sex);
                                map.put("level", com.cyberia.game.util.Constants.level);
                                map.put("username", com.cyberia.game.util.Constants.username);
                                map.put("iconName", topItemsBean.getTitle());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map);
                                NewFuliWebViewActivity.startAction(mContext, 2);
                            }
                            break;
                        case "rechargeVip":
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map =
                                            new HashMap<>();
                                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                    map.put("sex", com.cyberia.game.util.Constants.sex);
                                    map.put("level", com.cyberia.game.util.Constants.level);
                                    map.put("username", com.cyberia.game.util.Constants.username);
                                    map.put("iconName", topItemsBean.getTitle());
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickIconOfHomePage", map);
                                    NewFuliWebViewActivity.startAction(mContext, 4);
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map =
                                        new HashMap<>();
                                map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                map.put("sex", com.cyberia.game.util.Constants.sex);
                                map.put("level", com.cyberia.game.util.Constants.level);
                                map.put("username", com.cyberia.game.util.Constants.username);
                                map.put("iconName", topItemsBean.getTitle());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map);
                                NewFuliWebViewActivity.startAction(mContext, 4);
                            }
                            break;
                        case "trade":
                            //交易
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map =
                                            new HashMap<>();
                                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                    map.put("sex", com.cyberia.game.util.Constants.sex);
                                    map.put("level", com.cyberia.game.util.Constants.level);
                                    map.put("username", com.cyberia.game.util.Constants.username);
                                    map.put("iconName", topItemsBean.getTitle());
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickIconOfHomePage", map);
                                    startActivity(HomeTradeActivity.class);
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map =
                                        new HashMap<>();
                                map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                map.put("sex", com.cyberia.game.util.Constants.sex);
                                map.put("level", com.cyberia.game.util.Constants.level);
                                map.put("username", com.cyberia.game.util.Constants.username);
                                map.put("iconName", topItemsBean.getTitle());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map);
                                startActivity(HomeTradeActivity.class);
                            }
                            break;
                        // The gold mall ignores isCheckLogin, logs a different event with no icon
                        // name and opens the mall directly.
                        case "goldMall": {
                            //热门入口-金币商城
                            //新增统计 游戏详情页：点击广告
                            Map<String, Object> map =
                                    new HashMap<>();
                            map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                            map.put("sex", com.cyberia.game.util.Constants.sex);
                            map.put("level", com.cyberia.game.util.Constants.level);
                            map.put("username", com.cyberia.game.util.Constants.username);
                            MobclickAgent.onEventObject(getActivity(),
                                    "ClickGoldMallOfWelfareCentrePage", map);
                            startActivity(GoldCoinMallActivity.class);
                            break;
                        }

                        case "openServer":
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map =
                                            new HashMap<>();
                                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                    map.put("sex", com.cyberia.game.util.Constants.sex);
                                    map.put("level", com.cyberia.game.util.Constants.level);
                                    map.put("username", com.cyberia.game.util.Constants.username);
                                    map.put("iconName", topItemsBean.getTitle());
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickIconOfHomePage", map);
                                    HomeKFActivity.startAction(getActivity());
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map =
                                        new HashMap<>();
                                map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                                map.put("sex", com.cyberia.game.util.Constants.sex);
                                map.put("level", com.cyberia.game.util.Constants.level);
                                map.put("username", com.cyberia.game.util.Constants.username);
                                map.put("iconName", topItemsBean.getTitle());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map);
                                HomeKFActivity.startAction(getActivity());
                            }
                            break;
                        // The novice task entry has no login gate and passes the constant 9527 to
                        // NewTaskActivity.
                        case "noviceTask":
                            //新手任务
                            //新增统计 游戏详情页：点击广告
                            Map<String, Object> map10 =
                                    new HashMap<>();
                            map10.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                            map10.put("sex", com.cyberia.game.util.Constants.sex);
                            map10.put("level", com.cyberia.game.util.Constants.level);
                            map10.put("username", com.cyberia.game.util.Constants.username);
                            MobclickAgent.onEventObject(getActivity(),
                                    "ClickNewTask", map10);
                            NewTaskActivity.startAction(mContext, 9527);
                            break;
                        // This entry opens ReturnBigGiftPackageActivity with the icon URL, with no
                        // login gate.
                        case "syGift":
                            //福利中心
                            Map<String, Object> map12 =
                                    new HashMap<>();
                            map12.put("age1", String.valueOf(Constants.age));
                            map12.put("sex", Constants.sex);
                            map12.put("level", Constants.level);
                            map12.put("username", Constants.username);
                            MobclickAgent.onEventObject(getActivity(),
                                    "Click3YuanGiftBagOfWelfareCentrePage", map12);
                            ReturnBigGiftPackageActivity.startAction(mContext, topItemsBean.getUrl());
                            break;
                        case "video":
                            NewVideoFragment.startAction(mContext);
                            break;
                        // Share always needs login, whatever isCheckLogin says, and checks teen
                        // mode again before logging the invite event.
                        case "share":
                            if (DataUtil.isLogin(mContext)) {
                                if (DataUtil.getTeenMode(mContext)) {
                                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                                } else {
                                    Map<String, Object> map122 =
                                            new HashMap<>();
                                    map122.put("age1", String.valueOf(Constants.age));
                                    map122.put("sex", Constants.sex);
                                    map122.put("level", Constants.level);
                                    map122.put("username", Constants.username);
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickToInviteFriends", map122);
                                    InviteFriendsActivity.startAction(getActivity());
                                }
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                            break;
                        // Here iconName carries the jump type, not the title. Version 1 opens the
                        // gift-package page with the icon URL, and any other version opens
                        // NewWelfareActivity.
                        case "active_novice":
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map122 =
                                            new HashMap<>();
                                    map122.put("age1", String.valueOf(Constants.age));
                                    map122.put("sex", Constants.sex);
                                    map122.put("level", Constants.level);
                                    map122.put("username", Constants.username);
                                    map122.put("iconName", topItemsBean.getJumpType());
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickIconOfHomePage", map122);
                                    if (topItemsBean.getVersion() == 1) {
                                        ReturnBigGiftPackageActivity.startAction(mContext, topItemsBean.getUrl());

                                    } else {
                                        startActivity(NewWelfareActivity.class);

                                    }
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map121 =
                                        new HashMap<>();
                                map121.put("age1", String.valueOf(Constants.age));
                                map121.put("sex", Constants.sex);
                                map121.put("level", Constants.level);
                                map121.put("username", Constants.username);
                                map121.put("iconName", topItemsBean.getJumpType());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map121);
                                if (topItemsBean.getVersion() == 1) {
                                    ReturnBigGiftPackageActivity.startAction(mContext, topItemsBean.getUrl());
                                } else {
                                    startActivity(NewWelfareActivity.class);
                                }
                            }
                            break;
                        // The fly-back entry always needs login. A guest goes to login and the
                        // listener returns. Otherwise version 1 opens the gift-package page, and
                        // other versions open OldUserRegressionActivity.
                        case "active_flyback":
                            if (!DataUtil.isLogin(mContext)) {
                                startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map131 =
                                        new HashMap<>();
                                map131.put("age1", String.valueOf(Constants.age));
                                map131.put("sex", Constants.sex);
                                map131.put("level", Constants.level);
                                map131.put("username", Constants.username);
                                map131.put("iconName", topItemsBean.getJumpType());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map131);
                                if (topItemsBean.getVersion() == 1) {
                                    ReturnBigGiftPackageActivity.startAction(mContext, topItemsBean.getUrl());
                                } else {
                                    startActivity(OldUserRegressionActivity.class);
                                }
                            }
                            break;
                        // Trade goods has no login gate and opens OfficialSelectionActivity after
                        // logging the icon click.
                        case "tradeGoods":
                            Map<String, Object> map2 =
                                    new HashMap<>();
                            map2.put("age1", String.valueOf(Constants.age));
                            map2.put("sex", Constants.sex);
                            map2.put("level", Constants.level);
                            map2.put("username", Constants.username);
                            map2.put("iconName", topItemsBean.getTitle());
                            MobclickAgent.onEventObject(getActivity(),
                                    "ClickIconOfHomePage", map2);
                            startActivity(OfficialSelectionActivity.class);
                            break;
                        case "freeReceiveVoucher":
                            if (topItemsBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    //新增统计 游戏详情页：点击广告
                                    Map<String, Object> map111 =
                                            new HashMap<>();
                                    map111.put("age1", String.valueOf(Constants.age));
                                    map111.put("sex", Constants.sex);
                                    map111.put("level", Constants.level);
                                    map111.put("username", Constants.username);
                                    map111.put("iconName", topItemsBean.getTitle());
                                    MobclickAgent.onEventObject(getActivity(),
                                            "ClickIconOfHomePage", map111);
                                    BringStockCenterActivity.startAction(getActivity());
                                }
                            } else {
                                //新增统计 游戏详情页：点击广告
                                Map<String, Object> map111 =
                                        new HashMap<>();
                                map111.put("age1", String.valueOf(Constants.age));
                                map111.put("sex", Constants.sex);
                                map111.put("level", Constants.level);
                                map111.put("username", Constants.username);
                                map111.put("iconName", topItemsBean.getTitle());
                                MobclickAgent.onEventObject(getActivity(),
                                        "ClickIconOfHomePage", map111);
                                BringStockCenterActivity.startAction(getActivity());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Order matters: initRv creates the adapter, footer and icon adapter that the success
        // callback uses, so it must run before the presenter can answer. The refresh listener is
        // wired last.
        initViewPage();
        initRv();
        mPresenter.getHomeGameList();
        ToRefresh();
    }


    public void ToRefresh() {
        // Pull-to-refresh only. Load-more is off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Refresh();
                // The spinner is closed right after the request is sent, without waiting for its
                // result.
                refreshlayout.finishRefresh();
            }
        });
    }

    public void Refresh() {
        mPresenter.getHomeGameList();
    }

    @Override
    public void getHomeGameListFail() {
        // Posts the integer 16 on the default bus on every failure. The error page with its retry
        // button appears only when the device reports no network.
        EventBus.getDefault().post(16);
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            // showContent comes before showError, then the retry listener reloads and shows the
            // loading state until the next callback.
            loading.showContent();
            loading.showError();
            loading.setRetryListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Refresh();
                    loading.showLoading();
                }
            });

        }
    }


    private void initViewPage() {
        // Shows at most one notice dialog: the reject notice when it has content, otherwise the
        // plain notice, and the plain one only while no activity is on.
        DataRequestUtil.getInstance(mContext).getNoticInfo(new NoticeCallBack() {
            @Override
            public void getCallBack(NoticeInfo noticeInfo) {
                if (noticeInfo.getReject().getContent() != null) {
                    //只要有驳回通知，提醒即可
                    DialogUtil.showNoticeViews(mContext, noticeInfo.getReject());
                } else {
                    if (!DataUtil.getIsActivity(getActivity())) {
                        if (noticeInfo.getNotice().getContent() != null)
                            DialogUtil.showNoticeView(mContext, noticeInfo.getNotice());
                    }
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar gets no scroll updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scroll beyond 750 px is clamped, so alpha runs linearly from 0 to 255. At
                    // scrollY 300 it is 300 * 255 / 750 = 102, and from 750 px on it stays 255.
                    if (scrollY > 750) {
                        scrollY = 750;
                    }
                    if (scrollY <= 750) {
                        int alpha = scrollY * 255 / 750;
                        homeActivity.setTitleBarPosition(alpha, scrollY);
                    } else {
                        homeActivity.setTitleBarPosition(225, scrollY);

                    }
                }
            });
        }
    }

    @Override
    public void getHomeGameListSuccess(HomeListBean homeGameInfo) {
        // Saved before anything else so banner taps made after this point read the new response.
        homeData = homeGameInfo;
        initTypeRecyclerView(homeGameInfo.getTopItems());
        initTopView(homeGameInfo.getSwiper_920());
        homeGameInfo.getBanner().getBanner_list().getGameinfo().getIntroduction();
        //根据数据适配
        if (binderItems.size() > 0) {
            binderItems.clear();
        }
        // Sections are ordered by ascending sort value before conversion, so the list shows them
        // in that order. Sorts 3, 1, 2 end up as 1, 2, 3.
        Collections.sort(homeGameInfo.getList(), new Comparator<HomeListBean.ListBeanX>() {
            @Override
            public int compare(HomeListBean.ListBeanX listBeanX, HomeListBean.ListBeanX listBeanX1) {
                return listBeanX.getSort() - listBeanX1.getSort();
            }
        });
        // Each section's tag chooses which bean to build. A section whose list for that tag is
        // null or empty adds nothing, so every bean in binderItems has a non-empty list.
        for (int i = 0; i < homeGameInfo.getList().size(); i++) {

            //热门推荐 banner
            if ("recommendGames".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getRecommendGameslist() != null
                        && homeGameInfo.getList().get(i).getRecommendGameslist().size() > 0) {
                    // The item-type number is stored on the server bean. The adapter routes only
                    // by the class of the bean added to binderItems.
                    homeGameInfo.getList().get(i).setItemType(6);
                    homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                    HomeBean.JPHYBean jphyBean = new HomeBean.JPHYBean();
                    jphyBean.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                    jphyBean.setTitle(homeGameInfo.getList().get(i).getTitle());
                    jphyBean.setList(homeGameInfo.getList().get(i).getRecommendGameslist());
                    binderItems.add(jphyBean);
                }
            }
            //看你喜欢
            if ("youLikeGames".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getYouLikeGameslist() != null
                        && homeGameInfo.getList().get(i).getYouLikeGameslist().size() > 0) {
                    homeGameInfo.getList().get(i).setItemType(14);
                    homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                    HomeBean.KNXHBean jphyBean = new HomeBean.KNXHBean();
                    jphyBean.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                    jphyBean.setTitle(homeGameInfo.getList().get(i).getTitle());
                    jphyBean.setList(homeGameInfo.getList().get(i).getYouLikeGameslist());
                    binderItems.add(jphyBean);
                }
            }
            //热门推荐
            if ("hotGames".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getHotGameslist() != null
                        && homeGameInfo.getList().get(i).getHotGameslist().size() > 0) {
                    homeGameInfo.getList().get(i).setItemType(7);
                    homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                    HomeBean.RMTJBean jphyBean = new HomeBean.RMTJBean();
                    jphyBean.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                    jphyBean.setTitle(homeGameInfo.getList().get(i).getTitle());
                    jphyBean.setTips(homeGameInfo.getList().get(i).getTips());
                    jphyBean.setList(homeGameInfo.getList().get(i).getHotGameslist());
                    binderItems.add(jphyBean);
                }
            }

            //游戏专题
            if ("projectGames".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getProjectGameslist() != null
                        && homeGameInfo.getList().get(i).getProjectGameslist().size() > 0) {
                    HomeBean.ZTBean1 ztBean1 = new HomeBean.ZTBean1();
                    HomeBean.ZTBean2 ztBean2 = new HomeBean.ZTBean2();
                    HomeBean.ZTBean3 ztBean3 = new HomeBean.ZTBean3();
                    // Topic sections choose their binder by outstyle "1", "2" or "3". Any other
                    // outstyle adds no row for that section.
                    switch (homeGameInfo.getList().get(i).getOutstyle()) {
                        case "1":
                            // Outstyle 1 keeps the whole section as listBeanX, which ZTBinder1
                            // reads for its banner image, style, login flag and special id.
                            ztBean1.setListBeanX(homeGameInfo.getList().get(i));
                            homeGameInfo.getList().get(i).setItemType(1);
                            homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                            ztBean1.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                            ztBean1.setTips(homeGameInfo.getList().get(i).getTips());
                            ztBean1.setTitle(homeGameInfo.getList().get(i).getTitle());
                            ztBean1.setList(homeGameInfo.getList().get(i).getProjectGameslist());
                            ztBean1.setOutstyle(homeGameInfo.getList().get(i).getOutstyle());
                            ztBean1.setTop_image(homeGameInfo.getList().get(i).getTop_image());
                            ztBean1.setJump_type(homeGameInfo.getList().get(i).getJump_type());
                            binderItems.add(ztBean1);
                            break;
                        case "2":
                            ztBean2.setListBeanX(homeGameInfo.getList().get(i));
                            homeGameInfo.getList().get(i).setItemType(2);
                            homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                            ztBean2.setTitle(homeGameInfo.getList().get(i).getTitle());
                            ztBean2.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                            ztBean2.setTips(homeGameInfo.getList().get(i).getTips());
                            ztBean2.setList(homeGameInfo.getList().get(i).getProjectGameslist());
                            ztBean2.setOutstyle(homeGameInfo.getList().get(i).getOutstyle());
                            ztBean2.setTop_image(homeGameInfo.getList().get(i).getTop_image());
                            binderItems.add(ztBean2);
                            break;
                        case "3":
                            homeGameInfo.getList().get(i).setItemType(3);
                            homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                            ztBean3.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                            ztBean3.setTips(homeGameInfo.getList().get(i).getTips());
                            ztBean3.setTitle(homeGameInfo.getList().get(i).getTitle());
                            ztBean3.setTop_image(homeGameInfo.getList().get(i).getTop_image());
                            ztBean3.setList(homeGameInfo.getList().get(i).getProjectGameslist());
                            // Outstyle 3 also carries the section's single featured game, which
                            // ZTBinder3 draws as the game card.
                            ztBean3.setGame_info(homeGameInfo.getList().get(i).getGame_info());
                            ztBean3.setOutstyle(homeGameInfo.getList().get(i).getOutstyle());
                            ztBean3.setListBeanX(homeGameInfo.getList().get(i));
                            binderItems.add(ztBean3);
                            break;
                    }
                }
            }
            //预约游戏
            if ("reserverGames".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getReserverGameslist() != null
                        && homeGameInfo.getList().get(i).getReserverGameslist().size() > 0) {
                    homeGameInfo.getList().get(i).setItemType(8);
                    homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                    HomeBean.XYYYBean jphyBean = new HomeBean.XYYYBean();
                    jphyBean.setTitle(homeGameInfo.getList().get(i).getTitle());
                    jphyBean.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                    jphyBean.setTips(homeGameInfo.getList().get(i).getTips());
                    jphyBean.setListBeanX(homeGameInfo.getList().get(i));
                    jphyBean.setList(homeGameInfo.getList().get(i).getReserverGameslist());
                    binderItems.add(jphyBean);
                }
            }
            //游戏视频
            if ("videoList".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getVideoListlist() != null
                        && homeGameInfo.getList().get(i).getVideoListlist().size() > 0) {
                    // Video sections reach SPBinder only with at least one clip, which lets it
                    // start playing item 0 without a size check.
                    homeGameInfo.getList().get(i).setItemType(10);
                    homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                    HomeListBean.ListBeanX bean = homeGameInfo.getList().get(i);
                    HomeBean.SPBean spBean = new HomeBean.SPBean();
                    spBean.setTitle(homeGameInfo.getList().get(i).getTitle());
                    spBean.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                    spBean.setTips(homeGameInfo.getList().get(i).getTips());
                    spBean.setListBeanX(homeGameInfo.getList().get(i));
                    spBean.setList(homeGameInfo.getList().get(i).getVideoListlist());
                    binderItems.add(spBean);
                }
            }
            //热门分类
            if ("hotCategory".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getHotCategorylist() != null
                        && homeGameInfo.getList().get(i).getHotCategorylist().size() > 0) {
                    homeGameInfo.getList().get(i).setItemType(11);
                    homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                    HomeBean.RMFLBean jphyBean = new HomeBean.RMFLBean();
                    jphyBean.setTitle(homeGameInfo.getList().get(i).getTitle());
                    jphyBean.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                    jphyBean.setTips(homeGameInfo.getList().get(i).getTips());
                    jphyBean.setListBeanX(homeGameInfo.getList().get(i));
                    jphyBean.setList(homeGameInfo.getList().get(i).getHotCategorylist());
                    binderItems.add(jphyBean);
                }
            }
//DIY分类
            if ("diycategory".equals(homeGameInfo.getList().get(i).getTag())) {
                if (homeGameInfo.getList().get(i).getDiycategorylist() != null
                        && homeGameInfo.getList().get(i).getDiycategorylist().size() > 0) {
                    homeGameInfo.getList().get(i).setItemType(12);
                    homeGameInfo.getList().get(i).setTitle(homeGameInfo.getList().get(i).getTitle());
                    HomeBean.HHBean jphyBean = new HomeBean.HHBean();
                    jphyBean.setTitle(homeGameInfo.getList().get(i).getTitle());
                    jphyBean.setTitle_image(homeGameInfo.getList().get(i).getTitle_image());
                    jphyBean.setTips(homeGameInfo.getList().get(i).getTips());
                    jphyBean.setListBeanX(homeGameInfo.getList().get(i));
                    jphyBean.setList(homeGameInfo.getList().get(i).getDiycategorylist());
                    binderItems.add(jphyBean);
                }
            }
        }

        //遍历list集合，将其中内容值等于参数1的值删除
        Iterator<Object> it = binderItems.iterator();
        while (it.hasNext()) {
            if (it.next().equals("1")) {
                it.remove();
            }
        }
        // Hands the same list object to the adapter every time. The adapter redraws all section
        // rows from it.
        adapter.setList(binderItems);

        // Header failures are caught and logged, so a bad header still lets the demo scroll,
        // footer and content state below run.
        try {
            //头部游戏详情
            if (homeGameInfo.getPopularGame().getRecommend_top() != null) {
                rl_zbtj.setVisibility(View.VISIBLE);
                if (bannerTwo != null){
                    bannerTwo.setVisibility(View.GONE);
                }
                game_top_parent.setVisibility(View.VISIBLE);
                ll_biaoqian.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayCorners(mContext, gameIcon, homeGameInfo.getPopularGame().getRecommend_top().getImg(), R.mipmap.game_icon);
                gameName.setText(homeGameInfo.getPopularGame().getRecommend_top().getTitle());
                gameIntro.setText(homeGameInfo.getPopularGame().getRecommend_top().getInfo());
                down_text.setText(homeGameInfo.getPopularGame().getRecommend_top().getBtn());
                tv_zbname.setText(homeGameInfo.getPopularGame().getRecommend_top().getName());
                // Only game_info and news_info attach click listeners. For any other type, the
                // listeners attached by an earlier load stay on the views.
                switch (homeGameInfo.getPopularGame().getRecommend_top().getType()) {
                    case "game_info":
                        //游戏跳转内容是游戏id
                        downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Teen mode blocks the card with a toast. Otherwise the card's
                                // value is used as the game id, with its title passed along.
                                if (DataUtil.getTeenMode(mContext)) {
                                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                                } else {
                                    GameDetailActivity.startAction(mContext, homeGameInfo.getPopularGame().getRecommend_top().getValue(), homeGameInfo.getPopularGame().getRecommend_top().getTitle());
                                }
                            }
                        });
                        game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (DataUtil.getTeenMode(mContext)) {
                                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                                } else {
                                    GameDetailActivity.startAction(mContext, homeGameInfo.getPopularGame().getRecommend_top().getValue(), homeGameInfo.getPopularGame().getRecommend_top().getTitle());
                                }
                            }
                        });
                        break;
                    case "news_info":
                        //资讯跳转内容是资讯id
                        downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (DataUtil.getTeenMode(mContext)) {
                                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                                } else {
                                    NewsDetailActivity.startAction(mContext, homeGameInfo.getPopularGame().getRecommend_top().getValue(), homeGameInfo.getPopularGame().getRecommend_top().getTitle(), homeGameInfo.getPopularGame().getRecommend_top().getInfo(), false, false);
                                }
                            }
                        });
                        game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (DataUtil.getTeenMode(mContext)) {
                                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                                } else {
                                    NewsDetailActivity.startAction(mContext, homeGameInfo.getPopularGame().getRecommend_top().getValue(), homeGameInfo.getPopularGame().getRecommend_top().getTitle(), homeGameInfo.getPopularGame().getRecommend_top().getInfo(), false, false);
                                }
                            }
                        });
                        break;
                }

            } else {
                // Without a card, a non-empty activity_top list turns the header into the activity
                // banner. An empty or missing list hides the whole header area.
                if (homeGameInfo.getPopularGame().getActivity_top() != null && homeGameInfo.getPopularGame().getActivity_top().size() > 0) {

                    //新增统计 首页埋点：ShowHomePageActivityBanner
                    Map<String, Object> showActivityMap = new HashMap<>();
                    showActivityMap.put("age1", String.valueOf(Constants.age));
                    showActivityMap.put("sex", Constants.sex);
                    showActivityMap.put("level", Constants.level);
                    showActivityMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(getActivity(), "ShowHomePageActivityBanner", showActivityMap);

                    rl_zbtj.setVisibility(View.VISIBLE);
                    ll_biaoqian.setVisibility(View.GONE);
                    game_top_parent.setVisibility(View.GONE);
                    if (homeGameInfo.getPopularGame().getActivity_top().size() > 0) {
                        // One image URL per activity entry, in the same order, so banner page
                        // indexes line up with activity_top for pageClickTow.
                        List<String> banner = new ArrayList<>();
                        for (int i = 0; i < homeGameInfo.getPopularGame().getActivity_top().size(); i++) {
                            banner.add(homeGameInfo.getPopularGame().getActivity_top().get(i).getImg());
                        }
                        initBannerTwo(banner);
                    } else {
                        if (bannerTwo != null){
                            bannerTwo.setVisibility(View.GONE);
                        }
                    }
                } else {
                    rl_zbtj.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("HandPickFragment", "header card error", e);
        }
        // Only the first load schedules the demo scroll, 1500 ms later so the icon strip has time
        // to lay out. The runnable skips it when no top items arrived.
        if (firstLoad) {
            handlers = new Handler();
            handlers.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //要执行的操作
                    if (homeGameInfo != null){
                        if (homeGameInfo.getTopItems() != null) {
                            guendong(homeGameInfo.getTopItems().size());
                            handlers.removeCallbacksAndMessages(null);
                        }
                    }
                }
            }, 1500);//1.5秒后执行Runnable中的run方法

            firstLoad = false;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        // The stored flag defaults to true. When it has been stored as false, the integer 16 is
        // posted on the bus after each successful load, the same value the failure path posts.
        if (!SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang", true)) {
            EventBus.getDefault().post(16);
        }

        // Each load scrolls back to the top and replaces any loading or error state with the
        // content.
        Istop();
        loading.showContent();
    }

    public void Istop() {
        // FOCUS_UP makes the NestedScrollView jump to its top.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    private void showActicityView() {
        // The overlay opens only while type allows it and an activity is on. Opening it stores
        // member name plus current day, the value getPopWindows compares to show it once per day.
        if (type && DataUtil.getIsActivity(getActivity())) {
            // The backdrop's drawable is mutated so its alpha of 160 out of 255 does not change
            // other views that share the resource.
            sc_bg.getBackground().mutate().setAlpha(160);
            //新增统计 首页埋点：ShowFloatingWndowAds
            Map<String, Object> showfloatingMap = new HashMap<>();
            showfloatingMap.put("age1", String.valueOf(Constants.age));
            showfloatingMap.put("sex", Constants.sex);
            showfloatingMap.put("level", Constants.level);
            showfloatingMap.put("username", Constants.username);
            showfloatingMap.put("type", "活动");
            MobclickAgent.onEventObject(getActivity(), "ShowFloatingWndowAds", showfloatingMap);
            SPUtils.setSharedStringData(getActivity(), "sp_key_first_open_day", DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMember_name() + TimeUtil.getCurrentDay3());
            ImageLoaderUtils.displayRounds(getActivity(), iv_tu, DataUtil.getIsImg(getActivity()));
            sc_bg.setVisibility(View.VISIBLE);
        }
    }

    private void showShouChongView() {
        // Clears newTaskFinished, then posts the integer 8 on the bus only while type allows
        // popups. The bus subscriber decides what 8 shows.
        newTaskFinished = false;
        if (type) {
            EventBus.getDefault().post(8);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_recommend;
    }

    @Override
    public void initView() {
        // The host must be a NewHomeActivity or the cast throws. Registration here is matched by
        // unregister in onDestroy, so events arrive from view setup until destruction.
        loading.showContent();
        homeActivity = (NewHomeActivity) getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before release stops bus events from reaching a destroyed fragment. The
        // player is released only if a video row was ever bound.
        EventBus.getDefault().unregister(this);
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Called by the event bus on the main thread for every posted String. The checks are
     * independent, so one string can match more than one branch.
     */
    public void onEventMainThread(String str) {
        if ("refreshActivityPop".equals(str)) {
            getPopWindows();
        }

        if ("shuaxinshouye".equals(str)) {
            mPresenter.getHomeGameList();
        }

        // A reservation string must split on "#" into at least three parts: part 1 is a game id
        // and part 2 an integer state. For example, "预约#1024#1" sets is_reserve to 1 for game
        // 1024. Fewer parts throw ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        if (str.contains("预约")) {
            String[] split = str.split("#");
            for (HomeListBean.ListBeanX.ReserverGameslistBean beanX : reserveGames) {
                if (split[1].equals(beanX.getGame_id())) {
                    beanX.setIs_reserve(Integer.parseInt(split[2]));
                }
            }
            // reserveAdapter and reserveGames are only assigned when XYYYBinder binds a row, so
            // the refresh is skipped until the reservation section has been shown once. The same
            // list object was handed to the adapter, so the loop above edits the adapter's data in
            // place before the refresh.
            if (reserveAdapter != null) {
                reserveAdapter.upData(reserveGames);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only the current player lets the same clip resume later from getPopWindows.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ssdasdadad", "onResume: ");
    }

    @OnClick({R.id.close_img, R.id.iv_tu, R.id.sign_image, R.id.sc_bg})
    public void onViewClicked(View view) {
        // The backdrop and the close button both just hide the overlay. The image inside it opens
        // the activity page for members, or login for guests, and then hides the overlay either
        // way.
        switch (view.getId()) {
            case R.id.sc_bg:
            case R.id.close_img:
                sc_bg.setVisibility(View.GONE);
                break;
            case R.id.iv_tu:
                if (DataUtil.isLogin(mContext)) {
                    //新增统计 首页埋点：ClickPop-upAds
                    Map<String, Object> clPopupMap =
                            new HashMap<>();
                    clPopupMap.put("age1", String.valueOf(Constants.age));
                    clPopupMap.put("sex", Constants.sex);
                    clPopupMap.put("level", Constants.level);
                    clPopupMap.put("username", Constants.username);
                    clPopupMap.put("type", "活动");
                    MobclickAgent.onEventObject(mContext,
                            "ClickPop-upAds", clPopupMap);

                    // The activity page is opened with the fixed string shown, not with a URL read
                    // from data.
                    AdWebViewActivity.startAction(mContext, "nulls");
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                sc_bg.setVisibility(View.GONE);
                break;
            case R.id.sign_image:
                // Same gating as the icon strip: the tap goes on only when isFastClick returns
                // true, and teen mode then blocks it with a toast.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    switch (view.getId()) {
                        case R.id.sign_image:
                            // Guests go to login. For members the click is logged with
                            // popupTypeLabel, then an active activity reopens the overlay and
                            // stores today's key again, and otherwise the integer 8 is posted, the
                            // same event as the first-charge popup.
                            if (DataUtil.isLogin(mContext)) {
                                //新增统计 首页埋点：ClickFloatingWindowAd
                                Map<String, Object> clfloatingMap =
                                        new HashMap<>();
                                clfloatingMap.put("age1", String.valueOf(Constants.age));
                                clfloatingMap.put("sex", Constants.sex);
                                clfloatingMap.put("level", Constants.level);
                                clfloatingMap.put("username", Constants.username);
                                clfloatingMap.put("type", popupTypeLabel);
                                MobclickAgent.onEventObject(mContext,
                                        "ClickFloatingWindowAd", clfloatingMap);

                                if (DataUtil.getIsActivity(mContext)) {
                                    if (DataUtil.getIsActivity(getActivity())) {
                                        sc_bg.getBackground().mutate().setAlpha(160);

                                        //新增统计 首页埋点：ShowFloatingWndowAds
                                        Map<String, Object> showfloatingMap =
                                                new HashMap<>();
                                        showfloatingMap.put("age1", String.valueOf(Constants.age));
                                        showfloatingMap.put("sex", Constants.sex);
                                        showfloatingMap.put("level", Constants.level);
                                        showfloatingMap.put("username", Constants.username);
                                        showfloatingMap.put("type", "活动");
                                        MobclickAgent.onEventObject(getActivity(),
                                                "ShowFloatingWndowAds", showfloatingMap);

                                        SPUtils.setSharedStringData(getActivity(), "sp_key_first_open_day", DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMember_name() + TimeUtil.getCurrentDay3());
                                        ImageLoaderUtils.displayRounds(getActivity(), iv_tu, DataUtil.getIsImg(getActivity()));
                                        sc_bg.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    EventBus.getDefault().post(8);
                                }
                            } else {
                                startActivity(LoginActivity.class);
                            }
                            break;
                        default:
                            break;
                    }
                }
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // BGABanner adapter callback: each page's ImageView loads its URL scaled to fill, with the
        // banner placeholder while loading or on failure.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    /**
     * 好游精选  Icon入口
     */
    private class JPHYBinder extends QuickItemBinder<HomeBean.JPHYBean> {
        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.JPHYBean jphyBean) {
            //提示文字内容
            if (!TextUtils.isEmpty(jphyBean.getTips())) {
                baseViewHolder.setText(R.id.tv_rm_name, jphyBean.getTips());
                baseViewHolder.setVisible(R.id.tv_rm_name, true);
            }
            //标题文字图标
            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(jphyBean.getTitle_image()).into(tetle);
            GridView jphyGridView = baseViewHolder.getView(R.id.gridview);
            // A new grid adapter is made on every bind. The field keeps only the one bound most
            // recently.
            jphyAdapter = new TheTopAdapter(getActivity());
            jphyGridView.setAdapter(jphyAdapter);
            //最多显示6个
            if (jphyBean.getList() != null && jphyBean.getList().size() > 6) {
                jphyAdapter.addData(jphyBean.getList().subList(0, 6), jphyBean.getTitle());
            } else {
                jphyAdapter.addData(jphyBean.getList(), jphyBean.getTitle());
            }

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_jphy_nh;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.JPHYBean hp, int i) {
        }
    }

    /**
     * 看你像还
     * 您可能还喜欢
     */
    private class KNXHBinder extends QuickItemBinder<HomeBean.KNXHBean> {
        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.KNXHBean knxhBean) {
            Rect outRect = new Rect();
            // The screen width comes from the default display. dip2px(50) is subtracted and the
            // remainder is split into three item widths.
            getActivity().getWindowManager().getDefaultDisplay().getRectSize(outRect);
            itemWidth = outRect.right - DisplayUtil.dip2px(50);
            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(knxhBean.getTitle_image()).into(tetle);
            if (!TextUtils.isEmpty(knxhBean.getTips())) {
                baseViewHolder.setText(R.id.tv_rm_name, knxhBean.getTips());
                baseViewHolder.setVisible(R.id.tv_rm_name, true);
            }
            offRecyclerView = baseViewHolder.getView(R.id.rv_off);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            offRecyclerView.setLayoutManager(layoutManager);
            // Integer division happens before Math.round, so the width is truncated. If dip2px(50)
            // returned 150 on a 1081 px screen, itemWidth would be 931 and each item 310 px.
            YouLikeAdapter youLikeAdapter = new YouLikeAdapter(getActivity(), Math.round(itemWidth / 3));
            offRecyclerView.setAdapter(youLikeAdapter);

            //最多显示3个
            if (knxhBean.getList() != null && knxhBean.getList().size() > 3) {
                youLikeAdapter.addData(knxhBean.getList().subList(0, 3), knxhBean.getTitle());
            } else {
                youLikeAdapter.addData(knxhBean.getList(), knxhBean.getTitle());
            }

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_you_like;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.KNXHBean knxhBean, int i) {
        }
    }

    /**
     * 热门推荐
     */
    private class RMTJBinder extends QuickItemBinder<HomeBean.RMTJBean> {
        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.RMTJBean rmtjBean) {

            if (!TextUtils.isEmpty(rmtjBean.getTips())) {
                baseViewHolder.setText(R.id.tv_rm_name, rmtjBean.getTips());
                baseViewHolder.setVisible(R.id.tv_rm_name, true);
            }
            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(rmtjBean.getTitle_image()).into(tetle);
            RecyclerView recyclerview = baseViewHolder.getView(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(layoutManager);
            rmtjAdapter = new AorBitemAdapter(mContext);
            recyclerview.setAdapter(rmtjAdapter);

            // Shows at most six games. There is no null check, which relies on the builder adding
            // this bean only with a non-empty list.
            if (rmtjBean.getList().size() > 6) {
                rmtjAdapter.addData(rmtjBean.getList().subList(0, 6));
            } else {
                rmtjAdapter.addData(rmtjBean.getList());
            }
            rmtjAdapter.setOnItemClickLitener(new AorBitemAdapter.setOnItemClickListener() {
                @Override
                public void onItemClick(int position, String gameid, String gamename) {
                    // Positions come from the six-item sublist, which is a prefix of rmtjBean's
                    // list, so indexing the full list with them finds the same games.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    Map<String, Object> map =
                            new HashMap<>();
                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                    map.put("sex", com.cyberia.game.util.Constants.sex);
                    map.put("level", com.cyberia.game.util.Constants.level);
                    map.put("username", com.cyberia.game.util.Constants.username);
                    map.put("tetle", rmtjBean.getTitle());
                    map.put("newtetle", rmtjBean.getTitle());
                    map.put("game_species_type1", "1");
                    map.put("game_classify_names", rmtjBean.getList().get(position).getGame_classify_type());
                    map.put("gameName", rmtjBean.getList().get(position).getGame_name());
                    MobclickAgent.onEventObject(mContext,
                            "ClickTheGameInTheTopicNew", map);
                    GameDetailActivity.startAction(mContext, gameid, gamename);
                }
            });
        }
        @Override
        public int getLayoutId() {
            return R.layout.item_sy_games;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.RMTJBean rmtjBean, int i) {

        }
    }

    /**
     * 游戏专题 单个游戏
     * 头部固定为轮播图
     */
    class ZTBinder1 extends QuickItemBinder<HomeBean.ZTBean1> {
        private ZTBinder1() {
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.ZTBean1 knxhBean) {
            if (!TextUtils.isEmpty(knxhBean.getTips())) {
                baseViewHolder.setText(R.id.tv_rm_name, knxhBean.getTips());
                baseViewHolder.setVisible(R.id.tv_rm_name, true);
            }
            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(knxhBean.getTitle_image()).into(tetle);

            ImageView imageView = baseViewHolder.getView(R.id.banner_img);
            // The banner image comes from the section bean, listBeanX, not from the ZTBean1
            // itself, and is drawn with corner radius 13 over the banner placeholder.
            ImageLoaderUtils.displayRadius(getActivity(), imageView, knxhBean.getListBeanX().getTop_image(), R.mipmap.banner_photo, 13);
            baseViewHolder.getView(R.id.rl_rm).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Map<String, Object> map =
                            new HashMap<>();
                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                    map.put("sex", com.cyberia.game.util.Constants.sex);
                    map.put("level", com.cyberia.game.util.Constants.level);
                    map.put("title", knxhBean.getTitle());
                    map.put("username", com.cyberia.game.util.Constants.username);
                    MobclickAgent.onEventObject(getActivity(),
                            "ClickTheTopicToSeeMore", map);
                    // The "see more" handler checks listBeanX for null, but the banner handler
                    // below does not. The builder always sets it for outstyle 1.
                    if (knxhBean.getListBeanX() != null) {
                        if ("6".equals(knxhBean.getListBeanX().getStyle())) {
                            if (knxhBean.getListBeanX().isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    SpecialDetailsActivity01.startAction(mContext, knxhBean.getListBeanX().getSpecial_id());
                                }
                            } else {
                                SpecialDetailsActivity01.startAction(mContext, knxhBean.getListBeanX().getSpecial_id());
                            }
                        } else {
                            SpecialDetailsActivity.startAction(mContext, knxhBean.getListBeanX().getSpecial_id());
                        }
                    }
                }
            });

            baseViewHolder.getView(R.id.banner_img).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Tapping the banner follows the same style-"6" and login rule as "see more",
                    // without the analytics event.
                    if ("6".equals(knxhBean.getListBeanX().getStyle())) {
                        if (knxhBean.getListBeanX().isCheckLogin()) {
                            if (!DataUtil.isLogin(mContext)) {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                SpecialDetailsActivity01.startAction(mContext, knxhBean.getListBeanX().getSpecial_id());
                            }
                        } else {
                            SpecialDetailsActivity01.startAction(mContext, knxhBean.getListBeanX().getSpecial_id());
                        }
                    } else {
                        SpecialDetailsActivity.startAction(mContext, knxhBean.getListBeanX().getSpecial_id());
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zt3;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.ZTBean1 ztBean, int i) {

        }
    }

    /**
     * 游戏专题 单个游戏
     * 头部为标题
     */
    class ZTBinder2 extends QuickItemBinder<HomeBean.ZTBean2> {
        private ZTBinder2() {
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.ZTBean2 knxhBean) {

            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(knxhBean.getTitle_image()).into(tetle);


            GridView gridView = baseViewHolder.getView(R.id.gridview);
            TheZT2Adapter gridhot = new TheZT2Adapter(getActivity());
            gridView.setAdapter(gridhot);


            //最多显示4个
            if (knxhBean.getList() != null && knxhBean.getList().size() > 4) {
                gridhot.addData(knxhBean.getList().subList(0, 4), knxhBean.getTitle());
            } else {
                gridhot.addData(knxhBean.getList(), knxhBean.getTitle());
            }

            baseViewHolder.getView(R.id.rl_rm).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Map<String, Object> map =
                            new HashMap<>();
                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                    map.put("sex", com.cyberia.game.util.Constants.sex);
                    map.put("level", com.cyberia.game.util.Constants.level);
                    map.put("title", knxhBean.getTitle());
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(getActivity(),
                            "ClickTheTopicToSeeMore", map);
                    if (knxhBean != null) {
                        // The style, login flag and special id are read from the ZTBean2 itself,
                        // not from the section bean stored in it.
                        if ("6".equals(knxhBean.getStyle())) {
                            if (knxhBean.isCheckLogin()) {
                                if (!DataUtil.isLogin(mContext)) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    SpecialDetailsActivity01.startAction(mContext, knxhBean.getSpecial_id());
                                }
                            } else {
                                SpecialDetailsActivity01.startAction(mContext, knxhBean.getSpecial_id());
                            }
                        } else {
                            SpecialDetailsActivity.startAction(mContext, knxhBean.getSpecial_id());
                        }
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zt2;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.ZTBean2 ztBean, int i) {

        }
    }

    /**
     * 游戏专题 单个游戏
     * 头部为标题
     */
    private class ZTBinder3 extends QuickItemBinder<HomeBean.ZTBean3> {
        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.ZTBean3 knxhBean) {
            // Every field comes from the section's featured game. A missing game_info or game
            // image makes these calls throw.
            ImageLoaderUtils.displayCorners(mContext, ((ImageView) baseViewHolder.getView(R.id.game_icon)), knxhBean.getGame_info().getGame_image().getSource(), R.mipmap.game_icon);
            baseViewHolder.setText(R.id.game_name, knxhBean.getGame_info().getGame_name());
            TextView disTv = baseViewHolder.getView(R.id.dis_tag);
            TextView tvIntroduction = baseViewHolder.getView(R.id.tv_introduction);
            TextView tvDesc = baseViewHolder.getView(R.id.game_intro);
            TextView tvDiscount = baseViewHolder.getView(R.id.intro_text);
            LinearLayout rlZhekou = baseViewHolder.getView(R.id.ll_zhekou);
            LinearLayout llWelfare = baseViewHolder.getView(R.id.ll_welfare);
            if (!TextUtils.isEmpty(knxhBean.getTips())) {
                tvIntroduction.setText(knxhBean.getTips());
                tvIntroduction.setVisibility(View.VISIBLE);
            } else {
                tvIntroduction.setVisibility(View.GONE);
            }
            // Species type 1 hides the discount block. Types 2 and 3 show a badge when the
            // discount is not exactly 1.0 and hide the block otherwise.
            switch (knxhBean.getGame_info().getGame_species_type()) {
                case 1: {
                    rlZhekou.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    if (knxhBean.getGame_info().getDiscount() != 1.0) {
                        // The discount is multiplied by ten before formatting, so 0.8 becomes
                        // "8.0" passed to StringUtil.getSingleDouble2.
                        disTv.setText(StringUtil.getSingleDouble2(knxhBean.getGame_info().getDiscount() * 10 + ""));
                        rlZhekou.setVisibility(View.VISIBLE);
                    } else {
                        rlZhekou.setVisibility(View.GONE);
                    }
                    break;
                }
                case 3: {
                    if (knxhBean.getGame_info().getDiscount() != 1.0) {
                        disTv.setText(StringUtil.getSingleDouble2(knxhBean.getGame_info().getDiscount() * 10 + ""));
                        disTv.setVisibility(View.VISIBLE);
                        rlZhekou.setVisibility(View.VISIBLE);
                    } else {
                        rlZhekou.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            // Shows the trimmed classify type, a separator character and the player count followed
            // by the label shown.
            tvDesc.setText(knxhBean.getGame_info().getGame_classify_type().trim() + " \u4e28 " + knxhBean.getGame_info().getHowManyPlay() + "人在玩");
            // The description is split on a literal "+" (escaped, because split takes a regex).
            // More than one part becomes separate tags, and a single part falls back to the
            // introduction text.
            String[] mList = knxhBean.getGame_info().getGame_desc().split("\\+");

            if (mList != null && mList.length > 1) {
                llWelfare.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.GONE);
                // Old tags are removed first, because a recycled row may already hold tags from
                // another game.
                llWelfare.removeAllViews();
                int len = mList.length;
                for (int i = 0; i < len; i++) {
                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, DisplayUtil.dip2px(6), 0);
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // The text size is given in pixels, using the pixel value dip2px returns for
                    // 12, so text size follows the dp conversion, not the font scale.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(mList[i]);
                    // Tag colours cycle by index modulo 3, so "a+b+c+d" gives orange, green, blue,
                    // then orange again for the fourth tag.
                    if (i % 3 == 0) {
                        textView.setTextColor(Color.parseColor("#FF4200"));
                    } else if (i % 3 == 1) {
                        textView.setTextColor(Color.parseColor("#75D100"));
                    } else {
                        textView.setTextColor(Color.parseColor("#2893FF"));
                    }
                    llWelfare.addView(textView);
                }
            } else {
                llWelfare.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(knxhBean.getGame_info().getIntroduction());
            }
            ImageView imageView = baseViewHolder.getView(R.id.banner_img);
            ImageLoaderUtils.displayRadius(getActivity(), imageView, knxhBean.getTop_image(), R.mipmap.banner_photo, 13);
            // The banner and the game row open the same game detail and log the same event, with
            // species type fixed to "1".
            baseViewHolder.getView(R.id.banner_img).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Map<String, Object> map =
                            new HashMap<>();
                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                    map.put("sex", com.cyberia.game.util.Constants.sex);
                    map.put("level", com.cyberia.game.util.Constants.level);
                    map.put("username", com.cyberia.game.util.Constants.username);
                    map.put("tetle", knxhBean.getTitle());
                    map.put("newtetle", knxhBean.getTitle());
                    map.put("game_species_type1", "1");
                    map.put("game_classify_names", knxhBean.getGame_info().getGame_classify_type());
                    map.put("gameName", knxhBean.getGame_info().getGame_name());
                    MobclickAgent.onEventObject(mContext,
                            "ClickTheGameInTheTopicNew", map);
                    GameDetailActivity.startAction(mContext, knxhBean.getGame_info().getGame_id(), knxhBean.getGame_info().getGame_name());
                }
            });

            baseViewHolder.getView(R.id.ll_item).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Map<String, Object> map =
                            new HashMap<>();
                    map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                    map.put("sex", com.cyberia.game.util.Constants.sex);
                    map.put("level", com.cyberia.game.util.Constants.level);
                    map.put("username", com.cyberia.game.util.Constants.username);
                    map.put("tetle", knxhBean.getTitle());
                    map.put("newtetle", knxhBean.getTitle());
                    map.put("game_species_type1", "1");
                    map.put("game_classify_names", knxhBean.getGame_info().getGame_classify_type());
                    map.put("gameName", knxhBean.getGame_info().getGame_name());
                    MobclickAgent.onEventObject(mContext,
                            "ClickTheGameInTheTopicNew", map);
                    GameDetailActivity.startAction(mContext, knxhBean.getGame_info().getGame_id(), knxhBean.getGame_info().getGame_name());
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zt1;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.ZTBean3 ztBean, int i) {

        }
    }


    /**
     * 预约游戏  Icon入口
     */
    private class XYYYBinder extends QuickItemBinder<HomeBean.XYYYBean> {

        public void upData1(HomeBean.XYYYBean bean) {

        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.XYYYBean jphyBean) {
            //标题文字图标
            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(jphyBean.getTitle_image()).into(tetle);
            RecyclerView offRecyclerView = baseViewHolder.getView(R.id.rv_off);
            // A paging layout manager, so the reservation row scrolls a page at a time and reports
            // the selected page.
            MyViewPagerLayoutManager layoutManager = new MyViewPagerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL);
            offRecyclerView.setLayoutManager(layoutManager);
            // The adapter and list are stored in fields so reservation events from the bus can
            // change is_reserve in this list and refresh the row.
            reserveAdapter = new TheyyAdapter(getActivity());
            reserveGames = jphyBean.getList();
            reserveAdapter.addData(reserveGames,jphyBean.getTitle());
            // The 14 dp left inset is kept only on page 0. onPageSelected drops it for later
            // pages, so the first card starts inset and the rest align to the edge.
            offRecyclerView.setPadding(DisplayUtil.dip2px(14), 0, 0, 0);
            offRecyclerView.setAdapter(reserveAdapter);

            layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {

                }

                @Override
                public void onPageRelease(boolean isNext, int position) {

                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    if (position == 0) {
                        offRecyclerView.setPadding(DisplayUtil.dip2px(14), 0, 0, 0);
                    } else {
                        offRecyclerView.setPadding(0, 0, 0, 0);
                    }
                }
            });


            baseViewHolder.getView(R.id.rl_rm).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // "See more" opens the foreshow list unless teen mode is on. The analytics
                    // event is sent only when the screen actually opens.
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map =
                                new HashMap<>();
                        map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                        map.put("sex", com.cyberia.game.util.Constants.sex);
                        map.put("level", com.cyberia.game.util.Constants.level);
                        map.put("title", jphyBean.getTitle());
                        map.put("username", com.cyberia.game.util.Constants.username);
                        MobclickAgent.onEventObject(getActivity(),
                                "ClickTheTopicToSeeMore", map);
                        ForeshowsActivity.startAction(mContext);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_jphygd;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.XYYYBean hp, int i) {
        }
    }

    /**
     * 视频 模块
     */
    LinearLayoutManager videoLayoutManager;

    private class SPBinder extends QuickItemBinder<HomeBean.SPBean> {
        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.SPBean spBean) {
            if (!TextUtils.isEmpty(spBean.getTips())) {
                baseViewHolder.setText(R.id.tv_rm_name, spBean.getTips());
                baseViewHolder.setVisible(R.id.tv_rm_name, true);
            }
            //标题文字图标
            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(spBean.getTitle_image()).into(tetle);
            RecyclerView mRecyclerView = baseViewHolder.getView(R.id.rl_video);
            // Each bind discards the previous player, so the list never holds two players.
            if (videoView != null) {
                releaseVideoView();
            }
            videoView = new VideoView(getActivity());
            videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    // When the player returns to idle it is taken out of its item view, and the
                    // index it was playing is moved to lastPlayingIndex.
                    if (playState == VideoView.STATE_IDLE) {
                        VideoUtils.removeViewFormParent(videoView);
                        lastPlayingIndex = playingIndex;
                        playingIndex = -1;
                    }
                }
            });
            //创建成功控制器
            videoController = new StandardVideoController(getActivity());
            videoController.setGestureEnabled(false);
            ErrorView errorView = new ErrorView(getActivity());
            videoController.addControlComponent(errorView);
            videoView.setVideoController(videoController);
            videosAdapter = new ToVideosAdapter(getActivity());
            videosAdapter.addData(spBean.getList(), 0, spBean.getTitle());
            mRecyclerView.setPadding(DisplayUtil.dip2px(14), 0, 0, 0);
            videoLayoutManager = new LinearLayoutManager(getActivity());
            videoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(videoLayoutManager);

            // Any previous fling listener is cleared first, because attachToRecyclerView fails
            // when a fling listener is already set. PagerSnapHelper then snaps one clip per swipe.
            mRecyclerView.setOnFlingListener(null);
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setAdapter(videosAdapter);
            // Posted so layout has run and item 0 has a view by the time startPlay looks it up.
            // The builder guarantees the list has a first clip.
            mRecyclerView.post(() -> startPlay(0, spBean.getList().get(0).getVideo_url()));
            mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    // When an item leaves the window holding the player, and the player is not
                    // full screen, it is released. This keeps sound and decoding tied to a visible
                    // item.
                    FrameLayout frameLayout = view.findViewById(R.id.layout_top);
                    if (frameLayout != null) {
                        View top = frameLayout.getChildAt(0);
                        if (top != null && top == videoView && !videoView.isFullScreen()) {
                            releaseVideoView();
                        }
                    }
                }
            });
            mRecyclerView.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(snapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Same inset rule as the reservation row, then playback moves to the clip at
                    // the snapped page.
                    if (position == 0) {
                        mRecyclerView.setPadding(DisplayUtil.dip2px(14), 0, 0, 0);
                    } else {
                        mRecyclerView.setPadding(0, 0, 0, 0);
                    }
                    startPlay(position, spBean.getList().get(position).getVideo_url());
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            }));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_videos;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.SPBean spBean, int i) {
        }
    }

    /**
     * Index of the clip that owns the player. -1 means none, which is the value releaseVideoView
     * and the idle state both restore.
     */
    protected int playingIndex = -1;//当前播放的视频位置
    protected int lastPlayingIndex;//最后播放的视频位置

    private void startPlay(int position, String videoUrl) {
        //如果将要播放的位置等于当前播放的位置，则不处理
        if (playingIndex == position) return;
        //移除VideoView
        if (playingIndex != -1) {
            releaseVideoView();
        }
        videoView.setUrl(videoUrl);
        View itemView = videoLayoutManager.findViewByPosition(position);
        // If the item view is not laid out, the method returns after setting the URL, and
        // playingIndex stays unchanged, so a later call for the same position tries again.
        if (itemView == null) return;
        ToVideosAdapter.TypeHolder holder = (ToVideosAdapter.TypeHolder) itemView.getTag();
        //把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true
        videoController.addControlComponent(holder.mTikTokView, true);
        VideoUtils.removeViewFormParent(videoView);
        holder.mPlayerContainer.addView(videoView, 0);
        //播放之前将VideoView添加到VideoViewManager以便在别的页面也能操作它
        VideoViewManager.instance().add(videoView, "list");
        //开始播放
        videoView.setLooping(true);
        // Plays looped and muted, so the clip repeats in the list without sound.
        videoView.start();
        videoView.setMute(true);
        playingIndex = position;
    }

    private void releaseVideoView() {
        // Releasing resets the index, so the next startPlay for any position, including the old
        // one, plays again.
        videoView.release();
        playingIndex = -1;
    }

    /**
     * 热门分类
     */
    private class RMFLBinder extends QuickItemBinder<HomeBean.RMFLBean> {
        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.RMFLBean rmfIbean) {
            //提示文字内容
            if (!TextUtils.isEmpty(rmfIbean.getTips())) {
                baseViewHolder.setText(R.id.tv_rm_name, rmfIbean.getTips());
                baseViewHolder.setVisible(R.id.tv_rm_name, true);
            }

            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(rmfIbean.getTitle_image()).into(tetle);
            GridView gridView = baseViewHolder.getView(R.id.gridview1);
            flGridAdapter = new GridFlViewAdapter(getActivity());
            gridView.setAdapter(flGridAdapter);
            // Unlike the other grids, every category is passed with no cap.
            flGridAdapter.addData(rmfIbean.getList());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_fl;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.RMFLBean rmfIbean, int i) {
        }
    }

    /**
     * DIY分类
     */
    class HHBinder extends QuickItemBinder<HomeBean.HHBean> {
        private HHBinder() {
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, HomeBean.HHBean hhBean) {
            //提示文字内容
            if (!TextUtils.isEmpty(hhBean.getTips())) {
                baseViewHolder.setText(R.id.tv_rm_name, hhBean.getTips());
                baseViewHolder.setVisible(R.id.tv_rm_name, true);
            }
            ImageView tetle = baseViewHolder.getView(R.id.iv_tetle);
            Glide.with(mContext).load(hhBean.getTitle_image()).into(tetle);
            GridView gridView2 = baseViewHolder.getView(R.id.gridview2);
            hhGridAdapter = new GridHhViewAdapter(getActivity());
            gridView2.setAdapter(hhGridAdapter);
            List<HomeListBean.ListBeanX.DiycategorylistBean> askDiyCategoryList = hhBean.getList();
            // Caps the list at six items. A null list is passed to the adapter as it is.
            if (askDiyCategoryList != null) {
                if (askDiyCategoryList.size() > 6) {
                    askDiyCategoryList = askDiyCategoryList.subList(0, 6);
                }
            }
            hhGridAdapter.addData(askDiyCategoryList);
            baseViewHolder.getView(R.id.rl_rm).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // This "see more" only logs its analytics event, and only outside teen mode.
                    // It opens no screen.
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map =
                                new HashMap<>();
                        map.put("age1", String.valueOf(com.cyberia.game.util.Constants.age));
                        map.put("sex", com.cyberia.game.util.Constants.sex);
                        map.put("level", com.cyberia.game.util.Constants.level);
                        map.put("title", hhBean.getTitle());
                        map.put("username", com.cyberia.game.util.Constants.username);
                        MobclickAgent.onEventObject(getActivity(),
                                "ClickTheTopicToSeeMore", map);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_hh;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, HomeBean.HHBean hhBean, int i) {

        }
    }
}

/*
 * Shows the details screen for one game, identified by the "id" and "name" intent extras, and
 * drives that game's download, favorite and reservation actions. initView brings back any saved
 * OkDownload task for the id and shows its progress. initData then calls getUserInfo, which
 * fetches the game detail and platform list, fills the header, builds the four tab fragments in
 * the ViewPager and starts the promo video. The download button either opens a platform picker,
 * which then opens an H5 game or creates a download task, or moves the existing task through
 * pause, resume, install or open according to its status. DesListener passes download progress
 * back into refreshUi, and showSelectView keeps the header tabs in step with the pager page.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.android.material.appbar.AppBarLayout;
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
import com.dradevel.heigu.adapter.DownloadAdapter;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseAActivity;
import com.dradevel.heigu.bean.DownloadGameBean;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.H5urlBean;
import com.dradevel.heigu.fragment.DetailsCommentsFragment;
import com.dradevel.heigu.fragment.DetailsFragment;
import com.dradevel.heigu.fragment.GiftsFragment;
import com.dradevel.heigu.fragment.KfFragment;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.util.ViewPagerFixed;
import com.dradevel.heigu.videogame.gamedetailvideo.CompleteView;
import com.dradevel.heigu.videogame.gamedetailvideo.ErrorView;
import com.dradevel.heigu.videogame.gamedetailvideo.GestureView;
import com.dradevel.heigu.videogame.gamedetailvideo.PlayerMonitor;
import com.dradevel.heigu.videogame.gamedetailvideo.PrepareView;
import com.dradevel.heigu.videogame.gamedetailvideo.StandardVideoController;
import com.dradevel.heigu.videogame.gamedetailvideo.TitleView;
import com.dradevel.heigu.videogame.gamedetailvideo.VodControlView;
import com.dradevel.heigu.view.LogDownloadListener;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements ViewPager.OnPageChangeListener so that swiping the pager can re-highlight the
 * matching header tab. The listener is attached only after the detail request has built the
 * fragments.
 */
public class GameDetailsActivity extends BaseAActivity<VideoView> implements ViewPager.OnPageChangeListener {
    /**
     * Built in initViews, which runs only after the game detail has loaded. Until then it is null,
     * which is why onBackPressed checks it before asking whether the player is locked.
     */
    StandardVideoController controller;
    /**
     * Holds the server's isIsReserved value after the detail load, and the tongzhi and
     * quxiaotongzhi callbacks flip it on success. The ll_yy click reads it to choose which of the
     * two requests to send.
     */
    boolean isyy;
    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.down_progress)
    ProgressBar downProgress;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.down_btn)
    RelativeLayout down_btn;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.title_container)
    LinearLayout title_container;
    @BindView(R.id.small_comment_icon)
    ImageView smallCommentIcon;
    @BindView(R.id.add_comment_img)
    LinearLayout add_comment_img;
    @BindView(R.id.toolbar_title)
    LinearLayout toolbarTitle;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.game_rank_parent)
    LinearLayout gameRankParent;
    @BindView(R.id.game_new_parent)
    LinearLayout gameNewParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_service_btn)
    LinearLayout gameServiceBtn;
    @BindView(R.id.iv_game_img)
    ImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_nr)
    TextView tvGameNr;
    @BindView(R.id.tv_game_pf)
    TextView tvGamePf;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.tv_hd_title)
    TextView tv_hd_title;
    @BindView(R.id.rl_huodong)
    RelativeLayout rl_huodong;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_pl_num)
    TextView tv_pl_num;
    @BindView(R.id.tv_sc_bg)
    TextView tv_sc_bg;
    @BindView(R.id.rl_down)
    RelativeLayout rl_down;
    @BindView(R.id.rl_downs)
    RelativeLayout rlDowns;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.tv_sc_bgs)
    TextView tv_sc_bgs;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_searchs)
    RelativeLayout rlSearchs;
    @BindView(R.id.rl_zk)
    RelativeLayout rl_zk;
    @BindView(R.id.tv_zk_num)
    TextView tv_zk_num;
    @BindView(R.id.tv_game_wan)
    TextView tvGameWan;
    @BindView(R.id.ll_hdic)
    LinearLayout llHdic;
    @BindView(R.id.rl_game_kf)
    LinearLayout rl_game_kf;
    @BindView(R.id.tv_game_kf)
    TextView tv_game_kf;
    @BindView(R.id.v_game_kf)
    View v_game_kf;
    @BindView(R.id.welfare_parent)
    LinearLayout welfare_parent;
    @BindView(R.id.ll_yy)
    LinearLayout ll_yy;
    @BindView(R.id.tv_yy)
    TextView tv_yy;
    @BindView(R.id.ll_xaizai)
    LinearLayout ll_xaizai;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Both come from the launching intent. id is sent as the key in every request on this screen
     * and is also the tag used to look up a saved download in DownloadManager.
     */
    String id, name;

    DetailsFragment detailsFragment;
    DetailsCommentsFragment commentsFragment;
    KfFragment kfFragment;
    GiftsFragment giftsFragment;

    FragmentAdapter fragmentAdapter;

    /**
     * Starts as an empty instance, so the reference is not null before the detail request returns.
     * It is replaced by the server's object on success, and the fragments, the download dialog and
     * the click handlers all read that object.
     */
    GameDetailsBean.GameDetailBean gameDetailsBean = new GameDetailsBean.GameDetailBean();
    /**
     * Overwritten by the platform-list request in getUserInfo. The download button does not use
     * it; it fetches its own list.
     */
    GamePlatformBean.GamePlatformListBean platformsBean = new GamePlatformBean.GamePlatformListBean();

    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior mDialogBehavior;
    private DownloadAdapter downloadAdapter;
    private RecyclerView recyclerView;

    private boolean mIsPlaying;

    /**
     * Registered on the player in initViews. It mutes playback while the video is preparing, so
     * the autoplayed video always starts silent. The volume button in VodControlView is the only
     * way to unmute it.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARING:
                    mVideoView.setMute(true);
                    break;
                case VideoView.STATE_PLAYING:
                    // getVideoSize returns a two-element array with width at index 0 and height at
                    // index 1. It is read only for these debug logs.
                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_game_details;
    }

    @Override
    public void initView() {
        // With no network it shows the error state but still goes on to set up the retry listener
        // and the download state. The retry button reruns getUserInfo, which checks the connection
        // again.
        if (!isNetworkConnected(this)) {
            loading.showError();
        }
        // Registers this activity to receive onEventMainThread events. The matching unregister is
        // in onDestroy, and skipping it would leave EventBus holding a reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);

        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        // Percent format with at least two decimal places, used by refreshUi. Raising the minimum
        // also raises the maximum to 2, so a fraction of 0.4567 is shown as "45.67%".
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);

        okDownload = OkDownload.getInstance();
        // Default label. refreshUi below, and later the detail response, may replace it.
        downText.setText("下载");
        // DownloadManager holds progress records saved by earlier downloads, keyed by tag. If one
        // exists for this game id, the task is rebuilt from it and its listeners are attached.
        // DesListener is registered under the tag "DesListener" so that onDestroy can remove it by
        // that tag.
        Progress progress = DownloadManager.getInstance().get(id);
        if (progress != null) {
            task = OkDownload.restore(progress)
                    .register(new DesListener("DesListener"))
                    .register(new LogDownloadListener());
        }
        // Shows the saved state right away, for example "继续" for a paused download, before any
        // network reply arrives.
        if (task != null) {
            refreshUi(task.progress);
        }

    }

    @Override
    protected void initData() {
        // A null or empty name extra gives an empty title here. The detail response later fills in
        // the server's game name.
        titleText.setText(TextUtils.isEmpty(name) ? "" : name);
        getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback paused in onPause. The null check covers the player before view binding
        // has taken place.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Sends two independent requests for the same id. Both use RxLife.toMain, so their callbacks
     * run on the main thread and are tied to this activity's lifecycle. The order in which they
     * complete does not matter, because the second only stores platformsBean.
     */
    private void getUserInfo() {
        if (!isNetworkConnected(GameDetailsActivity.this)) {
            loading.showError();
        } else {
            RxHttp.postJson("https://appapi.gamebox.example/getGameDetail")
                    .add("id", id)
                    .asResponse(GameDetailsBean.class)
                    .to(RxLife.toMain(GameDetailsActivity.this))
                    .subscribe(bean -> {
                        // Shows the Android package size in parentheses, for example "(120MB)", or
                        // clears the text when the game has no Android version. Later branches for
                        // type "3" and for reservable games clear it again.
                        tv_size.setText(bean.getGameDetail().getAndroidVersion() != null ? "(" + bean.getGameDetail().getAndroidVersion().getSize() + ")" : "");
                        // Type drives the pricing badge. For "1" the discount badge is hidden. For
                        // "2" it is shown only when the discount is not 1.0; a discount of 0.5
                        // gives the string "5.0", which goes through StringUtil.getSingleDouble2
                        // before "折" is appended. For "3" the button reads "开始" and no size is
                        // shown.
                        if ("1".equals(bean.getGameDetail().getType())) {
                            rl_zk.setVisibility(View.GONE);
                        } else if ("2".equals(bean.getGameDetail().getType())) {
                            if (bean.getGameDetail().getDiscount() == 1.0f) {
                                rl_zk.setVisibility(View.GONE);
                            } else {
                                rl_zk.setVisibility(View.VISIBLE);
                                tv_zk_num.setText(StringUtil.getSingleDouble2(bean.getGameDetail().getDiscount() * 10 + "") + "折");
                            }
                        } else if ("3".equals(bean.getGameDetail().getType())) {
                            downText.setText("开始");
                            tv_size.setText("");
                        }

                        // Reservable games show the ll_yy block and label the main button "预下载".
                        // The download area ll_xaizai stays visible only when an Android version
                        // exists.
                        if (bean.getGameDetail().isIsReserve()) {
                            ll_yy.setVisibility(View.VISIBLE);
                            downText.setText("预下载");

                            if (bean.getGameDetail().getAndroidVersion() != null) {
                                ll_xaizai.setVisibility(View.VISIBLE);
                                tv_size.setText("");
                            } else {
                                ll_xaizai.setVisibility(View.GONE);
                            }

                            if (bean.getGameDetail().isIsReserved()) {
                                tv_yy.setText("已预约");
                            } else {
                                tv_yy.setText("预约");
                            }
                        }

                        // Set from the response for every game, including games that are not
                        // reservable, so the ll_yy toggle always starts from the server's state.
                        isyy = bean.getGameDetail().isIsReserved();

                        gameDetailsBean = null;
                        // From here on the screen works from the server's detail object. This
                        // covers the fragments built below, the download dialog and the article
                        // and comment click checks.
                        gameDetailsBean = bean.getGameDetail();
                        ImageLoaderUtils.displayCorners(GameDetailsActivity.this, ivGameImg, gameDetailsBean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
                        tvGameName.setText(gameDetailsBean.getName());
                        // Builds the subtitle by joining each tag name with a trailing space, then
                        // " · " and the size. Tags "A" and "B" with size "1G" give "A B  · 1G",
                        // with two spaces before the dot. With no Android version the subtitle
                        // ends in " · ".
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < gameDetailsBean.getTags().size(); i++) {
                            stringBuffer.append(gameDetailsBean.getTags().get(i).getName() + " ");
                        }
                        stringBuffer.append(" · ").append(gameDetailsBean.getAndroidVersion() != null ? gameDetailsBean.getAndroidVersion().getSize() : "");
                        tvGameNr.setText(stringBuffer.toString());
                        // A zero comment count hides the counter. Nothing in this method makes it
                        // visible again later.
                        if (gameDetailsBean.getScore().getCount() != 0) {
                            tv_pl_num.setText(gameDetailsBean.getScore().getCount() + "");
                        } else {
                            tv_pl_num.setVisibility(View.GONE);
                        }
                        // Cleared first so that a retry through the loading layout does not add a
                        // second set of label chips.
                        welfare_parent.removeAllViews();

                        // Both favorite views are kept in the same selected state. The rl_down and
                        // rl_downs clicks read this state to decide whether to favorite or
                        // unfavorite.
                        if (bean.getGameDetail().isIsFavorited()) {

                            tv_sc_bg.setSelected(true);
                            tv_sc_bgs.setSelected(true);
                        } else {
                            tv_sc_bg.setSelected(false);
                            tv_sc_bgs.setSelected(false);
                        }

                        // Adds one chip per label. The first three chips get their own
                        // backgrounds, game_dec_bg1 to game_dec_bg3, and the fourth and later
                        // chips all share game_dec_bg4. Every chip uses white text.
                        for (int i = 0; i < bean.getGameDetail().getLabels().size(); i++) {
                            final TextView textview = new TextView(GameDetailsActivity.this);
                            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            textview.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                            lp.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                            textview.setLayoutParams(lp);
                            textview.setSingleLine(true);
                            // The size is given in raw pixels, taken from dip2px(8), so it follows
                            // screen density but not the user's font-size setting.
                            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                            textview.setText(bean.getGameDetail().getLabels().get(i));
                            if (i == 0) {
                                textview.setBackgroundResource(R.drawable.game_dec_bg1);
                                textview.setTextColor(Color.parseColor("#ffffff"));
                            } else if (i == 1) {
                                textview.setBackgroundResource(R.drawable.game_dec_bg2);
                                textview.setTextColor(Color.parseColor("#ffffff"));
                            } else if (i == 2) {
                                textview.setBackgroundResource(R.drawable.game_dec_bg3);
                                textview.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                textview.setBackgroundResource(R.drawable.game_dec_bg4);
                                textview.setTextColor(Color.parseColor("#ffffff"));
                            }
                            welfare_parent.addView(textview);
                        }


                        // With an article, its title is shown in the activity row. Without one,
                        // the row is made INVISIBLE rather than GONE, so the header keeps its
                        // height.
                        if (bean.getGameDetail().getArticle() != null) {
                            tv_hd_title.setText(bean.getGameDetail().getArticle().getTitle());
                            tv_hd_title.setSelected(true);
                        } else {
                            rl_huodong.setVisibility(View.INVISIBLE);
                        }
                        tvGamePf.setText(gameDetailsBean.getScore().getScore() + "");

                        // A name passed in the intent takes priority over the server's name.
                        titleText.setText(TextUtils.isEmpty(name) ? bean.getGameDetail().getName() : name);


                        // Page order matters: 0 is details, 1 is comments, 2 is KfFragment and 3
                        // is gifts. onPageSelected, onEventMainThread and the tab clicks all
                        // address pages by these indexes. Each fragment receives the same detail
                        // object through setDate before it is added.
                        List<Fragment> list = new ArrayList<>();

                        detailsFragment = new DetailsFragment();
                        detailsFragment.setDate(gameDetailsBean);
                        commentsFragment = new DetailsCommentsFragment();
                        commentsFragment.setDate(gameDetailsBean);
                        kfFragment = new KfFragment();
                        kfFragment.setDate(gameDetailsBean);
                        giftsFragment = new GiftsFragment();
                        giftsFragment.setDate(gameDetailsBean);

                        list.add(detailsFragment);
                        list.add(commentsFragment);
                        list.add(kfFragment);
                        list.add(giftsFragment);

                        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
                        viewPage.setAdapter(fragmentAdapter);
                        viewPage.addOnPageChangeListener(this);

                        // When a video address is present, the player is shown instead of the
                        // still image. Otherwise the image is shown and the player is hidden.
                        if (bean.getGameDetail().getVideo() != null && !TextUtils.isEmpty(bean.getGameDetail().getVideo())) {
                            iv_video.setVisibility(View.GONE);
                            mVideoView.setVisibility(View.VISIBLE);
                        } else {
                            mVideoView.setVisibility(View.GONE);
                            iv_video.setVisibility(View.VISIBLE);
                        }

                        if (bean.getGameDetail().getImg() != null) {
                            ImageLoaderUtils.displayCornersnos(GameDetailsActivity.this, iv_video, bean.getGameDetail().getImg().getOriginal());
                        }

                        // Builds the player controller with the video address and starts playback.
                        // It runs on every successful load, whichever view was made visible above.
                        initViews(bean.getGameDetail().getVideo());
                        // The content is revealed only after every view has been filled. If the
                        // request fails, the loading layout stays in its previous state.
                        loading.showContent();
                    }, GameDetailsUserDetailError.INSTANCE);


            RxHttp.postJson("https://appapi.gamebox.example/getGamePlatformList")
                    .add("id", id)
                    .asResponse(GamePlatformBean.class)
                    .to(RxLife.toMain(GameDetailsActivity.this))
                    .subscribe(bean -> {
                        // This stores the platform list for the screen. The download button sends
                        // its own platform request when it is clicked.
                        platformsBean = bean.getGamePlatformList();
                    }, GameDetailsPlatformListError.INSTANCE);
        }
    }

    /**
     * Called by EventBus by method-name convention, on the main thread. The value 1 switches to
     * the comments page (index 1) and highlights its tab, and any other integer is ignored.
     */
    public void onEventMainThread(Integer integer) {
        switch (integer) {
            case 1:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
        }
    }

    /**
     * Sends the favorite request. Only on success are both favorite views marked selected and a
     * toast shown, so a failed request leaves the toggle as it was.
     */
    private void shoucang() {

        RxHttp.postJson("https://appapi.gamebox.example/favorGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(info -> {
                    Tips.show("收藏成功");
                    tv_sc_bg.setSelected(true);
                    tv_sc_bgs.setSelected(true);
                }, GameDetailsShoucangError.INSTANCE);
    }

    /**
     * Sends the unfavorite request, the reverse of shoucang. Both favorite views are deselected
     * only after the server replies.
     */
    private void qxshoucang() {

        RxHttp.postJson("https://appapi.gamebox.example/cancelFavorGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(info -> {
                    Tips.show("已取消收藏");
                    tv_sc_bg.setSelected(false);
                    tv_sc_bgs.setSelected(false);
                }, GameDetailsQxshoucangError.INSTANCE);

    }

    /**
     * Sends the reservation request. On success it sets the label to "已预约" and isyy to true, which
     * makes the next ll_yy click cancel the reservation.
     */
    private void tongzhi() {
        RxHttp.postJson("https://appapi.gamebox.example/reserveGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(info -> {
                    tv_yy.setText("已预约");
                    isyy = true;
                }, GameDetailsTongzhiError.INSTANCE);

    }

    /**
     * Cancels the reservation. On success it sets the label back to "预约" and isyy to false.
     */
    private void quxiaotongzhi() {
        RxHttp.postJson("https://appapi.gamebox.example/cancelReserveGame")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(info -> {
                    tv_yy.setText("预约");
                    isyy = false;
                }, GameDetailsQuxiaotongzhiError.INSTANCE);

    }

    static void onUserDetailError(ErrorInfo info) throws Exception {
        // 错误回调
    }

    static void onPlatformListError(ErrorInfo info) throws Exception {
        // 错误回调
    }

    static void onDownloadPlatformError(ErrorInfo info) throws Exception {
    }

    /**
     * Passed as a method reference, cast to OnError, for the H5-URL request in the platform
     * picker. It shows a toast and leaves the dialog open.
     */
    static void onH5UrlError(ErrorInfo info) throws Exception {
        Tips.show("获取游戏地址失败，请稍后重试");
    }

    /**
     * Handles failure of the download-URL request in the platform picker. It shows a retry toast,
     * and because the success callback never runs, the dialog stays open and no task is created.
     */
    static void onDownloadUrlError(ErrorInfo info) throws Exception {
        Tips.show("获取下载地址失败，请稍后重试");
    }

    static void onCancelReserveError(ErrorInfo info) throws Exception {
    }

    static void onCancelFavorError(ErrorInfo info) throws Exception {
    }

    static void onFavorError(ErrorInfo info) throws Exception {
    }

    static void onReserveError(ErrorInfo info) throws Exception {
    }

    /**
     * One handler for all bound clicks, dispatched by view id. Each pair (rl_back and rl_backs,
     * rl_search and rl_searchs, rl_down and rl_downs) performs the same action, and the two views
     * of a pair only differ in which view's state is read.
     */
    @OnClick({R.id.add_comment_img, R.id.down_btn, R.id.game_type_parent, R.id.game_rank_parent, R.id.game_new_parent, R.id.game_service_btn, R.id.rl_down, R.id.rl_downs, R.id.rl_backs, R.id.rl_huodong, R.id.rl_game_kf, R.id.rl_search, R.id.rl_searchs, R.id.rl_back, R.id.ll_yy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();

                break;
            case R.id.rl_backs:
                finish();
                break;
            case R.id.rl_search:
                // Logged-in users get the web page opened through AdWebViewActivity with mode "2".
                // Everyone else is sent to the login screen first.
                if (DataUtil.isLogin(this)) {
                    AdWebViewActivity.startAction(this, "https://appweb.gamebox.example/invite", "2");
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_searchs:
                if (DataUtil.isLogin(this)) {
                    AdWebViewActivity.startAction(this, "https://appweb.gamebox.example/invite", "2");
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.add_comment_img:
                if (DataUtil.isLogin(mContext)) {
                    // Returns if the detail bean has been cleared. Otherwise it opens the comment
                    // editor for the server's game id.
                    if (gameDetailsBean == null) {
                        return;
                    }

                    GameCommentActivity.startAction(mContext, gameDetailsBean.getId(), "1", 1000, 5f);
                } else {    //未登录
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.down_btn:

                // With no task yet, it shows the platform picker first. With an existing task, the
                // else branch acts on it directly and sends no request.
                if (task == null) {
                    // The platform list is fetched again on every click. The picker is therefore
                    // built from a fresh response, and the same response supplies the game id and
                    // the platform ids sent in the follow-up request.
                    RxHttp.postJson("https://appapi.gamebox.example/getGamePlatformList")
                            .add("id", id)
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(GameDetailsActivity.this))
                            .subscribe(bean -> {
                                // A new sheet view and adapter are inflated on every click. The
                                // same-named fields of this class are not used for them.
                                View bottomSheetView = View.inflate(GameDetailsActivity.this, R.layout.dialog_bottomsheet, null);
                                RecyclerView recyclerView = bottomSheetView.findViewById(R.id.dialog_recycleView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(GameDetailsActivity.this));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();
                                recyclerView.setAdapter(downloadAdapter);
                                downloadAdapter.addData(bean.getGamePlatformList().getPlatforms());

                                // Called on the class rather than on the adapter instance, before
                                // the dialog is shown, so the game's name and type are set before
                                // any row is bound.
                                DownloadAdapter.setGamaName(gameDetailsBean.getName(), gameDetailsBean.getType());

                                final BottomSheetDialog dialog = new BottomSheetDialog(GameDetailsActivity.this, R.style.QMUI_Dialog_Action);
                                //设置视图
                                dialog.setContentView(bottomSheetView);

                                //获取BottomSheetBehavior
                                BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
                                //设置弹出高度
                                mDialogBehavior.setPeekHeight(DisplayUtil.getPeekHeight(GameDetailsActivity.this));
                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View childView, int position) {
                                        // Row clicks branch on game type. Type "3" asks for an H5
                                        // URL and opens it in H5GameWebActivity, and every other
                                        // type asks for a download URL.
                                        if ("3".equals(gameDetailsBean.getType())) {
                                            RxHttp.postJson("https://appapi.gamebox.example/getH5GameUrl")
                                                    .add("id", bean.getGame().getId())
                                                    .add("platformId", bean.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(GameDetailsActivity.this))
                                                    .subscribe(beans -> {
                                                        dialog.cancel();
                                                        H5GameWebActivity.startAction(GameDetailsActivity.this, beans.getH5GameUrl().getUrl());
                                                    }, (OnError) GameDetailsActivity::onH5UrlError);

                                        } else {
                                            RxHttp.postJson("https://appapi.gamebox.example/downloadGame")
                                                    .add("id", bean.getGame().getId())
                                                    .add("platformId", bean.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(GameDetailsActivity.this))
                                                    .subscribe(beans -> {
                                                        // Limits concurrent downloads. If this game has no
                                                        // saved record and three or more downloads are
                                                        // already running, it refuses with a toast. A game
                                                        // that already has a record passes the check even
                                                        // when three are running. In both cases the dialog
                                                        // is closed afterwards.
                                                        List<Progress> progresslist = DownloadManager.getInstance().getDownloading();
                                                        if (DownloadManager.getInstance().get(bean.getGame().getId()) == null && progresslist.size() >= 3) {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {

                                                            // Builds the GET request for the returned URL. The
                                                            // game id is the task tag, which initView later uses
                                                            // to restore the task. extra1 and extra2 keep the
                                                            // whole platform response and the chosen platform.
                                                            // save() writes the record to DownloadManager, and
                                                            // the file is named after the game with ".apk".
                                                            GetRequest<File> request = OkGo.<File>get(beans.getDownData().getUrl())
                                                                    .headers("1", "1")
                                                                    .params("1", "1");
                                                            task = OkDownload.request(bean.getGame().getId(), request) //
                                                                    .extra1(bean)
                                                                    .extra2(bean.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()
                                                                    .fileName(bean.getGame().getName() + ".apk")
                                                                    .register(new DesListener("DesListener"))
                                                                    .register(new LogDownloadListener());
                                                            // Acts on the new task's status in the same way as
                                                            // the existing-task branch below. A fresh task is
                                                            // normally NONE, so it starts.
                                                            switch (task.progress.status) {
                                                                case Progress.LOADING:
                                                                    task.pause();
                                                                    break;
                                                                case Progress.PAUSE:
                                                                case Progress.NONE:
                                                                case Progress.ERROR:
                                                                    task.start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    // For a finished download, the app is launched by
                                                                    // the package name read from the APK when it is
                                                                    // available. Otherwise the file is installed if it
                                                                    // still exists, and if the file is gone the download
                                                                    // starts again.
                                                                    if (ApkUtils.isAvailable(GameDetailsActivity.this, new File(task.progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(GameDetailsActivity.this, ApkUtils.getPackageName(GameDetailsActivity.this, task.progress.filePath), task.progress.filePath);
                                                                    } else {
                                                                        if (FileUtil.fileIsExists(task.progress.filePath)) {
                                                                            File file = new File(task.progress.filePath);
                                                                            ApkUtils.installApk(GameDetailsActivity.this, file);
                                                                        } else {
                                                                            task.start();
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                        dialog.cancel();
                                                    }, (OnError) GameDetailsActivity::onDownloadUrlError);
                                        }
                                    }
                                });

                                dialog.show();
                            }, GameDetailsOnViewClickedError.INSTANCE);
                } else {
                    // Existing task: LOADING pauses it, and PAUSE, NONE or ERROR start it. FINISH
                    // opens, installs or re-downloads the game. WAITING matches no case, so a
                    // click while waiting does nothing.
                    switch (task.progress.status) {
                        case Progress.LOADING:
                            task.pause();
                            break;
                        case Progress.PAUSE:
                        case Progress.NONE:
                        case Progress.ERROR:
                            task.start();
                            break;
                        case Progress.FINISH:
                            if (ApkUtils.isAvailable(GameDetailsActivity.this, new File(task.progress.filePath))) {
                                FileUtil.doStartApplicationWithPackageName(GameDetailsActivity.this, ApkUtils.getPackageName(this, task.progress.filePath), task.progress.filePath);
                            } else {
                                if (FileUtil.fileIsExists(task.progress.filePath)) {
                                    File file = new File(task.progress.filePath);
                                    ApkUtils.installApk(GameDetailsActivity.this, file);
                                } else {
                                    task.start();
                                }
                            }
                            break;
                    }
                }
                break;
            case R.id.game_type_parent:

                // setCurrentItem fires onPageSelected only when the page actually changes. The
                // direct showSelectView call keeps the highlight right even when tab 0 is already
                // showing.
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.game_rank_parent:

                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
            case R.id.game_new_parent:

                viewPage.setCurrentItem(2);
                showSelectView(false, false, true, false);
                break;
            case R.id.rl_huodong:
                // Opens the article screen with the game id, and only when the detail has an
                // article. While the row is INVISIBLE, a click does nothing here.
                if (gameDetailsBean.getArticle() != null) {
                    ArticlesActivity.startAction(this, id);
                }
                break;
            case R.id.game_service_btn:

                // Shows a toast that the feature is still being developed; no other action is
                // taken.
                Tips.show("此功能正在努力开发中...");
                break;
            case R.id.rl_game_kf:

                viewPage.setCurrentItem(3);
                showSelectView(false, false, false, true);
                break;
            case R.id.rl_down:
                if (DataUtil.isLogin(this)) {
                    // The selected state of the favorite view decides the direction. That state is
                    // set from the detail response and updated only by a successful request.
                    if (tv_sc_bg.isSelected()) {
                        qxshoucang();
                    } else {

                        shoucang();
                    }
                } else {

                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_downs:
                if (DataUtil.isLogin(this)) {
                    if (tv_sc_bgs.isSelected()) {
                        qxshoucang();
                    } else {
                        shoucang();
                    }
                } else {

                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.ll_yy:
                if (DataUtil.isLogin(this)) {
                    // isyy chooses between cancelling and making a reservation. A request still in
                    // flight does not change it, so two quick taps can send the same request
                    // twice.
                    if (isyy) {
                        quxiaotongzhi();
                    } else {
                        tongzhi();
                    }
                } else {
                    LoginActivity.startAction(this);
                }
                break;

        }
    }

    /**
     * Highlights the tabs. Every caller passes exactly one true flag. The selected tab gets
     * black28 text at 16sp and a colorPrimaryDark underline, and the others get textcolor66 at
     * 13sp with a transparent underline. setTextSize(int) uses sp units.
     */
    private void showSelectView(boolean typeSelect, boolean rankSelect, boolean newSelect, boolean kfSelect) {
        if (typeSelect) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            gameTypeText.setTextSize(16);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (rankSelect) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(16);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(13);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (newSelect) {
            gameNewText.setTextColor(getResources().getColor(R.color.black28));
            gameNewText.setTextSize(16);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameNewText.setTextSize(13);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (kfSelect) {
            tv_game_kf.setTextColor(getResources().getColor(R.color.black28));
            tv_game_kf.setTextSize(16);
            v_game_kf.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            tv_game_kf.setTextColor(getResources().getColor(R.color.textcolor66));
            tv_game_kf.setTextSize(13);
            v_game_kf.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps pager positions 0 to 3 to the four header tabs in the same order as the fragment list.
     * Any other position leaves the highlight unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false, false);
        } else if (position == 2) {
            showSelectView(false, false, true, false);
        } else if (position == 3) {
            showSelectView(false, false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player created in initViews so its resources are freed along with the
        // activity.
        if (mVideoView != null) {
            mVideoView.release();
        }
        // Removes only the listener registered under the "DesListener" tag, so the task stops
        // updating this activity's views. The download itself is not paused, and
        // LogDownloadListener stays registered.
        if (task != null) {
            task.unRegister("DesListener");
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // While the video controller is locked, back presses are swallowed. Otherwise the activity
        // finishes without calling super.onBackPressed.
        if (controller != null && controller.isLocked()) {

        } else {
            finish();
        }
    }

    /**
     * Builds the video controller from its components, then attaches it to the player and starts
     * playback. The prepare view's cover image comes from the detail's medium video image, if
     * there is one.
     */
    private void initViews(String url) {
        controller = new StandardVideoController(this);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        if (gameDetailsBean.getVideoImg() != null) {
            ImageLoaderUtils.displayCornersnos(GameDetailsActivity.this, thumb, gameDetailsBean.getVideoImg().getMedium());
        }
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this));//错误界面
        TitleView titleView = new TitleView(this);//标题栏
        controller.addControlComponent(titleView);
        VodControlView vodControlView = new VodControlView(this);//点播控制条
        controller.addControlComponent(vodControlView);
        // The volume button toggles mute and swaps its icon to match. Because preparation always
        // mutes, the first tap unmutes the video.
        vodControlView.setOnItemClickLitener(new VodControlView.setOnItemClickListener() {
            @Override
            public void onItemClick(ImageView img) {
                if (mVideoView.isMute()) {
                    img.setImageResource(R.drawable.dkplayer_ic_action_volume_up);
                    mVideoView.setMute(false);
                } else {
                    img.setImageResource(R.drawable.dkplayer_ic_action_volume_off);
                    mVideoView.setMute(true);
                }
            }
        });

        GestureView gestureControlView = new GestureView(this);//滑动控制视图
        controller.addControlComponent(gestureControlView);
        // Allows gestures to change the playback position. setEnableInNormal below also turns
        // gestures on outside full screen.
        controller.setCanChangePosition(true);
        titleView.setTitle("");
        controller.setEnableInNormal(true);
        controller.addControlComponent(new PlayerMonitor());
        mVideoView.setVideoController(controller); //设置控制器
        mVideoView.setUrl(url); //设置视频地址
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        // Playback starts at once. The state listener added just above mutes the video during
        // STATE_PREPARING, so autoplay is silent.
        mVideoView.start(); //开始播放，不调用则不自动播放

    }

    /**
     * NEW_TASK lets callers that are not activities start this screen. CLEAR_TOP reuses an
     * existing instance in the task by clearing everything above it.
     */
    public static void startAction(Context context, String id, String name) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras but sets no flags. Starting an activity from a context that is not an
     * Activity requires FLAG_ACTIVITY_NEW_TASK, which only the three-argument overload sets.
     */
    public static void startAction(Context context, String id, String name, String sss) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Set up in initView and read by refreshUi to show the download percentage.
     */
    private NumberFormat numberFormat;
    private OkDownload okDownload;
    /**
     * The current download for this screen. initView restores it, the picker creates it, and
     * refreshUi may replace it or set it back to null. A null task sends the next download click
     * to the platform picker.
     */
    DownloadTask task;

    /**
     * Mirrors one progress update on screen. The bar uses a scale of 1000, so a fraction of 0.4567
     * becomes 456, and the size label becomes "45.67%". The status then picks the button text:
     * "继续" for PAUSE or ERROR, "下载" for NONE, "暂停" for LOADING and "等待" for WAITING.
     */
    private void refreshUi(Progress progress) {
        Formatter.formatFileSize(this, progress.currentSize);
        Formatter.formatFileSize(this, progress.totalSize);
        Formatter.formatFileSize(this, progress.speed);
        if (tv_size != null) {
            tv_size.setText(numberFormat.format(progress.fraction));
        }
        downProgress.setMax(1000);
        downProgress.setProgress((int) (progress.fraction * 1000));
        switch (progress.status) {
            case Progress.PAUSE:
                downText.setText("继续");

                break;
            case Progress.ERROR:
                downText.setText("继续");
                break;
            case Progress.NONE:
                downText.setText("下载");

                break;
            case Progress.LOADING:
                downText.setText("暂停");
                break;
            case Progress.WAITING:
                downText.setText("等待");
                break;
            // FINISH reads "打开" when the APK is available and "安装" when only the file exists. If
            // the file is missing, the task is removed along with its record; a record still
            // stored under this id is restored, otherwise task becomes null so the next click
            // opens the picker again.
            case Progress.FINISH:
                if (ApkUtils.isAvailable(GameDetailsActivity.this, new File(progress.filePath))) {
                    downText.setText("打开");
                } else {
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        downText.setText("安装");
                    } else {
                        downText.setText("下载");
                        task.remove(true);
                        if (DownloadManager.getInstance().get(id) != null) {
                            task = OkDownload.restore(progress)
                                    .register(new DesListener("DesListener"))
                                    .register(new LogDownloadListener());
                        } else
                            task = null;
                    }
                }
                break;
        }
    }

    /**
     * Inner class, so its callbacks can update this activity's views. It is registered under the
     * tag passed to its constructor, the tag onDestroy uses to remove it.
     */
    class DesListener extends DownloadListener {

        DesListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Each progress callback redraws the bar, percentage and button label.
            refreshUi(progress);
        }

        @Override
        public void onError(Progress progress) {
            // Only prints the stack trace. The button text changes to "继续" only when a progress
            // update with the ERROR status reaches refreshUi.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // A finished download goes straight to the system installer, without waiting for the
            // user to press the button.
            ApkUtils.installApk(GameDetailsActivity.this, file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }


}

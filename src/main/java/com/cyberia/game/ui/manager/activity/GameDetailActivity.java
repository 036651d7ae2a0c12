/*
 * Shows one game's detail screen and its download or reserve button. The game id and type come
 * from the launching intent, and the presenter is asked for details. On success,
 * getGameDetailSuccess stores the GameDetailInfo, sets up download state, hands the data to five
 * tab fragments and calls showView to fill the header, video, tags and bottom buttons. Download
 * state combines a database record from GameDownloadBeanUtils with a DownloadTask and listener
 * kept in GameApplication, keyed by game id. initDownloadData must fill task, newBean and
 * isNewTask before download() uses them. Presenter callbacks for collecting, reserving and
 * comments update views and post plain strings on EventBus so other screens can refresh.
 */
package com.cyberia.game.ui.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyberia.common.base.BaseQActivity;
import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.MyLoadingDialog;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.GameDownloadBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.Djj_ListCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.ui.dialog.JumpActivityDetailsPop;
import com.cyberia.game.ui.fragment.GdDealFragment;
import com.cyberia.game.ui.fragment.GdDetailFragment;
import com.cyberia.game.ui.fragment.GdfuliFragment;
import com.cyberia.game.ui.fragment.GdkaifuFragment;
import com.cyberia.game.ui.fragment.GdplFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.CompleteView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.ErrorView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.GestureView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.PrepareView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.TitleView;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.VodControlView;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.CenterImageSpan;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.DownloadUtils;
import com.cyberia.game.util.MyDownloadListener4WithSpeed;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.greendao.GameDownloadBeanUtils;
import com.cyberia.game.widget.JZADScoreTextView;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract view for GameDetailPresenter. It also listens to its own ViewPager so the
 * five tab headers follow swipes as well as clicks.
 */
public class GameDetailActivity  extends BaseQActivity<GameDetailPresenter> implements ViewPager.OnPageChangeListener, GameDetailContract.View  {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_info_parent)
    RelativeLayout gameInfoParent;
    @BindView(R.id.game_inro_text)
    TextView gameInroText;
    @BindView(R.id.game_fuli_parent)
    RelativeLayout gameFuliParent;
    @BindView(R.id.gold_hint_img)
    ImageView goldHintImg;
    @BindView(R.id.gold_hint_parent)
    LinearLayout goldHintParent;
    @BindView(R.id.game_fuli_text)
    TextView gameFuliText;
    @BindView(R.id.kaifu_info_parent)
    RelativeLayout kaifuInfoParent;
    @BindView(R.id.kaifu_text)
    TextView kaifuText;
    @BindView(R.id.choose_game_info)
    View chooseGameInfo;
    @BindView(R.id.choose_game_fuli)
    View chooseGameFuli;
    @BindView(R.id.choose_kaifu)
    View chooseKaifu;
    @BindView(R.id.choose_pl)
    View choosePl;
    @BindView(R.id.choose_deal)
    View chooseDeal;
    @BindView(R.id.pl_parent)
    RelativeLayout plParent;
    @BindView(R.id.deal_parent)
    RelativeLayout dealParent;
    @BindView(R.id.comment_num_text)
    TextView commentNumText;
    @BindView(R.id.pl_text)
    TextView plText;
    @BindView(R.id.deal_text)
    TextView dealText;
    @BindView(R.id.trade_num_text)
    TextView tradeNumText;
    @BindView(R.id.down_img)
    ImageView down_img;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.intro_text)
    TextView introText;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_searchs)
    RelativeLayout rlSearchs;
    @BindView(R.id.add_comment_img)
    LinearLayout addCommentImage;
    @BindView(R.id.game_service_btn)
    LinearLayout gameServiceBtn;
    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.dis_tag)
    JZADScoreTextView disTag;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_yy)
    TextView tv_yy;
    @BindView(R.id.tv_yytime)
    TextView tv_yytime;
    @BindView(R.id.ll_yy)
    LinearLayout ll_yy;
    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;

    @BindView(R.id.ll_welfare)
    LinearLayout ll_welfare;
    @BindView(R.id.ll_bang)
    LinearLayout llBang;
    @BindView(R.id.tv_bang_left)
    TextView tvBangLeft;
    @BindView(R.id.tv_bang_right)
    TextView tvBangRight;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.down_progress)
    ProgressBar downProgress;
    @BindView(R.id.ll_xiazai)
    LinearLayout ll_xiazai;
    @BindView(R.id.rl_leixing)
    RelativeLayout rl_leixing;
    @BindView(R.id.down_btn)
    RelativeLayout downBtn;
    @BindView(R.id.tv_hui_xian)
    TextView tvHuiXian;

    @BindView(R.id.ll_gm)
    LinearLayout ll_gm;

    @BindView(R.id.iv_video)
    ImageView iv_video;

    @BindView(R.id.dis_dis_tag)
    TextView disDisTag;
    /**
     * Starts empty. showView fills it once from the server's is_reserved value, and the reserve
     * and cancel callbacks overwrite it with "1" or "0". The back handlers compare it with the
     * server value to decide whether to post an event.
     */
    String reserveState = "";//判断进行预约还是取消预约

    /**
     * This is either the task GameApplication already holds for this game id, or a new one built
     * by DownloadUtils when there is no task or no database record. initDownloadData resets it
     * each time it runs.
     */
    private DownloadTask task;
    /**
     * Built only when isNewTask is set. It is written to the database and registered with
     * GameApplication only when download() actually starts. If the download limit is hit, it is
     * removed again.
     */
    private GameDownloadBean newBean;
    /**
     * Set true by initDownloadData when a fresh task and record were built. download() inserts
     * newBean only while this is true, and clears it after enqueueing so a second tap does not
     * insert again.
     */
    private boolean isNewTask = false;
    /**
     * Taken from the "download" extra, false when absent. showView calls download() once, after
     * the details have loaded and the button has been set up.
     */
    boolean startDownloadOnLoad = false;
    /**
     * Reused across calls. download() clears it and refills it with every entry of
     * Constants.permissions that is not yet granted. An empty list means all are granted.
     */
    List<String> missingPermissions = new ArrayList<>();


    GdDetailFragment detailFragment;
    GdfuliFragment welfareFragment;
    GdkaifuFragment serverOpenFragment;
    GdplFragment commentFragment;
    GdDealFragment dealFragment;
    /**
     * Page 1 with size 10. The first comment request uses it, and so does the refresh after
     * returning from the comment screen, so both fetch the same first page.
     */
    Pagination pagination;

    /**
     * Null until getGameDetailSuccess runs. The click handlers for sharing, collecting, reserving
     * and back all read it. Of those, only the comment button checks for null first.
     */
    GameDetailInfo gameDetailInfo;
    /**
     * These three hold the values that this instance read from its own intent when initView
     * ran.
     */
    private String gameId = "";
    /**
     * Read from the "activityID" extra. When it is not empty, initView shows the
     * JumpActivityDetailsPop popup.
     */
    String activityId = "";
    private String maiyou_gameid = "";
    private String type = "";

    /**
     * A percent formatter with at least two fraction digits, so 0.1234 formats as 12.34% (the
     * exact symbols depend on locale).
     */
    private NumberFormat numberFormat;

    /**
     * Also set up in initViews. The mute icon itself is reached through the static
     * VodControlView.iv_yinliang in the state listener.
     */
    VodControlView vodControlView;

    StandardVideoController videoController;
    /**
     * Channel names from the R.array.channel resource. The download button's click handler
     * requires login before downloading when the build's channel is in this list.
     */
    List<String> channelList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_new_game_detail;
    }

    /**
     * Runs once on creation. It reads the extras, shows the loading dialog, builds the five tab
     * fragments and starts the asynchronous detail request. The dialog is closed at the end of
     * showView, or in onStop if the user leaves first.
     */
    @Override
    public void initView() {

        // Arrays.asList returns a fixed-size list, which is enough here because the list is only
        // searched with contains.
        channelList = Arrays.asList(this.getResources().getStringArray(R.array.channel));
        gameId = getIntent().getStringExtra("gameId");
        maiyou_gameid = getIntent().getStringExtra("maiyou_gameid");
        type = getIntent().getStringExtra("type");
        activityId = getIntent().getStringExtra("activityID");

        MyLoadingDialog.showDialogForLoading((Activity) mContext);
        pagination = new Pagination(1, 10);

        numberFormat = NumberFormat.getPercentInstance();
        //保留两位小数
        numberFormat.setMinimumFractionDigits(2);

        // Sets startDownloadOnLoad from the intent. showView reads it later, after the
        // asynchronous detail response arrives.
        initValue();

        List<Fragment> fragments = new ArrayList();

        detailFragment = new GdDetailFragment();
        welfareFragment = new GdfuliFragment();
        serverOpenFragment = new GdkaifuFragment();
        commentFragment = new GdplFragment();
        dealFragment = new GdDealFragment();

        // The order added here fixes the page indices used elsewhere: 0 detail, 1 welfare, 2
        // kaifu, 3 comments, 4 deal. onClick, onPageSelected and getGameDetailSuccess all rely on
        // it.
        fragments.add(detailFragment);
        fragments.add(welfareFragment);
        fragments.add(serverOpenFragment);
        fragments.add(commentFragment);
        fragments.add(dealFragment);

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // 设置ViewPager适配器
        viewPage.setAdapter(mAdapter);

        viewPage.addOnPageChangeListener(this);

        // With five pages, a limit of 4 keeps every created fragment within range of any selected
        // page. Switching tabs therefore does not tear them down, and the data given through
        // setDate is kept.
        viewPage.setOffscreenPageLimit(4);
        loadData();
        // Half of the display height in pixels; for example, a 2340-pixel-tall display gives 1170.
        // It is passed to the welfare fragment and to the voucher dialog. Until this runs, the
        // field holds 1080.
        Rect frame = new Rect();
        getWindowManager().getDefaultDisplay().getRectSize(frame);
        halfScreenHeight = frame.bottom / 2;
        // The popup callback opens NewsDetailGameActivity with gameDetailInfo as it is when the
        // user taps. The detail request runs in parallel, so the popup can appear before the
        // details arrive.
        if (!StringUtil.isEmpty(activityId)){
            new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new JumpActivityDetailsPop(this, new OnCallBackListener() {
                        @Override
                        public void callBack(Object o) {
                            NewsDetailGameActivity.startAction(mContext,activityId,gameDetailInfo);
                        }
                    }))
                    .show();

        }
    }

    /**
     * Reads the "download" flag and gathers the path, params and install_params extras into a text
     * string. Keys in params are skipped only when they equal "path". Bundle.getString returns
     * null for values that are not strings, so those appear as "null" in the text.
     */
    private void initValue() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        //进入后是否直接下载
        startDownloadOnLoad = intent.getBooleanExtra("download", false);


        String s = "path:\n" + path + "\n";
        s = s + "\nparams:\n";

        Bundle params = intent.getBundleExtra("params");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                if (!key.equals("path")) {
                    s = s + key + "=" + params.getString(key) + "\n";
                }
            }
        }

        s = s + "\ninstall_params:\n";
        Bundle install_params = intent.getBundleExtra("install_params");
        if (install_params != null && !install_params.isEmpty()) {
            for (String key : install_params.keySet()) {
                s = s + key + "=" + install_params.getString(key) + "\n";
            }
        }
    }

    /**
     * NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP removes activities above an
     * existing instance in that task.
     */
    public static void startAction(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }
    /**
     * Sets no flags. Without FLAG_ACTIVITY_NEW_TASK, the context passed in should be an Activity.
     */
    public static void startAction01(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }


    /**
     * The only launcher that passes "activityID", which is what makes initView show the activity
     * popup.
     */
    public static void startActionActivity(Context context, String gameId,String activityID) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("activityID", activityID);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String gameId, String gameName, String type) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes "maiyou_gameid". loadData uses that id instead of gameId when
     * type is "11" or "12".
     */
    public static void startAction(Context context, String gameId, String maiyou_gameid, String gameName, String type) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("maiyou_gameid", maiyou_gameid);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Passing true makes showView call download() as soon as the details have loaded.
     */
    public static void startAction(Context context, String gameId, boolean startDownloadOnLoad) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("download", startDownloadOnLoad);
        context.startActivity(intent);
    }


    /**
     * A null or other type goes to the gameId branch, because "11".equals(null) is false. The
     * response arrives later in getGameDetailSuccess or getGameDetailFail.
     */
    private void loadData() {

        if ("11".equals(type) || "12".equals(type)) {
            mPresenter.getGameDetail(maiyou_gameid, type);
        } else {
            mPresenter.getGameDetail(gameId, type);
        }
    }


    /**
     * showView calls this even when the video URL is empty, in which case the player view is
     * hidden afterwards. The thumbnail is loaded into the prepare view only when video_img_url is
     * not null. The player starts at once and loops.
     */
    private void initViews(String video_url) {
        videoController = new StandardVideoController(this);

        PrepareView prepareView=new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        if (gameDetailInfo.getGame_info().getVideo_img_url()!=null){
            ImageLoaderUtils.displayCornersnos(this, thumb, gameDetailInfo.getGame_info().getVideo_img_url());
        }
        videoController.addControlComponent(prepareView);
        //设置播放完成后显示的界面
        CompleteView completeView = new CompleteView(this);
        videoController.addControlComponent(completeView);
        //设置出错时显示的界面
        ErrorView errorView = new ErrorView(this);
        videoController.addControlComponent(errorView);
        //设置标题栏
        TitleView titleView = new TitleView(this);
        videoController.addControlComponent(titleView);
        //设置 vod 控制条
        vodControlView = new VodControlView(this);
        videoController.addControlComponent(vodControlView);
        // Toggles mute and saves the new state under "sp_key_first_new_gamemec": true when muted,
        // false when unmuted. The state listener reads that key on later playbacks.
        vodControlView.setOnItemClickLitener(new VodControlView.setOnItemClickListener() {
            @Override
            public void onItemClick(ImageView iv_yinliang) {

                if (mVideoView.isMute()) {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_up);
                    mVideoView.setMute(false);
                    SPUtils.setSharedBooleanData(mContext, "sp_key_first_new_gamemec", false);
                } else {
                    iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_off);
                    mVideoView.setMute(true);

                    SPUtils.setSharedBooleanData(mContext, "sp_key_first_new_gamemec", true);
                }

            }
        });
        //设置手势控制
        GestureView gestureView = new GestureView(this);
        videoController.addControlComponent(gestureView);
        //是否允许滑动改变进度
        videoController.setCanChangePosition(true);
        //设置标题
        titleView.setTitle("");

        videoController.setEnableInNormal(true);
        mVideoView.setVideoController(videoController);
        mVideoView.setUrl(video_url);

        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        mVideoView.setLooping(true);
        mVideoView.start();
    }


    /**
     * When the player reports state 1, the saved mute key decides mute and the icon. The key
     * defaults to true, so playback starts muted until the user unmutes once.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == 1) {
                if (SPUtils.getSharedBooleanData(mContext, "sp_key_first_new_gamemec", true)) {
                    mVideoView.setMute(true);
                    VodControlView.iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_off);
                } else {
                    mVideoView.setMute(false);
                    VodControlView.iv_yinliang.setImageResource(R.drawable.dkplayer_ic_action_volume_up);
                }

            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };



    /**
     * Needs gameDetailInfo to be loaded. When logged in, it logs a "ClickToShareGame" analytics
     * event and opens the share board. The board offers the game URL with title, thumbnail and
     * introduction for four SHARE_MEDIA targets. When logged out, it opens LoginActivity instead.
     */
    private void search() {
        if (DataUtil.isLogin(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
            map.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
            map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
            MobclickAgent.onEventObject(mContext, "ClickToShareGame", map);

            // Called from a click, so it is already on the UI thread, and runOnUiThread runs the
            // Runnable immediately rather than posting it.
            GameDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String urls = gameDetailInfo.getGame_info().getUrl();
                    UMImage imagelocal = new UMImage(GameDetailActivity.this, gameDetailInfo.getGame_info().getGame_image().getSource());
                    //分享网址
                    UMWeb web = new UMWeb(urls);
                    //设置分享标题
                    web.setTitle(gameDetailInfo.getGame_info().getGame_name());
                    //设置分享图片
                    web.setThumb(imagelocal);
                    //设置分享内容
                    web.setDescription(gameDetailInfo.getGame_info().getGame_introduce());
                    new ShareAction(GameDetailActivity.this).withText(gameDetailInfo.getGame_info().getGame_name()).withMedia(imagelocal).withMedia(web)
                            .setDisplayList( SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(shareListener).open();
                }
            });
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));

        }

    }

    /**
     * Records share tasks through DataRequestUtil. onStart records a per-platform task type when
     * sharing begins, and onResult records "share" once the share succeeds.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // This local type shadows the activity's type field. Both WEIXIN targets map to
            // "wxshare" and both QQ targets to "qqkongjian". SINA and any other platform keep ""
            // and are still recorded with that empty type.
            String type = "";
            switch (platform) {
                case WEIXIN: {
                    type = "wxshare";
                }
                break;
                case WEIXIN_CIRCLE: {
                    type = "wxshare";
                }
                break;
                case QZONE: {
                    type = "qqkongjian";
                }
                break;
                case QQ: {
                    type = "qqkongjian";
                }
                break;
                case SINA: {

                }
                break;
            }
            DataRequestUtil.getInstance(GameDetailActivity.this).recordTask(type, "");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("成功");
            DataRequestUtil.getInstance(GameDetailActivity.this).recordTask("share", "");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    int halfScreenHeight = 1080;

    /**
     * One handler for all clickable header and tab views. The comment, share, collect, reserve and
     * ll_gm branches need a logged-in user and open LoginActivity otherwise.
     */
    @OnClick({R.id.game_info_parent, R.id.game_fuli_parent, R.id.kaifu_info_parent, R.id.pl_parent, R.id.deal_parent, R.id.game_service_btn, R.id.gold_hint_img,
            R.id.add_comment_img, R.id.rl_back, R.id.rl_backs, R.id.rl_search, R.id.rl_searchs, R.id.ll_gm, R.id.ll_yy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_comment_img:
                if (!DataUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Only this branch checks gameDetailInfo for null, so tapping before the details
                // load does nothing here.
                if(gameDetailInfo == null) return;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("age1",String.valueOf( Constants.age ));
                map.put("sex", Constants.sex);
                map.put("level",Constants.level);
                map.put("username",Constants.username);
                map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
                map.put("game_classify_names",gameDetailInfo.getGame_info().getGame_classify_type());
                map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
                MobclickAgent.onEventObject(mContext,"ClickToReviewTheGame",map);
                // Request code 1000 is matched in onActivityResult, which reloads the comment list
                // when the comment screen returns RESULT_OK.
                GameCommentActivity.startAction(mContext, gameDetailInfo.getComment_topic_id(), gameDetailInfo.getGame_info().getGame_name(), 1000);
                break;
            // With type "1", a reserve state that differs from the server's is_reserved posts
            // "GameDetailActivity" before finishing, so a listener can refresh. For example, the
            // server says "0", the user reserves and reserveState becomes "1", so the event is
            // posted. Every other case just finishes. The same rule appears in rl_backs and
            // onKeyUp.
            case R.id.rl_back:
                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                    if (!TextUtils.isEmpty(reserveState)) {
                        if (!reserveState.equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                            EventBus.getDefault().post("GameDetailActivity");
                            finish();
                        } else {
                            finish();
                        }

                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;

            case R.id.rl_backs:
                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                    if (!TextUtils.isEmpty(reserveState)) {
                        if (!reserveState.equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                            EventBus.getDefault().post("GameDetailActivity");
                            finish();
                        } else {
                            finish();
                        }

                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.rl_search:
                search();
                break;
            case R.id.rl_searchs:
                search();
                break;
            // Each tab header moves the pager to its fixed index and highlights itself.
            // onPageSelected also fires and repeats the highlight with the same flags.
            case R.id.game_info_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false, false);
                break;
            case R.id.game_fuli_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false, false);
                break;
            case R.id.kaifu_info_parent:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true, false, false);
                break;
            case R.id.pl_parent:
                viewPage.setCurrentItem(3);
                showSelectView(false, false, false, true, false);
                break;
            case R.id.deal_parent:
                viewPage.setCurrentItem(4);
                showSelectView(false, false, false, false, true);
                break;
            // The selected state of down_img stands for "already collected". It is set from
            // is_collected and flipped by the collect and cancel callbacks, so a tap sends
            // whichever request reverses the current state.
            case R.id.game_service_btn:
                if (DataUtil.isLogin(mContext)) {
                    if (!down_img.isSelected()) {
                        mPresenter.getCollectGame(gameDetailInfo.getGame_info().getMaiyou_gameid());
                    } else {
                        mPresenter.getCancelCollectGame(gameDetailInfo.getGame_info().getMaiyou_gameid());
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            // Writing false hides the gold hint for good. onStart shows it only while this key is
            // still true, which is its default.
            case R.id.gold_hint_img:
                SPUtils.setSharedBooleanData(mContext, "sp_key_first_open_game_detail", false);
                goldHintParent.setVisibility(View.GONE);
                break;
            // tv_yytime is hidden exactly when the game counts as reserved (set by xiazai and the
            // reserve callbacks). So a hidden time label sends a cancel and a visible one sends a
            // reserve.
            case R.id.ll_yy:
                if (DataUtil.isLogin(mContext)) {
                    //预约
                    if (tv_yytime.getVisibility() == View.GONE) {
                        //已预约，取消预约
                        mPresenter.getcancelReserveGame(gameDetailInfo.getGame_info().getMaiyou_gameid(), "");
                    } else {
                        //未预约
                        mPresenter.getreserveGame(gameDetailInfo.getGame_info().getMaiyou_gameid(), "");
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;


            // Asks for the first 100 entries of the user's own XH user name list for this game.
            // ll_gm is shown only when the game species type is 4.
            case R.id.ll_gm:
                if (DataUtil.isLogin(mContext)) {
                    mPresenter.getSelfXhUserNameList(false, gameDetailInfo.getGame_info().getMaiyou_gameid(), new Pagination(1,100));
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
        }
    }


    /**
     * Styles the five tab headers. The header whose flag is true gets 17sp color_28 text and a
     * color_5 underline, and the rest get 14sp color_66 and a transparent underline. Every call
     * here passes exactly one true flag.
     */
    private void showSelectView(boolean isShowGameInfo, boolean isShowGameFuli, boolean isShowKaifuInfo, boolean isShowPl, boolean isShowDeal) {
        if (isShowGameInfo) {
            gameInroText.setTextColor(getResources().getColor(R.color.color_28));
            gameInroText.setTextSize(17);
            chooseGameInfo.setBackgroundColor(getResources().getColor(R.color.color_5));

        } else {
            gameInroText.setTextColor(getResources().getColor(R.color.color_66));
            gameInroText.setTextSize(14);
            chooseGameInfo.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isShowGameFuli) {
            gameFuliText.setTextColor(getResources().getColor(R.color.color_28));
            gameFuliText.setTextSize(17);
            chooseGameFuli.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameFuliText.setTextColor(getResources().getColor(R.color.color_66));
            gameFuliText.setTextSize(14);
            chooseGameFuli.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isShowKaifuInfo) {
            kaifuText.setTextColor(getResources().getColor(R.color.color_28));
            kaifuText.setTextSize(17);
            chooseKaifu.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            kaifuText.setTextColor(getResources().getColor(R.color.color_66));
            kaifuText.setTextSize(14);
            chooseKaifu.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isShowPl) {
            plText.setTextColor(getResources().getColor(R.color.color_28));
            plText.setTextSize(17);
            choosePl.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            plText.setTextColor(getResources().getColor(R.color.color_66));
            plText.setTextSize(14);
            choosePl.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isShowDeal) {
            dealText.setTextColor(getResources().getColor(R.color.color_28));
            dealText.setTextSize(17);
            chooseDeal.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            dealText.setTextColor(getResources().getColor(R.color.color_66));
            dealText.setTextSize(14);
            chooseDeal.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    /**
     * Fills everything that depends on gameDetailInfo. The order at the end matters: xiazai sets
     * up the buttons before the optional automatic download() call, and only then is the loading
     * dialog closed.
     */
    @SuppressLint("WrongConstant")
    private void showView() {
        if (gameDetailInfo == null) return;
        // Species type 4 shows the ll_gm entry and hides the type tag row. Every other type shows
        // the tag row, which the species switch below may hide again.
        if (gameDetailInfo.getGame_info().getGame_species_type()== 4) {
            ll_gm.setVisibility(View.VISIBLE);
            rl_leixing.setVisibility(View.GONE);
        } else {
            ll_gm.setVisibility(View.GONE);
            rl_leixing.setVisibility(View.VISIBLE);

        }


        GameDetailInfo.GameInfoBean gameInfo = gameDetailInfo.getGame_info();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("age1", String.valueOf(Constants.age));
        map1.put("sex", Constants.sex);
        map1.put("level", Constants.level);
        map1.put("username", Constants.username);
        map1.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
        map1.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
        map1.put("gameName", gameDetailInfo.getGame_info().getGame_name());
        // Needs a non-null ab_test_stage, since equals is called on it. A stage of "1" reports the
        // welfare A/B value, and any other stage reports the download value.
        map1.put("abtype", gameDetailInfo.getAb_test_stage().equals("1") ? gameDetailInfo.getAb_test_game_detail_welfare() : gameDetailInfo.getAb_test_game_detail_download());
        MobclickAgent.onEventObject(this, "GameDetailViewAppear", map1);


        // The voucher dialog appears only for type "12" with at least one voucher. Its callback
        // only logs.
        if ("12".equals(type) && gameDetailInfo.getVoucherslist() != null && gameDetailInfo.getVoucherslist().size() > 0) {
            DialogUtil.showGameDetailDjjView(GameDetailActivity.this, gameDetailInfo, halfScreenHeight, new Djj_ListCallBack() {
                @Override
                public void getCallBack(int position) {
                    Log.e(TAG, "getCallBack: ");
                }
            });
        }




        initViews(gameInfo.getVideo_url());

        // With a video URL, only the player shows. Without one, the video image is loaded into
        // iv_video with the game icon as placeholder, and the player is hidden.
        if (gameInfo.getVideo_url() != null && !TextUtils.isEmpty(gameInfo.getVideo_url())) {
            iv_video.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
        } else {
            mVideoView.setVisibility(View.GONE);
            ImageLoaderUtils.displayCorners(mContext, iv_video, gameInfo.getVideo_img_url(), R.mipmap.game_icon);
            iv_video.setVisibility(View.VISIBLE);

        }

        if (gameInfo.getVideo_url() != null && !TextUtils.isEmpty(gameInfo.getVideo_url())) {
            iv_video.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
        } else {
            mVideoView.setVisibility(View.GONE);
            iv_video.setVisibility(View.VISIBLE);

        }

        // A non-empty banner URL replaces whatever image iv_video holds. It takes effect only
        // while iv_video is visible, which means when there is no video.
        if (gameInfo.getBanner_url() != null && !TextUtils.isEmpty(gameInfo.getBanner_url())) {
            ImageLoaderUtils.displayCornersnos(this, iv_video, gameInfo.getBanner_url());
        }

        // Only the exact string "0" means not collected. Any other value, including null, marks
        // the button as selected.
        down_img.setSelected(!"0".equals(gameInfo.getIs_collected()));

        // Species 1 shows the "BT" tag. Species 2 and 3 show a discount label when discount is not
        // 1: a discount of 0.5 gives the string "5.0", which goes through
        // StringUtil.getSingleDouble2 and gets the yyzhe suffix. At a discount of 1, species 2
        // hides the tag row and species 3 shows "H5". Other species leave both tags as they are.
        switch (gameInfo.getGame_species_type()) {
            case 1://BT游戏
                disTag.setText("BT");
                disTag.setVisibility(View.VISIBLE);
                disDisTag.setVisibility(View.GONE);
                break;
            case 2://折扣游戏
                if (gameInfo.getDiscount() != 1){
                    disDisTag.setText(StringUtil.getSingleDouble2(10*gameInfo.getDiscount()+"") + getString(R.string.yyzhe));
                    disTag.setVisibility(View.GONE);
                    disDisTag.setVisibility(View.VISIBLE);
                }else {
                    rl_leixing.setVisibility(View.GONE);
                    disTag.setVisibility(View.GONE);
                    disDisTag.setVisibility(View.GONE);
                }

                break;
            case 3://h5
                if (gameInfo.getDiscount() != 1){
                    disDisTag.setText(StringUtil.getSingleDouble2(10*gameInfo.getDiscount()+"") + getString(R.string.yyzhe));
                    disTag.setVisibility(View.GONE);
                    disDisTag.setVisibility(View.VISIBLE);
                }else {
                    disTag.setText("H5");
                    disTag.setVisibility(View.VISIBLE);
                    disDisTag.setVisibility(View.GONE);
                }

                break;
        }
        // The count must be an integer string, since parseInt throws otherwise. An empty or "0"
        // count hides the badge. Anything above 999 shows "999+" at text size 7, so 1500 becomes
        // "999+" and 42 stays "42".
        if (!StringUtil.isEmpty(gameDetailInfo.getGame_comment_num()) && !"0".equals(gameDetailInfo.getGame_comment_num())) {
            int commentNum = Integer.parseInt(gameDetailInfo.getGame_comment_num());
            if (commentNum > 999) {
                commentNumText.setText("999+");
                commentNumText.setTextSize(7);
            } else {
                commentNumText.setText(commentNum + "");
            }
        } else {
            commentNumText.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(gameDetailInfo.getGame_trade_num()) && !"0".equals(gameDetailInfo.getGame_trade_num())) {
            tradeNumText.setText(gameDetailInfo.getGame_trade_num() + "");
        } else {
            tradeNumText.setVisibility(View.GONE);
        }

        ImageLoaderUtils.displayCorners(mContext, gameIcon, gameInfo.getGame_image().getThumb(), R.mipmap.game_icon);
        titleText.setText(gameInfo.getGame_name());

        // A non-empty top label is drawn next to the name through CenterImageSpan. Without one,
        // the plain game name is shown.
        if (!TextUtils.isEmpty(gameDetailInfo.getTop_lable())) {
            gameName.setText(CenterImageSpan.set_img(mContext, gameInfo.getGame_name(), gameDetailInfo.getTop_lable()));
        } else {
            gameName.setText(gameInfo.getGame_name());
        }

        // Type 0 hides the badge. Types 1 and 2 pick one of two colour schemes. Any other non-zero
        // type shows the badge text with the layout's default styling.
        if (gameDetailInfo.getBottom_lable().getType() != 0) {
            llBang.setVisibility(View.VISIBLE);

            if (gameDetailInfo.getBottom_lable().getType() == 1) {
                llBang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_ff8));
                tvBangLeft.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff8));
                tvBangRight.setTextColor(mContext.getResources().getColor(R.color.color_ff8));
            } else if (gameDetailInfo.getBottom_lable().getType() == 2) {
                llBang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_9f9));
                tvBangLeft.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_huang9f9));
                tvBangRight.setTextColor(mContext.getResources().getColor(R.color.color_9f9));

            }

            tvBangLeft.setText(gameDetailInfo.getBottom_lable().getLeft_content());
            tvBangRight.setText(gameDetailInfo.getBottom_lable().getRight_content());
        } else {
            llBang.setVisibility(View.GONE);
        }

        // Builds the line under the name from the tags, each followed by a space. For non-H5 games
        // (species not 3) it then adds "丨" plus the play count text when a download count exists,
        // and the Android size follows after a second "丨". For example, tags A and B with a count
        // give "A B 丨<count><gyrzw>丨<size>". H5 games without tags show only the size.
        StringBuffer buffer = new StringBuffer();
        List<GameDetailInfo.GameInfoBean.GameClassifyNameBean> classifyNameBeans = gameInfo.getGame_classify_name();

        if (classifyNameBeans != null && classifyNameBeans.size() > 0) {
            int size = classifyNameBeans.size();
            for (int i = 0; i < size; i++) {
                buffer.append(classifyNameBeans.get(i).getTagname() + " ");
            }
        }
        if (gameInfo.getGame_species_type() != 3) {
            buffer.append("丨" + (!StringUtil.isEmpty(gameInfo.getGame_download_num()) ? gameInfo.getHowManyPlay() + getString(R.string.gyrzw) : ""));
        }
        // A missing game_size object gives an empty size string here. The getAndroid_size call in
        // xiazai is not guarded in the same way.
        String androidSize = gameDetailInfo.getGame_info().getGame_size() == null ? "" : gameDetailInfo.getGame_info().getGame_size().getAndroid_size();
        if (StringUtil.isEmpty(buffer.toString())) {
            gameIntro.setVisibility(View.VISIBLE);
            gameIntro.setText(androidSize);
        } else {
            gameIntro.setText((buffer.toString() + "丨" + androidSize));
            gameIntro.setVisibility(View.VISIBLE);
        }

        // A non-empty introduction replaces the welfare row. Otherwise game_desc fills ll_welfare
        // and must not be null, because split is called on it.
        String introduction = gameInfo.getIntroduction();
        if (!StringUtil.isEmpty(introduction)) {
            introText.setText(introduction);
            introText.setVisibility(View.VISIBLE);
            ll_welfare.setVisibility(View.GONE);
        } else {
            ll_welfare.setVisibility(View.VISIBLE);
            introText.setVisibility(View.GONE);


            String game_desc = gameInfo.getGame_desc();

            // "+" is a regex metacharacter, hence the escape. With two or more parts, each part
            // becomes its own tag, coloured by index modulo 3: for "a+b+c+d", a and d get #FF4200,
            // b gets #75D100 and c gets #2893FF.
            String[] types = game_desc.split("\\+");
            if (types != null && types.length > 1) {
                ll_welfare.removeAllViews();
                for (int a = 0, lens = types.length; a < lens; a++) {
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(6), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(types[a]);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    if (a % 3 == 0) {
                        textView.setTextColor(Color.parseColor("#FF4200"));
                    } else if (a % 3 == 1) {
                        textView.setTextColor(Color.parseColor("#75D100"));
                    } else {
                        textView.setTextColor(Color.parseColor("#2893FF"));
                    }

                    ll_welfare.addView(textView);
                }

            } else {
                // A desc with no "+" becomes a single padded pill on the text_yuan_lv background
                // with its alpha set to 40. An empty desc leaves ll_welfare as it was.
                if (!StringUtil.isEmpty(game_desc)) {
                    TextView textView1 = new TextView(this);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView1.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    textView1.setLayoutParams(layoutParams1);
                    textView1.setSingleLine(true);
                    textView1.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView1.setText(game_desc);

                    textView1.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView1.getBackground().setAlpha(40);
                    ll_welfare.removeAllViews();
                    ll_welfare.addView(textView1);
                }
            }
        }

        // Filled only while empty, so after the first load, later reserve changes made in this
        // screen are not overwritten by the server value.
        if (TextUtils.isEmpty(reserveState)) {
            reserveState = gameDetailInfo.getGame_info().getIs_reserved();
        }

        xiazai();

        if (startDownloadOnLoad) {
            download();
        }
        MyLoadingDialog.cancelDialogForLoading();
    }

    boolean autoDownload;

    /*
     * 游戏下载进度处理
     * */

    private void initDownloadData() {
        if (gameDetailInfo.getGame_info().getGame_species_type() == 3) {
            downText.setText(getString(R.string.yybegin));
            tv_size.setVisibility(View.GONE);
            downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, gameDetailInfo.getGame_info().getGame_url().getAndroid_url(), gameDetailInfo.getGame_info().getGame_id(), gameDetailInfo.getGame_info().getScreen_orientation());
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        } else {
            // The record is the download state kept in the database, and the task comes from
            // GameApplication's in-memory map. A task can exist without a record and the reverse,
            // which is why either being missing triggers a rebuild.
            GameDownloadBean bean = GameDownloadBeanUtils.getInstance(this).queryByID(gameDetailInfo.getGame_info().getGame_id());
            task = GameApplication.getInstance().getTask(gameDetailInfo.getGame_info().getGame_id());
            isNewTask = false;
            if (task == null || bean == null) {
                isNewTask = true;
                newBean = new GameDownloadBean();
                newBean.setId(gameDetailInfo.getGame_info().getGame_id());
                newBean.setGameName(gameDetailInfo.getGame_info().getGame_name());
                newBean.setGameIcon(gameDetailInfo.getGame_info().getGame_image().getThumb());
                newBean.setUrl(gameDetailInfo.getGame_info().getGame_url().getAndroid_url());
                // New tasks download to a "-tmp.apk" name, while installed-state checks look for
                // "<name>.apk". download() deletes a stale temp file when no record exists.
                newBean.setApkName(gameDetailInfo.getGame_info().getGame_name() + "-tmp.apk");

                // The new record keeps the old record's status and package name when one exists,
                // so an app restart that lost the task does not reset a finished or paused state.
                // Without a record it starts at status 0 with an empty package name.
                if (bean == null) {
                    newBean.setStatus(0);
                    newBean.setPackageName("");
                } else {
                    newBean.setStatus(bean.getStatus());
                    newBean.setPackageName(bean.getPackageName());
                }
                newBean.setCreateTime(System.currentTimeMillis());
                task = DownloadUtils.createDownloadTask(newBean);
            }

            // With no record, any leftover "<name>.apk" is deleted so the button starts from a
            // plain download state. The progress bar is full (1 of 1) to show a solid button.
            if (bean == null) {
                //数据库中没有记录，则为无状态
                downProgress.setMax(1);
                downProgress.setProgress(1);
                downText.setText("下载");

                File apk = new File(Configuration.getInstallGamePath(), gameDetailInfo.getGame_info().getGame_name() + ".apk");
                if (apk.exists()) {
                    apk.delete();
                }


            } else {
                //数据库有数据，则按数据设置，须在task初始化之后
                BreakpointInfo breakpointInfo = StatusUtil.getCurrentInfo(task);
                if (breakpointInfo == null) {
                    downProgress.setMax(1);
                    downProgress.setProgress(1);
                    downText.setText("下载");
                }
                int status = bean.getStatus();
                switch (status) {
                    case 0:
                        downProgress.setMax(1);
                        downProgress.setProgress(1);
                        downText.setText("下载");
                        break;
                    case 2:
                        if (breakpointInfo != null) {
                            // The percentage is offset over total times 100. For example,
                            // 25,000,000 of 100,000,000 bytes gives 25.0, shown through
                            // getSingleDouble2 with a "%" suffix, and the bar is set to 250.
                            float progress = ((float) breakpointInfo.getTotalOffset() / (float) breakpointInfo.getTotalLength()) * 100;
                            downText.setText("继续 " + StringUtil.getSingleDouble2(String.valueOf(progress)) + "%");
                            // The ProgressBar counts thousandths, so a length above
                            // Integer.MAX_VALUE still fits.
                            downProgress.setMax(1000);
                            downProgress.setProgress((int) (progress * 10));
                        }


                        break;
                    // Status 1 is what download() writes when it enqueues the task. Here the
                    // progress text is shown, and the download listener is attached so the live
                    // progress reaches this screen's views.
                    case 1:
                        if (breakpointInfo != null) {
                            float progress = ((float) breakpointInfo.getTotalOffset() / (float) breakpointInfo.getTotalLength()) * 100;
                            downText.setText("暂停 " + StringUtil.getSingleDouble2(String.valueOf(progress)) + "%");
                            downProgress.setMax(1000);
                            downProgress.setProgress((int) (progress * 10));
                        }

                        // An existing listener is pointed at this screen's downText and
                        // downProgress, and put back on the app's task, so a running download
                        // keeps updating after the screen is recreated. Without one, a new
                        // listener is created and the task is enqueued.
                        MyDownloadListener4WithSpeed listener = GameApplication.getInstance().getListener(bean.getId());
                        if (listener == null) {
                            listener = new MyDownloadListener4WithSpeed(bean, null, downText, downProgress);
                            task.enqueue(listener);
                            GameApplication.getInstance().setListener(bean.getId(), listener);
                        } else {
                            listener.UpMyDownloadListener4WithSpeed(downText, downProgress);
                            GameApplication.getInstance().getTask(bean.getId()).replaceListener(listener);
                        }
                        break;
                    case 3:
                        String path = Configuration.getInstallGamePath() + gameDetailInfo.getGame_info().getGame_name() + ".apk";
                        File apk = new File(Configuration.getInstallGamePath(), gameDetailInfo.getGame_info().getGame_name() + ".apk");
                        // Status 3 checks the installed package first, then the finished apk file.
                        // The button shows open, install or download in that order of precedence,
                        // and the progress bar is left unchanged in the last case.
                        if (ApkUtils.isAvailable(BaseApplication.getAppContext(), bean.getPackageName())) {
                            //判断是否安装了软件
                            downText.setText("打开");
                            downProgress.setMax(1);
                            downProgress.setProgress(1);
                        } else if (apk.exists()) {
                            //判断是否下载apk完成，未安装
                            downText.setText("安装");
                            downProgress.setMax(1);
                            downProgress.setProgress(1);
                        } else {//apk 不存在
                            downText.setText("下载");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Called by the download button, by showView when the "download" extra was set, and after
     * permissions are granted. H5 games only open the web game. For other games, the action
     * depends on the stored status: start or resume, cancel a running task, or open, install or
     * re-download a finished one.
     */
    public void download() {
        if (gameDetailInfo.getGame_info().getGame_species_type() == 3) {
            if (DataUtil.isLogin(mContext)) {
                H5GameWebActivity.startAction(mContext, gameDetailInfo.getGame_info().getGame_url().getAndroid_url(), gameDetailInfo.getGame_info().getGame_id(), gameDetailInfo.getGame_info().getScreen_orientation());
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
            return;
        }
        // A 500 ms guard against repeated calls. With an accepted call at t=1000, a call at 1300
        // returns here, and one at 1600 passes because 600 ms have gone by. Only accepted calls
        // move lastDownloadClickTime.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastDownloadClickTime < 500) {
            return;
        }
        lastDownloadClickTime = currentTime;
        missingPermissions.clear();
        for (int i = 0; i < Constants.permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mContext, Constants.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Constants.permissions[i]);
            }
        }
        // Any permission not granted sends the whole list to requestPermissions with code 999.
        // onRequestPermissionsResult then calls this method again.
        if (missingPermissions.isEmpty()) {

            // With no stored record, a leftover temp apk from an earlier attempt is removed before
            // the new task writes to the same name.
            if (GameDownloadBeanUtils.getInstance(this).queryByID(gameDetailInfo.getGame_info().getGame_id()) == null) {
                File apk = new File(Configuration.getInstallGamePath(), gameDetailInfo.getGame_info().getGame_name() + "-tmp.apk");
                if (apk.exists()) {
                    apk.delete();
                }
            }

            // The record is inserted and the task registered before the status is read back. The
            // query below therefore finds the new record at status 0, or at the copied status.
            if (isNewTask) {
                GameDownloadBeanUtils.getInstance(this).insert(newBean);
                GameApplication.getInstance().setTask(newBean.getId(), task);
            }
            GameDownloadBean bean = GameDownloadBeanUtils.getInstance(this).queryByID(gameDetailInfo.getGame_info().getGame_id());

            if (bean == null) {
                if (task != null) {
                    GameDownloadBeanUtils.getInstance(mContext).updateStatus(bean.getId(), 1);
                    MyDownloadListener4WithSpeed listener = new MyDownloadListener4WithSpeed(bean, null, downText, downProgress);
                    task.enqueue(listener);
                    GameApplication.getInstance().setListener(bean.getId(), listener);
                }
            } else {
                int status = bean.getStatus();
                switch (status) {
                    case 0:
                    // Statuses 0 and 2 start or resume the task. It is refused when
                    // GameApplication reports false from runningDownloadTask, or when five records
                    // are already at status 1. For example, a sixth game is refused while five are
                    // downloading. Either refusal rolls back a freshly inserted record and task.
                    case 2:
                        if (!GameApplication.getInstance().runningDownloadTask()) {
                            ToastUitl.showShort("最多同时支持下载5款游戏，请等待下载完成。");
                            if (isNewTask) {
                                GameDownloadBeanUtils.getInstance(this).delete(newBean);
                                GameApplication.getInstance().deleteByKey(newBean.getId());
                            }
                            return;
                        }
                        if (GameDownloadBeanUtils.getInstance(mContext).queryByStatus(1).size() >= 5) {
                            ToastUitl.showShort("最多同时支持下载5款游戏，请等待下载完成。");
                            if (isNewTask) {
                                GameDownloadBeanUtils.getInstance(this).delete(newBean);
                                GameApplication.getInstance().deleteByKey(newBean.getId());
                            }
                            return;
                        }
                        if (task != null) {
                            // The download analytics event is sent only for status 0, so resuming
                            // a paused download at status 2 is not counted again.
                            if (bean.getStatus() == 0) {
                                Map<String, Object> map2 = new HashMap<String, Object>();
                                map2.put("age1", String.valueOf(Constants.age));
                                map2.put("sex", Constants.sex);
                                map2.put("level", Constants.level);
                                map2.put("username", Constants.username);
                                map2.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
                                map2.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
                                map2.put("gameName", gameDetailInfo.getGame_info().getGame_name());
                                map2.put("abtype", gameDetailInfo.getAb_test_stage().equals("1") ? gameDetailInfo.getAb_test_game_detail_welfare() : gameDetailInfo.getAb_test_game_detail_download());
                                MobclickAgent.onEventObject(mContext, "ClickToDownloadTheGame", map2);
                            }
                            // Marks the record as running (status 1) before enqueueing. The
                            // listener is stored in GameApplication so later screens can reattach
                            // it, and the user is taken to DownloadGameActivity.
                            GameDownloadBeanUtils.getInstance(mContext).updateStatus(bean.getId(), 1);
                            MyDownloadListener4WithSpeed listener = new MyDownloadListener4WithSpeed(bean, null, downText, downProgress);
                            task.enqueue(listener);
                            GameApplication.getInstance().setListener(bean.getId(), listener);
                            isNewTask = false;
                            startActivity(DownloadGameActivity.class);
                        }
                        break;
                    case 1:
                        // For a running task (status 1), a tap cancels it.
                        if (task != null) {
                            task.cancel();

                        }

                        break;
                    case 3:
                        File apk = new File(Configuration.getInstallGamePath(), gameDetailInfo.getGame_info().getGame_name() + ".apk");
                        // The launch path uses the bean's stored game name, whereas the existence
                        // check above uses the current game name from the details. The two file
                        // names match only while those names agree.
                        if (ApkUtils.isAvailable(BaseApplication.getAppContext(), bean.getPackageName())) {
                            //判断是否安装了软件
                            FileUtil.doStartApplicationWithPackageName(mContext, bean.getPackageName(), Configuration.getInstallGamePath() + bean.getGameName() + ".apk");
                        } else if (apk.exists()) {
                            //判断是否下载apk完成，未安装
                            ApkUtils.installApk(mContext, new File(Configuration.getInstallGamePath(), bean.getGameName() + ".apk"));
                        } else {//apk 不存在
                            MyDownloadListener4WithSpeed listener = GameApplication.getInstance().getListener(bean.getId());
                            if (listener == null) {
                                listener = new MyDownloadListener4WithSpeed(bean, null, downText, downProgress);
                                task.enqueue(listener);
                                GameApplication.getInstance().setListener(bean.getId(), listener);
                            } else {
                                listener.UpMyDownloadListener4WithSpeed(downText, downProgress);
                                GameApplication.getInstance().getTask(bean.getId()).replaceListener(listener);
                            }
                            startActivity(DownloadGameActivity.class);
                        }

                        break;
                }
            }
        } else {
            // Code 999 is the request code that onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 999);
        }
    }

    long lastDownloadClickTime = 0;


    /**
     * A null response closes the screen. Discount and H5 games open on page 0 and others on page
     * 1. The field must be assigned before initDownloadData and showView, which read it. The
     * comment list request is then sent, and showView runs last.
     */
    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetailInfo) {
        if (gameDetailInfo == null) {
            finish();
            return;
        }

        int gameSpeciesType = gameDetailInfo.getGame_info().getGame_species_type();
        if (gameSpeciesType == 2 || gameSpeciesType == 3) {
            //折扣游戏和h5游戏
            viewPage.setCurrentItem(0, false);
            showSelectView(true, false, false, false, false);
        } else {
            viewPage.setCurrentItem(1, false);
            showSelectView(false, true, false, false, false);
        }

        this.gameDetailInfo = gameDetailInfo;
        initDownloadData();

        down_img.setSelected(!"0".equals(this.gameDetailInfo.getGame_info().getIs_collected()));
        detailFragment.setDate(gameDetailInfo);
        welfareFragment.setDate(gameDetailInfo, halfScreenHeight);
        serverOpenFragment.setDate(gameDetailInfo);
        commentFragment.setDate(gameDetailInfo);
        dealFragment.setDate(gameDetailInfo);
        //评论列表请求
        mPresenter.getCommentList(gameDetailInfo.getComment_topic_id(), pagination);
        showView();
    }

    /**
     * Any failure to load details closes the screen, since nothing on it can work without them.
     */
    @Override
    public void getGameDetailFail() {
        finish();
    }

    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {
        commentFragment.setBate(commentInfo);

    }

    @Override
    public void getCommentListFail() {

    }

    /**
     * Marks the button as collected and logs a "CollectionGame" event. When the screen was opened
     * with type "11", it also posts "收藏刷新" so a listener can reload its list. The cancel callback
     * posts the same string.
     */
    @Override
    public void getCollectGameSuccess() {
        showShortToast(getString(R.string.yycollectioned));
        down_img.setSelected(true);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
        map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
        map.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "CollectionGame", map);
        if ("11".equals(type)) {
            EventBus.getDefault().post("收藏刷新");
        }

    }

    @Override
    public void getCancelCollectGameSuccess() {
        showShortToast(getString(R.string.yyqxsc));
        down_img.setSelected(false);
        if ("11".equals(type)) {
            EventBus.getDefault().post("收藏刷新");
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions 0 to 3 map to their own headers. Position 4, and any other value, highlights the
     * deal header.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false, false, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false, false, false);
        } else if (position == 2) {
            showSelectView(false, false, true, false, false);
        } else if (position == 3) {
            showSelectView(false, false, false, true, false);
        } else {
            showSelectView(false, false, false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Code 1000 comes from the comment button. A RESULT_OK return reloads the first comment page
     * with the same pagination object.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            //评论或修改评论  刷新评论列表
            mPresenter.getCommentList(gameDetailInfo.getComment_topic_id(), pagination);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each granted entry calls download(). With several granted entries in one result, the first
     * accepted call sets lastDownloadClickTime, so the later calls normally fall inside the 500 ms
     * guard and return. A denied entry shows a toast only when the system says a rationale should
     * be shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        ToastUitl.showShort("权限未申请");
                    }
                } else {
                    download();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Resumes the video. Once details are loaded, it rebuilds the download state so the button
     * matches any progress made while another screen, such as DownloadGameActivity, was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
        if (gameDetailInfo != null) {
            initDownloadData();
        }
    }


    /**
     * Releases the player, unregisters this activity from EventBus and clears the shared
     * Constants.DJJ_id value.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        EventBus.getDefault().unregister(this);
        Constants.DJJ_id = null;

    }


    /**
     * Sets up the bottom action area. H5 games (species 3) get a button that opens the web game.
     * An empty Android URL shows the yyyugao text. Otherwise, the size and start-time checks
     * choose between the download row and the reserve row, and the download button gets its click
     * handler.
     */
    @SuppressLint("WrongConstant")
    private void xiazai() {
        if (gameDetailInfo.getGame_info().getGame_species_type() == 3) {
            ll_xiazai.setVisibility(View.VISIBLE);
            downText.setText(getString(R.string.yybegin));
            tv_size.setVisibility(View.GONE);
            downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, gameDetailInfo.getGame_info().getGame_url().getAndroid_url(), gameDetailInfo.getGame_info().getGame_id(), gameDetailInfo.getGame_info().getScreen_orientation());
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        } else {
            if (StringUtil.isEmpty(gameDetailInfo.getGame_info().getGame_url().getAndroid_url())) {
                downText.setText(getString(R.string.yyyugao));
                ll_xiazai.setVisibility(View.VISIBLE);

            } else {
                // A missing size object or a size of "0M" switches to the reserve row with a
                // vertical layout. The start-time check below runs next and sets the same two rows
                // again, so its result wins.
                if (gameDetailInfo.getGame_info().getGame_size() == null || gameDetailInfo.getGame_info().getGame_size().getAndroid_size().equals("0M")) {
                    ll_xiazai.setVisibility(View.GONE);
                    ll_yy.setVisibility(View.VISIBLE);
                    ll_xz.setOrientation(LinearLayout.VERTICAL);
                    tv_size.setTextSize(10);
                    tv_size.setPadding(0, -5, 0, 0);

                } else {
                    ll_xiazai.setVisibility(View.VISIBLE);
                }

                // When TimeUtil.compare_date returns false for starting_time, the reserve row is
                // shown. is_reserved "1" shows the cancel text and hides the time. Otherwise the
                // time is shown: starting_time is read as seconds by Long.decode and multiplied by
                // 1000, so "1700000000" becomes 1700000000000 ms. Long.decode also accepts hex
                // with "0x" or "#" and treats a leading 0 as octal.
                if (!TimeUtil.compare_date(gameDetailInfo.getGame_info().getStarting_time())) {
                    ll_xiazai.setVisibility(View.GONE);
                    ll_yy.setVisibility(View.VISIBLE);
                    ll_xz.setOrientation(LinearLayout.VERTICAL);
                    tv_size.setTextSize(10);
                    tv_size.setPadding(0, -5, 0, 0);
                    if ("1".equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                        tv_yy.setText(getString(R.string.yyqxtx));
                        tv_yy.setTextSize(17);
                        tv_yytime.setVisibility(View.GONE);
                    } else {
                        tv_yy.setText(getString(R.string.yykqsftx));
                        tv_yy.setTextSize(14);
                        tv_yytime.setVisibility(View.VISIBLE);
                        tv_yytime.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHMS, Long.decode(gameDetailInfo.getGame_info().getStarting_time()) * 1000) + getString(R.string.yyshoufa));
                    }
                } else {
                    ll_xiazai.setVisibility(View.VISIBLE);
                    ll_yy.setVisibility(View.GONE);
                    ll_xz.setOrientation(LinearLayout.HORIZONTAL);
                    tv_size.setTextSize(12);

                }
                // When the integer resource login_head_icon equals 18, login is required before
                // download. Otherwise login is required only when the build's channel is in
                // channelList, and other channels download directly. Each path that downloads sets
                // autoDownload first.
                downBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getResources().getInteger(R.integer.login_head_icon) == 18) {
                            if (DataUtil.isLogin(mContext)) {
                                autoDownload = true;
                                download();
                            } else {
                                LoginActivity.startAction(mContext);
                            }

                        } else {
                            String channel = DeviceUtil.getChannel(GameDetailActivity.this);
                            if (channelList.contains(channel)){
                                //该渠道下载前须登录
                                if (DataUtil.isLogin(mContext)) {
                                    autoDownload = true;
                                    download();

                                } else {
                                    LoginActivity.startAction(mContext);
                                }
                            }else {
                                autoDownload = true;
                                download();
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Switches the reserve row to its reserved look and hides the time, which is the state the
     * ll_yy click reads. It then posts "预约#<game_id>#1" so other screens can update that game.
     */
    @Override
    public void getreserveGameSuccess() {
        showShortToast(getString(R.string.yyyycg));

        long tims = Long.decode(gameDetailInfo.getGame_info().getStarting_time());

        TimeUtil.getOffectMinutesS(System.currentTimeMillis(), Long.decode(gameDetailInfo.getGame_info().getStarting_time()) * 1000);
        tv_yy.setText(getString(R.string.yyqxtx));
        tv_yy.setTextSize(17);
        tv_yytime.setVisibility(View.GONE);
        reserveState = "1";
        EventBus.getDefault().post("预约#"+gameDetailInfo.getGame_info().getGame_id()+"#"+reserveState);
    }

    /**
     * Restores the unreserved look with the start time shown, sets reserveState to "0" and posts
     * the same "预约#<game_id>#0" pattern.
     */
    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));
        tv_yy.setText(getString(R.string.yykqsftx));
        tv_yy.setTextSize(14);
        tv_yytime.setVisibility(View.VISIBLE);
        tv_yytime.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHMS, Long.decode(gameDetailInfo.getGame_info().getStarting_time()) * 1000) + getString(R.string.yyshoufa));
        reserveState="0";
        EventBus.getDefault().post("预约#"+gameDetailInfo.getGame_info().getGame_id()+"#"+reserveState);
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo userNameInfo) {

    }


    /**
     * Runs on every start, not just the first. Teen mode closes the screen with a toast. The gold
     * hint is shown only until the user has dismissed it once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (DataUtil.getTeenMode(mContext)) {
            finish();
            ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
            return;
        }


        if (SPUtils.getSharedBooleanData(mContext, "sp_key_first_open_game_detail", true)) {
            goldHintParent.setVisibility(View.VISIBLE);
        } else {
            goldHintParent.setVisibility(View.GONE);
        }
    }

    /**
     * The back key follows the same rule as the two back buttons, posting "GameDetailActivity"
     * when the reserve state changed under type "1". It returns true so the default back handling
     * is skipped.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                if (!TextUtils.isEmpty(reserveState)) {
                    if (!reserveState.equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                        EventBus.getDefault().post("GameDetailActivity");
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading dialog when the user leaves before the details arrive, because
        // showView would otherwise be the one to close it.
        if (MyLoadingDialog.isShow()) {
            MyLoadingDialog.cancelDialogForLoading();
        }
    }

}

/*
 * Full-screen vertical feed that shows game videos one per page, with comments scrolling across as
 * danmaku. initVideoView fetches the first page of videos. Once that page is non-empty,
 * initRecyclerView builds the adapter and pager. Each page snap calls startPlay, which moves the
 * single shared videoView into the selected item and rebuilds the danmaku context. When playback
 * reaches state 2, loadData fetches that video's comments and feeds them to addDanmaku, so danmaku
 * depend on startPlay having run first. Refresh, load-more and EventBus events reuse getUserInfo
 * to reload or extend mVideoList, and a stored flag controls whether danmaku are visible.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.L;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.BaseAActivity;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.ui.main.adapter.TikTokAdapter;
import com.cyberia.game.ui.main.videogame.commrntlist.CommentBottomSheetDialogFragment;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 视频游戏页
 */
public class NewVideoFragment extends BaseAActivity<VideoView> {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    private TikTokAdapter mTikTokAdapter;
    private StandardVideoController mController;
    /**
     * Index in mVideoList of the video that is playing; it starts at 0, so the first page plays
     * item 0.
     */
    private int mCurPos;
    private List<GameInfo.GameListBean> mVideoList = new ArrayList<>();

    /**
     * Comment paging stays at page 1 and is reused for every video, while video paging is advanced
     * by load-more and reset to 1 by refresh and like events.
     */
    Pagination commentPagination;
    Pagination videoPagination;

    @BindView(R.id.mMyDanmakuView)
    DanmakuView mMyDanmakuView;//弹幕
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser mParser;
    @BindView(R.id.back_img)
    LinearLayout backImg;
    @BindView(R.id.iv_danmu)
    ImageView ivDanmu;

    /**
     * Its queue is cleared whenever playback reaches state 5.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.ll_danmu)
    LinearLayout llDanmu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_video;
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, NewVideoFragment.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void getUserInfo() {
        // Appends the page named by videoPagination; page 1 replaces the list. It needs
        // mTikTokAdapter, which exists only after a non-empty first load.
        final boolean firstPage = videoPagination.page == 1;
        DataRequestUtil.getInstance(mContext).allGameVideoList("", videoPagination, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                List<GameInfo.GameListBean> videoList = gameInfo.getGame_list();
                if (firstPage) {
                    mVideoList.clear();
                }
                mVideoList.addAll(videoList);
                mTikTokAdapter.addAllData(mVideoList);
            }
        });
    }

    @Override
    public void initView() {
        // 注册
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.getStackTrace();
        }

        initVideoView();
        ToRefresh();

        // This listener is added once here, and startPlay adds mOnStateChangeListener separately,
        // so both see every change on the shared videoView.
        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // State 2 starts a comment fetch for mCurPos, which is what fills the danmaku
                // layer for each newly started video.
                if (playState == 2) {
                    loadData();
                } else if (playState == 5) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                // 根据播放状态同步弹幕
                switch (playState) {
                    // State 0 releases the danmaku view entirely; the next startPlay prepares it
                    // again through shezhi.
                    case 0:
                        mMyDanmakuView.release();
                        break;
                    case 1:
                        // restart, resume and pause are guarded by isPrepared because shezhi
                        // prepares the danmaku view and it may not be ready yet.
                        if (mMyDanmakuView.isPrepared()) {
                            mMyDanmakuView.restart();
                        }
                        break;
                    case 3:
                        if (mMyDanmakuView.isPrepared() && mMyDanmakuView.isPaused()) {
                            mMyDanmakuView.resume();
                        }
                        break;
                    case 4:
                        if (mMyDanmakuView.isPrepared()) {
                            mMyDanmakuView.pause();
                        }
                        break;
                    case 5:
                        // State 5 drops both queued and visible danmaku, so old comments do not
                        // carry over.
                        mMyDanmakuView.clear();
                        mMyDanmakuView.clearDanmakusOnScreen();
                        break;
                }
            }
        });

        // The stored flag is inverted relative to visibility: true, the default, means hidden. For
        // example, a first launch reads true, so danmaku are hidden and the danmuy icon is shown.
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_is_danmaku_view", true)==false){
            if (mMyDanmakuView != null) {
                mMyDanmakuView.show();
                ivDanmu.setBackground(getResources().getDrawable(R.mipmap.danmux));
            }
        }else {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.hide();
                ivDanmu.setBackground(getResources().getDrawable(R.mipmap.danmuy));
            }
        }
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // With no videos the adapter is never created, the loading layout is not switched to
        // content, and later getUserInfo calls have no adapter to update.
        if (null == mVideoList || mVideoList.size() <= 0) {
            return;
        }
        mTikTokAdapter = new TikTokAdapter(this, mVideoList,false);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(
                this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTikTokAdapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放当前条
                startPlay(mCurPos);
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page holding the player releases it, so releasing a neighbouring page
                // does not stop the active video.
                if (mCurPos == position) {
                    videoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Skipping the current position keeps a snap onto the page that is already playing
                // from restarting its video.
                if (mCurPos == position) return;
                startPlay(position);
            }
        });

        mTikTokAdapter.setOnItemClickLitener(new TikTokAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick() {
                // onItemClick carries no position, so the comment sheet is built for mCurPos, the
                // video that is playing.
                CommentBottomSheetDialogFragment dialogFragment = new CommentBottomSheetDialogFragment();
                dialogFragment.setDjjType(mVideoList.get(mCurPos).getComment_topic_id(), mVideoList.get(mCurPos).getGame_name(),mVideoList.get(mCurPos).getGame_comment_num(), commentPagination, mCurPos);
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        });
        loading.showContent();
    }

    //上拉加载刷新
    public void ToRefresh() {
        //刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getUserInfo clear the list before adding.
                // finishRefresh runs right away, without waiting for the request's callback.
                videoPagination.page=1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // For example, after the first 20-video page, load-more asks for page 2. The
                    // catch only sees exceptions thrown while starting the request, not a failed
                    // response.
                    videoPagination.page = videoPagination.page + 1;
                    getUserInfo();
                    refreshLayout.finishLoadMore(true);
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void startPlay(int position) {
        // 自动播放逻辑
        VideoViewManager.instance().setPlayOnMobileNetwork(false);
        // The holder comes from the tag of the RecyclerView's child 0, not from position; position
        // is used only to pick the URL and to set mCurPos.
        View itemView = mRecyclerView.getChildAt(0);
        TikTokAdapter.VideoHolder holder = (TikTokAdapter.VideoHolder) itemView.getTag();
        // The one videoView is released and detached from its previous item before it is
        // reattached, because a view can have only one parent.
        videoView.release();
        VideoUtils.removeViewFormParent(videoView);
        //从PreloadManager得到播放路径
        String videoUrl = PreloadManager.getInstance(this).getPlayUrl(mVideoList.get(position).getVideo_url());

        L.i("startPlay: " +
                "position: " + position + "  url: " + videoUrl);
        videoView.setUrl(videoUrl);
        //顶部控制
        mController.addControlComponent(holder.mTikTokView, true);

        // Index 0 places the player beneath the container's existing children.
        holder.mPlayerContainer.addView(videoView, 0);
        // Removing before adding keeps mOnStateChangeListener registered only once, however many
        // times startPlay runs.
        videoView.removeOnStateChangeListener(mOnStateChangeListener);
        videoView.addOnStateChangeListener(mOnStateChangeListener);
        videoView.start();
        mCurPos = position;

        // shezhi replaces danmakuContext, which addDanmaku needs, so comments loaded for this
        // video use a fresh context.
        shezhi();
    }

    /**
     * 回到顶部并刷新列表
     */
    public void addData(View view) {
        mRecyclerView.scrollToPosition(0);
        mTikTokAdapter.notifyDataSetChanged();
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // The player is unmuted each time playback reaches state 1.
            if (playState == 1)
                videoView.setMute(false);
        }
    };

    private void initVideoView() {
        // Both start at page 1, with 200 as the second argument for comments and 20 for videos.
        commentPagination = new Pagination(1, 200);
        videoPagination = new Pagination(1, 20);

        DataRequestUtil.getInstance(mContext).allGameVideoList("", videoPagination, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                // The first page is also saved to shared preferences under sp_key_is_video before
                // it replaces mVideoList.
                SPUtils.setSharedObjectData(mContext, "sp_key_is_video", gameInfo.getGame_list());//视频数据添加
                // mVideoList becomes the response list itself, so the later clears and appends in
                // getUserInfo act on that list object.
                mVideoList = gameInfo.getGame_list();
                initRecyclerView();

            }
        });

        // videoView is created here, synchronously, because initView adds its state listener right
        // after this method returns.
        videoView = new VideoView(mContext);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoView.setLooping(true); //循环播放
        mController = new StandardVideoController(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        // Logs a BrowseHomeVideoPage analytics event carrying the user fields held in Constants.
        MobclickAgent.onEventObject(this, "BrowseHomeVideoPage", map);
        videoView.setVideoController(mController);
    }

    private void loadData() {
        DataRequestUtil.getInstance(this).getCommentList(mVideoList.get(mCurPos).getComment_topic_id(), commentPagination, new CommentListCallBack() {
            @Override
            public void getCallBack(CommentInfo gameInfo) {
                List<CommentDetailBean> comment_list = gameInfo.getComment_list();
                // Each comment becomes one danmaku, and index i staggers their start times in
                // addDanmaku.
                for (int i = 0; i < comment_list.size(); i++) {
                    String content = comment_list.get(i).getContent();
                    // For example, a 30-character comment is cut to its first 21 characters;
                    // shorter ones pass unchanged.
                    if (content.length() > 21) {
                        content = content.substring(0, 21);
                    }
                    addDanmaku(content, i);
                }
            }
        });
    }

    /**
     * 添加一条弹幕
     *
     * @param text 弹幕内容
     * @param i    弹幕序号
     */
    public void addDanmaku(String text, int i) {
        // This uses the danmakuContext from the last shezhi call, so it only works after startPlay
        // has run.
        danmakuContext.setCacheStuffer(new SpannedCacheStuffer(), null); //缓存样式填充器
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 15;
        danmaku.priority = 0;
        //setTime()方法是设置弹幕的显示时间
        danmaku.setTime(mMyDanmakuView.getCurrentTime() + 1500L * (i + 1));
        danmaku.textSize = 35;
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.WHITE; //阴影颜色
        danmaku.borderColor = Color.TRANSPARENT;//边框颜色
        mMyDanmakuView.addDanmaku(danmaku);

    }

    /**
     * Called from every startPlay; it replaces danmakuContext and mParser and prepares
     * mMyDanmakuView again, preventing overlap for scrolling and top danmaku.
     */
    public void shezhi() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); //设置弹幕最大行数-》此处设为最大显示8行

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(16);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        // The parser returns an empty collection, so the view starts with no danmaku and is filled
        // only by addDanmaku.
        mParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        mMyDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                mMyDanmakuView.start();  //弹幕准备就绪后-》开始显示弹幕
            }
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }
            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }
            @Override
            public void drawingFinished() {

            }
        });
        mMyDanmakuView.prepare(mParser, danmakuContext);//开始准备弹幕并赋值全局context给DanmakuView

        mMyDanmakuView.enableDanmakuDrawingCache(true);
    }

    @OnClick({R.id.back_img,R.id.ll_danmu})
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.back_img:
               finish();
               break;
           case R.id.ll_danmu:
               // This uses the same inverted flag as initView: a tap while it is true shows
               // danmaku and stores false, and a tap while it is false hides them and stores true.
               // The flag is written only when the danmaku view exists.
               if(SPUtils.getSharedBooleanData(this, "sp_key_is_danmaku_view", true)){
                   if (mMyDanmakuView != null) {
                       mMyDanmakuView.show();
                       ivDanmu.setBackground(getResources().getDrawable(R.mipmap.danmux));
                       SPUtils.setSharedBooleanData(this, "sp_key_is_danmaku_view", false);
                   }
               }else {
                   if (mMyDanmakuView != null) {
                       mMyDanmakuView.hide();
                       SPUtils.setSharedBooleanData(this, "sp_key_is_danmaku_view", true);
                       ivDanmu.setBackground(getResources().getDrawable(R.mipmap.danmuy));
                   }
               }
               break;
       }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);//解除注册
    }

    /**
     * EventBus calls this on the main thread for String events; strings other than the two below
     * are ignored.
     */
    public void onEventMainThread(String event){
        if ("DouYinController".equals(event)){//点赞，取消赞
            if (DataUtil.isLogin(this)){
                // Liking requires login; otherwise LoginActivity opens and nothing is liked.
                mTikTokAdapter.setlike();
            }else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        if ("zujiLike".equals(event)){//点赞列表成功数据回调
            // Reloads page 1 in place of the current list.
            videoPagination.page=1;
            getUserInfo();
        }
    }
}

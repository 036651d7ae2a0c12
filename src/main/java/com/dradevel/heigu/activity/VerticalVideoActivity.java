/*
 * Plays a vertically paged list of videos taken from the launching intent. A single shared
 * VideoView is moved into whichever page is current, with a looping overlay of scrolling comments
 * on top. initData builds the player and controller, reads the extras, sets up the RecyclerView
 * with a paging layout manager and scrolls to the requested item. The pager's callbacks drive
 * startPlay, which moves the player out of the old page, loads the new page's URL and records
 * mCurPos. A state listener starts or stops the comment loop on mHandler, and onDestroy also
 * clears it.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.TikTokAdapter;
import com.dradevel.heigu.base.BaseAActivity;
import com.dradevel.heigu.bean.VideoListBean;
import com.dradevel.heigu.util.SPUtils;
import com.dradevel.heigu.util.Utils;
import com.dradevel.heigu.videogame.MyDanmakuView;
import com.dradevel.heigu.videogame.OnViewPagerListener;
import com.dradevel.heigu.videogame.PreloadManager;
import com.dradevel.heigu.videogame.TikTokController;
import com.dradevel.heigu.videogame.TikTokRenderViewFactory;
import com.dradevel.heigu.videogame.ViewPagerLayoutManager;
import com.dradevel.heigu.view.commrntlist.CommentBottomSheetDialogFragment;

/**
 * 竖版视频
 */
public class VerticalVideoActivity extends BaseAActivity<VideoView> {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.ll_topbg)
    LinearLayout llTopbg;

    private TikTokAdapter mTikTokAdapter;
    /**
     * Start index from the intent; the recycler scrolls to it and onInitComplete plays it.
     */
    private int position;
    /**
     * Index of the page now playing; it starts at 0 and is updated only at the end of startPlay.
     */
    private int mCurPos;
    private TikTokController mController;
    private String id;
    /**
     * Replaced in initData by the serialized extra; its video list feeds both the adapter and
     * startPlay.
     */
    private VideoListBean.VideoListsBean videoListsBean = new VideoListBean.VideoListsBean();
    /**
     * Runs the comment loop, so each removeCallbacksAndMessages(null) on it stops that loop.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.mMyDanmakuView)
    MyDanmakuView mMyDanmakuView;


    /**
     * Both extras are read back in initData under the same keys, and the bean must be Serializable
     * for getSerializableExtra. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this
     * screen; CLEAR_TOP removes activities above an existing instance.
     */
    public static void startAction(Context context, VideoListBean.VideoListsBean videoListsBean, int position) {
        Intent starter = new Intent(context, VerticalVideoActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("videoListsBean", videoListsBean);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        mVideoView = new VideoView(this);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);


        mController = new TikTokController(this);
        // The controller receives this freshly built comment view, which also replaces the
        // reference in the bound field, so the show and hide calls below act on it.
        mMyDanmakuView = new MyDanmakuView(this);
        mController.addControlComponent(mMyDanmakuView);
        mVideoView.setVideoController(mController);
        position = getIntent().getIntExtra("position", 0);
        id = getIntent().getStringExtra("id");
        videoListsBean = (VideoListBean.VideoListsBean) getIntent().getSerializableExtra("videoListsBean");

        initRecyclerView();
        //滚动到指定的位置
        mRecyclerView.scrollToPosition(position);

        // Comments are shown unless the stored preference is false; a missing key counts as true.
        if (SPUtils.getSharedBooleanData(this, "sp_key_is_danmaku_view", true)) {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.show();
            }
        } else {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.hide();
            }
        }
        this.mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Prepared starts the danmaku loop. Playback completed drops all pending handler
                // work, which includes that loop.
                if (playState == VideoView.STATE_PREPARED) {
                    // Clearing before starting keeps a repeated prepare from stacking a second
                    // loop on top of the first.
                    mHandler.removeCallbacksAndMessages(null);
                    simulateDanmu();
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    private void initRecyclerView() {
        mTikTokAdapter = new TikTokAdapter(this, videoListsBean.getVideos());
        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTikTokAdapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays the start position without comparing it to mCurPos, so position 0 is still
                // played even though mCurPos is 0 by default.
                startPlay(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page holding the player releases it; releasing a neighbouring page
                // leaves playback alone.
                if (mCurPos == position) {
                    mVideoView.release();
                }
                Log.e("adasdasdsxcs", "onPageRelease: " + mCurPos);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Example: after startPlay(3), selecting 3 again returns here, while selecting 4
                // calls startPlay(4) and sets mCurPos to 4.
                if (mCurPos == position) {
                    return;
                }
                startPlay(position);
            }
        });
        mTikTokAdapter.setOnItemClickLitener(new TikTokAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String videoId, int pinglunNum) {
                // Each click builds a new comment sheet for that video id and its comment count.
                CommentBottomSheetDialogFragment dialogFragment = new CommentBottomSheetDialogFragment();
                dialogFragment.setDjjType(videoId, pinglunNum);
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * The runnable re-posts itself every 100 ms, giving about ten comments per second until the
     * handler's queue is cleared.
     */
    private void simulateDanmu() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMyDanmakuView.addDanmaku("awsl", false);
                mHandler.postDelayed(this, 100);
            }
        });
    }

    /**
     * 开始播放
     *
     * @param position 播放的位置
     */
    private void startPlay(int position) {
        // Relies on the paging layout keeping the current page as the first attached child, whose
        // tag must be a TikTokAdapter.VideoHolder or the cast fails.
        View itemView = mRecyclerView.getChildAt(0);
        TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) itemView.getTag();
        // The player is released and detached from its old parent first, because a view can have
        // only one parent when it is added to the new container.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        VideoListBean.VideoListsBean.VideosBean videosBean = videoListsBean.getVideos().get(position);
        String playUrl = PreloadManager.getInstance(this).getPlayUrl(videosBean.getVideo());
        L.i("startPlay: position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        // The page's own overlay view joins the controller so that its UI follows this playback.
        mController.addControlComponent(viewHolder.mTikTokView, true);
        // Index 0 puts the player beneath the container's other children in drawing order.
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // Recorded after starting, so later onPageSelected and onPageRelease calls compare against
        // this page.
        mCurPos = position;
    }

    /**
     * Returns to the first item and redraws all items; the video list itself is not changed here.
     */
    public void addData(View view) {
        mRecyclerView.scrollToPosition(0);
        mTikTokAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending comment posts so the loop stops with the activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once the base class has run its onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_vertical_video;
    }

    @Override
    protected void initView() {

    }
}

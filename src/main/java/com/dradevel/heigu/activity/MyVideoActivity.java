/*
 * Plays an intro video. initData asks a server endpoint for general settings. On success,
 * initViews builds a StandardVideoController from prepare, complete, error, title, control,
 * gesture and monitor components, attaches it to mVideoView with the returned URL and starts
 * playback. The activity lifecycle then pauses, resumes and releases the player, and the back key
 * checks the controller's lock. controller stays null until that reply arrives, and onBackPressed
 * allows for this.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseAActivity;
import com.dradevel.heigu.bean.UpdateBean;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.videogame.gamedetailvideo.CompleteView;
import com.dradevel.heigu.videogame.gamedetailvideo.ErrorView;
import com.dradevel.heigu.videogame.gamedetailvideo.GestureView;
import com.dradevel.heigu.videogame.gamedetailvideo.MyVodControlView;
import com.dradevel.heigu.videogame.gamedetailvideo.PlayerMonitor;
import com.dradevel.heigu.videogame.gamedetailvideo.PrepareView;
import com.dradevel.heigu.videogame.gamedetailvideo.StandardVideoController;
import com.dradevel.heigu.videogame.gamedetailvideo.TitleView;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class MyVideoActivity extends BaseAActivity<VideoView> {


    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.rl_backs)
    RelativeLayout rl_backs;
    StandardVideoController controller;


    public static void startAction(Context context) {
        Intent intent = new Intent(context, MyVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {

        getUpdate();
    }
    private void getUpdate() {
        // If the request fails, a tip is shown and no controller or URL is set; the lifecycle
        // calls still act on the bare mVideoView.
        RxHttp.postJson("https://api.gamesite.example/general")
                .asResponse(UpdateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean ->
                        {
                            initViews(bean.getIntroVideo());

                        }
                        , error -> {
                            Tips.show("视频加载失败");
                        });
    }

    private void initViews(String IntroVideo) {
        //创建控制器
        controller = new StandardVideoController( this);
        PrepareView prepareView = new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);
        MyVodControlView vodControlView = new MyVodControlView(this);
        controller.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(this);
        controller.addControlComponent(gestureView);
        controller.setCanChangePosition(true);
        // The title component gets an empty title.
        titleView.setTitle("");
        //根据屏幕方向自动进入/退出全屏
        controller.setEnableInNormal(true);
        //添加播放状态监听
        PlayerMonitor playerMonitor = new PlayerMonitor();
        controller.addControlComponent(playerMonitor);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(IntroVideo); //设置视频地址
        // mOnStateChangeListener is a field initialised when the activity is constructed, so it is
        // already non-null here.
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        mVideoView.start(); //开始播放，不调用则不自动播放
    }

    @OnClick(R.id.rl_backs)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backs:
                finish();
                break;
        }
    }
    @Override
    protected int initLayout() {
        return R.layout.act_myvideo;
    }
    @Override
    public void initView() {
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoView的播放状态
            switch (playState) {
                // Each time the player enters preparing it is unmuted, which undoes any earlier
                // mute for every new preparation.
                case VideoView.STATE_PREPARING:
                    mVideoView.setMute(false);
                    break;
                case VideoView.STATE_PLAYING:
                    // Once playing, the video's size is logged, with index 0 as the width and 1 as
                    // the height.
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

    /**
     * Releases the player when the activity ends; the null check covers a destroy that happens
     * before mVideoView was bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.release();
    }

    @Override
    protected void onResume() {
        // Playback follows the activity: it resumes here and pauses in onPause, so the video does
        // not play while the screen is in the background.
        super.onResume();
        if (mVideoView != null)
            mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null)
            mVideoView.pause();
    }


    @Override
    public void onBackPressed() {
        // While the controller is locked, back does nothing: super is not called and the activity
        // stays open. If the settings reply never came, controller is null and back closes the
        // activity.
        if (controller == null || !controller.isLocked())//不锁屏时，關閉视频
            finish();
    }


}

/*
 * Runs a vertical, page-by-page video feed: one VideoView is moved into whichever RecyclerView
 * page settles on screen, and a DanmakuView shows short comment text over it. initData builds the
 * player and controller, restores a cached video list from SharedPreferences, sets up the pager,
 * and then either shows the cache or fetches the first page; later pages come through getUserInfo,
 * which edits mVideoList in place for the adapter that shares it. Player state changes drive the
 * danmaku view: on PREPARED, loadData fetches comments for the video at mCurPos and addDanmaku
 * schedules them. The danmaku on/off choice is saved under "sp_key_is_danmaku_view", and the popup
 * menu labels follow that setting.
 */
package com.dradevel.heigu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.FootprintActivity;
import com.dradevel.heigu.adapter.TikTokAdapter;
import com.dradevel.heigu.base.BaseAFragment;
import com.dradevel.heigu.bean.CommentDetailBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.VideoListBean;
import com.dradevel.heigu.util.SPUtils;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.util.Utils;
import com.dradevel.heigu.videogame.OnViewPagerListener;
import com.dradevel.heigu.videogame.PreloadManager;
import com.dradevel.heigu.videogame.TikTokController;
import com.dradevel.heigu.videogame.TikTokRenderViewFactory;
import com.dradevel.heigu.videogame.ViewPagerLayoutManager;
import com.dradevel.heigu.view.commrntlist.CommentBottomSheetDialogFragment;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import rxhttp.wrapper.param.RxHttp;

public class VerticalVideoFragment extends BaseAFragment<VideoView> {
    /**
     * Popup menu labels. The first entry is swapped in initData and in the menu handler so it
     * matches the saved danmaku setting; the second opens FootprintActivity.
     */
    String[] listItems = new String[]{"关闭弹幕", "足迹"};// 菜单选项数据
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.actionBtn2)
    QMUIRoundButton actionBtn2;
    @BindView(R.id.mMyDanmakuView)
    DanmakuView mMyDanmakuView;
    private QMUIPopup mNormalPopup;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Pagination for comment requests in loadData: page 1 with 200 per page. Nothing in this class
     * advances it, so each video gets at most its first 200 comments.
     */
    Pagination pages;
    private DanmakuContext mContext;
    private BaseDanmakuParser mParser;
    private TikTokAdapter mTikTokAdapter;
    /**
     * TikTokAdapter holds this same list. getUserInfo clears and appends in place so the adapter
     * sees changes after notifyDataSetChanged; assigning a new list after initRecyclerView would
     * detach it from the adapter.
     */
    private List<VideoListBean.VideoListsBean.VideosBean> mVideoList = new ArrayList<>();
    /**
     * Video list paging. currentPage is the next page to request, and only a successful
     * getUserInfo response advances it.
     */
    Pagination page;
    /**
     * Last video-list response. onLoadMore reads its pagination to decide whether another page
     * exists.
     */
    private VideoListBean.VideoListsBean videoListsBean = new VideoListBean.VideoListsBean();
    private List<CommentDetailBean.AppraisalListBean.AppraisalsBean> appraisalsBean = new ArrayList<>();
    private TikTokController mController;
    /**
     * Adapter position of the page that holds mVideoView. It starts at 0; onPageSelected uses it
     * to skip reselection and loadData uses it to pick the video id.
     */
    private int mCurPos;
    /**
     * Carries the posted danmaku batches, and PLAYBACK_COMPLETED clears all of its pending
     * callbacks.
     */
    private Handler mHandler = new Handler();
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vertical_video, container, false);
    }

    @Override
    protected void initData() {
        // One player is shared by every page; startPlay detaches it and adds it to the newly
        // selected page.
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);
        mController = new TikTokController(getActivity());
        mVideoView.setVideoController(mController);


        // Restores the list saved by an earlier session (unchecked cast). This must happen before
        // initRecyclerView, because the adapter keeps the reference it is given.
        mVideoList = (List<VideoListBean.VideoListsBean.VideosBean>) SPUtils.getSharedObjectData(getActivity(), "sp_key_is_video");
        if (mVideoList == null) mVideoList = new ArrayList<>(); // nothing cached yet

        initRecyclerView();

        pages = new Pagination(1, 200);
        // With no cache, page 1 is requested now. With a cache, the cached items are shown and
        // page 2 becomes the next request; for example, 20 cached videos mean the first load-more
        // asks for page 2 and appends to them.
        if (mVideoList.size() == 0) {
            page = new Pagination(1, 20);
            getUserInfo();
        } else {
            page = new Pagination(2, 20);
            addData(null);
        }
        // Registered after page is set, because both listeners read and change it.
        ToRefresh();

        // Defaults to showing danmaku when nothing has been saved yet.
        if (SPUtils.getSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", true)) {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.show();
                listItems = new String[]{"关闭弹幕", "足迹"};// 菜单选项数据
            }
        } else {
            if (mMyDanmakuView != null) {
                mMyDanmakuView.hide();
                listItems = new String[]{"打开弹幕", "足迹"};// 菜单选项数据
            }
        }

        // Keeps the danmaku view in step with the player, since both are restarted on every page
        // change.
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_IDLE:
                        // IDLE follows the mVideoView.release() in startPlay and onPageRelease, so
                        // the danmaku view is released on each page change; shezhi then prepares
                        // it again.
                        mMyDanmakuView.release();
                        break;
                    case VideoView.STATE_PREPARING:
                        if (mMyDanmakuView.isPrepared()) {
                            mMyDanmakuView.restart();
                        }
                        break;
                    case VideoView.STATE_PREPARED:
                        // Once a video is prepared, its comments are requested and turned into
                        // danmaku for that video.
                        simulateDanmu();
                        loadData();
                        break;
                    case VideoView.STATE_PLAYING:
                        // Resumes only a danmaku view that was paused, such as one paused by the
                        // PAUSED case or by startPlay.
                        if (mMyDanmakuView.isPrepared() && mMyDanmakuView.isPaused()) {
                            mMyDanmakuView.resume();
                        }
                        break;
                    case VideoView.STATE_PAUSED:
                        if (mMyDanmakuView.isPrepared()) {
                            mMyDanmakuView.pause();
                        }
                        break;
                    // Removes the danmaku on screen and any comment batch still queued on
                    // mHandler, so an old video's comments don't appear later.
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        mMyDanmakuView.clear();
                        mMyDanmakuView.clearDanmakusOnScreen();
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                }
            }
        });


        actionBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the list from listItems on every click, so the first label shows the
                // latest toggle.
                ArrayList<String> list = new ArrayList<>();
                Collections.addAll(list, listItems);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_list_item, list);
                //弹出列表点击监听
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Decides from the saved flag rather than the view's visibility,
                                // then flips the view, saves the new value and swaps the label.
                                if (!SPUtils.getSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", true)) {
                                    if (mMyDanmakuView != null) {
                                        mMyDanmakuView.show();
                                        SPUtils.setSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", true);
                                        listItems = new String[]{"关闭弹幕", "足迹"};// 菜单选项数据
                                    }
                                } else {
                                    if (mMyDanmakuView != null) {
                                        mMyDanmakuView.hide();
                                        SPUtils.setSharedBooleanData(getActivity(), "sp_key_is_danmaku_view", false);
                                        listItems = new String[]{"打开弹幕", "足迹"};// 菜单选项数据
                                    }
                                }
                                break;
                            case 1:
                                startActivity(new Intent(getActivity(), FootprintActivity.class));
                                break;
                            default:
                                startActivity(new Intent(getActivity(), FootprintActivity.class));
                                break;
                        }
                        // The popup is closed after any choice.
                        if (mNormalPopup != null)
                            mNormalPopup.dismiss();
                    }
                };
                // A list popup 80dp wide with a 200dp limit, converted to pixels. It prefers to
                // open above the button, shifted 5dp when it does.
                mNormalPopup = QMUIPopups.listPopup(getContext(),
                        QMUIDisplayHelper.dp2px(getContext(), 80),
                        QMUIDisplayHelper.dp2px(getContext(), 200),
                        adapter,
                        onItemClickListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_TOP)
                        .shadow(true)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 5))
                        .skinManager(QMUISkinManager.defaultInstance(getContext()));

                mNormalPopup.show(v);
            }
        });
    }

    /**
     * 配置RecyclerView
     */
    private void initRecyclerView() {
        // 初始化适配器
        mTikTokAdapter = new TikTokAdapter(getActivity(), mVideoList);

        // 初始化布局管理器
        ViewPagerLayoutManager mLayoutManager =
                new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);

        // 设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 设置适配器
        mRecyclerView.setAdapter(mTikTokAdapter);
        // 监听翻页
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // Once the pager finishes its first layout, playback starts at position 0.
            @Override
            public void onInitComplete() {
                // 自动播放第一条
                startPlay(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page leaving the screen is the one playing, so
                // recycling a neighbouring page doesn't stop playback.
                if (mCurPos == position) {

                    mVideoView.release();

                }
                Log.e("adasdasdsxcs", "onPageRelease: " + mCurPos);

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the page that is already playing does not restart the video.
                if (mCurPos == position) {

                    return;
                }

                startPlay(position);
            }
        });
        mTikTokAdapter.setOnItemClickLitener(new TikTokAdapter.setOnItemClickListener() {


            @Override
            public void onItemClick(String data, int position) {
                // Opens a comment sheet for the clicked item, using the data string and position
                // the adapter supplies.
                CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
                commentBottomSheetDialogFragment.setDjjType(data, position);
                commentBottomSheetDialogFragment.show(getChildFragmentManager(), "");
            }
        });

    }

    /**
     * Pauses the player if initData has created it; the PAUSED state change then pauses the
     * danmaku.
     */
    public void zanting() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Resumes the player if it exists; the PLAYING state change then resumes paused danmaku.
     */
    public void jixu() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    /**
     * Requests the comments for the video at mCurPos. On success it posts one batch to mHandler
     * that adds each comment as a danmaku, so PLAYBACK_COMPLETED can drop the batch if it hasn't
     * run yet.
     */
    private void loadData() {
        RxHttp.postJson("https://api.videoapp.example/getGameAppraisalList")
                .add("pagination", pages)
                .add("id", mVideoList.get(mCurPos).getId())
                .asResponse(CommentDetailBean.class)
                .to(RxLife.toMain(VerticalVideoFragment.this))
                .subscribe(bean -> {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            // Index i spaces the comments out in time: three comments get indices
                            // 0, 1 and 2, which addDanmaku schedules 1.5 s, 3 s and 4.5 s ahead.
                            for (int i = 0; i < bean.getAppraisalList().getAppraisals().size(); i++) {
                                String s = bean.getAppraisalList().getAppraisals().get(i).getContent();
                                // Cuts each comment to at most 21 characters; a 30-character
                                // comment keeps its first 21.
                                if (s.length() > 21) {
                                    s = s.substring(0, 21);
                                }
                                addDanmaku(s, i);
                            }

                        }
                    });

                }, throwable -> {

                });
    }

    /**
     * 播放指定位置的视频
     * 根据 position 来从 dataList 中获取对应的播放 url
     *
     * @param position 索引位置
     */
    private void startPlay(int position) {
        // 找到位于播放位置的 item,即 y = 0;
        // 使用 ViewPagerLayoutManager, 找到 itemView,子 view 都是在 VideoHolder,这里我们主要用到它里边播放控制器的布局与视频的 container。
        TikTokAdapter.VideoHolder holder = (TikTokAdapter.VideoHolder) mRecyclerView.getChildAt(0).getTag();
        // 释放上一条播放的视频.
        mVideoView.release();
        // The holder above comes from child 0 of the RecyclerView, the page resting at the top
        // once the pager settles, not from position; position only picks the data. The player is
        // released, removed from its old container, given the URL that PreloadManager returns for
        // the video, and added at index 0 of the new page's container.
        VideoView videoView = mVideoView;
        // 把它从之前的父 View 中移除.
        Utils.removeViewFormParent(videoView);
        // 根据索引位置获取对应的视频地址
        VideoListBean.VideoListsBean.VideosBean bean = mVideoList.get(position);
        // 从预加载管理器中取出对应的 url
        String playUrl = PreloadManager.getInstance(getActivity())
                .getPlayUrl(bean.getVideo());
        // log 一下方便查看
        L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
        // 设置播放地址, 并把 item 的控制布局添加到控制器
        videoView.setUrl(playUrl);
        // Each page's own overlay view is attached to the one shared controller.
        mController.addControlComponent(holder.mTikTokView, true);
        // 把视频添加到 itemView 的视频容器
        holder.mPlayerContainer.addView(videoView, 0);
        // 开始播放
        videoView.start();
        // 记录当前位置
        mCurPos = position;
        // Rebuilds the danmaku context and prepares the view again for each video, after mCurPos
        // has been updated.
        shezhi();
        // Depending on isVisibles, the danmaku view is resumed if paused, or paused if prepared.
        if (isVisibles()) {
            if (mMyDanmakuView.isPrepared() && mMyDanmakuView.isPaused()) {
                mMyDanmakuView.resume();
            }
        } else {
            if (mMyDanmakuView.isPrepared()) {
                mMyDanmakuView.pause();
            }
        }
    }

    /**
     * Scrolls back to the first page and redraws the adapter from the current mVideoList.
     */
    public void addData(View view) {
        mRecyclerView.scrollToPosition(0);
        mTikTokAdapter.notifyDataSetChanged();
    }

    /**
     * Wires pull-to-refresh and load-more to getUserInfo; both rely on page already being set.
     */
    public void ToRefresh() {

        //是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getUserInfo replace the list instead of appending.
                // finishRefresh runs right away, before the response arrives.
                page.currentPage = 1;
                getUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                try {
                    // Page 2 as the next request means only page 1 or the cache is showing, and
                    // videoListsBean may hold no response yet, so the request goes out without
                    // checking hasNextPage.
                    if (page.currentPage == 2) {
                        getUserInfo();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        if (videoListsBean.getPagination().isHasNextPage()) {
                            getUserInfo();
                            refreshLayout.finishLoadMore(true);
                        } else {
                            // When the last response reports no next page, load-more is ended and
                            // marked as having no more data.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                } catch (Exception e) {
                    // Any exception from the check ends load-more as failed.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }

    /**
     * Appends the next page to the list the adapter shares (page 1 replaces it). currentPage only
     * advances on a successful response, so a failed request asks for the same page again.
     */
    private void getUserInfo() {
        RxHttp.postJson("https://api.videoapp.example/getVideoList")
                .add("pagination", page)
                .asResponse(VideoListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Stored so that onLoadMore can read hasNextPage.
                    videoListsBean = bean.getVideoList();
                    // Page 1 replaces the list in place, which keeps the adapter's reference
                    // valid.
                    if (page.currentPage == 1) {
                        mVideoList.clear();
                    }
                    mVideoList.addAll(bean.getVideoList().getVideos());
                    mTikTokAdapter.notifyDataSetChanged();
                    // For example, after page 1 succeeds, the next request asks for page 2.
                    page.currentPage++;

                }, throwable -> {
                    Tips.show("加载失败，请下拉刷新重试");
                });
    }

    /**
     * Creates a new DanmakuContext on each call: at most 8 scrolling lines, overlap prevention for
     * scrolling and top-fixed danmaku, 1.2× speed and text scale, and no duplicate merging. It
     * then prepares the view, which starts itself from the prepared callback.
     */
    public void shezhi() {
        mContext = DanmakuContext.create();

        // 设置弹幕最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        // 顶部弹幕
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);

        // 创建返回空弹幕集的解析器
        mParser = new BaseDanmakuParser() {

            @Override
            protected Danmakus parse() {
                // The parser returns an empty set, so every danmaku comes from addDanmaku.
                return new Danmakus();
            }

        };


        mMyDanmakuView.setCallback(new DrawHandler.Callback() {

            @Override
            public void prepared() {

                // Drawing starts only after prepare finishes.
                mMyDanmakuView.start();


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

        mMyDanmakuView.prepare(mParser, mContext);

        // Turns on the danmaku view's drawing cache.
        mMyDanmakuView.enableDanmakuDrawingCache(true);
    }

    private void simulateDanmu() {

    }

    /**
     * Uses mContext, which is created in shezhi, so it relies on startPlay having run at least
     * once. Each call adds one right-to-left scrolling danmaku.
     */
    public void addDanmaku(String s, int i) {
        // The cache stuffer is set again on each call, on the current context.
        mContext.setCacheStuffer(new SpannedCacheStuffer(), null); // 缓存文字弹幕需要调用

        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // If the factory returns no danmaku, the comment is skipped.
        if (danmaku == null) {
            return;
        }
        danmaku.text = s;

        danmaku.padding = 15;
        danmaku.priority = 0;
        // Scheduled relative to the view's clock. For example, at 10000 ms with i = 2, time is
        // 13000 and the danmaku appears at 14500.
        long time = mMyDanmakuView.getCurrentTime() + i * 1500L;
        danmaku.setTime(time + 1500);
        danmaku.textSize = 35f;  //字体大小
        danmaku.textColor = Color.WHITE;   //字体颜色
        danmaku.textShadowColor = Color.WHITE;  //字体的阴影颜色
        danmaku.borderColor = Color.TRANSPARENT;  //框框颜色

        mMyDanmakuView.addDanmaku(danmaku);
    }
}

/*
 * Shows one appraisal with its paged comment list. getUserInfo fetches the header (subject,
 * author, time, content, device, like and dislike counts and states), fills the top views and
 * keeps the appraisal in appraisalBean. liebiao fetches comment pages with the current sort,
 * replaces or appends adapter data and advances the shared page counter. Pull-to-refresh, the sort
 * toggle and a successful comment post reset paging and reload; load-more continues only while the
 * last accepted response reports a next page. Liking, disliking and their cancellations each post
 * once, then reload the header, which resets the selected states.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.AmwayDeatilListAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.AmwayDeatilBean;
import com.dradevel.heigu.bean.AwmayDeatilListBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.CircleImageView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.willy.ratingbar.ScaleRatingBar;

import ezy.ui.layout.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

/**
 * 说明：安利详情
 */
public class AmwayDeatilsActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.iv_game_img)
    ImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.ll_game)
    LinearLayout llGame;
    @BindView(R.id.iv_use_img)
    CircleImageView ivUseImg;
    @BindView(R.id.tv_ues_name)
    TextView tvUesName;
    @BindView(R.id.srb_bar)
    ScaleRatingBar srbBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.loadings)
    LoadingLayout loadings;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;
    @BindView(R.id.rl_paixu)
    RelativeLayout rl_paixu;
    @BindView(R.id.tv_nozan_bg)
    TextView tv_nozan_bg;
    @BindView(R.id.tv_dianzan_bg)
    TextView tv_dianzan_bg;
    @BindView(R.id.tv_nozan_num)
    TextView tvNozanNum;
    @BindView(R.id.ll_nozan)
    LinearLayout llNozan;
    @BindView(R.id.tv_dianzan_num)
    TextView tvDianzanNum;
    @BindView(R.id.ll_dianzan)
    LinearLayout llDianzan;
    @BindView(R.id.tv_fx_name)
    TextView tv_fx_name;
    @BindView(R.id.ll_dshurukuang)
    LinearLayout ll_dshurukuang;
    private AmwayDeatilListAdapter adapter;
    /**
     * Holds the most recently built reply dialog; submit cancels whatever this field holds when a
     * post succeeds.
     */
    BottomSheetDialog dialog;
    /**
     * Sent with every list request; the sort toggle flips it between asc and desc.
     */
    private String sort ="asc";//排序
    String id;
    /**
     * Shared paging state. liebiao reads currentPage for its request and advances it on success;
     * refresh and posting reset it to 1, and the sort toggle replaces the object outright.
     */
    Pagination page;
    public static int xss,adas;
    String name;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen, and CLEAR_TOP clears
     * activities above an existing instance in the task. The id extra is sent by every request
     * this screen makes.
     */
    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, AmwayDeatilsActivity.class);
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_amway_deatils;
    }

    @Override
    public void initView() {
         // 错误页重试按钮逻辑
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getUserInfo();
            }
        });

        titleText.setText("详情");
        // Read before any request is sent, because every call below posts this id.
        id = getIntent().getStringExtra("id");
        //初始化分页
        page = new Pagination(1, 20);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AmwayDeatilListAdapter ();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //回复弹窗
                AwmayDeatilListBean.AppraisalCommentListBean.AppraisalCommentsBean comment =
                        (AwmayDeatilListBean.AppraisalCommentListBean.AppraisalCommentsBean) adapter.getItem(position);
                // A reply targets the tapped comment: its author's nickname goes into the hint and
                // its id is sent as replyId.
                showReplyDialog(comment.getUser().getNickname(),comment.getId());
            }
        });
      // The header and the first list page are requested in parallel. ToRefresh then wires
      // pull-to-refresh and load-more to the same two methods.
      getUserInfo();
        liebiao();
        ToRefresh();

    }

    @Override
    protected void initData() {
        //详情
        getUserInfo();
    }
    /**
     * Both start as empty beans so load-more and the click handlers can read them before any
     * response arrives. Each is replaced by the latest accepted response.
     */
    AwmayDeatilListBean.AppraisalCommentListBean appraisalCommentsBean = new AwmayDeatilListBean.AppraisalCommentListBean();
    AmwayDeatilBean.AppraisalBean appraisalBean = new  AmwayDeatilBean.AppraisalBean();
    private void getUserInfo() {
        //检查网络
        if (!isNetworkConnected(this)){
            loading.showError();
            return;
        }

        RxHttp.postJson("https://api.appraisal.example/getAppraisalDetail")
                .add("id",id)
                .asResponse(AmwayDeatilBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {

                    // Stored before the header views are filled, so the click handlers see the new
                    // like and dislike flags even if filling the views fails below.
                    appraisalBean= bean.getAppraisal();
                    try{
                  // Takes up to the first two characters of the subject name. A null field throws
                  // here, and the catch skips every header field below.
                  String shortName = bean.getAppraisal().getSubject().getName();
                  shortName = shortName.substring(0, Math.min(2, shortName.length()));
                        tv_fx_name.setText(shortName);
                        ivGameImg.setImageResource(R.drawable.botton_yuan_xian_color3);
                    ImageLoaderUtils.displayRound(this,ivUseImg,bean.getAppraisal().getUser().getAvatar(),R.mipmap.zhan_game_icon);
                    tvGameName.setText(bean.getAppraisal().getSubject().getName());
                    tvUesName.setText(bean.getAppraisal().getUser().getNickname());
                    // The multiply by 1000L is done in long arithmetic, so the product cannot
                    // overflow int, before TimeUtil formats it against the current time.
                    String time = TimeUtil.getDateCompareNow(bean.getAppraisal().getTime()*1000L);
                    tvTime.setText(time);
                    tvCenter.setText(bean.getAppraisal().getContent());
                    tvDevice.setText(bean.getAppraisal().getDeviceName());
                    tvDianzanNum.setText(bean.getAppraisal().getAgreeCount()+"");
                    tvNozanNum.setText(bean.getAppraisal().getDisagreeCount()+"");
                    //点赞
                    if (bean.getAppraisal().isIsAgreed()){
                     tv_dianzan_bg.setSelected(true);
                    }else {
                        tv_dianzan_bg.setSelected(false);
                    }
                    //点踩
                        if (bean.getAppraisal().isIsDisagreed()){
                            tv_nozan_bg.setSelected(true);
                        }else {
                            tv_nozan_bg.setSelected(false);
                        }
                    }catch (Exception e){
                        e.getStackTrace();
                    }
                // Runs even after the catch above was hit, so the content shows with whichever
                // fields were filled.
                loading.showContent();
                }, (OnError) error -> {
                    loading.showError();
                });

    }

    private void liebiao() {
        // Captures the Pagination object and its page number at request time, so the handler can
        // drop results overtaken by a refresh, sort change or newer load. Example: two page-1
        // requests are in flight. The first response moves currentPage to 2, so the second sees
        // requestedPage 1 and is ignored.
        final Pagination requested = page;
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://api.appraisal.example/getAppraisalCommentList")
                .add("id", id)
                .add("sort", sort)
                .add("pagination", page)
                .asResponse(AwmayDeatilListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // A response for another page or sort than the current one is outdated.
                    if (requested != page || requestedPage != page.currentPage) {
                        return;
                    }
                    // Kept so load-more can read hasNextPage from the last accepted page.
                    appraisalCommentsBean=bean.getAppraisalCommentList();
                    // Page 1 replaces the list; every later page is appended.
                    if (page.currentPage == 1) {
                        adapter.setList(bean.getAppraisalCommentList().getAppraisalComments());
                    } else {
                        adapter.addData(bean.getAppraisalCommentList().getAppraisalComments());
                    }
                    // Judged on everything the adapter holds, so an empty later page keeps the
                    // list shown.
                    if (adapter.getData().size() > 0) {
                        loadings.showContent();
                    } else {
                        loadings.showEmpty();
                    }
                    // Advanced only after a response is accepted, so the next load asks for the
                    // following page: after page 1 it becomes 2.
                    page.currentPage++;
                }, (OnError) error -> {
                    // A failed later page leaves the rows already shown; only an empty list
                    // switches to the error view.
                    if (adapter.getData().isEmpty()) {
                        loadings.showError();
                    }
                });

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//滚动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page.currentPage = 1;
                getUserInfo();
                liebiao();
                // Finished right away rather than when the two requests return.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                try {
                    // Reads the pagination of the last accepted list response. Before one arrives
                    // the bean is the empty default, and any exception this raises lands in the
                    // catch, which reports a failed load.
                    if (appraisalCommentsBean.getPagination().isHasNextPage()){
                        liebiao();
                        // Reported done as soon as the request is sent; the new rows appear only
                        // when liebiao's response arrives.
                        refreshLayout.finishLoadMore(true);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);
                }

            }
        });

    }

    @OnClick({R.id.back_img, R.id.ll_game, R.id.ll_dianzan, R.id.ll_nozan, R.id.rl_paixu,R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ll_game://跳转
                // appraisalBean stays the empty default until the detail loads. This check stops a
                // tap from opening the platform screen without a subject.
                if (appraisalBean.getSubject() != null) {
                    ReleasePlatformDetailsActivity.startAction(this, appraisalBean.getSubject().getId(), 0, "发行");
                }
                break;
            case R.id.ll_dianzan:
                // A change is sent only when the server flag and the view's selected state agree;
                // if they differ, the tap does nothing. The view is not toggled here, because the
                // success handler reloads the header instead.
                if (appraisalBean.isIsAgreed()){
                    if (tv_dianzan_bg.isSelected()){
                        cancelLike();

                    }
                }else {
                    //点赞
                    if (!tv_dianzan_bg.isSelected()){
                        dianzan();
                    }

                }

                break;
            case R.id.ll_nozan:
                if (appraisalBean.isIsDisagreed()){
                    //取消踩
                    if (tv_nozan_bg.isSelected()){
                        cancelDislike();

                    }
                }else {
                    //点踩
                    if (!tv_nozan_bg.isSelected()){
                        nozan();
                    }
                }

                break;
            case R.id.rl_paixu:
                // A new object rather than a reset counter, so liebiao's reference check drops any
                // response for the previous sort. Clearing no-more-data lets load-more run again.
                page = new Pagination(1, 20);
                refreshLayout.setNoMoreData(false);
                // Selected means descending, so a tap while selected switches back to asc.
                if (tv_paixu.isSelected()) {
                    sort="asc";
                    liebiao();
                    tv_paixu.setSelected(false);
                } else {
                    sort="desc";
                    liebiao();
                    tv_paixu.setSelected(true);
                }

                break;
            case R.id.tv:
                //评论
                showReplyDialog("","");
                break;

        }
    }
    private void  showReplyDialog(String Nickname ,String id){
        // A logged-out user is sent to login instead, and no dialog opens.
        if (!DataUtil.isLogin(mContext)) {
            LoginActivity.startAction(this);
            return;
        }
        //评论弹窗
         dialog = new BottomSheetDialog(this, R.style.QMUI_Dialog_Action);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.comment_dialogs_layout, null);
        EditText ed_text = dialogView.findViewById(R.id.tv);
        TextView tv_fsong=  dialogView.findViewById(R.id.tv_fsong);
        dialog.setContentView(dialogView);
        // A non-empty nickname marks a reply to a comment. It changes both the hint and the
        // minimum length checked below.
        if (!TextUtils.isEmpty(Nickname)){
            ed_text.setHint("回复" + Nickname + "的评论");
        }else {
            ed_text.setHint("请输入回复内容");
        }

        tv_fsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed before counting: "  ab  " has length 2 and fails the
                // 3-character minimum for replies.
                String content = ed_text.getText().toString().trim();

                if (!TextUtils.isEmpty(Nickname)){
                    if (content.length() >= 3) {
                        submit(content,id);
                    } else {
                        Tips.show("回复评论不得少于3个字");
                    }
                }else {
                    if (content.length() >= 10) {
                        submit(content,id);
                    } else {
                        Tips.show("评论不得少于10个字");
                    }
                }


            }
        });
        dialog.show();
    }
    private void submit(String content,String id) {
        // Sends the appraisal id from the field and the parameter as replyId, which is empty for a
        // top-level comment.
        RxHttp.postJson("https://api.appraisal.example/commentAppraisal")
                .add("id", this.id)
                .add("replyId",id)
                .add("content", content)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    try {
                        JSONObject result = new JSONObject(s);
                        // A body without a data object throws here, so the failure toast shows and
                        // the dialog stays open.
                        JSONObject data = result.getJSONObject("data");
                        int verifyStatus = data.optInt("verifyStatus", 0);
                        Tips.show("发表成功");

                        // After a successful post the list restarts at page 1 with the current
                        // sort, so the new comment is fetched.
                        page.currentPage = 1;
                        refreshLayout.setNoMoreData(false);
                        liebiao();
                        dialog.cancel();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Tips.show("发表失败");
                    }


                }, (OnError) error -> {
                    Tips.show("发表失败");
                });
    }
    //点赞
    private void dianzan() {
        // On success only the header is fetched again, which updates both the count and the
        // selected state. Errors are ignored, so the header keeps its old values.
        RxHttp.postJson("https://api.appraisal.example/agreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                    getUserInfo();

                }, (OnError) error -> {
                });

    }

    //取消赞
    private void cancelLike() {
        // Same pattern as dianzan: the header is reloaded on success and left unchanged on error.
        RxHttp.postJson("https://api.appraisal.example/cancelAgreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                    getUserInfo();

                }, (OnError) error -> {
                });

    }

    //点踩
    private void nozan() {
        // Same pattern as dianzan, posting the dislike instead.
        RxHttp.postJson("https://api.appraisal.example/disagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                    getUserInfo();

                }, (OnError) error -> {
                });

    }

    //取消踩
    private void cancelDislike() {
        // Same pattern as dianzan, withdrawing the dislike.
        RxHttp.postJson("https://api.appraisal.example/cancelDisagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                    getUserInfo();

                }, (OnError) error -> {
                });

    }

}

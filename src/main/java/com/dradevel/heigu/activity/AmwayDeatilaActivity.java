/*
 * Shows one appraisal with its comment list. getUserInfo fetches the appraisal and fills the
 * header views, while liebiao fetches comment pages into the adapter, and pull-to-refresh and
 * load-more drive both. The shared state is page (its currentPage advances after each accepted
 * reply), sort, and appraisalCommentsBean, whose pagination decides whether load-more fetches
 * again. A click can toggle agree or disagree through four endpoints that each re-fetch the
 * appraisal on success, flip the sort and restart at page 1, or open a reply sheet whose submit
 * reloads page 1.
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
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.CircleImageView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;

import ezy.ui.layout.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AmwayDeatilaActivity extends BaseActivity {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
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
    @BindView(R.id.tv_dianzan_num)
    TextView tvDianzanNum;
    @BindView(R.id.ll_dianzan)
    LinearLayout llDianzan;
    @BindView(R.id.ll_nozan)
    LinearLayout llNozan;
    @BindView(R.id.tv_nozan_num)
    TextView tvNozanNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_dshurukuang)
    LinearLayout ll_dshurukuang;
    /**
     * Replaced by each comment-list response, so it holds only the most recent page; load-more
     * reads its pagination.
     */
    AwmayDeatilListBean.AppraisalCommentListBean appraisalCommentsBean = new AwmayDeatilListBean.AppraisalCommentListBean();
    /**
     * Starts as an empty bean, so click handling before the first detail reply reads an object
     * rather than null; each successful detail fetch replaces it.
     */
    AmwayDeatilBean.AppraisalBean appraisalBean = new AmwayDeatilBean.AppraisalBean();
    @BindView(R.id.tv)
    TextView tv; private AmwayDeatilListAdapter adapter;
    /**
     * id is the appraisal id from the launching intent and is sent with every request this
     * activity makes.
     */
    String id, name;
    /**
     * liebiao sends this object as the pagination parameter. A sort change replaces it with a new
     * object, which liebiao detects by identity to drop replies meant for the old one.
     */
    Pagination page;
    @BindView(R.id.tv_dianzan_bg)
    TextView tv_dianzan_bg;
    @BindView(R.id.tv_nozan_bg)
    TextView tv_nozan_bg;
    @BindView(R.id.rl_paixu)
    RelativeLayout rl_paixu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.loadings)
    LoadingLayout loadings;
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;

    public static int xss = 0;
    public static int adas = 0;
    /**
     * Holds the most recently built reply sheet so a successful submit can cancel it.
     */
    BottomSheetDialog dialog;

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes activities
     * above an existing instance in the task.
     */
    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, AmwayDeatilaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    protected int initLayout() {
        return R.layout.act_amway_deatila;
    }

    @Override
    public void initView() {
        loading.setRetryListener(new View.OnClickListener() {//网络连接失败点击刷新
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });

        titleText.setText("详情");
        id = getIntent().getStringExtra("id");
        // The comment list restarts here, and liebiao advances currentPage after each page it
        // accepts.
        page = new Pagination(1, 20);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AmwayDeatilListAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        // Tapping a comment opens the reply sheet addressed to that comment's author, with the
        // comment's id passed on as replyId.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showReplyDialog(AmwayDeatilaActivity.this.adapter.getItem(position).getUser().getNickname(), AmwayDeatilaActivity.this.adapter.getItem(position).getId());
            }
        });
        // The header and the first comment page load in parallel and report separately, through
        // loading for the header and loadings for the list.
        getUserInfo();
        liebiao();
        ToRefresh();
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    private void getUserInfo() {
        // When offline, no request is made and only the header shows its error state.
        if (!isNetworkConnected(this)) {//判断网络连接
            loading.showError();
            return;
        }
        RxHttp.postJson("https://api.example/getAppraisalDetail")
                .add("id", id)
                .asResponse(AmwayDeatilBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Stored before the view updates, so the vote and game handlers see the new
                    // state even if a getter inside the try block throws.
                    appraisalBean = bean.getAppraisal();
                    try {
                        ImageLoaderUtils.displayCorners(this, ivGameImg, bean.getAppraisal().getSubject().getLogo().getSmall(), R.mipmap.zhan_game_icon);
                        ImageLoaderUtils.displayRound(this, ivUseImg, bean.getAppraisal().getUser().getAvatar(), R.mipmap.zhan_game_icon);
                        tvGameName.setText(bean.getAppraisal().getSubject().getName());//游戏名称
                        tvUesName.setText(bean.getAppraisal().getUser().getNickname());//用户名称
                        // The server time is multiplied by 1000 before formatting, i.e. treated as
                        // seconds and passed on as milliseconds; a value of 1,700,000,000 becomes
                        // 1,700,000,000,000.
                        String time = TimeUtil.getDateCompareNow(bean.getAppraisal().getTime() * 1000L);
                        tvTime.setText(time);//时间
                        tvCenter.setText(bean.getAppraisal().getContent());//内容
                        tvDevice.setText(bean.getAppraisal().getDeviceName());//设备
                        tvDianzanNum.setText(bean.getAppraisal().getAgreeCount()+"");//点赞数量
                        tvNozanNum.setText(bean.getAppraisal().getDisagreeCount()+"");//反对数量
                        // The selected state of the two highlight views mirrors the server flags,
                        // and onViewClicked compares both before sending a vote.
                        if (bean.getAppraisal().isIsAgreed()) {
                            tv_dianzan_bg.setSelected(true);//点赞
                        } else {
                            tv_dianzan_bg.setSelected(false);//取消点赞
                        }
                        if (bean.getAppraisal().isIsDisagreed()) {
                            tv_nozan_bg.setSelected(true);//反对
                        } else {
                            tv_nozan_bg.setSelected(false);//取消反对
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                    // A failed request shows the error layout, whose retry listener calls this
                    // method again.
                    loading.showContent();
                }, throwable -> {
                    loading.showError();
                });
    }

    private void liebiao() {
        // Captures which Pagination object and which page this request was for. If a refresh
        // resets currentPage or a sort change swaps page before the reply arrives, the check below
        // discards the reply. For example, page 3 is requested, then a refresh sets currentPage to
        // 1, so the page-3 reply sees 3 != 1 and is ignored.
        final Pagination requested = page;
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://api.example/getAppraisalCommentList")
                .add("id", id)
                .add("sort",sort)
                .add("pagination", page)
                .asResponse(AwmayDeatilListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(appraisalCommentsdata -> {
                    // Load-more is finished before the staleness check, so the footer stops
                    // spinning even when the reply is dropped.
                    refreshLayout.finishLoadMore(true);
                    if (requested != page || requestedPage != page.currentPage) {
                        return;
                    }
                    appraisalCommentsBean = appraisalCommentsdata.getAppraisalCommentList();
                    // Page 1 replaces the adapter's list, and any later page is appended to it.
                    if (page.currentPage == 1) {
                        adapter.setList(appraisalCommentsdata.getAppraisalCommentList().getAppraisalComments());

                    } else {
                        adapter.addData(appraisalCommentsdata.getAppraisalCommentList().getAppraisalComments());
                    }
                    // An empty later page keeps the list shown.
                    if (adapter.getData().size()>0) {
                        loadings.showContent();
                    } else {
                        loadings.showEmpty();
                    }
                    // Advanced only after an accepted reply, so a failed or dropped request leaves
                    // the same page to be asked for next time.
                    ++page.currentPage;
                }, throwable -> {
                    refreshLayout.finishLoadMore(false);
                    // On failure, comments already shown stay visible, and the error view appears
                    // only when nothing has been loaded.
                    if (adapter.getData().isEmpty()) {
                        loadings.showError();
                    }
                });
    }
    public void ToRefresh() {//上拉加载下拉刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> {
            // Reset to 1 before liebiao runs so its reply replaces the list instead of appending
            // to it.
            page.currentPage=1;
            getUserInfo();
            liebiao();
            // Refresh is marked finished at once rather than when the requests return; the header
            // and list update later through their own callbacks.
            layout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            try {
                // Any exception while reading the latest pagination ends load-more as failed
                // rather than leaving it spinning.
                if (appraisalCommentsBean.getPagination().isHasNextPage() == true) {
                    liebiao();
                } else {
                    layout.finishLoadMoreWithNoMoreData();
                }
            } catch (Exception e) {
                layout.finishLoadMore(false);
            }
        });
    }
    /**
     * Sent with every comment request; it starts ascending and flips on each sort tap.
     */
    private String sort="asc";
    @OnClick({R.id.back_img, R.id.ll_game, R.id.ll_dianzan, R.id.ll_nozan, R.id.rl_paixu, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ll_game:
                if (appraisalBean.getSubject() != null) {
                    PTDetailsActivity.startAction(this, appraisalBean.getSubject().getId(), 0, "平台");
                }
                break;
            case R.id.ll_dianzan:
                // A cancel is sent only when both the server flag and the highlight say agreed,
                // and a new vote only when both say not agreed. If they disagree, the tap does
                // nothing until getUserInfo brings them back in line.
                if (appraisalBean.isIsAgreed()) {
                    if (tv_dianzan_bg.isSelected()) {
                        qxdianzan();
                    }
                } else {
                    if (tv_dianzan_bg.isSelected()) {

                    } else {
                        dianzan();
                    }
                }
                break;
            case R.id.ll_nozan:
                // Follows the same rule as agree, using the disagree flag and the disagree
                // highlight.
                if (appraisalBean.isIsDisagreed()) {
                    if (tv_nozan_bg.isSelected()) {
                        qxnozan();
                    }
                } else {
                    if (tv_nozan_bg.isSelected()) {

                    } else {
                        nozan();
                    }
                }
                break;
            case R.id.rl_paixu:
                // A fresh Pagination restarts at page 1 and makes any reply for the old object
                // stale in liebiao, while setNoMoreData(false) re-enables load-more.
                page= new Pagination(1, 20);
                refreshLayout.setNoMoreData(false);
                // The selected flag tracks descending order: a tap when selected switches to asc,
                // and a tap when unselected switches to desc.
                if (tv_paixu.isSelected()) {
                    sort="asc";
                    liebiao();
                    tv_paixu.setSelected(false);
                }else {
                    sort="desc";
                    liebiao();
                    tv_paixu.setSelected(true);
                }
                break;
            case R.id.tv:
                // An empty nickname and replyId mark a top-level comment on the appraisal rather
                // than a reply.
                showReplyDialog("","");
                break;
        }
    }

    private void showReplyDialog(String Nickname,String id) { //评论

        // A user who is not logged in is sent to login, and no sheet is shown.
        if (!DataUtil.isLogin(mContext)) {//判断是否登录
            LoginActivity.startAction(this);
            return;
        }
        // A new sheet is built on each call and replaces the dialog field, so submit cancels only
        // the latest sheet.
        dialog = new BottomSheetDialog(this, R.style.QMUI_Dialog_Action);
        View root = LayoutInflater.from(this).inflate(R.layout.comment_dialogs_layout, null);
        EditText commentText = root.findViewById(R.id.tv);
        TextView tvSend = root.findViewById(R.id.tv_fsong);
        dialog.setContentView(root);
        if (!TextUtils.isEmpty(Nickname)) {
            commentText.setHint("回复"+Nickname+"的评论");
        }else {
            commentText.setHint("请输入回复内容");
        }
        tvSend.setOnClickListener(v -> {
            String content = commentText.getText().toString().trim();

            // Replies need at least 3 characters after trimming and top-level comments at least
            // 10. For example, "  ab  " trims to 2 characters and is rejected with a tip, with
            // nothing sent.
            if (!TextUtils.isEmpty(Nickname)) {
                if (content.length() >= 3) {
                    submit(content, id);
                } else {
                    Tips.show("回复评论不得少于3个字");
                }
            } else {
                if (content.length() >= 10) {
                    submit(content,id);
                } else {
                    Tips.show("评论不得少于10个字");
                }
            }

        });
        dialog.show();
    }

    /**
     * replyId is the id of the comment being answered, or empty for a top-level comment.
     */
    private void submit(String content,String replyId) {
        RxHttp.postJson("https://api.example/commentAppraisal")
                .add("id", id)
                .add("replyId", replyId)
                .add("content", content)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getJSONObject throws if "data" is missing. The list reload and dialog
                        // close are then skipped and a failure tip shown.
                        JSONObject data = jsonObject.getJSONObject("data");
                        int verifyStatus = data.optInt("verifyStatus", 0);
                        Tips.show("发表成功");
                        // Back to page 1 with load-more re-enabled, so the reloaded list replaces
                        // the old items and includes the new comment.
                        page.currentPage = 1;
                        refreshLayout.setNoMoreData(false);
                        liebiao();
                        // The sheet closes only after a parsed success, so on failure the typed
                        // text stays available for another try.
                        dialog.cancel();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Tips.show("发表失败");
                    }
                }, throwable -> {
                    // Network or server errors keep the sheet open and show only a failure tip.
                    Tips.show("发表失败");
                });
    }

    /**
     * Success re-fetches the appraisal so the counts and highlights come from the server; errors
     * are ignored, leaving the view unchanged.
     */
    private void dianzan() {
        RxHttp.postJson("https://api.example/agreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    getUserInfo();
                }, throwable -> {
                });
    }

    /**
     * Same pattern as dianzan, against the cancel-agree endpoint.
     */
    private void qxdianzan() {
        RxHttp.postJson("https://api.example/cancelAgreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    getUserInfo();
                }, throwable -> {
                });
    }

    /**
     * Same pattern as dianzan, against the disagree endpoint.
     */
    private void nozan() {
        RxHttp.postJson("https://api.example/disagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    getUserInfo();
                }, throwable -> {
                });
    }

    /**
     * Same pattern as dianzan, against the cancel-disagree endpoint.
     */
    private void qxnozan() {
        RxHttp.postJson("https://api.example/cancelDisagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    getUserInfo();
                }, throwable -> {
                });
    }
}

/*
 * Shows one game appraisal (the review text, its score, its images and its agree and disagree
 * counts) above a paged, sortable list of comments, and lets a logged-in user post comments or
 * replies and toggle votes. initData loads the header through getUserInfo, which also stores
 * appraisalBean for the click handlers. initView wires the views and asks for the first comment
 * page through liebiao. liebiao reads and advances the shared page and sort fields, so
 * pull-to-refresh, the sort toggle and a successful post all reset paging before calling it. Each
 * vote request reloads the header on success, so counts and selected states always come back from
 * the server.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.dradevel.heigu.adapter.PicturesAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.AmwayDeatilBean;
import com.dradevel.heigu.bean.AwmayDeatilListBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.willy.ratingbar.ScaleRatingBar;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AmwayDeatilActivity extends BaseActivity {
    @BindView(R.id.iv_game_img)
    ImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_js)
    TextView tvGameJs;
    @BindView(R.id.ll_game)
    LinearLayout llGame;
    @BindView(R.id.iv_use_img)
    ImageView ivUseImg;
    @BindView(R.id.tv_ues_name)
    TextView tvUesName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.srb_bar)
    ScaleRatingBar srbBar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ll_nozan)
    LinearLayout llNozan;
    @BindView(R.id.ll_dianzan)
    LinearLayout llDianzan;
    @BindView(R.id.tv_dianzan_num)
    TextView tvDianzanNum;
    @BindView(R.id.tv_nozan_num)
    TextView tvNozanNum;
    @BindView(R.id.ll_dshurukuang)
    LinearLayout ll_dshurukuang;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.tv_dianzan_bg)
    TextView tv_dianzan_bg;
    @BindView(R.id.tv_nozan_bg)
    TextView tv_nozan_bg;
    @BindView(R.id.loadings)
    LoadingLayout loadings;

    @BindView(R.id.rl_paixu)
    RelativeLayout rl_paixu;

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_paixus)
    TextView tv_paixus;
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;
    private AmwayDeatilListAdapter adapter;
    /**
     * Appraisal id from the launching intent; it is sent as "id" in every request, including
     * submit when the user is replying to a comment.
     */
    String id;
    /**
     * Shared paging state: currentPage is the next page liebiao will request. The sort toggle
     * replaces the whole object so liebiao can tell that older responses are stale.
     */
    Pagination page;
    /**
     * Latest comment-list response; onLoadMore reads its pagination to decide whether another page
     * exists, and if that read throws, the load-more is reported as failed.
     */
    AwmayDeatilListBean.AppraisalCommentListBean appraisalCommentsBean = new AwmayDeatilListBean.AppraisalCommentListBean();
    /**
     * Last loaded appraisal, assigned by getUserInfo; the game link and the vote handlers read its
     * subject and vote flags.
     */
    AmwayDeatilBean.AppraisalBean appraisalBean = new AmwayDeatilBean.AppraisalBean();
    /**
     * Most recent reply sheet; submit cancels it after a successful post.
     */
    BottomSheetDialog dialog;

    /**
     * NEW_TASK lets a non-activity context start this screen; CLEAR_TOP reuses an existing
     * instance in the task and drops the activities above it.
     */
    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, AmwayDeatilActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * Read-only grid adapter for the appraisal's image paths, capped at nine cells below.
     */
    PicturesAdapter pictureAdapter;

    @Override
    public void initView() {
        // Retry on the header's error state reloads only the appraisal, not the comment list.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
        titleText.setText("详情");
        id = getIntent().getStringExtra("id");
        // Comments are fetched 20 at a time, starting at page 1.
        page = new Pagination(1, 20);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AmwayDeatilListAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        // Tapping a comment opens the reply sheet: the author's nickname becomes the hint and the
        // comment id becomes replyId.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showReplyDialog(AmwayDeatilActivity.this.adapter.getItem(position).getUser().getNickname(), AmwayDeatilActivity.this.adapter.getItem(position).getId());
            }
        });
        pictureAdapter = new PicturesAdapter(mContext, false);
        pictureAdapter.setMaxPics(9);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查看图片
                if (position != attachPaths.size()) {
                    // Opens the viewer at the tapped index over the full attachPaths list, so the
                    // user can swipe through every image.
                    PhotosShowsActivity.startAction(AmwayDeatilActivity.this, position, attachPaths, "");
                }
            }
        });
        // The first comment page is requested here, while the header request starts separately
        // from initData.
        liebiao();
        ToRefresh();
    }

    @Override
    protected int initLayout() {
        return R.layout.act_amway_deatil;
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    /**
     * Without a network the header goes straight to its error state and no request is made.
     */
    private void getUserInfo() {
        if (!isNetworkConnected(this)) {
            loading.showError();
            return;
        }
        RxHttp.postJson("https://appapi.example/getAppraisalDetail").add("id", id).asResponse(AmwayDeatilBean.class).to(RxLife.toMain(this)).subscribe(new Consumer<AmwayDeatilBean>() {
            @Override
            public void accept(AmwayDeatilBean bean) throws Exception {
                // Stored before the views are filled, so the vote and game-link clicks see the new
                // flags even if a later step throws.
                appraisalBean = bean.getAppraisal();
                // Any exception while filling views (a missing nested field, say) skips the rest
                // of the filling, but the content is still shown below.
                try {
                    ImageLoaderUtils.displayCorners(AmwayDeatilActivity.this, ivGameImg, bean.getAppraisal().getSubject().getIcon().getSmall(), R.mipmap.zhan_game_icon);
                    ImageLoaderUtils.displayRound(AmwayDeatilActivity.this, ivUseImg, bean.getAppraisal().getUser().getAvatar(), R.mipmap.zhan_tou);
                    tvGameName.setText(bean.getAppraisal().getSubject().getName());
                    StringBuffer sb = new StringBuffer();
                    // Tags are joined with a trailing space, then " · " and the size are appended;
                    // tags "RPG" and "Action" with size "1.2G" give "RPG Action  · 1.2G".
                    for (int i = 0; i < bean.getAppraisal().getSubject().getTags().size(); i++) {
                        sb.append(bean.getAppraisal().getSubject().getTags().get(i).getName() + " ");
                    }
                    sb.append(" · ").append(bean.getAppraisal().getSubject().getAndroidVersion().getSize() + "");
                    tvGameJs.setText(sb.toString());
                    tvUesName.setText(bean.getAppraisal().getUser().getNickname());
                    // The server time is in seconds; multiplying by 1000 gives the milliseconds
                    // the time helper takes.
                    String data = TimeUtil.getDateCompareNow(1000L * bean.getAppraisal().getTime());
                    tvTime.setText(data);
                    tvCenter.setText(bean.getAppraisal().getContent());
                    tvDevice.setText(bean.getAppraisal().getDeviceName());
                    tvDianzanNum.setText(bean.getAppraisal().getAgreeCount() + "");
                    tvNozanNum.setText(bean.getAppraisal().getDisagreeCount() + "");
                    // The score is halved to fit the rating bar, so a score of 8 shows 4 stars.
                    srbBar.setRating((float) (bean.getAppraisal().getScore() / 2));
                    // Cleared first so a reload after a vote or refresh does not duplicate images.
                    attachPaths.clear();
                    for (int i = 0; i < bean.getAppraisal().getImgs().size(); i++) {
                        attachPaths.add(bean.getAppraisal().getImgs().get(i).getMedium());
                    }
                    // The grid is only made visible when there are images, and its height is then
                    // set from the item count.
                    if (bean.getAppraisal().getImgs().size() > 0) {
                        noScrollgridview.setVisibility(View.VISIBLE);
                        pictureAdapter.setSelectPaths(attachPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    // These selected states mirror the server flags; onViewClicked compares both
                    // before sending a vote request.
                    if (bean.getAppraisal().isIsAgreed()) {
                        tv_dianzan_bg.setSelected(true);
                    } else {
                        tv_dianzan_bg.setSelected(false);
                    }
                    if (bean.getAppraisal().isIsDisagreed()) {
                        tv_nozan_bg.setSelected(true);
                    } else {
                        tv_nozan_bg.setSelected(false);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
                loading.showContent();
            }
        }, new OnError() {
            @Override
            public void onError(ErrorInfo error) throws Exception {
                loading.showError();
            }
        });
    }

    ArrayList<String> attachPaths = new ArrayList<>();
    /**
     * Sort order sent with each comment request; the rl_paixu click switches it between the two
     * values.
     */
    private String sort = "asc"; //asc 正序，desc 降序

    /**
     * Captures both the Pagination object and its page number at request time. A response is
     * dropped if the sort toggle replaced the object or a refresh or post moved currentPage. For
     * example, if page 2 is in flight when the user pulls to refresh, currentPage becomes 1 and
     * the page-2 reply is ignored.
     */
    private void liebiao() {
        final Pagination requested = page;
        final int requestedPage = page.currentPage;
        RxHttp.postJson("https://appapi.example/getAppraisalCommentList").add("id", id).add("sort", sort).add("pagination", page).asResponse(AwmayDeatilListBean.class).to(RxLife.toMain(this)).subscribe(new Consumer<AwmayDeatilListBean>() {
            @Override
            public void accept(AwmayDeatilListBean bean) throws Exception {
                // A response for another page or sort than the current one is outdated.
                if (requested != page || requestedPage != page.currentPage) {
                    return;
                }
                appraisalCommentsBean = bean.getAppraisalCommentList();
                // Page 1 replaces the list, so a refresh or a new sort starts clean; later pages
                // append.
                if (page.currentPage == 1) {
                    adapter.setList(bean.getAppraisalCommentList().getAppraisalComments());
                } else {
                    adapter.addData(bean.getAppraisalCommentList().getAppraisalComments());
                }
                if (adapter.getData().size() > 0) {
                    loadings.showContent();
                } else {
                    loadings.showEmpty();
                }
                // Advanced only after an accepted response, so a failed page is requested again on
                // the next load-more.
                page.currentPage++;
            }
        }, new OnError() {
            @Override
            public void onError(ErrorInfo error) throws Exception {
                // Only a failed first page replaces the list with the error state; a failed later
                // page leaves the loaded comments in place.
                if (page.currentPage == 1) {
                    loadings.showError();
                }
            }
        });
    }

    /**
     * Pull-to-refresh resets paging and reloads both the header and page 1. finishRefresh runs at
     * once rather than waiting for either response.
     */
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.currentPage = 1;
                getUserInfo();
                liebiao();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Loads another page only when the last accepted response reported a next
                    // page; the spinner is closed straight after the request is sent.
                    if (appraisalCommentsBean.getPagination().isHasNextPage()) {
                        liebiao();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                } catch (Exception e) {
                    refreshLayout.finishLoadMore(false);//传入false表示加载失败
                }
            }
        });
    }


    /**
     * Dispatches every clickable view on the screen: back, the game link, the two votes, the sort
     * toggle and the new-comment field.
     */
    @OnClick({R.id.back_img, R.id.ll_game, R.id.ll_dianzan, R.id.ll_nozan, R.id.rl_paixu, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ll_game:
                // Before the header has loaded, appraisalBean has no subject and the game link
                // does nothing.
                if (appraisalBean.getSubject() != null) {
                    GameDetailsActivity.startAction(this, appraisalBean.getSubject().getId(), appraisalBean.getSubject().getName());
                }
                break;
            case R.id.ll_dianzan:
                // A cancel request is sent only when the server flag and the button state both say
                // agreed, and an agree request only when both say not agreed. The button is not
                // changed here; getUserInfo updates it after the server replies.
                if (appraisalBean.isIsAgreed()) {
                    if (tv_dianzan_bg.isSelected()) {
                        qxdianzan();
                    }
                } else {
                    if (!tv_dianzan_bg.isSelected()) {
                        dianzan();
                    }
                }
                break;
            case R.id.ll_nozan:
                if (appraisalBean.isIsDisagreed()) {
                    if (tv_nozan_bg.isSelected()) {
                        qxnozan();
                    }
                } else {
                    if (!tv_nozan_bg.isSelected()) {
                        nozan();
                    }
                }
                break;
            case R.id.rl_paixu:
                // A fresh Pagination makes liebiao drop any in-flight reply for the old order, and
                // clearing no-more-data re-enables load-more for the new list.
                page = new Pagination(1, 20);
                refreshLayout.setNoMoreData(false);
                // Selected means descending order; the label always names the order a tap would
                // switch to.
                if (tv_paixu.isSelected()) {
                    sort = "asc";
                    liebiao();
                    tv_paixus.setText("倒序");
                    tv_paixu.setSelected(false);
                } else {
                    sort = "desc";
                    liebiao();
                    tv_paixus.setText("正序");
                    tv_paixu.setSelected(true);
                }
                break;
            case R.id.tv:
                // An empty nickname and id mean a top-level comment, which is held to the
                // 10-character minimum.
                showReplyDialog("", "");
                break;
        }
    }

    /**
     * Login is required first. Each call builds a new sheet and overwrites the dialog field, so
     * submit closes only the latest one.
     */
    private void showReplyDialog(String Nickname, String id) {
        if (!DataUtil.isLogin(mContext)) {
            LoginActivity.startAction(this);
            return;
        }
        dialog = new BottomSheetDialog(this, R.style.QMUI_Dialog_Action);

        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialogs_layout, null);
        EditText commentText = view.findViewById(R.id.tv);
        TextView tvSend = view.findViewById(R.id.tv_fsong);
        dialog.setContentView(view);
        if (!TextUtils.isEmpty(Nickname)) {
            commentText.setHint("回复" + Nickname + "的评论");
        } else {
            commentText.setHint("请输入回复内容");

        }
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = commentText.getText().toString().trim();
                // A non-empty nickname marks a reply, which needs at least 3 characters after
                // trimming; a top-level comment needs 10. For example, "  hi  " trims to "hi",
                // with length 2, and is rejected.
                if (!TextUtils.isEmpty(Nickname)) {
                    if (message.length() < 3) {
                        Tips.show("回复评论不得少于3个字");
                    } else {
                        submit(message, id);
                    }
                } else {
                    if (message.length() < 10) {
                        Tips.show("评论不得少于10个字");
                    } else {
                        submit(message, id);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * The id parameter is sent as replyId, while the appraisal id comes from the field. A post
     * counts as successful only if the body parses as JSON with a "data" object; otherwise the
     * JSONException branch reports failure.
     */
    private void submit(String message, String id) {

        RxHttp.postJson("https://appapi.example/commentAppraisal")
                .add("id", AmwayDeatilActivity.this.id)
                .add("replyId", id)
                .add("content", message)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            JSONObject res = new JSONObject(s);
                            JSONObject data = res.getJSONObject("data");
                            int verifyStatus = data.optInt("verifyStatus", 0);
                            Tips.show("发表成功");
                            // After a post, paging restarts at page 1 so the new comment appears
                            // in the reloaded list.
                            page.currentPage = 1;
                            refreshLayout.setNoMoreData(false);
                            liebiao();
                            dialog.cancel();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Tips.show("发表失败");
                        }

                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        Tips.show("发表失败");
                    }
                });
    }

    /**
     * Sends an agree vote; failures are ignored, and on success the header reloads to show the new
     * count and state.
     */
    private void dianzan() {

        RxHttp.postJson("https://appapi.example/agreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getUserInfo();
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {

                    }
                });
    }

    /**
     * Withdraws the agree vote, then reloads the header on success.
     */
    private void qxdianzan() {

        RxHttp.postJson("https://appapi.example/cancelAgreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getUserInfo();
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {

                    }
                });
    }

    /**
     * Sends a disagree vote, then reloads the header on success; errors are ignored.
     */
    private void nozan() {

        RxHttp.postJson("https://appapi.example/disagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getUserInfo();
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                    }
                });
    }

    /**
     * Withdraws the disagree vote, then reloads the header on success.
     */
    private void qxnozan() {

        RxHttp.postJson("https://appapi.example/cancelDisagreeAppraisal")
                .add("id", id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getUserInfo();
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {

                    }
                });
    }

    public static int adas;
    public static int xss;
}

/*
 * Shows the rating summary and the appraisal list for one item, chosen by the id and type string
 * given to setId. When data loads, initData first prepares the list and then sends two independent
 * requests. getUserInfo fills in the average score, the review count and five percentage bars, and
 * wires the star bar and the comment row to the comment screen. liebiao fills the adapter with
 * appraisals and sets the loading layout to content or empty. Both requests switch on the same
 * type string to pick their endpoint and the screens opened later, and a failure in either one
 * shows the error state, whose retry runs both again.
 */
package com.dradevel.heigu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AmwayDeatilaActivity;
import com.dradevel.heigu.activity.AmwayDeatilsActivity;
import com.dradevel.heigu.activity.GameCommentActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.adapter.FaXingPjListAdapter;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.FaXingPjBean;
import com.dradevel.heigu.bean.FaXingXqBean;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.PtpldBean;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.view.CircleImageView;
import com.rxjava.rxlife.RxLife;
import com.willy.ratingbar.BaseRatingBar;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

/**
 * Hosts the summary header and the appraisal list inside one LoadingLayout, so the two requests
 * share a single content/empty/error state.
 */
public class PublishFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private FaXingPjListAdapter adapter;

    /**
     * Created in initRv as page 1 with size 20; liebiao raises currentPage by one after each
     * successful load.
     */
    Pagination page;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_rank_parent)
    LinearLayout gameRankParent;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_new_parent)
    LinearLayout gameNewParent;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_big_pf)
    TextView tvBigPf;
    @BindView(R.id.tv_wg)
    TextView tvWg;
    @BindView(R.id.pb_wu)
    ProgressBar pbWu;
    @BindView(R.id.pb_si)
    ProgressBar pbSi;
    @BindView(R.id.pb_san)
    ProgressBar pbSan;
    @BindView(R.id.pb_er)
    ProgressBar pbEr;
    @BindView(R.id.pb_yi)
    ProgressBar pbYi;
    @BindView(R.id.srb_bar)
    BaseRatingBar srbBar;

    /**
     * Both id and type come only from setId; type must be "发行" or "平台" for either request to run,
     * since every switch in this class has only those two cases.
     */
    String id;
    String type;
    @BindView(R.id.ll_poinglun)
    LinearLayout llPoinglun;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ll_gopl)
    LinearLayout ll_gopl;
    @BindView(R.id.iv_use_img)
    CircleImageView iv_use_img;

    FragmentAdapter fragmentAdapter;
    CommentFragment commentFragment1;
    CommentFragment commentFragment2;
    CommentFragment commentFragment3;

    /**
     * Starts as an empty instance so the field is non-null before the first list response, which
     * replaces it in liebiao.
     */
    FaXingPjBean.AppraisalListBean appraisalListBean = new FaXingPjBean.AppraisalListBean();

    /**
     * Must be called before initData runs, because a Java switch on a null String throws
     * NullPointerException in getUserInfo and liebiao.
     */
    public void setId(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        return inflater.inflate(R.layout.item_publish, container, false);
    }

    @Override
    protected void initData() {
        // initRv has to run before liebiao, because the list callback writes into the adapter and
        // page that initRv creates.
        initRv();
        // Retry re-runs both requests, since either one failing leads to the same error view and
        // nothing records which one failed.
        loading.setRetryListener(v -> {
            getUserInfo();
            liebiao();
        });
        getUserInfo();
        liebiao();
    }

    /**
     * Loads the detail for the current id and copies its score block into the header; the "发行" and
     * "平台" branches differ in response class, entity getter and the type code passed to
     * GameCommentActivity ("2" or "3").
     */
    private void getUserInfo() {
        switch (type) {
            case "发行":

                // RxLife.toMain delivers the response on the main thread and ties the subscription
                // to this fragment's lifecycle, so the view calls in the callback run on the UI
                // thread.
                RxHttp.postJson("https://appapi.gamehub.example/getGameIssuerDetail")
                        .add("id", id)
                        .asResponse(FaXingXqBean.class)
                        .to(RxLife.toMain(this))
                        .subscribe(bean -> {

                            bean.getGameIssuer().getIcon();
                          // For a logged-in user, shows the stored member's verified avatar as a
                          // round image, with zhan_game_icon as the placeholder; otherwise the
                          // login screen opens as soon as the detail arrives.
                          if (DataUtil.isLogin(getActivity())){
                              MemberInfo userInfo = DataUtil.getMemberInfo(getActivity());
                              ImageLoaderUtils.displayRound(getActivity(),iv_use_img,userInfo.getVerifyAvatar().getAvatar(), R.mipmap.zhan_game_icon);
                          }else {
                              LoginActivity.startAction(getActivity());
                          }

                            // Concatenating with "" turns the numeric score into text for setText.
                            tvBigPf.setText(bean.getGameIssuer().getScore().getScore() + "");
                            tvWg.setText(bean.getGameIssuer().getScore().getCount() + "人评价");

                            // Each bar shows one star level's share of all ratings as a percent
                            // out of 100. For example, count5 = 30 and count = 120 gives 30 / 120
                            // * 100 = 25.0, which goes through StringUtil.getSingleDouble4 before
                            // setProgress. The double casts matter: with ints, 30 / 120 would be
                            // 0.
                            pbWu.setMax(100);
                            pbWu.setProgress(StringUtil.getSingleDouble4(
                                    (double) bean.getGameIssuer().getScore().getCount5() / (double) bean.getGameIssuer().getScore().getCount() * 100));
                            pbSi.setMax(100);
                            pbSi.setProgress(StringUtil.getSingleDouble4((double) bean.getGameIssuer().getScore().getCount4() / (double) bean.getGameIssuer().getScore().getCount() * 100));
                            pbSan.setMax(100);
                            pbSan.setProgress(StringUtil.getSingleDouble4((double) bean.getGameIssuer().getScore().getCount3() / (double) bean.getGameIssuer().getScore().getCount() * 100));
                            pbEr.setMax(100);
                            pbEr.setProgress(StringUtil.getSingleDouble4((double) bean.getGameIssuer().getScore().getCount2() / (double) bean.getGameIssuer().getScore().getCount() * 100));
                            pbYi.setMax(100);
                            pbYi.setProgress(StringUtil.getSingleDouble4((double) bean.getGameIssuer().getScore().getCount1() / (double) bean.getGameIssuer().getScore().getCount() * 100));
                            // liebiao sets the same LoadingLayout, so whichever of the two
                            // requests completes last decides whether content or empty is shown.
                            loading.showContent();
                            // Dragging the star bar opens the comment screen for this entity with
                            // the chosen rating and type code "2". The listener is set inside the
                            // callback so it can capture this response's bean, and each reload
                            // replaces it.
                            srbBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                                @Override
                                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                                    if (DataUtil.isLogin(getActivity())) {

                                        if (bean == null) {
                                            return;
                                        }
                                        GameCommentActivity.startAction(getActivity(), bean.getGameIssuer().getId(), "2", 1000, rating);
                                    } else {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                    }
                                }
                            });
                            // The comment row opens the same screen as the star bar but always
                            // passes 5.0 as the starting rating.
                            ll_gopl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DataUtil.isLogin(getActivity())) {
                                        if (bean == null) {
                                            return;
                                        }
                                        GameCommentActivity.startAction(getActivity(), bean.getGameIssuer().getId(), "2", 1000, 5.0F);
                                    } else {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                    }
                                }
                            });
                        }, error -> {
                            loading.showError();
                        });
                break;
            // Mirrors the "发行" branch with PtpldBean and type code "3", but does not load the
            // user's avatar and never opens the login screen on its own.
            case "平台":
                //查询平台点评
                RxHttp.postJson("https://appapi.gamehub.example/getGamePlatformDetail")
                        .add("id", id)
                        .asResponse(PtpldBean.class)
                        .to(RxLife.toMain(this))
                        .subscribe(bean -> {
                            bean.getGamePlatform().getIcon();
                            tvBigPf.setText(bean.getGamePlatform().getScore().getScore() + "");
                            tvWg.setText(bean.getGamePlatform().getScore().getCount() + "人评价");
                            pbWu.setMax(100);
                            pbWu.setProgress(StringUtil.getSingleDouble4(
                                    (double) bean.getGamePlatform().getScore().getCount5() / (double) bean.getGamePlatform().getScore().getCount() * 100));
                            pbSi.setMax(100);
                            pbSi.setProgress(StringUtil.getSingleDouble4((double) bean.getGamePlatform().getScore().getCount4() / (double) bean.getGamePlatform().getScore().getCount() * 100));
                            pbSan.setMax(100);
                            pbSan.setProgress(StringUtil.getSingleDouble4((double) bean.getGamePlatform().getScore().getCount3() / (double) bean.getGamePlatform().getScore().getCount() * 100));
                            pbEr.setMax(100);
                            pbEr.setProgress(StringUtil.getSingleDouble4((double) bean.getGamePlatform().getScore().getCount2() / (double) bean.getGamePlatform().getScore().getCount() * 100));
                            pbYi.setMax(100);
                            pbYi.setProgress(StringUtil.getSingleDouble4((double) bean.getGamePlatform().getScore().getCount1() / (double) bean.getGamePlatform().getScore().getCount() * 100));
                            loading.showContent();
                            srbBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                                @Override
                                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                                    if (DataUtil.isLogin(getActivity())) {

                                        if (bean == null) {
                                            return;
                                        }
                                        GameCommentActivity.startAction(getActivity(), bean.getGamePlatform().getId(), "3", 1000, rating);
                                    } else {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                    }
                                }
                            });
                            ll_gopl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DataUtil.isLogin(getActivity())) {
                                        if (bean == null) {
                                            return;
                                        }
                                        GameCommentActivity.startAction(getActivity(), bean.getGamePlatform().getId(), "3", 1000, 5.0F);
                                    } else {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                    }
                                }
                            });
                        }, error -> {
                            loading.showError();
                        });
                break;
        }


    }

    /**
     * Sets up a vertical list backed by FaXingPjListAdapter with item animation enabled; it runs
     * once, before any data arrives.
     */
    private void initRv() {
        page = new Pagination(1, 20);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FaXingPjListAdapter();
        //设置加载动画
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Chooses the appraisal-list endpoint from type, posts the id, and hands the returned
     * appraisals to the adapter.
     */
    private void liebiao() {
        String path = "";
        switch (type) {
            case "发行":
                path = "https://appapi.gamehub.example/getGameIssuerAppraisalList";
                break;
            case "平台":
                path = "https://appapi.gamehub.example/getGamePlatformAppraisalList";
                break;
        }
        RxHttp.postJson(path)
                .add("id", id)
                .asResponse(FaXingPjBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {

                    // Keeps the latest list block in the field; the adapter itself receives only
                    // the appraisals inside it.
                    appraisalListBean=bean.getAppraisalList();
                    // setList replaces the adapter's contents instead of appending, so each retry
                    // shows only the newest response.
                    adapter.setList(bean.getAppraisalList().getAppraisals());
                    // Set again on every response, so position indexes the same appraisal list
                    // that was just given to setList. The type switch opens AmwayDeatilsActivity
                    // for "发行" and AmwayDeatilaActivity for "平台", passing the tapped appraisal's
                    // id.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            switch (type) {
                                case "发行":
                                    AmwayDeatilsActivity.startAction(getActivity(),bean.getAppraisalList().getAppraisals().get(position).getId());
                                    break;
                                case "平台":
                                    AmwayDeatilaActivity.startAction(getActivity(),bean.getAppraisalList().getAppraisals().get(position).getId());
                                    break;
                            }
                        }
                    });
                    // A zero-length appraisal list shows the empty state instead of an empty
                    // content area.
                    if (bean.getAppraisalList().getAppraisals().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();

                    }
                    page.currentPage++;
                }, error -> {
                    loading.showError();
                });
    }


    /**
     * Called through the click listeners set in the view binding for the three tab containers; it
     * only recolors the tab labels and does not reload the list.
     */
    @OnClick({R.id.game_type_parent, R.id.game_rank_parent, R.id.game_new_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_parent:
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_parent:
                showSelectView(false, true, false);
                break;
            case R.id.game_new_parent:
                showSelectView(false, false, true);
                break;
        }
    }

    /**
     * Each flag picks colorPrimaryDark for its label when true and textcolor66 when false.
     * onViewClicked always passes exactly one true flag, so exactly one label is highlighted at a
     * time.
     */
    private void showSelectView(boolean isGameType, boolean isGameRank, boolean isGameNew) {
        if (isGameType) {
            gameTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
        }
        if (isGameRank) {
            gameRankText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
        }
        if (isGameNew) {
            gameNewText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor66));
        }
    }
}

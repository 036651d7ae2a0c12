/*
 * Shows the detail page of one game issuer or platform: a rating summary with the overall score,
 * the number of ratings and a star row and progress bar per star level, plus three swipeable
 * comment pages. setId supplies the id and type, and initData then builds the pager and requests
 * the detail, choosing the endpoint from the type. The loading layout switches to content on
 * success and to its error state on failure, and its retry runs the same request again. Tab clicks
 * and page swipes both go through showSelectView, so the highlighted tab follows the visible page.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.FaXingXqBean;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.ViewPagerFixed;
import com.dradevel.heigu.view.CircleImageView;
import com.rxjava.rxlife.RxLife;
import com.willy.ratingbar.BaseRatingBar;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 详情
 */
public class PublishFragments extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_use_img)
    CircleImageView iv_use_img;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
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
    @BindView(R.id.srb_bar5)
    BaseRatingBar srbBar5;
    @BindView(R.id.pb_wu)
    ProgressBar pbWu;
    @BindView(R.id.srb_bar4)
    BaseRatingBar srbBar4;
    @BindView(R.id.pb_si)
    ProgressBar pbSi;
    @BindView(R.id.srb_bar3)
    BaseRatingBar srbBar3;
    @BindView(R.id.pb_san)
    ProgressBar pbSan;
    @BindView(R.id.srb_bar2)
    BaseRatingBar srbBar2;
    @BindView(R.id.pb_er)
    ProgressBar pbEr;
    @BindView(R.id.srb_bar1)
    BaseRatingBar srbBar1;
    @BindView(R.id.pb_yi)
    ProgressBar pbYi;
    @BindView(R.id.srb_bar)
    BaseRatingBar srbBar;
    @BindView(R.id.ll_poinglun)
    LinearLayout llPoinglun;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Set only through setId and read by initData, so setId must run before it; a null type makes
     * the String switch in getUserInfo throw a NullPointerException.
     */
    String type,id;
    FragmentAdapter fragmentAdapter;
    /**
     * The three pager pages in tab order 0, 1, 2; each gets the same id and type.
     */
    CommentFragment commentFragment1,commentFragment2,commentFragment3;

    /**
     * Stores the id and its type; call this before the fragment's data is initialized, because the
     * child pages and the request copy these values only once.
     */
    public void setId(String id,String type){
        this.id=id;
        this.type=type;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_publish, container, false);
    }

    @Override
    protected void initData() {
        // The pager is set up before the request, so the comment pages are attached whatever the
        // network result is.
        initRv();
        getUserInfo();
        // Retry repeats only the detail request; the comment pages are not rebuilt.
        loading.setRetryListener(v -> getUserInfo());
    }

    /**
     * Posts the id to the endpoint chosen by type and fills the rating summary on the main thread;
     * RxLife ties the subscription to this fragment's lifecycle.
     */
    private void getUserInfo() {
        String url = "";
        // "发行" selects the issuer-detail endpoint and "平台" the platform-detail endpoint; both
        // responses are read through getGameIssuer.
        switch (type) {
            case "发行":
                url = "https://appapi.game-hub.example/getGameIssuerDetail";
                break;
            case "平台":
                url = "https://appapi.game-hub.example/getGamePlatformDetail";
                break;
        }
        RxHttp.postJson(url).add("id", id).asResponse(FaXingXqBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    bean.getGameIssuer().getIcon();
                    // The user's avatar is shown only when logged in, and otherwise the login
                    // screen is started; the rating summary below is filled in either way.
                    if(DataUtil.isLogin(getActivity())){
                        MemberInfo memberInfo = DataUtil.getMemberInfo(getActivity());
                        ImageLoaderUtils.displayRound(getActivity(), iv_use_img, memberInfo.getVerifyAvatar().getAvatar(), R.mipmap.zhan_game_icon);

                    }else{
                        LoginActivity.startAction(getActivity());
                    }
                        // The empty-string concatenation turns the score into a String, so setText
                        // shows the value itself.
                        tvBigPf.setText(""+bean.getGameIssuer().getScore().getScore());
                        tvWg.setText(bean.getGameIssuer().getScore().getCount()+"人评价");
                        // With zero ratings all bars are skipped, which avoids dividing by zero;
                        // they keep whatever values they already had.
                        if(bean.getGameIssuer().getScore().getCount()!=0){
                        // Each star row shows its share of all ratings scaled to five stars, and
                        // Float.valueOf makes the division floating-point. Example: 4 five-star
                        // ratings out of 10 give 4 / 10.0 * 5 = 2.0 stars.
                        srbBar5.setRating(bean.getGameIssuer().getScore().getCount5()/Float.valueOf(bean.getGameIssuer().getScore().getCount())*5);
                        pbWu.setMax(100);
                        // The bar uses the same share as a percentage of max 100, passed through
                        // StringUtil.getSingleDouble4; for 4 of 10 the input is 40.0.
                        pbWu.setProgress(StringUtil.getSingleDouble4((double)bean.getGameIssuer().getScore().getCount5()/(double)bean.getGameIssuer().getScore().getCount()*100));
                        // Rows 4 down to 1 repeat the same two calculations, each with its own
                        // count.
                        srbBar4.setRating(bean.getGameIssuer().getScore().getCount4()/Float.valueOf(bean.getGameIssuer().getScore().getCount())*5);
                        pbSi.setMax(100);
                        pbSi.setProgress(StringUtil.getSingleDouble4((double)bean.getGameIssuer().getScore().getCount4()/(double)bean.getGameIssuer().getScore().getCount()*100));
                        srbBar3.setRating(bean.getGameIssuer().getScore().getCount3()/Float.valueOf(bean.getGameIssuer().getScore().getCount())*5);
                        pbSan.setMax(100);
                        pbSan.setProgress(StringUtil.getSingleDouble4((double)bean.getGameIssuer().getScore().getCount3()/(double)bean.getGameIssuer().getScore().getCount()*100));
                        srbBar2.setRating(bean.getGameIssuer().getScore().getCount2()/Float.valueOf(bean.getGameIssuer().getScore().getCount())*5);
                        pbEr.setMax(100);
                        pbEr.setProgress(StringUtil.getSingleDouble4((double)bean.getGameIssuer().getScore().getCount2()/(double)bean.getGameIssuer().getScore().getCount()*100));
                        srbBar1.setRating(bean.getGameIssuer().getScore().getCount1()/Float.valueOf(bean.getGameIssuer().getScore().getCount())*5);
                        pbYi.setMax(100);
                        pbYi.setProgress(StringUtil.getSingleDouble4((double)bean.getGameIssuer().getScore().getCount1()/(double)bean.getGameIssuer().getScore().getCount()*100));
                        }
                        // Content is shown only on success. The error callback shows the error
                        // state of the loading layout.
                        loading.showContent();
                }, throwable -> {
                    loading.showError();
                });
    }

    /**
     * Creates three CommentFragment pages that share this fragment's id and type, and hosts them
     * through the child fragment manager so they live inside this fragment.
     */
    private void initRv() {
        List<Fragment> fragmnts=new ArrayList<>();
        commentFragment1=new CommentFragment();
        commentFragment1.setId(id,type);
        commentFragment2=new CommentFragment();
        commentFragment2.setId(id,type);
        commentFragment3=new CommentFragment();
        commentFragment3.setId(id,type);
        fragmnts.add(commentFragment1);
        fragmnts.add(commentFragment2);
        fragmnts.add(commentFragment3);
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmnts);
        viewPage.setAdapter(fragmentAdapter);
        // Swipes reach onPageSelected, which keeps the tab highlight in step with the page.
        viewPage.addOnPageChangeListener(this);
    }

    /**
     * Each tab jumps to its page and highlights itself. setCurrentItem also fires onPageSelected
     * when the page actually changes, so the same highlight is applied twice.
     */
    @OnClick({R.id.game_type_parent, R.id.game_rank_parent, R.id.game_new_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case R.id.game_new_parent:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
        }
    }

    /**
     * Colours each of the three tab labels as selected or unselected; every caller passes exactly
     * one true.
     */
    private void showSelectView(boolean type_s, boolean rank_s, boolean new_s) {
        if (type_s) {
            gameTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
        }
        if (rank_s) {
            gameRankText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
        }
        if (new_s) {
            gameNewText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor66));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps pages 0, 1 and 2 to the same tabs as onViewClicked; any other position changes nothing.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false);
        } else if (position == 2) {
            showSelectView(false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

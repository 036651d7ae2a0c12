/*
 * Hosts up to three GiftFragment pages in a ViewPager, one for each gift group of a game, under a
 * row of three tabs whose highlight follows the current page. setDate supplies the game detail.
 * initData then creates three GiftFragments typed "general", "recharge" and "time" and adds a page
 * only when the group at index 0, 1 or 2 has that id and a non-empty gift list. It hides the tab
 * of a matching group that has no gifts. pageFragments holds the real page order, so tab clicks
 * and swipes map between tabs and positions by fragment identity rather than by fixed indices. The
 * ll_mylb row opens MyLbGameActivity when DataUtil.isLogin reports a login, and LoginActivity
 * otherwise.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MyLbGameActivity;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class GiftsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Replaced by setDate; the three child fragments share this same instance.
     */
    GameDetailsBean.GameDetailBean gameDetailsBean = new GameDetailsBean.GameDetailBean();
    @BindView(R.id.game_type_text) TextView     gameTypeText;
    @BindView(R.id.game_type_view) View         gameTypeView;
    @BindView(R.id.game_type_parent) LinearLayout gameTypeParent;
    @BindView(R.id.game_rank_text) TextView     gameRankText;
    @BindView(R.id.game_rank_view) View         gameRankView;
    @BindView(R.id.game_rank_parent) LinearLayout gameRankParent;
    @BindView(R.id.game_new_text) TextView     gameNewText;
    @BindView(R.id.game_new_view) View         gameNewView;
    @BindView(R.id.game_new_parent) LinearLayout gameNewParent;
    boolean isopen1 = false;
    boolean isopen2 = false;
    boolean isopen3 = false;
    @BindView(R.id.ll_mylb) LinearLayout ll_mylb;
    @BindView(R.id.viewPage) ViewPagerFixed viewPage;

    /**
     * All three are always created, but only those held in pageFragments are shown as pages.
     */
    GiftFragment    giftFragment1, giftFragment2, giftFragment3;
    FragmentAdapter fragmentAdapter;
    /**
     * Empty until initData, so a tab click before then finds no page and does nothing.
     */
    private List<Fragment> pageFragments = new ArrayList<Fragment>();
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_libao, container, false);
    }
    /**
     * Must run before initData, which reads the stored bean.
     */
    public void setDate(GameDetailsBean.GameDetailBean gameDetailsBean) {
        this.gameDetailsBean = gameDetailsBean;
    }
    @Override
    protected void initData() {
        List<Fragment> listFragments = new ArrayList<Fragment>();
        giftFragment1 = new GiftFragment();
        giftFragment1.setDate(gameDetailsBean,"general");
        giftFragment2= new GiftFragment();
        giftFragment2.setDate(gameDetailsBean,"recharge");

        giftFragment3 = new GiftFragment();
        giftFragment3.setDate(gameDetailsBean,"time");
        // Example: with groups [general with 3 gifts, recharge with 0, time with 2], the pages are
        // [giftFragment1, giftFragment3] at positions 0 and 1, and the rank tab is hidden.
        try {
            // The else belongs to the inner size check. A group whose id differs from the expected
            // one therefore neither adds a page nor hides its tab.
            if (gameDetailsBean.getGiftGroups().get(0).getId().equals("general"))
                if(gameDetailsBean.getGiftGroups().get(0).getGifts().size()>0){
                    listFragments.add(giftFragment1);
                }else {
                    gameTypeParent.setVisibility(View.GONE);
                }
            if (gameDetailsBean.getGiftGroups().get(1).getId().equals("recharge"))
                if(gameDetailsBean.getGiftGroups().get(1).getGifts().size()>0){
                    listFragments.add(giftFragment2);
                }else {
                    gameRankParent.setVisibility(View.GONE);
                }
            if (gameDetailsBean.getGiftGroups().get(2).getId().equals("time"))
                if(gameDetailsBean.getGiftGroups().get(2).getGifts().size()>0){
                    listFragments.add(giftFragment3);
                }else {
                    gameNewParent.setVisibility(View.GONE);
                }
        } catch (Exception e) {
            // Reached on a null group list, fewer than three groups, or a null id or gift list.
            // Pages added before the exception are kept. Example: two non-empty groups add two
            // pages, get(2) throws, groups is 2, and only the new tab is hidden.
            e.getStackTrace();
            int groups = (gameDetailsBean == null || gameDetailsBean.getGiftGroups() == null)
                    ? 0 : gameDetailsBean.getGiftGroups().size();
            if (groups < 1) gameTypeParent.setVisibility(View.GONE);
            if (groups < 2) gameRankParent.setVisibility(View.GONE);
            if (groups < 3) gameNewParent.setVisibility(View.GONE);
        }
        // This field and the adapter share one list, so page positions and the indexOf lookups in
        // onViewClicked agree.
        pageFragments = listFragments;
        // The child fragment manager nests the pages inside this fragment rather than in the
        // activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), listFragments);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.addOnPageChangeListener(this);

    }

    /**
     * Each tab jumps to the page of its own group, if that page exists. When the page actually
     * changes, setCurrentItem also fires onPageSelected, which applies the same highlight again.
     */
    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.ll_mylb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text:
                if (pageFragments.contains(giftFragment1)) {
                    viewPage.setCurrentItem(pageFragments.indexOf(giftFragment1));
                    showSelectView(true, false, false);
                }
                break;
            case R.id.game_rank_text:
                if (pageFragments.contains(giftFragment2)) {
                    viewPage.setCurrentItem(pageFragments.indexOf(giftFragment2));
                    showSelectView(false, true, false);
                }
                break;
            case R.id.game_new_text:
                if (pageFragments.contains(giftFragment3)) {
                    viewPage.setCurrentItem(pageFragments.indexOf(giftFragment3));
                    showSelectView(false, false, true);
                }
                break;
            // This row is not a page tab, so it leaves the pager and the highlight untouched.
            case R.id.ll_mylb:
                if (DataUtil.isLogin(getActivity())) {
                    MyLbGameActivity.startAction(getActivity());
                } else {
                    LoginActivity.startAction(getActivity());
                }
                break;
        }
    }

    /**
     * The selected tab gets black28 text at 17sp and a colorPrimaryDark indicator. Every other tab
     * gets textcolor66 at 14sp and a transparent indicator. Callers pass at most one true flag.
     */
    private void showSelectView(boolean isGameType, boolean isGameRank, boolean isGameNew) {
        if (isGameType) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            gameTypeText.setTextSize(17f);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(14f);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isGameRank) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(17f);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(14f);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isGameNew) {
            gameNewText.setTextColor(getResources().getColor(R.color.black28));
            gameNewText.setTextSize(17f);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameNewText.setTextSize(14f);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //滑动显示
    @Override
    public void onPageSelected(int position) {
        // Maps page position to the tab of the group whose page sits at that position.
        if (position < 0 || position >= pageFragments.size()) {
            return;
        }
        // Example: with pages [giftFragment1, giftFragment3], position 1 highlights only the new
        // tab.
        Fragment page = pageFragments.get(position);
        showSelectView(page == giftFragment1, page == giftFragment2, page == giftFragment3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}

/*
 * Ranking screen that hosts six child pages in a ViewPager. Pages 0 to 3 are TopGameFragment
 * instances with types 1 to 4, page 4 is a ReleasePlatformFragment and page 5 is a
 * ReleasePlatformsFragment. Tapping a header tab and swiping the pager both end in the same steps:
 * setType on the matching TopGameFragment where there is one, then showSelectView to highlight
 * that tab alone. The tab-to-position mapping is written out in both onViewClicked and
 * onPageSelected, and the order of the list built in initData must match it.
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
import com.dradevel.heigu.activity.DownManagerNewActivity;
import com.dradevel.heigu.activity.SearchGameActivity;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class TopFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.title_text)
    TextView title_text;

    //游戏头部按钮的总父布局
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.game_rank_parent)
    LinearLayout gameRankParent;
    @BindView(R.id.game_new_parent)
    LinearLayout gameNewParent;
    @BindView(R.id.rl_game_kf)
    LinearLayout rl_game_kf;
    @BindView(R.id.rl_game_fx)
    LinearLayout rlGameFx;
    @BindView(R.id.rl_game_pt)
    LinearLayout rlGamePt;

    //游戏头部按钮的文字
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.tv_game_kf)
    TextView tv_game_kf;
    @BindView(R.id.tv_game_fx)
    TextView tvGameFx;
    @BindView(R.id.tv_game_pt)
    TextView tvGamePt;

    //游戏头部按钮的下面的View
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.v_game_kf)
    View v_game_kf;
    @BindView(R.id.v_game_fx)
    View vGameFx;
    @BindView(R.id.v_game_pt)
    View vGamePt;

    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    /**
     * Each child fragment is kept in a field so that tab clicks and page changes can call setType
     * on the right page.
     */
    FragmentAdapter fragmentAdapter;
    TopGameFragment topGameFragment;
    TopGameFragment topGameFragment1;
    TopGameFragment topGameFragment2;
    TopGameFragment topGameFragment3;
    ReleasePlatformFragment releasePlatformFragment1;
    ReleasePlatformsFragment releasePlatformFragment2;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top, container, false);

    }

    @Override
    protected void initData() {
        title_text.setText("排行榜");

        // The order of insertion fixes the pager positions, 0 to 5, which onViewClicked and
        // onPageSelected rely on.
        List<Fragment> list = new ArrayList<>();
        topGameFragment =new TopGameFragment();
        // Each TopGameFragment's type is its pager position plus one. The same values are set
        // again whenever its page is selected.
        topGameFragment.setType(1);

        topGameFragment1 =new TopGameFragment();
        topGameFragment1.setType(2);

        topGameFragment2 =new TopGameFragment();
        topGameFragment2.setType(3);

        topGameFragment3 =new TopGameFragment();
        topGameFragment3.setType(4);

        releasePlatformFragment1 = new ReleasePlatformFragment();

        releasePlatformFragment2 = new ReleasePlatformsFragment();

        list.add(topGameFragment);
        list.add(topGameFragment1);
        list.add(topGameFragment2);
        list.add(topGameFragment3);
        list.add(releasePlatformFragment1);
        list.add(releasePlatformFragment2);
        // The child fragment manager ties the six pages to this fragment's lifecycle.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(),list);
        viewPage.setAdapter(fragmentAdapter);
        // This fragment listens for page changes, so swiping updates the tab highlight just as
        // tapping does.
        viewPage.addOnPageChangeListener(this);
    }
    /**
     * Handles six tab ids and two header actions. The download and search actions open activities
     * and leave the pager as it is.
     */
    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text,R.id.tv_game_kf,R.id.tv_game_fx,R.id.tv_game_pt,R.id.rl_down,R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_down://下载管理
                DownManagerNewActivity.startAction(getActivity());
                break;
            case R.id.rl_search://搜索
                SearchGameActivity.startAction(getActivity(),1);
                break;
            case R.id.game_type_text:
                // If the pager reports this move through onPageSelected, the same setType and
                // highlight run again there. Doing them here as well keeps the tab right even when
                // no page change is reported, as when the current tab is tapped.
                viewPage.setCurrentItem(0);
                topGameFragment.setType(1);
                showSelectView(true, false, false,false,false,false);
                break;

            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                topGameFragment1.setType(2);
                showSelectView(false, true, false,false,false,false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                topGameFragment2.setType(3);
                showSelectView(false, false, true,false,false,false);
                break;
            case R.id.tv_game_kf:
                viewPage.setCurrentItem(3);
                topGameFragment3.setType(4);
                showSelectView(false, false, false,true,false,false);
                break;
            // Positions 4 and 5 hold no TopGameFragment, so there is no setType, only the
            // highlight.
            case R.id.tv_game_fx:
                viewPage.setCurrentItem(4);
                showSelectView(false, false, false,false,true,false);
                break;
            case R.id.tv_game_pt:
                viewPage.setCurrentItem(5);
                showSelectView(false, false, false,false,false,true);
                break;
        }
    }

    /**
     * Takes one flag per tab in pager order; every caller passes exactly one true. A true flag
     * gives the tab dark text, a larger size and a colorPrimaryDark underline. A false flag gives
     * it textcolor66, 13sp and a transparent underline.
     */
    private void showSelectView(boolean isShowType, boolean isShowRank, boolean isShowNew,boolean isShowKf,boolean isShowfx,boolean isShowPt) {

        if (isShowType) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            // The first tab grows to 17sp when selected, while the other five grow to 15sp.
            gameTypeText.setTextSize(17f);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13f);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isShowRank) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(15f);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(13f);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isShowNew) {
            gameNewText.setTextColor(getResources().getColor(R.color.black28));
            gameNewText.setTextSize(15f);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameNewText.setTextSize(13f);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isShowKf) {
            tv_game_kf.setTextColor(getResources().getColor(R.color.black28));
            tv_game_kf.setTextSize(15f);
            v_game_kf.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            tv_game_kf.setTextColor(getResources().getColor(R.color.textcolor66));
            tv_game_kf.setTextSize(13f);
            v_game_kf.setBackgroundColor(getResources().getColor(R.color.transparent));

        }

        if (isShowfx) {
            tvGameFx.setTextColor(getResources().getColor(R.color.black28));
            tvGameFx.setTextSize(15f);
            vGameFx.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            tvGameFx.setTextColor(getResources().getColor(R.color.textcolor66));
            tvGameFx.setTextSize(13f);
            vGameFx.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isShowPt) {
            tvGamePt.setTextColor(getResources().getColor(R.color.black28));
            tvGamePt.setTextSize(15f);
            vGamePt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            tvGamePt.setTextColor(getResources().getColor(R.color.textcolor66));
            tvGamePt.setTextSize(13f);
            vGamePt.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the tab mapping in onViewClicked. Any position outside 0 to 5 matches no branch
        // and changes nothing.
        if (position==0){
            topGameFragment.setType(1);
            showSelectView(true, false, false,false,false,false);
        }else if (position==1){
            topGameFragment1.setType(2);
            showSelectView(false, true, false,false,false,false);
        }else if (position==2){
            topGameFragment2.setType(3);
            showSelectView(false, false, true,false,false,false);
        }else if (position==3){
            topGameFragment3.setType(4);
            showSelectView(false, false, false,true,false,false);
        }else if (position==4){
            // Pages 4 and 5 have no type to set, so only the highlight changes.
            showSelectView(false, false, false,false,true,false);
        }else if (position==5){
            showSelectView(false, false, false,false,false,true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }




}

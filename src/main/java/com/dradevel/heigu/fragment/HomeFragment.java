/*
 * Hosts two swipeable child pages, a RecommendFragment at index 0 and a VerticalVideoFragment at
 * index 1, under two text tabs, and keeps the tabs, the pager and the video page in step. initData
 * builds the pager and registers this fragment as its page listener. Tab clicks and swipes both
 * end in showSelectView, which sets the chosen tab's text size to 18 and its marker view to white.
 * It also posts the integer 1 or 2 on the default EventBus and calls zanting or jixu on the video
 * page.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPage)
    ViewPagerFixed       viewPage;
    @BindView(R.id.game_type_view)
    View                 gameTypeView;
    @BindView(R.id.game_rank_view)
    View                 gameRankView;
    @BindView(R.id.game_type_text)
    TextView             gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView             gameRankText;
    /**
     * Kept as fields so later calls reach the same instances the adapter shows; both stay null
     * until initData runs.
     */
    RecommendFragment    recommendFragment;
    VerticalVideoFragment verticalVideoFragment;

    /**
     * 初始化view
     *
     * @param layoutInflater
     * @param viewGroup
     * @param bundle
     * @return
     */
    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // List order fixes the page indices: the recommend page is 0 and the video page is 1,
        // which onViewClicked and onPageSelected rely on.
        List<Fragment> fragmentList = new ArrayList<>();//设置viewpager适配器
        recommendFragment = new RecommendFragment();
        verticalVideoFragment = new VerticalVideoFragment();
        fragmentList.add(recommendFragment);
        fragmentList.add(verticalVideoFragment);
        // The child fragment manager scopes the two pages to this fragment rather than to the host
        // activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPage.setAdapter(adapter);
        // Registering this fragment lets swipes, not only tab clicks, update the tabs through
        // onPageSelected.
        viewPage.addOnPageChangeListener(this);
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick({R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        // Each tab jumps to its page index and highlights itself; e.g. tapping game_rank_text
        // shows page 1 and calls showSelectView(false, true).
        switch (view.getId()) {
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;

        }
    }

    public void zanting() {
        // The null check lets this be called before initData has created the video page, in which
        // case nothing happens.
        if (verticalVideoFragment != null)
            verticalVideoFragment.zanting();
    }

    /**
     * 选择界面
     *
     * @param isGame
     * @param isRank
     */
    private void showSelectView(boolean isGame, boolean isRank) {
        // The two flags are handled independently, and every caller passes exactly one true, so
        // one tab ends at text size 18 with a white marker and the other at 15 with a transparent
        // one.
        if (isGame) {
            // Posts a bare Integer on the default EventBus: 1 when the first tab is chosen, 2 when
            // the second is.
            EventBus.getDefault().post(1);
            // Unlike zanting() above, this method has no null check, so it relies on initData
            // having created verticalVideoFragment.
            verticalVideoFragment.zanting();
            gameTypeText.setTextSize(18);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            gameTypeText.setTextSize(15);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isRank) {
            EventBus.getDefault().post(2);
            verticalVideoFragment.jixu();
            gameRankText.setTextSize(18);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            // When the first tab is chosen, this branch also runs, after the block above.
            verticalVideoFragment.zanting();
            gameRankText.setTextSize(15);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * 页面滚动的时候
     * @param position
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面选中的时候
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Any index other than 0 selects the second tab; with two pages that means index 1.
        if (position == 0) {
            showSelectView(true, false);
        } else {
            showSelectView(false, true);
        }
    }

    /**
     * 当状态改变的时候
     * @param state
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

/*
 * Shows two fragment pages in a ViewPager under a two-tab header and keeps the pager and the tab
 * styling in step. initData builds the page list, with position 0 holding a GameFeedbackFragment
 * and position 1 a GameFeedbacksFragment, and registers the activity as the page-change listener.
 * A swipe reaches onPageSelected and a tab click reaches onViewClicked. Both end in
 * showSelectView, which restyles the header for the chosen side.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.fragment.GameFeedbackFragment;
import com.dradevel.heigu.fragment.GameFeedbacksFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class TouSuFkActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_rank_parent)
    LinearLayout gameRankParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    /**
     * Built in initData over the two fragments; the order of the list fixes which tab index maps
     * to which fragment.
     */
    FragmentAdapter fragmentAdapter;

    GameFeedbackFragment feedbackFragment;
    GameFeedbacksFragment complaintFragment;

    @Override
    protected int initLayout() {
        return R.layout.act_tsfk;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        title_text.setText("投诉反馈");
        List<Fragment> fragments = new ArrayList<>();
        feedbackFragment = new GameFeedbackFragment();
        complaintFragment = new GameFeedbacksFragment();
        fragments.add(feedbackFragment);
        fragments.add(complaintFragment);
        fragmentAdapter = new FragmentAdapter(this.getSupportFragmentManager(), fragments);
        viewPage.setAdapter(fragmentAdapter);
        // Swipes reach onPageSelected through this registration; without it the header would not
        // follow the pager.
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The adapter holds only positions 0 and 1, so any other value leaves the header
        // unchanged.
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        // The header is restyled here as well as in onPageSelected, because ViewPager reports no
        // selection when the clicked tab's page is already current. When the page does change, the
        // same styling simply runs twice.
        switch (view.getId()) {
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Each flag styles one side independently. True gives the dark text, the larger size (17 sp on
     * the left, 15 sp on the right) and the primary-dark underline; false gives the grey 13 sp
     * text and a transparent underline. The calls in this class pass exactly one true.
     */
    private void showSelectView(boolean isLeft, boolean isRight) {
        if (isLeft) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            gameTypeText.setTextSize(17);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isRight) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(15);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(13);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

}

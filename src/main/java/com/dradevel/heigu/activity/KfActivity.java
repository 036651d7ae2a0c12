/*
 * Shows three fragment pages in a swipeable pager under three tab labels, and keeps the current
 * page and the highlighted tab in step. Tapping a label moves the pager and restyles the tabs
 * through showSelectView. Swiping fires onPageSelected, which restyles them the same way. The
 * order in which initView adds fragments fixes each tab's index: 0 is today, 1 is will, 2 is
 * history.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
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
import com.dradevel.heigu.fragment.HistoryFragment;
import com.dradevel.heigu.fragment.TodayKfFragment;
import com.dradevel.heigu.fragment.WillFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class KfActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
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
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.game_new_parent)
    LinearLayout gameNewParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    FragmentAdapter fragmentAdapter;
    TodayKfFragment todayKfFragment;
    WillFragment willFragment;
    HistoryFragment historyFragment;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance by closing the activities above it.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, KfActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_kaifu;
    }

    @Override
    protected void initView() {
        titleText.setText("最新开服");
        // List order sets the page indexes. Reordering it means changing the indexes in
        // onViewClicked and onPageSelected to match.
        List<Fragment> mFragments = new ArrayList<>();
        todayKfFragment = new TodayKfFragment();
        willFragment = new WillFragment();
        historyFragment = new HistoryFragment();
        mFragments.add(todayKfFragment);
        mFragments.add(willFragment);
        mFragments.add(historyFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        viewPage.setAdapter(fragmentAdapter);
        // Registering the activity as page listener makes swipes, not only taps, update the tab
        // styling.
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                // setCurrentItem fires onPageSelected only when the page actually changes. The
                // direct showSelectView call therefore still matters when the tapped tab is
                // already current.
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
        }
    }

    /**
     * Each flag is applied on its own, so callers must pass exactly one true to get a single
     * highlighted tab. A selected tab gets black28 text and a colorPrimaryDark indicator. An
     * unselected tab gets textcolor66 text at size 13 with a transparent indicator.
     */
    private void showSelectView(boolean todaySelected, boolean willSelected, boolean historySelected) {
        //今日开服
        if (todaySelected) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            // setTextSize(float) uses sp units. The first tab grows to 17 when selected, the other
            // two to 15.
            gameTypeText.setTextSize(17);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        //即将开服
        if (willSelected) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(15);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(13);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        //开服列表
        if (historySelected) {
            gameNewText.setTextColor(getResources().getColor(R.color.black28));
            gameNewText.setTextSize(15);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameNewText.setTextSize(13);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 to 2 leave the styling untouched. With three fragments in the
        // adapter, none occur.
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

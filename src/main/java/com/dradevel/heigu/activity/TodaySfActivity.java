/*
 * Hosts three ViewPager pages under three tab texts: two FirstPublishFragment instances configured
 * with "today" and "yesterday", and one FormerlySevenDayFragment. Tapping a tab selects its page
 * and restyles the tabs. A swipe reaches the same styling through onPageSelected, so the
 * highlighted tab follows the page either way. initView builds the pages and listeners, and
 * initData does nothing.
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
import com.dradevel.heigu.fragment.FirstPublishFragment;
import com.dradevel.heigu.fragment.FormerlySevenDayFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class TodaySfActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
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
    /**
     * These fields hold the pages in list order 0, 1 and 2, the order that the tab cases and
     * onPageSelected assume.
     */
    FirstPublishFragment todayFragment;
    FirstPublishFragment yesterdayFragment;
    FormerlySevenDayFragment sevenDayFragment;
    FragmentAdapter fragmentAdapter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, TodaySfActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleText.setText("今日首发");

        // The order of additions fixes the page indices: today is 0, yesterday is 1 and the
        // seven-day fragment is 2.
        List<Fragment> list = new ArrayList<>();
        todayFragment = new FirstPublishFragment();
        todayFragment.setDeat("today");
        yesterdayFragment = new FirstPublishFragment();
        yesterdayFragment.setDeat("yesterday");
        sevenDayFragment = new FormerlySevenDayFragment();

        list.add(todayFragment);
        list.add(yesterdayFragment);
        list.add(sevenDayFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);

        // Registered after the adapter is set so that swiping between the three pages restyles the
        // tabs.
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.act_todaysf;
    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.back_img})
    public void onViewClicked(View view) {
        // Each tab jumps to its page and restyles the tabs immediately. ViewPager also calls
        // onPageSelected when setCurrentItem changes the page, which applies the same styling a
        // second time with no further effect.
        switch (view.getId()) {

            case R.id.game_type_text:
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
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Styles each of the three tabs as selected or not from its flag; every call here passes
     * exactly one true flag. A selected first tab gets size 17, a selected second or third tab
     * gets 15, and unselected tabs get 13. The selected tab's indicator takes colorPrimaryDark and
     * the others become transparent. For example, showSelectView(false, true, false) gives the
     * middle text black28 at 15 with a visible indicator, and the other two textcolor66 at 13 with
     * transparent indicators.
     */
    private void showSelectView(boolean type, boolean rank, boolean news) {
        if (type) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            gameTypeText.setTextSize(17);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (rank) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(15);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(13);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (news) {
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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Maps the page index back to its tab. With three pages, only indices 0 to 2 occur; any
        // other value leaves the tabs unchanged.
        if (i == 0) {
            showSelectView(true, false, false);
        } else if (i == 1) {
            showSelectView(false, true, false);
        } else if (i == 2) {
            showSelectView(false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

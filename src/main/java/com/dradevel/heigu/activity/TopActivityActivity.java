/*
 * Shows two MyActivityFragment pages in a ViewPager, configured with types 1 and 2, under two tab
 * texts plus a back text and a fixed title. Tapping a tab selects its page and restyles both tabs.
 * Swiping reaches the same styling through onPageSelected. The title, pages and page listener are
 * set up in initData while initView is empty, so this screen needs initData to run after the views
 * are bound.
 */
package com.dradevel.heigu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.fragment.MyActivityFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class TopActivityActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    TextView backImg;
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
    @BindView(R.id.refreshLayout)
    LinearLayout refreshLayout;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    FragmentAdapter fragmentAdapter;

    MyActivityFragment platformActivityFragment;
    MyActivityFragment gameActivityFragment;

    /**
     * Binds the annotated fields to this activity's views after the base class's onCreate has run,
     * so the content view must already be set by then.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        title_text.setText("活动中心");

        // The order of additions fixes the page index: the type 1 fragment is page 0 and the type
        // 2 fragment is page 1, matching the tab cases in onViewClicked.
        List<Fragment> list = new ArrayList<>();
        platformActivityFragment = new MyActivityFragment();
        platformActivityFragment.setType(1);
        gameActivityFragment = new MyActivityFragment();
        gameActivityFragment.setType(2);

        list.add(platformActivityFragment);
        list.add(gameActivityFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);

        // Registered so that swiping keeps the tab styling in step with the page shown.
        viewPage.addOnPageChangeListener(this);

    }

    @Override
    protected int initLayout() {
        return R.layout.act_act;
    }

    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        // A tab tap selects its page and restyles the tabs at once. ViewPager's own onPageSelected
        // callback then repeats the same styling whenever the page actually changes.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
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
     * Every call here passes exactly one true flag. A selected first tab is sized 17, a selected
     * second tab 15, and an unselected tab 13. The selected tab's indicator takes colorPrimaryDark
     * and the other becomes transparent. For example, showSelectView(false, true) gives the second
     * text black28 at 15 with a visible indicator, and the first textcolor66 at 13 with a
     * transparent indicator.
     */
    private void showSelectView(boolean type, boolean rank) {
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

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Index 0 and index 1 are the only pages, so any other value leaves the tabs unchanged.
        if (i == 0) {
            showSelectView(true, false);
        } else if (i == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

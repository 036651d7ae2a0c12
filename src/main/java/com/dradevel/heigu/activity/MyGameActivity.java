/*
 * Hosts three game-list fragments in a pager with a tab row above it. Tab taps, page changes and a
 * startup extra all pick the same page/fragment/styling trio. initData builds the fragments,
 * attaches the adapter and listener, then applies the requested tab. The current page index is
 * kept in type, which routes the edit control to the fragment on screen. String events over
 * EventBus update the edit label, with registration from initData until onDestroy.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.fragment.MyBrowsedGameFragment;
import com.dradevel.heigu.fragment.MyDownloadeGameFragment;
import com.dradevel.heigu.fragment.MyReservedGameFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyGameActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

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
    @BindView(R.id.tv_bainji)
    TextView tv_bainji;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.game_new_parent)
    LinearLayout gameNewParent;
    @BindView(R.id.ll_binaji)
    LinearLayout ll_binaji;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.rl_backs)
    RelativeLayout rl_backs;


    /**
     * Kept as fields so click and page handlers can call setType and bianji on the fragment that
     * is shown. They are created in initData, so those handlers need it to have run.
     */
    MyDownloadeGameFragment downloadedFragment;
    MyBrowsedGameFragment browsedFragment;
    MyReservedGameFragment reservedFragment;
    FragmentAdapter fragmentAdapter;
    /**
     * Holds the "yy" extra once yy() has read it; it stays as the empty string until then.
     */
    private String requestedTab = "";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context. CLEAR_TOP reuses
     * an existing instance in the task by clearing activities above it. The yy string is passed as
     * the "yy" extra, which yy() reads to choose the starting tab.
     */
    public static void startAction(Context mContext, String yy) {
        Intent intent = new Intent(mContext, MyGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("yy", yy);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_mygame;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // Registration happens before the pager is set up, so edit-label events posted once
        // initData starts are delivered. onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets a fixed type code one higher than its page index: 1, 2 and 3 for
        // pages 0, 1 and 2. The same code is re-sent whenever its page becomes current.
        downloadedFragment = new MyDownloadeGameFragment();
        downloadedFragment.setType(1);

        browsedFragment = new MyBrowsedGameFragment();
        browsedFragment.setType(2);

        reservedFragment = new MyReservedGameFragment();
        reservedFragment.setType(3);


        // The order added here fixes the page indices 0, 1 and 2 that onViewClicked, yy and
        // onPageSelected all hard-code.
        fragments.add(downloadedFragment);
        fragments.add(browsedFragment);
        fragments.add(reservedFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(fragmentAdapter);
        // The listener is attached before yy() runs, so a page change that yy() triggers through
        // setCurrentItem also reaches onPageSelected and updates type.
        viewPage.addOnPageChangeListener(this);
        viewPage.setSlide(false);

        // toggle to the requested tab
        yy();
    }

    public void yy() {
        requestedTab = getIntent().getStringExtra("yy");
        // Only an extra exactly equal to this literal switches to page 2. A null or any other
        // value leaves the pager on its first page and skips restyling.
        if (requestedTab != null && requestedTab.equals("我的预约")) {
            viewPage.setCurrentItem(2);
            reservedFragment.setType(3);
            showSelectView(false, false, true);
        }
    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.ll_binaji, R.id.rl_backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                downloadedFragment.setType(1);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                browsedFragment.setType(2);
                showSelectView(false, true, false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                reservedFragment.setType(3);
                showSelectView(false, false, true);
                break;
            case R.id.ll_binaji:
                // type is the page index last passed to onPageSelected, not a fragment type code.
                // Index 1, for example, calls browsedFragment.bianji(2). Any value outside 0 to 2
                // does nothing.
                switch (type) {
                    case 0:
                        downloadedFragment.bianji(1);
                        break;
                    case 1:
                        browsedFragment.bianji(2);
                        break;
                    case 2:
                        reservedFragment.bianji(3);
                        break;

                }
                break;
            case R.id.rl_backs:
                finish();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for posted String events. Only the two literals
     * compared here change the label; any other string is ignored.
     */
    public void onEventMainThread(String  event) {
        if ("编辑".equals(event)) {
            tv_bainji.setText(event);
        } else if ("取消".equals(event)) {
            tv_bainji.setText(event);
        }

    }

    /**
     * Exactly one flag is true in every call here, giving one highlighted tab. The selected tab
     * gets the dark colour, a coloured underline and a larger size: 17 for the first tab, 15 for
     * the others. Unselected tabs get 13, the grey colour and a transparent underline.
     */
    private void showSelectView(boolean typeSelected, boolean rankSelected, boolean newSelected) {
        if (typeSelected) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            gameTypeText.setTextSize(17);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (rankSelected) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(15);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(13);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (newSelected) {
            gameNewText.setTextColor(getResources().getColor(R.color.black28));
            gameNewText.setTextSize(15);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameNewText.setTextSize(13);
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    /**
     * Page index 0 to 2 from onPageSelected; its initial 0 matches the pager's first page.
     */
    int type = 0;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        this.type = i;
        if (i == 0) {
            downloadedFragment.setType(1);
            showSelectView(true, false, false);
        } else if (i == 1) {
            browsedFragment.setType(2);
            showSelectView(false, true, false);
        } else if (i == 2) {
            reservedFragment.setType(3);
            showSelectView(false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery, so the label setter is not invoked for this activity
        // after destroy.
        EventBus.getDefault().unregister(this);
    }
}

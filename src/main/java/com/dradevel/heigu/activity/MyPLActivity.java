/*
 * Shows the user's own comments as three swipeable pages, each a fragment given a type code 1, 2
 * or 3, under a row of three tab labels. initData builds the fragments and the adapter and
 * registers the activity as its own page listener. A tap on a tab label (onViewClicked) and a
 * swipe (onPageSelected) end in the same two steps: the page's type code is sent to its fragment
 * again, and the tab row is restyled through showSelectView. Both handlers read the fragment
 * fields, so initData must set them before either runs.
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
import com.dradevel.heigu.fragment.MyCommenthhFragment;
import com.dradevel.heigu.fragment.MyCommentzanFragment;
import com.dradevel.heigu.fragment.MyDetailsCommentsFragment;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives page changes from viewPage itself; only onPageSelected does any work, and the two
 * scroll callbacks are empty.
 */
public class MyPLActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    MyDetailsCommentsFragment commentsFragment;
    MyCommentzanFragment likesFragment;
    MyCommenthhFragment repliesFragment;
    MyDetailsCommentsFragment topGameFragment3;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    TextView back_img;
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



    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        title_text.setText("我的评论");
        // The list order fixes the page indexes: 0 is commentsFragment (type 1), 1 is
        // likesFragment (type 2) and 2 is repliesFragment (type 3). onViewClicked and
        // onPageSelected hard-code these same indexes and codes, so reordering here means changing
        // them too.
        List<Fragment> list = new ArrayList<>();
        commentsFragment = new MyDetailsCommentsFragment();
        commentsFragment.setType(1);
        likesFragment = new MyCommentzanFragment();
        likesFragment.setType(2);
        repliesFragment = new MyCommenthhFragment();
        repliesFragment.setType(3);
        list.add(commentsFragment);
        list.add(likesFragment);
        list.add(repliesFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);


        // From here on a swipe reaches onPageSelected, which keeps the tab row in step with the
        // visible page.
        viewPage.addOnPageChangeListener(this);
    }

    @OnClick({R.id.back_img, R.id.game_new_text, R.id.game_rank_text, R.id.game_type_text})
    public void onViewClicked(View view) {
        // Each tab label maps to a fixed page: game_type_text to 0, game_rank_text to 1 and
        // game_new_text to 2. When setCurrentItem moves to a different page, ViewPager also calls
        // onPageSelected, which repeats the same setType and showSelectView calls with the same
        // arguments, so the end state is unchanged.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                repliesFragment.setType(3);
                showSelectView(false, false, true);

                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                likesFragment.setType(2);
                showSelectView(false, true, false);
                break;
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                commentsFragment.setType(1);
                showSelectView(true, false, false);
                break;
            default:
                break;

        }

    }

    /**
     * Every call here passes exactly one true flag, so one tab is styled active (black28 text,
     * colorPrimaryDark underline) and the other two inactive (textcolor66 text, 13sp, transparent
     * underline). The active size depends on the tab: 17sp for the type tab and 15sp for rank and
     * new. For example, showSelectView(false, true, false) makes rank 15sp and highlighted, and
     * type and new 13sp.
     */
    private void showSelectView(boolean isType, boolean isRank, boolean isNew) {
        if (isType) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            gameTypeText.setTextSize(17);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isRank) {
            gameRankText.setTextColor(getResources().getColor(R.color.black28));
            gameRankText.setTextSize(15);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameRankText.setTextSize(13);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isNew) {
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
    protected int initLayout() {
        return R.layout.act_mypl;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Positions outside 0 to 2 do nothing; the adapter holds exactly three pages, so none arrive.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            commentsFragment.setType(1);
            showSelectView(true, false, false);
        } else if (position == 1) {
            likesFragment.setType(2);
            showSelectView(false, true, false);
        } else if (position == 2) {
            repliesFragment.setType(3);
            showSelectView(false, false, true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Assigned in initData, where it wraps the three fragments for viewPage.
     */
    FragmentAdapter fragmentAdapter;
}

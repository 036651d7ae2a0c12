/*
 * Shows a game list, filtered by type and tag, across three ViewPager pages. Each page is a
 * HotFragment that differs from the others only in its sort key: empty, "new" or "hot". The filter
 * comes from the launching intent and is replaced when getCallBack receives a new one. Tab clicks
 * and page swipes both go through showSelectView, which highlights the active tab and pushes the
 * current filter and sort key into that page's fragment. The title shows the type name, the tag
 * name, both joined by '/', or a default label.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.dradevel.heigu.fragment.HotFragment;
import com.dradevel.heigu.fragment.HotGameDialogFragment;
import com.dradevel.heigu.interfaces.GametopsCallBack;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class HotGameActivity extends BaseActivity implements ViewPager.OnPageChangeListener, GametopsCallBack {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_name)
    TextView titleName;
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
    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;
    /**
     * One fragment per page, in adapter order 0, 1, 2. showSelectView, onPageSelected and
     * getCallBack address them by that position.
     */
    HotFragment overallFragment;
    HotFragment newestFragment;
    HotFragment hottestFragment;
    FragmentAdapter fragmentAdapter;
    /**
     * Empty when the fragments are built, so all three start without a sort key. The "new" and
     * "hot" keys are passed only when their page is selected.
     */
    String sort = "";
    String type;
    String tag;
    String tagname;
    String typename;
    /**
     * Index of the last selected page, which getCallBack uses to pick the one fragment to refresh.
     * It starts at 0 because the pager opens on its first page.
     */
    int currentPosition = 0;


    /**
     * NEW_TASK lets callers that lack an activity context start it. With CLEAR_TOP, an instance
     * already in the task is closed along with the activities above it, and a new one reads the
     * new extras.
     */
    public static void startAction(Context context, String tag, String type, String tagname, String typename) {
        Intent intent = new Intent(context, HotGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag", tag);
        intent.putExtra("type", type);
        intent.putExtra("tagname", tagname);
        intent.putExtra("typename", typename);
        context.startActivity(intent);
    }


    @Override
    protected int initLayout() {

        return R.layout.act_hotgame;
    }

    /**
     * Reads the filter from the intent and gives it to each fragment before the adapter attaches
     * them, so each fragment's first load already has the filter.
     */
    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        tag = getIntent().getStringExtra("tag");
        tagname = getIntent().getStringExtra("tagname");
        typename = getIntent().getStringExtra("typename");

        List<Fragment> fragmentList = new ArrayList<>();

        overallFragment = new HotFragment();
        overallFragment.setType("", type, tag, typename, tagname);
        newestFragment = new HotFragment();
        newestFragment.setType(sort, type, tag, typename, tagname);
        hottestFragment = new HotFragment();
        hottestFragment.setType(sort, type, tag, typename, tagname);

        fragmentList.add(overallFragment);
        fragmentList.add(newestFragment);
        fragmentList.add(hottestFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.addOnPageChangeListener(this);


    }

    /**
     * The four checks cover disjoint cases, so exactly one title is set. For example, a typename
     * of "RPG" with an empty tagname gives "RPG".
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(typename) && !TextUtils.isEmpty(tagname)) {
            titleName.setText(typename + "/" + tagname);
        }
        if (!TextUtils.isEmpty(typename) && TextUtils.isEmpty(tagname)) {
            titleName.setText(typename);
        }
        if (TextUtils.isEmpty(typename) && !TextUtils.isEmpty(tagname)) {
            titleName.setText(tagname);
        }
        if (TextUtils.isEmpty(typename) && TextUtils.isEmpty(tagname)) {
            titleName.setText("全部");
        }

    }

    /**
     * A tab click highlights its tab first and then moves the pager. If the page changes, the move
     * fires onPageSelected, which updates the fragment again and records currentPosition.
     */
    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.ll_xz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                showSelectView(true, false, false);
                viewPage.setCurrentItem(0);
                break;
            case R.id.game_rank_text:
                showSelectView(false, true, false);
                viewPage.setCurrentItem(1);
                break;
            case R.id.game_new_text:
                showSelectView(false, false, true);
                viewPage.setCurrentItem(2);
                break;
            case R.id.ll_xz:
                HotGameDialogFragment hotGameDialogFragment = new HotGameDialogFragment();
                hotGameDialogFragment.setDate(typename, type, tagname, tag);
                hotGameDialogFragment.show(getSupportFragmentManager(), "");

                break;
        }
    }


    /**
     * At each call site exactly one flag is true. The selected tab gets white text and the
     * highlight drawable, and its fragment gets the filter with its sort key. The other two tabs
     * turn gray on a transparent background, and their fragments are left unchanged.
     */
    private void showSelectView(boolean typeSelect, boolean rankSelect, boolean newSelect) {
        if (typeSelect) {
            overallFragment.setType("", type, tag, typename, tagname);
            gameTypeText.setTextColor(getResources().getColor(R.color.white));
            gameTypeParent.setBackground(getResources().getDrawable(R.drawable.botton_yuan_login_zhu));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor99));
            gameTypeParent.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (rankSelect) {
            newestFragment.setType("new", type, tag, typename, tagname);
            gameRankText.setTextColor(getResources().getColor(R.color.white));
            gameRankParent.setBackground(getResources().getDrawable(R.drawable.botton_yuan_login_zhu));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.textcolor99));
            gameRankParent.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (newSelect) {
            hottestFragment.setType("hot", type, tag, typename, tagname);
            gameNewText.setTextColor(getResources().getColor(R.color.white));
            gameNewParent.setBackground(getResources().getDrawable(R.drawable.botton_yuan_login_zhu));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.textcolor99));
            gameNewParent.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Runs both for swipes and for setCurrentItem from tab clicks, and setType is called here and
     * again inside showSelectView with the same arguments.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            overallFragment.setType("", type, tag, typename, tagname);
            showSelectView(true, false, false);
        } else if (position == 1) {
            newestFragment.setType("new", type, tag, typename, tagname);
            showSelectView(false, true, false);
        } else if (position == 2) {
            hottestFragment.setType("hot", type, tag, typename, tagname);
            showSelectView(false, false, true);
        }
        currentPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Stores the new filter and recomputes the title with the same four cases as initData. Only
     * the fragment at currentPosition is refreshed. The other two keep their old filter until
     * their page is selected, when onPageSelected passes them the stored values.
     */
    @Override
    public void getCallBack(String typename, String type, String tagname, String tag) {
        this.tag = tag;
        this.type = type;
        this.typename = typename;
        this.tagname = tagname;
        if (!TextUtils.isEmpty(typename) && !TextUtils.isEmpty(tagname)) {
            titleName.setText(typename + "/" + tagname);
        }
        if (!TextUtils.isEmpty(typename) && TextUtils.isEmpty(tagname)) {
            titleName.setText(typename);
        }
        if (TextUtils.isEmpty(typename) && !TextUtils.isEmpty(tagname)) {
            titleName.setText(tagname);
        }
        if (TextUtils.isEmpty(typename) && TextUtils.isEmpty(tagname)) {
            titleName.setText("全部");
        }
        switch (currentPosition) {
            case 0:
                overallFragment.setType("", type, tag, typename, tagname);
                break;
            case 1:
                newestFragment.setType("new", this.type, this.tag, typename, tagname);
                break;
            case 2:
                hottestFragment.setType("hot", this.type, this.tag, typename, tagname);
                break;
        }


    }
}

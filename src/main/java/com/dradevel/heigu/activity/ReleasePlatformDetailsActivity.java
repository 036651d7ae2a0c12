/*
 * Detail screen for a game issuer with two swipeable tabs: a ProductFragment at position 0 and a
 * PublishFragment at position 1. Both fragments get the same id and type from the launch intent.
 * initData fetches the issuer's details and fills the header with the icon, name, score, review
 * count and company. The tab labels and the pager stay in step both ways: a label click moves the
 * pager and restyles the labels, and a swipe reaches onPageSelected, which restyles them the same
 * way through showSelectView.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.FaXingXqBean;
import com.dradevel.heigu.fragment.ProductFragment;
import com.dradevel.heigu.fragment.PublishFragment;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.util.ViewPagerFixed;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ReleasePlatformDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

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

    @BindView(R.id.ll_game)
    LinearLayout llGame;
    @BindView(R.id.iv_game_img)
    ImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;//发行商名称
    @BindView(R.id.tv_pf)
    TextView tvPf;//评分
    @BindView(R.id.tv_fx_name)
    TextView tv_fx_name;//发行商几个字
    @BindView(R.id.tv_pl_num)
    TextView tv_pl_num;//评论人数
    @BindView(R.id.tv_jr_name)
    TextView tv_jr_name;//公司名称

    PublishFragment publishFragment;
    ProductFragment productFragment;
    FragmentAdapter fragmentAdapter;
    String id;
    String type;
    /**
     * Chooses one of three circle backgrounds for the fallback icon. It is read from the intent,
     * with 0 as the default.
     */
    int iconColor = 0;

    /**
     * iconColor matters only when the issuer has no icon image; values 0 to 2 each select a
     * background.
     */
    public static void startAction(Context context, String id, int iconColor, String type) {
        Intent intent = new Intent(context, ReleasePlatformDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        intent.putExtra("iconColor", iconColor);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        title_text.setText("详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        iconColor = getIntent().getIntExtra("iconColor", 0);
        // The order of this list sets the pager positions that onViewClicked and onPageSelected
        // rely on: 0 for products and 1 for publishing.
        List<Fragment> list = new ArrayList<>();
        productFragment = new ProductFragment();
        productFragment.setId(id, type);
        publishFragment = new PublishFragment();
        publishFragment.setId(id, type);
        list.add(productFragment);
        list.add(publishFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Registering this activity as the listener keeps the tab labels in sync when the user
        // swipes instead of tapping.
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    /**
     * Requests the issuer's details by id and parses them into FaXingXqBean. On error only a
     * failure tip is shown, and the header keeps its layout defaults.
     */
    private void getUserInfo() {
        RxHttp.postJson("https://appapi.heigu.com/getGameIssuerDetail")
                .add("id", id)
                .asResponse(FaXingXqBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // When an icon exists, its small image is loaded with rounded corners and a
                    // placeholder resource is passed along.
                    if (bean.getGameIssuer().getIcon() != null) {
                        ImageLoaderUtils.displayCorners(this, ivGameImg, bean.getGameIssuer().getIcon().getSmall(), R.mipmap.zhan_game_icon);
                    } else {
                        // 没有图标时用发行商名称的前两个字代替
                        String name = bean.getGameIssuer().getName() == null ? "" : bean.getGameIssuer().getName();
                        // iconColor values outside 0 to 2 match no case, which leaves the image
                        // and the initials label unset. Math.min guards against short names: a
                        // one-character name gives a one-character label, and a null name gives an
                        // empty one.
                        switch (iconColor) {
                            case 0:
                                ivGameImg.setImageResource(R.drawable.botton_yuan_xian_color1);
                                name = name.substring(0, Math.min(2, name.length()));
                                tv_fx_name.setText(name);
                                break;
                            case 1:
                                ivGameImg.setImageResource(R.drawable.botton_yuan_xian_color2);
                                name = name.substring(0, Math.min(2, name.length()));
                                tv_fx_name.setText(name);
                                break;
                            case 2:
                                ivGameImg.setImageResource(R.drawable.botton_yuan_xian_color3);
                                name = name.substring(0, Math.min(2, name.length()));
                                tv_fx_name.setText(name);
                                break;
                        }
                    }
                    // A review count of zero hides the count view instead of showing 0; any other
                    // count is shown as a plain number.
                    if (bean.getGameIssuer().getScore().getCount() == 0) {
                        tv_pl_num.setVisibility(View.GONE);
                    } else {
                        tv_pl_num.setText(bean.getGameIssuer().getScore().getCount() + "");
                    }
                    tvGameName.setText(bean.getGameIssuer().getName());
                    // The score is turned into text by joining it to an empty string, because
                    // setText with a bare int would look up a string resource instead.
                    tvPf.setText(bean.getGameIssuer().getScore().getScore() + "");
                    tv_jr_name.setText(bean.getGameIssuer().getCompany());
                }, throwable -> {
                    Tips.show("加载失败");
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_relpfdetails;
    }

    /**
     * A label click moves the pager and restyles the labels directly. The page change that follows
     * also calls showSelectView through onPageSelected, which gives the same result.
     */
    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.back_img, 2131231114})
    public void onViewClicked(View view) {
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
        }
    }

    /**
     * Styles the two labels. The selected type label grows to 17sp and the selected rank label to
     * 15sp, each with a colored underline view. An unselected label drops to 13sp in a muted color
     * with a transparent underline.
     */
    private void showSelectView(boolean show_game_type, boolean show_game_rank) {
        if (show_game_type) {
            gameTypeText.setTextColor(getResources().getColor(R.color.black28));
            gameTypeText.setTextSize(17);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.textcolor66));
            gameTypeText.setTextSize(13);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (show_game_rank) {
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 0 selects the type label. Any other position selects the rank label, which covers
     * the pager's only other page.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false);
        } else {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

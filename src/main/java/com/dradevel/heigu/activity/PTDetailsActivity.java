/*
 * Shows one platform record by id. initView reads the id, type and iconColor extras that
 * startAction put into the Intent, builds a two-page pager with a ProductFragment and a
 * PublishFragment that both get id and type, and registers the activity as the pager's page
 * listener. initData then posts the id and fills the header from the response. Header taps and
 * page swipes both end in showSelectView, so the tab styling follows the current page however it
 * changed. getUserInfo reads the id field, so it depends on initView having stored it first.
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
import com.dradevel.heigu.bean.PTBean;
import com.dradevel.heigu.fragment.ProductFragment;
import com.dradevel.heigu.fragment.PublishFragment;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.ViewPagerFixed;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class PTDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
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
    @BindView(R.id.back_img)
    TextView backImg;
    /**
     * Wraps the fragment list built in initView; that list's order makes page 0 productFragment
     * and page 1 publishFragment.
     */
    FragmentAdapter fragmentAdapter;

/**
 * Platform id from the Intent, null if the extra is missing; it is given to both fragments and
 * sent as the request's id.
 */
String id;
/**
 * Read from the Intent and handed to both fragments along with id.
 */
String type;
    ProductFragment productFragment;
    PublishFragment publishFragment;
    @BindView(R.id.tv_fx_name)
    TextView tv_fx_name;
    @BindView(R.id.iv_game_img)
    ImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_jr_name)
    TextView tv_jr_name;
    @BindView(R.id.tv_pl_num)
    TextView tv_pl_num;
    @BindView(R.id.tv_nr_name)
    TextView tv_nr_name;
    @BindView(R.id.ll_game)
    LinearLayout llGame;

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP clears any activities
     * above an existing instance in the task. iconColor picks the fallback icon background (0, 1
     * or 2), which is used when the platform has no icon.
     */
    public static void startAction(Context context,String id,int iconColor ,String type) {
        Intent intent = new Intent(context, PTDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        intent.putExtra("iconColor", iconColor);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
   /**
    * Fallback icon index from the Intent, 0 when the extra is missing; it is read only when the
    * response carries no icon.
    */
   int iconColor=0;
    @Override
    protected void initView() {
        title_text.setText("详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        iconColor = getIntent().getIntExtra("iconColor", 0);
        //初始化vp
        List<Fragment> list = new ArrayList<>();
        productFragment = new ProductFragment();
        productFragment.setId(id,type);
        publishFragment = new PublishFragment();
        publishFragment.setId(id,type);
        // Add order sets the page indexes that onViewClicked and onPageSelected assume: 0 for the
        // product page, 1 for the publish page.
        list.add(productFragment);
        list.add(publishFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Listening here keeps the header styling in step when the user swipes rather than taps.
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        getUserInfo();
    }



    /**
     * Posts the id as JSON, parses the reply into a PTBean and fills the header from
     * getGamePlatform(). RxLife.toMain delivers the result on the main thread and ties the
     * subscription to this activity's lifecycle, so the views are touched on the UI thread. The
     * error callback does nothing, so a failed request leaves the header as the layout drew it.
     */
    private void getUserInfo() {
        RxHttp.postJson("https://appapi.example/getGamePlatformDetail")
                .add("id", this.id)
                .asResponse(PTBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // With an icon object, its small image is loaded with rounded corners and
                    // zhan_game_icon passed as the default image. Without one, a coloured drawable
                    // and a short name label stand in.
                    if(bean.getGamePlatform().getIcon()!=null){
                        ImageLoaderUtils.displayCorners(this,ivGameImg, bean.getGamePlatform().getIcon().getSmall(),R.mipmap.zhan_game_icon);
                    }else {
                        //给默认图标 设置名称缩写
                        String name = bean.getGamePlatform().getName() == null ? "" : bean.getGamePlatform().getName();
                        // Each case picks its own background and sets the same label: the first
                        // two characters of the name, or fewer if the name is shorter. "Game"
                        // gives "Ga", and "A" gives "A" since Math.min(2, 1) is 1. A null name
                        // becomes "" and gives an empty label. An iconColor other than 0, 1 or 2
                        // matches no case and leaves both views as they were.
                        switch (iconColor) {
                            case 0:
                                ivGameImg.setImageResource(R.drawable.botton_yuan_xian_color1);
                                tv_fx_name.setText(name.substring(0, Math.min(2, name.length())));
                                break;
                            case 1:
                                ivGameImg.setImageResource(R.drawable.botton_yuan_xian_color2);
                                tv_fx_name.setText(name.substring(0, Math.min(2, name.length())));
                                break;
                            case 2:
                                ivGameImg.setImageResource(R.drawable.botton_yuan_xian_color3);
                                tv_fx_name.setText(name.substring(0, Math.min(2, name.length())));
                        }
                    }

                    // A score count of 0 hides tv_pl_num; any other count is shown as text, so 12
                    // becomes "12".
                    if(bean.getGamePlatform().getScore().getCount()==0){
                        tv_pl_num.setVisibility(View.GONE);
                    }else {
                        tv_pl_num.setText(""+bean.getGamePlatform().getScore().getCount());
                    }
                    tvGameName.setText(bean.getGamePlatform().getName());
                    tv_nr_name.setText(bean.getGamePlatform().getContact());
                    // Concatenating with "" turns the score value into its string form.
                    tvPf.setText(""+bean.getGamePlatform().getScore().getScore());
                    tv_jr_name.setText(bean.getGamePlatform().getCompany());
                }, throwable -> {
                });


    }

    /**
     * Back finishes the screen; each header tab moves the pager and restyles the headers at once.
     * When the page really changes, setCurrentItem also fires onPageSelected, which applies the
     * same styling again, so the two paths agree.
     */
    @OnClick({R.id.back_img,  R.id.game_rank_text, R.id.game_type_text,R.id.ll_game})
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
     * typeSelected selects the first header and rankSelected the second. A selected header gets
     * black28 text and a colorPrimaryDark underline. An unselected one drops to 13sp with a
     * transparent underline. Selected sizes differ: 17 for the first tab, 15 for the second.
     */
    private void showSelectView(boolean typeSelected, boolean rankSelected) {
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
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_relpfdetail;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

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

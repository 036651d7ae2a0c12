/*
 * Image viewer fed by a list of strings that ImageLoaderUtils.display loads, one zoomable
 * PhotoView each. startAction puts the list and a start index into the Intent. initView builds the
 * pager at that index and keeps a 1-based "current/total" counter updated on swipes. A launch
 * without the list closes the screen instead.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.ViewPageAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class PhotosShowsActivity extends BaseActivity {
  @BindView(R.id.viewpager)
  ViewPagerFixed viewPage; //图片集合

  @BindView(R.id.back_text)
  TextView backText; //返回

  @BindView(R.id.tag_text)
  TextView tagText; //位置

  @BindView(R.id.title_parent_view)
  LinearLayout titleParent;
  ArrayList<String> urList;
    /**
     * Start index from the Intent, 0 by default.
     */
    int position = 0;

    public static void startAction(Context context, int position, ArrayList<String> urList, String title) {
        Intent intent = new Intent(context, PhotosShowsActivity.class);
        intent.putExtra("title", title);
        // Stored as a string list extra, which getStringArrayListExtra reads back in initViewPage.
        intent.putStringArrayListExtra("urList", urList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        initViewPage();
    //设置透明
        tagText.getBackground().mutate().setAlpha(80);
    }

    private void initViewPage() {
        List<View> views = new ArrayList<>();
        position = getIntent().getIntExtra("position", 0);
        //集合
        urList = getIntent().getStringArrayListExtra("urList");
        // With no list the activity finishes and builds no pages. finish does not stop this call,
        // so initView still sets the counter alpha afterwards.
        if(urList == null){
            finish();
        }else {
          final int size = urList.size();
            // Page i shows string i without rounded corners, with zhan_game_icon passed as the
            // default image.
            for (int i = 0; i < size; i++) {
                //正常设置图片
                PhotoView view = new PhotoView(mContext);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(view);
                ImageLoaderUtils.display(mContext, view, urList.get(i), R.mipmap.zhan_game_icon);
            }
            viewPage.setAdapter(new ViewPageAdapter(views));
            //默认图片点的位置
            viewPage.setCurrentItem(position);
            if (urList.size() == 1) {
                tagText.setVisibility(View.GONE);
            }
            // The counter is 1-based: index 0 of 3 shows "1/3". For a single image it is hidden
            // above, but its text is still set.
            tagText.setText(String.valueOf(position + 1)+"/"+urList.size());
            // setOnPageChangeListener keeps one listener slot, so a later call would replace this
            // one.
            viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }


                @Override
                public void onPageSelected(int i) {
                    // Updates the counter for the newly selected page.
                    tagText.setText(String.valueOf(i + 1)+"/"+urList.size());

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.act_photo;
    }
  @OnClick(R.id.back_text)
  public void onViewClicked() {
    finish();
  }
}

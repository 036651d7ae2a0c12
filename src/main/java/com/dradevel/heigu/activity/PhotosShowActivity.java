/*
 * Full-screen image viewer. startAction packs a serializable ImgsBean list and a start index into
 * the Intent. initView builds one zoomable PhotoView per entry, loaded from its original image,
 * and puts them in a pager opened at the start index. A "current/total" counter is kept in step
 * with swipes.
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
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.ViewPagerFixed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotosShowActivity extends BaseActivity {


  @BindView(R.id.viewpager)
  ViewPagerFixed viewPage; //图片集合

  @BindView(R.id.back_text)
  TextView backText; //返回

  @BindView(R.id.tag_text)
  TextView tagText; //位置

  @BindView(R.id.title_parent_view)
  LinearLayout titleParent;
  private List<GameDetailsBean.GameDetailBean.ImgsBean> modelList;
  /**
   * Start index from the Intent, 0 by default; it picks the first page and the first counter
   * value.
   */
  int position = 0;


  /**
   * @param context 上下文
   * @param position 默认显示的图片位置
   * @param modelList 图片集合
   * @param title 模块名称
   */
  public static void startAction(Context context, int position, List<GameDetailsBean.GameDetailBean.ImgsBean> modelList,
      String title) {
    Intent intent = new Intent(context, PhotosShowActivity.class);
    intent.putExtra("title", title);
    // The cast only satisfies putExtra; the list passed in, elements included, must be
    // serializable at runtime for the Intent to carry it.
    intent.putExtra("modelList", (Serializable) modelList);
    intent.putExtra("position", position);

    context.startActivity(intent);
  }






  @Override
  public void initView() {
    // Pages are built before the counter's background alpha is set. mutate gives tagText its own
    // drawable, so the alpha does not reach other views sharing it.
    initViewPage();
    //  设置背景透明度
    tagText.getBackground().mutate().setAlpha(80);

  }




  private void initViewPage() {

    List<View> views = new ArrayList<>();
    position = getIntent().getIntExtra("position", 0);
    //集合
    modelList = (List<GameDetailsBean.GameDetailBean.ImgsBean>) getIntent().getSerializableExtra("modelList");
    //初始化图片
    final int size = modelList.size();
    // View i shows entry i, so page indexes match list indexes; zhan_xq is passed as the default
    // image for each load.
    for (int i = 0; i < size; i++) {
      //正常设置图片
      PhotoView view = new PhotoView(mContext);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      views.add(view);
      ImageLoaderUtils.displayCorners(mContext, view, modelList.get(i).getOriginal(), R.mipmap.zhan_xq);
    }



    viewPage.setAdapter(new ViewPageAdapter(views));
    // Selected after setAdapter, since the pager needs its pages before it can show the start
    // index.
    viewPage.setCurrentItem(position);
    if (modelList.size() == 1) {
      tagText.setVisibility(View.GONE);
    }

    // The counter is 1-based: start index 2 with 5 images shows "3/5". A single image hides it,
    // though its text is still set.
    tagText.setText(String.valueOf(position + 1) + "/" + modelList.size());
    viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Recomputes the counter for the page just selected.
        tagText.setText(String.valueOf(i + 1) + "/" + modelList.size());
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int initLayout() {
    return R.layout.act_photo;
  }

  @OnClick(R.id.back_text)
  public void onViewClicked() {  finish(); }
}

/*
 * Binds NewVideoFragment's view fields to views found by id under a root view, and sends taps on
 * back_img and ll_danmu to its onClick through debounced listeners. unbind undoes this: it nulls
 * every bound field and removes both click listeners, and it can run only once per binding.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public class NewVideoFragment_ViewBinding implements Unbinder {
  private NewVideoFragment target;

  private View backImgView;

  private View llDanmuView;

  @UiThread
  public NewVideoFragment_ViewBinding(NewVideoFragment target) {
    // The one-argument form searches the activity window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoFragment_ViewBinding(final NewVideoFragment target, View source) {
    this.target = target;

    // The required lookups throw with a message naming the field when an id is missing or the view
    // has the wrong type, instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.mMyDanmakuView = Utils.findRequiredViewAsType(source, R.id.mMyDanmakuView, "field 'mMyDanmakuView'", DanmakuView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", LinearLayout.class);
    // The raw clickable views are kept here so unbind can clear their listeners after the target's
    // fields are nulled.
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivDanmu = Utils.findRequiredViewAsType(source, R.id.iv_danmu, "field 'ivDanmu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_danmu, "field 'llDanmu' and method 'onClick'");
    target.llDanmu = Utils.castView(view, R.id.ll_danmu, "field 'llDanmu'", LinearLayout.class);
    llDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.mMyDanmakuView = null;
    target.backImg = null;
    target.ivDanmu = null;
    target.llDanmu = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    llDanmuView.setOnClickListener(null);
    llDanmuView = null;
  }
}

/*
 * Binds MyReserverActivity's annotated views under a root view, wires the back button to its
 * onViewClicked, and clears all of it in unbind. Only back_img gets a click listener, so it alone
 * is kept in backImgClickView for later removal.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyReserverActivity_ViewBinding implements Unbinder {
  private MyReserverActivity target;

  private View backImgClickView;

  @UiThread
  public MyReserverActivity_ViewBinding(MyReserverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReserverActivity_ViewBinding(final MyReserverActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_img is missing; the quoted text names both the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_wdyy = Utils.findRequiredViewAsType(source, R.id.tv_wdyy, "field 'tv_wdyy'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReserverActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.refreshLayout = null;
    target.loading = null;
    target.titleText = null;
    target.tv_wdyy = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}

/*
 * Links SpecialCollectionActivity's annotated fields to views found by id in its layout. Only the
 * back view gets a click listener that forwards to onViewClicked, and it is the only view kept
 * here. unbind clears the activity fields, removes that listener and fails if it is called a
 * second time.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SpecialCollectionActivity_ViewBinding implements Unbinder {
  private SpecialCollectionActivity target;

  private View rlBacksView;

  @UiThread
  public SpecialCollectionActivity_ViewBinding(SpecialCollectionActivity target) {
    // With no root given, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialCollectionActivity_ViewBinding(final SpecialCollectionActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept in rlBacksView so unbind can remove the debouncing listener set just after
    // it.
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
    target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
    rlBacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCollectionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBacks = null;
    target.recyclerView = null;
    target.loading = null;
    target.refreshLayout = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
  }
}

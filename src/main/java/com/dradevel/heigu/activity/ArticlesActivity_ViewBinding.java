/*
 * Binds ArticlesActivity's back button, list, loading layout and refresh layout from a root view
 * into the activity's fields. Debounced clicks on the back button are forwarded to onViewClicked.
 * unbind() nulls those four fields, detaches the one listener, and throws if it is called a second
 * time.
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

public class ArticlesActivity_ViewBinding implements Unbinder {
  private ArticlesActivity target;

  /**
   * Kept only so that unbind() can remove the click listener after the activity's rlBacks field
   * has been nulled.
   */
  private View rlBacksView;

  @UiThread
  public ArticlesActivity_ViewBinding(ArticlesActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlesActivity_ViewBinding(final ArticlesActivity target, View source) {
    this.target = target;

    View view;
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
    ArticlesActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of running the
    // teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBacks = null;
    target.recyclerView = null;
    target.loading = null;
    target.refreshLayout = null;

    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
  }
}

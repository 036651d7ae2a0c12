/*
 * Looks up the back bar, recycler view, loading layout, title text and refresh layout of
 * AmwayDeatilAListctivity under a root view and stores them in the activity's fields. Only the
 * back bar gets a click listener, which calls onViewClicked. unbind clears everything and fails if
 * it is called a second time.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.RelativeLayout;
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

public class AmwayDeatilAListctivity_ViewBinding implements Unbinder {
  private AmwayDeatilAListctivity target;

  private View rlBacksView;

  @UiThread
  public AmwayDeatilAListctivity_ViewBinding(AmwayDeatilAListctivity target) {
    // The decor view is the root, so the lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmwayDeatilAListctivity_ViewBinding(final AmwayDeatilAListctivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_backs is absent. The text names the field and method that need it in the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
    target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the activity's field is cleared.
    rlBacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These lookups only fill fields; nothing listens on them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.title_texts = Utils.findRequiredViewAsType(source, R.id.title_texts, "field 'title_texts'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmwayDeatilAListctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind sees null and throws.
    this.target = null;

    target.rlBacks = null;
    target.recyclerView = null;
    target.loading = null;
    target.title_texts = null;
    target.refreshLayout = null;

    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
  }
}

/*
 * Binds TopGameFragment's four views from the inflated layout by id with ButterKnife, each cast to
 * its field's type and required to exist, and clears them again on unbind. Unbind may run once;
 * clearing target first makes a second call throw.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class TopGameFragment_ViewBinding implements Unbinder {
  private TopGameFragment target;

  @UiThread
  public TopGameFragment_ViewBinding(TopGameFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the field named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.iv_tstu = Utils.findRequiredViewAsType(source, R.id.iv_tstu, "field 'iv_tstu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.iv_tstu = null;
  }
}

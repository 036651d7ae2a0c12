/*
 * Fills HotFragment's refresh layout, loading layout and list fields from its inflated view by id,
 * and nulls them again on unbind. No click listeners are wired here; the fragment sets its item
 * and refresh listeners itself in code.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails as soon as it is bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loading = null;
    target.recyclerView = null;
  }
}

/*
 * Connects a ReleasePlatformFragment to its inflated layout. The constructor looks up four views
 * by id and stores them in the fragment's fields, and unbind sets those fields back to null.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class ReleasePlatformFragment_ViewBinding implements Unbinder {
  private ReleasePlatformFragment target;

  public ReleasePlatformFragment_ViewBinding(ReleasePlatformFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so a layout change breaks binding at once rather than leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.iv_tstu = Utils.findRequiredViewAsType(source, R.id.iv_tstu, "field 'iv_tstu'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReleasePlatformFragment target = this.target;
    // Only the first unbind succeeds, because it nulls target before clearing the fields; any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.iv_tstu = null;
  }
}

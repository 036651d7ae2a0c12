/*
 * Binds the three views that MyCommenthhFragment declares with @BindView, looking each one up by
 * id in the inflated layout and casting it to the field's type, and a missing view makes the
 * lookup throw. unbind nulls the stored target and those fields so the fragment drops its view
 * references. A second unbind throws IllegalStateException.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyCommenthhFragment_ViewBinding implements Unbinder {
  private MyCommenthhFragment target;

  public MyCommenthhFragment_ViewBinding(MyCommenthhFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCommenthhFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}

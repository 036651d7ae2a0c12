/*
 * Connects a MyActivityFragment to its inflated layout by finding the list, loading and refresh
 * views by id and storing them in the fragment's fields. unbind clears those fields again. Any
 * lookup throws if its view is missing or has another type, and the message names the field.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyActivityFragment_ViewBinding implements Unbinder {
  private MyActivityFragment target;

  public MyActivityFragment_ViewBinding(MyActivityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyActivityFragment target = this.target;
    // target is nulled by the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later list or loading call on them
    // would throw.
    target.recyclerView = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}

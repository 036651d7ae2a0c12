/*
 * Connects a TodayKfFragment to its layout. The constructor binds rv_list to mRecyclerView and
 * loading to loading, and unbind clears both fields.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

import ezy.ui.layout.LoadingLayout;

public class TodayKfFragment_ViewBinding implements Unbinder {
  private TodayKfFragment target;

  public TodayKfFragment_ViewBinding(TodayKfFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TodayKfFragment target = this.target;
    // Only the first unbind works; after it target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
  }
}

/*
 * Connects a KfFragment to its inflated layout by finding three views by id and storing them in
 * the fragment's fields, then clears those fields on unbind. Each lookup throws if the view is
 * missing or has another type, and the message names the field.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

import ezy.ui.layout.LoadingLayout;

public class KfFragment_ViewBinding implements Unbinder {
  private KfFragment target;

  public KfFragment_ViewBinding(KfFragment target, View source) {
    this.target = target;

    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KfFragment target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottom = null;
    target.loading = null;
    target.recyclerView = null;
  }
}

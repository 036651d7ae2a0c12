/*
 * Connects MyReservedGameFragment's fields to views found by id under the given root. Clicks on
 * tv_quanxuan and tv_shanchu are routed to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and may run only once.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyReservedGameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private MyReservedGameFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvQuanxuanView;

  private View tvShanchuView;

  public MyReservedGameFragment_ViewBinding(final MyReservedGameFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.ll_quanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'll_quanxuan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quanxuan, "field 'tv_quanxuan' and method 'onViewClicked'");
    target.tv_quanxuan = Utils.castView(view, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    tvQuanxuanView = view;
    // Clicks that arrive too soon after an earlier one are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_shanchu is only given a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_shanchu, "method 'onViewClicked'");
    tvShanchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyReservedGameFragment target = this.target;
    // A second call fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.ll_quanxuan = null;
    target.tv_quanxuan = null;

    tvQuanxuanView.setOnClickListener(null);
    tvQuanxuanView = null;
    tvShanchuView.setOnClickListener(null);
    tvShanchuView = null;
  }
}

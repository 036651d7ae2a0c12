/*
 * Binds MyscGameActivity's views from a root view and sends clicks on the back, select-all, edit
 * and delete controls to its single onViewClicked, which switches on the view id. Each clickable
 * view is kept in a field of its own so that unbind can detach its listener after nulling the
 * activity's fields. The listeners are debounced, so a rapid repeat tap does not reach the
 * activity.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyscGameActivity_ViewBinding implements Unbinder {
  private MyscGameActivity target;

  private View rlBacksView;
  private View tvQuanxuanView;
  private View llBinajiView;
  private View tvShanchuView;
  public MyscGameActivity_ViewBinding(MyscGameActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyscGameActivity_ViewBinding(final MyscGameActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws during binding, and the description string names the
    // field or method in the message.
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rl_backs' and method 'onViewClicked'");
    target.rl_backs = Utils.castView(view, R.id.rl_backs, "field 'rl_backs'", RelativeLayout.class);
    rlBacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_quanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'll_quanxuan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quanxuan, "field 'tv_quanxuan' and method 'onViewClicked'");
    target.tv_quanxuan = Utils.castView(view, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    tvQuanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_binaji, "field 'll_binaji' and method 'onViewClicked'");
    target.ll_binaji = Utils.castView(view, R.id.ll_binaji, "field 'll_binaji'", LinearLayout.class);
    llBinajiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bainji = Utils.findRequiredViewAsType(source, R.id.tv_bainji, "field 'tv_bainji'", TextView.class);
    // The delete control has no field in the activity; only its view is kept here, so that its
    // listener can be removed later.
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
  @CallSuper
  public void unbind() {
    MyscGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.rl_backs = null;
    target.refreshLayout = null;
    target.loading = null;
    target.recyclerView = null;
    target.ll_quanxuan = null;
    target.tv_quanxuan = null;
    target.ll_binaji = null;
    target.tv_bainji = null;

    // Detaching the listeners stops late clicks from calling into an activity whose view fields
    // are already null.
    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
    tvQuanxuanView.setOnClickListener(null);
    tvQuanxuanView = null;
    llBinajiView.setOnClickListener(null);
    llBinajiView = null;
    tvShanchuView.setOnClickListener(null);
    tvShanchuView = null;
  }
}

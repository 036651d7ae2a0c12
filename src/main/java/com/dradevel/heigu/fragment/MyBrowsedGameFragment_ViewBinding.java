/*
 * Connects a MyBrowsedGameFragment to its inflated layout by finding views by id and storing them
 * in the fragment's fields. Clicks on tv_quanxuan and tv_shanchu both go to onViewClicked, which
 * tells them apart by view id. Both clickable views are kept so unbind can detach their listeners
 * as well as null the fields. Any lookup throws if its view is missing or has another type, and
 * the message names the field and method that needed it.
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

public class MyBrowsedGameFragment_ViewBinding implements Unbinder {
  private MyBrowsedGameFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvQuanxuanView;

  private View tvShanchuView;

  public MyBrowsedGameFragment_ViewBinding(final MyBrowsedGameFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.ll_quanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'll_quanxuan'", LinearLayout.class);
    View view;
    // One lookup serves two purposes: the view is stored as the tv_quanxuan field and is also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_quanxuan, "field 'tv_quanxuan' and method 'onViewClicked'");
    target.tv_quanxuan = Utils.castView(view, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    tvQuanxuanView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_shanchu has no field in the fragment; it is looked up only to attach the click listener.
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
    MyBrowsedGameFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.ll_quanxuan = null;
    target.tv_quanxuan = null;

    // Removing the listeners means clicks on views that outlive the binding no longer reach the
    // unbound fragment.
    tvQuanxuanView.setOnClickListener(null);
    tvQuanxuanView = null;
    tvShanchuView.setOnClickListener(null);
    tvShanchuView = null;
  }
}

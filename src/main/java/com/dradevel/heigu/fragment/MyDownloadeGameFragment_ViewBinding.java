/*
 * Finds six required views in the fragment's root view, stores them in its fields, and routes
 * clicks on the select-all and delete buttons to onViewClicked. unbind() nulls the fields and
 * removes those two click listeners. A missing id or a view of the wrong type throws when binding.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyDownloadeGameFragment_ViewBinding implements Unbinder {
  private MyDownloadeGameFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners, which hold a reference
   * to the fragment.
   */
  private View target0;

  private View target1;

  @UiThread
  public MyDownloadeGameFragment_ViewBinding(final MyDownloadeGameFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.ll_quanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'll_quanxuan'", LinearLayout.class);
    // The raw view is fetched first and cast separately, because the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_quanxuan, "field 'tv_quanxuan' and method 'onViewClicked'");
    target.tv_quanxuan = Utils.castView(view, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    target0 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shanchu, "field 'tv_shanchu' and method 'onViewClicked'");
    target.tv_shanchu = Utils.castView(view, R.id.tv_shanchu, "field 'tv_shanchu'", TextView.class);
    target1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadeGameFragment target = this.target;
    // Only the first unbind succeeds, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.ll_quanxuan = null;
    target.tv_quanxuan = null;
    target.tv_shanchu = null;

    target0.setOnClickListener(null);
    target0 = null;
    target1.setOnClickListener(null);
    target1 = null;
  }
}

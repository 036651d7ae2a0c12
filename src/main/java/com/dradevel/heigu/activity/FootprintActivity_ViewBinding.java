/*
 * Binds FootprintActivity's grid, back view, refresh layout and loading layout from the given root
 * view into the activity's fields, and sends back-view clicks to onViewClicked. unbind nulls those
 * fields and removes the click listener, and it may run only once per binding.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.MynoeGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  /**
   * Holds the back view so its listener can be removed on unbind.
   */
  private View view7f08006b;

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target) {
    // Uses the decor view as the root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, naming the field in the message.
    target.pic_parent = Utils.findRequiredViewAsType(source, R.id.pic_parent, "field 'pic_parent'", MynoeGridView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    // Clearing target first marks this binding as spent, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_parent = null;
    target.backImg = null;
    target.refreshLayout = null;
    target.loading = null;

    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}

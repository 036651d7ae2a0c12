/*
 * Binds MyLbGameActivity's header, refresh layout, loading layout, title and list to its layout.
 * It routes back-button clicks to target.onViewClicked. unbind() clears those fields and detaches
 * the one listener, and it may run only once.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyLbGameActivity_ViewBinding implements Unbinder {
  private MyLbGameActivity target;

  private View backImgView;

  /**
   * The decor view is the lookup root, so the content view must be set before binding.
   */
  public MyLbGameActivity_ViewBinding(MyLbGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLbGameActivity_ViewBinding(MyLbGameActivity target, View source) {
    this.target = target;

    View view;
    // The back control is a TextView in this layout. The view is fetched untyped so the same
    // instance can get both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLbGameActivity target = this.target;
    // Throws on a repeated call, since target is nulled the first time through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.refreshLayout = null;
    target.loading = null;
    target.titleText = null;
    target.recyclerView = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}

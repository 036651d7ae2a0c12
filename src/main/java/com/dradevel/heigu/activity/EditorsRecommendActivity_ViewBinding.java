/*
 * Looks up the views of an EditorsRecommendActivity layout, stores them in the activity's fields,
 * and routes clicks on the back view to its onViewClicked. unbind later drops those references.
 * Every lookup is required, so ButterKnife's Utils throws at binding time if the layout lacks one
 * of the ids.
 */
package com.dradevel.heigu.activity;

import android.view.View;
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

public class EditorsRecommendActivity_ViewBinding implements Unbinder {
  private EditorsRecommendActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f08006b;

  @UiThread
  public EditorsRecommendActivity_ViewBinding(EditorsRecommendActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorsRecommendActivity_ViewBinding(final EditorsRecommendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f08006b = view;
    // ButterKnife's debouncing listener passes on only the first of several clicks that arrive in
    // quick succession.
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
  @CallSuper
  public void unbind() {
    EditorsRecommendActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.refreshLayout = null;
    target.loading = null;
    target.titleText = null;
    target.recyclerView = null;

    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}

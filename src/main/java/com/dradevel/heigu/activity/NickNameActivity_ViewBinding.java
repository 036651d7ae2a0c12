/*
 * Binds NickNameActivity's back button, title, nickname input and submit button from a root view.
 * Clicks on back and submit go through debounced listeners to onViewClicked. unbind nulls the four
 * fields, detaches both listeners and may run only once.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.ClearableEditText;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  private View backImgView;
  private View tvDengluView;
  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The input is bound as ClearableEditText, so a view of another type under this id fails
    // binding with a message naming field 'cetYzm'.
    target.cetYzm = Utils.findRequiredViewAsType(source, R.id.cet_yzm, "field 'cetYzm'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_denglu, "field 'tvDenglu' and method 'onViewClicked'");
    target.tvDenglu = Utils.castView(view, R.id.tv_denglu, "field 'tvDenglu'", TextView.class);
    tvDengluView = view;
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
    NickNameActivity target = this.target;
    // The first unbind clears target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleText = null;
    target.cetYzm = null;
    target.tvDenglu = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    tvDengluView.setOnClickListener(null);
    tvDengluView = null;
  }
}

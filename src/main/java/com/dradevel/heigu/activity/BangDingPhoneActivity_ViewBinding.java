/*
 * Wires BangDingPhoneActivity's views into its fields and forwards debounced clicks on four of
 * them to onViewClicked(View), which switches on the view id. Views are looked up under a root,
 * which by default is the window's decor view. unbind() nulls all seven activity fields, detaches
 * the four listeners through the views it kept, and throws if the binding was already cleared.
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
import com.dradevel.heigu.view.ClearableEditText;

public class BangDingPhoneActivity_ViewBinding implements Unbinder {
  private BangDingPhoneActivity target;

  private View backImgView;

  /**
   * Holds the id_hqyzm view, which is also the activity's ensure_text field, so the countdown text
   * and the code-request click live on the same view.
   */
  private View ensureView;

  private View dengluView;

  private View tiaoguoView;

  @UiThread
  public BangDingPhoneActivity_ViewBinding(BangDingPhoneActivity target) {
    // Defaults the root to the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingPhoneActivity_ViewBinding(final BangDingPhoneActivity target, View source) {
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
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetYzm = Utils.findRequiredViewAsType(source, R.id.cet_yzm, "field 'cetYzm'", ClearableEditText.class);
    // If the id_hqyzm view is missing or is not a TextView, binding fails here with a message
    // naming ensure_text, the field the activity's countdown writes to.
    view = Utils.findRequiredView(source, R.id.id_hqyzm, "field 'ensure_text' and method 'onViewClicked'");
    target.ensure_text = Utils.castView(view, R.id.id_hqyzm, "field 'ensure_text'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_denglu, "field 'tvDenglu' and method 'onViewClicked'");
    target.tvDenglu = Utils.castView(view, R.id.tv_denglu, "field 'tvDenglu'", TextView.class);
    dengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiaoguo, "field 'tv_tiaoguo' and method 'onViewClicked'");
    target.tv_tiaoguo = Utils.castView(view, R.id.tv_tiaoguo, "field 'tv_tiaoguo'", TextView.class);
    tiaoguoView = view;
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
    BangDingPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a second unbind() throws above
    // instead of touching fields that were already nulled.
    this.target = null;

    target.backImg = null;
    target.titleText = null;
    target.cetPhone = null;
    target.cetYzm = null;
    target.ensure_text = null;
    target.tvDenglu = null;
    target.tv_tiaoguo = null;

    // The four listeners are removed through the kept views because the activity fields were
    // nulled just above. This also drops each listener's reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
    dengluView.setOnClickListener(null);
    dengluView = null;
    tiaoguoView.setOnClickListener(null);
    tiaoguoView = null;
  }
}

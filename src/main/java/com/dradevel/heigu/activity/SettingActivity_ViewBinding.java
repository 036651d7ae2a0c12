/*
 * Links SettingActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id in a root view, checks its type, and stores it in the
 * matching activity field. For the seven clickable views it also keeps a private reference and
 * sets a debouncing listener that forwards the click to onViewClicked. unbind reverses all of
 * this: it clears every activity field, removes each click listener, and drops its own references.
 * After unbind the binding holds no target, so a second call fails.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener set on it;
   * views without click handling are not kept here.
   */
  private View rlBacksView;

  private View logoParentView;

  private View nickNameParentView;

  private View qqParentView;

  private View bindPhoneParentView;

  private View identityCardParentView;

  private View tvDengluView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", TextView.class);
    // Clickable views are looked up first and cast in a second step so the same View can be
    // stored, cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
    target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
    rlBacksView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one fast double
    // tap does not start two screens or two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTexts = Utils.findRequiredViewAsType(source, R.id.title_texts, "field 'titleTexts'", TextView.class);
    target.avatarStatus = Utils.findRequiredViewAsType(source, R.id.avatar_status, "field 'avatarStatus'", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logo_parent, "field 'logoParent' and method 'onViewClicked'");
    target.logoParent = Utils.castView(view, R.id.logo_parent, "field 'logoParent'", LinearLayout.class);
    logoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_parent, "field 'nickNameParent' and method 'onViewClicked'");
    target.nickNameParent = Utils.castView(view, R.id.nick_name_parent, "field 'nickNameParent'", LinearLayout.class);
    nickNameParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qqText = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'qqText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq_parent, "field 'qqParent' and method 'onViewClicked'");
    target.qqParent = Utils.castView(view, R.id.qq_parent, "field 'qqParent'", LinearLayout.class);
    qqParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_parent, "field 'bindPhoneParent' and method 'onViewClicked'");
    target.bindPhoneParent = Utils.castView(view, R.id.bind_phone_parent, "field 'bindPhoneParent'", LinearLayout.class);
    bindPhoneParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_card_parent, "field 'identityCardParent' and method 'onViewClicked'");
    target.identityCardParent = Utils.castView(view, R.id.identity_card_parent, "field 'identityCardParent'", LinearLayout.class);
    identityCardParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

  /**
   * Must be called at most once; it clears references both in the activity and in this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.rlBacks = null;
    target.titleTexts = null;
    target.avatarStatus = null;
    target.avatarImage = null;
    target.logoParent = null;
    target.nickNameParent = null;
    target.qqText = null;
    target.qqParent = null;
    target.bindPhoneParent = null;
    target.identityCardParent = null;
    target.tvDenglu = null;

    // Detaching listeners removes the anonymous listeners that capture the activity, so the views
    // no longer reach it after unbind.
    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
    logoParentView.setOnClickListener(null);
    logoParentView = null;
    nickNameParentView.setOnClickListener(null);
    nickNameParentView = null;
    qqParentView.setOnClickListener(null);
    qqParentView = null;
    bindPhoneParentView.setOnClickListener(null);
    bindPhoneParentView = null;
    identityCardParentView.setOnClickListener(null);
    identityCardParentView = null;
    tvDengluView.setOnClickListener(null);
    tvDengluView = null;
  }
}

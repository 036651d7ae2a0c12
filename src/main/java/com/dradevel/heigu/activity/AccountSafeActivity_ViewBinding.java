/*
 * Binds AccountSafeActivity's view fields to views looked up by id in a layout, and routes clicks
 * on six of them to target.onViewClicked. The constructor has to run after the activity's content
 * is in place, because every lookup is required and Butter Knife's Utils throws if an id is absent
 * or the view has the wrong type. Each clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind clears both the activity's fields and these references,
 * and it may run only once.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.CircleImageView;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. It is set to null in unbind, and a null value
   * marks the bindings as already cleared.
   */
  private AccountSafeActivity target;

  /**
   * The six view fields are kept only so unbind can remove their click listeners. Each one is
   * assigned right after its listener is attached in the constructor.
   */
  private View view2131230989;

  private View view2131231028;

  private View view2131231039;

  private View view2131231048;

  private View view2131231057;

  private View view2131231254;

  /**
   * Searches from the window's decor view, so the activity's layout must already be attached to
   * its window when this runs.
   */
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    // The view is fetched once and used both for the typed field and for the listener, because the
    // same view backs a field and the click method.
    view = Utils.findRequiredView(source, R.id.bind_phone_parent, "field 'bindPhoneParent' and method 'onViewClicked'");
    target.bindPhoneParent = Utils.castView(view, R.id.bind_phone_parent, "field 'bindPhoneParent'", LinearLayout.class);
    view2131230989 = view;
    // The debouncing listener collapses rapid repeated clicks, so onViewClicked runs once per
    // burst rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six handlers call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.identityCardText = Utils.findRequiredViewAsType(source, R.id.identity_card_text, "field 'identityCardText'", TextView.class);
    target.tv_weibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tv_weibo'", TextView.class);
    target.tv_qqbd = Utils.findRequiredViewAsType(source, R.id.tv_qqbd, "field 'tv_qqbd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identity_card_parent, "field 'identityCardParent' and method 'onViewClicked'");
    target.identityCardParent = Utils.castView(view, R.id.identity_card_parent, "field 'identityCardParent'", LinearLayout.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pwd_parent, "field 'modifyPwdParent' and method 'onViewClicked'");
    target.modifyPwdParent = Utils.castView(view, R.id.modify_pwd_parent, "field 'modifyPwdParent'", LinearLayout.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
    target.qq_text = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'qq_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nick_name_parent, "field 'nickNameParent' and method 'onViewClicked'");
    target.nickNameParent = Utils.castView(view, R.id.nick_name_parent, "field 'nickNameParent'", LinearLayout.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_parent, "field 'logoParent' and method 'onViewClicked'");
    target.logoParent = Utils.castView(view, R.id.logo_parent, "field 'logoParent'", LinearLayout.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field but no click handling, so no extra reference is kept for unbind.
    target.real_name_parent = Utils.findRequiredViewAsType(source, R.id.real_name_parent, "field 'real_name_parent'", LinearLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", CircleImageView.class);
    target.avatarStatus = Utils.findRequiredViewAsType(source, R.id.avatar_status, "field 'avatarStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
    target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modifyQqParent = Utils.findRequiredViewAsType(source, R.id.modify_qq_parent, "field 'modifyQqParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second call throws instead of doing nothing, because target was already nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these fields releases the activity's references to the views once the bindings are
    // cleared.
    target.phoneText = null;
    target.bindPhoneParent = null;
    target.identityCardText = null;
    target.tv_weibo = null;
    target.tv_qqbd = null;
    target.identityCardParent = null;
    target.modifyPwdParent = null;
    target.nickNameText = null;
    target.qq_text = null;
    target.nickNameParent = null;
    target.logoParent = null;
    target.real_name_parent = null;
    target.avatarImage = null;
    target.avatarStatus = null;
    target.rlBacks = null;
    target.modifyQqParent = null;

    // Listeners are detached before the references are dropped. The anonymous listeners capture
    // target, and detaching them stops the views from keeping the activity reachable.
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
  }
}

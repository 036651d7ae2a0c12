/*
 * Connects SelfPageActivity's view fields to views found by id under a root view. It also routes
 * six of those views to the activity's onViewClicked(View) through debouncing click listeners. The
 * constructor fills every field and keeps its own reference to each clickable view. unbind() later
 * nulls the activity's fields and detaches those listeners, so it must follow the constructor and
 * can succeed only once. The one-argument constructor searches the whole window.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.widget.CircleImageView;

public class SelfPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes this field the marker that the bindings were already
   * cleared.
   */
  private SelfPageActivity target;

  /**
   * The clickable views are kept here apart from the activity's fields, so unbind() can still
   * remove their listeners after it nulls those fields.
   */
  private View backImgView;

  private View avatarImageView;

  private View rechargeParentView;

  private View rlHuidaView;

  private View rlMytiwenView;

  private View consumeParentView;

  @UiThread
  public SelfPageActivity_ViewBinding(SelfPageActivity target) {
    // With the decor view as the root, the lookups below can find ids anywhere in the activity's
    // content, but only once that content is inflated; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfPageActivity_ViewBinding(final SelfPageActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view, because the view is needed both as the
    // activity's field and as the listener owner.
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so the layout and the field type must
    // agree.
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    // A click that arrives while an earlier debounced click is still pending is dropped, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method and pass the clicked view, which is the only
        // thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    // For views with no click handler, lookup and cast happen in one call and no local reference
    // is kept.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TitleTextView.class);
    view = Utils.findRequiredView(source, R.id.avatar_image, "field 'avatarImage' and method 'onViewClicked'");
    target.avatarImage = Utils.castView(view, R.id.avatar_image, "field 'avatarImage'", CircleImageView.class);
    avatarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
    target.rechargeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'rechargeText'", TextView.class);
    target.tv_mytiwen = Utils.findRequiredViewAsType(source, R.id.tv_mytiwen, "field 'tv_mytiwen'", TextView.class);
    target.tv_huida = Utils.findRequiredViewAsType(source, R.id.tv_huida, "field 'tv_huida'", TextView.class);
    // This field is a plain View, so no cast is done and any view type with this id is accepted.
    target.actRecommendView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'actRecommendView'");
    target.v_huida = Utils.findRequiredView(source, R.id.v_huida, "field 'v_huida'");
    target.v_tiwen = Utils.findRequiredView(source, R.id.v_tiwen, "field 'v_tiwen'");
    view = Utils.findRequiredView(source, R.id.recharge_parent, "field 'rechargeParent' and method 'onViewClicked'");
    target.rechargeParent = Utils.castView(view, R.id.recharge_parent, "field 'rechargeParent'", RelativeLayout.class);
    rechargeParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huida, "field 'rl_huida' and method 'onViewClicked'");
    target.rl_huida = Utils.castView(view, R.id.rl_huida, "field 'rl_huida'", RelativeLayout.class);
    rlHuidaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mytiwen, "field 'rl_mytiwen' and method 'onViewClicked'");
    target.rl_mytiwen = Utils.castView(view, R.id.rl_mytiwen, "field 'rl_mytiwen'", RelativeLayout.class);
    rlMytiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
    target.actSignView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'actSignView'");
    view = Utils.findRequiredView(source, R.id.consume_parent, "field 'consumeParent' and method 'onViewClicked'");
    target.consumeParent = Utils.castView(view, R.id.consume_parent, "field 'consumeParent'", RelativeLayout.class);
    consumeParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPageActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields, so even a partly finished unbind counts
    // as done.
    this.target = null;

    target.backImg = null;
    target.titleText = null;
    target.avatarImage = null;
    target.nickName = null;
    target.vipIcon = null;
    target.hgIcon = null;
    target.rechargeText = null;
    target.tv_mytiwen = null;
    target.tv_huida = null;
    target.actRecommendView = null;
    target.v_huida = null;
    target.v_tiwen = null;
    target.rechargeParent = null;
    target.rl_huida = null;
    target.rl_mytiwen = null;
    target.consumeText = null;
    target.actSignView = null;
    target.consumeParent = null;
    target.viewPage = null;

    // Each listener captures the activity, so it is removed to keep the views from holding a
    // reference to it.
    backImgView.setOnClickListener(null);
    backImgView = null;
    avatarImageView.setOnClickListener(null);
    avatarImageView = null;
    rechargeParentView.setOnClickListener(null);
    rechargeParentView = null;
    rlHuidaView.setOnClickListener(null);
    rlHuidaView = null;
    rlMytiwenView.setOnClickListener(null);
    rlMytiwenView = null;
    consumeParentView.setOnClickListener(null);
    consumeParentView = null;
  }
}

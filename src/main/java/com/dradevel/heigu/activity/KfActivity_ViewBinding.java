/*
 * Connects KfActivity's fields to views found in a given view tree, and sends clicks on the back
 * button and the three tab labels to onViewClicked. Indicator views and parent layouts are bound
 * without listeners. Only the four clickable views are kept in holder fields, for later listener
 * removal. unbind clears every bound field and detaches those four listeners. It throws if called
 * again.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class KfActivity_ViewBinding implements Unbinder {
  private KfActivity target;

  /**
   * Holds the back view for listener removal in unbind. The other three View fields hold the tab
   * labels.
   */
  private View view7f08006b;

  private View view7f08011b;

  private View view7f080114;

  private View view7f080110;

  public KfActivity_ViewBinding(KfActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public KfActivity_ViewBinding(final KfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleText has no listener, so no holder field is kept for it.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator views use findRequiredView without a cast because the field type is View.
    // showSelectView repaints their background.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameRankParent = Utils.findRequiredViewAsType(source, R.id.game_rank_parent, "field 'gameRankParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
    // viewPage is required too: a missing id throws with this field named.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    KfActivity target = this.target;
    // target is cleared before anything else, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleText = null;
    target.gameTypeText = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.gameNewText = null;
    target.gameNewView = null;
    target.gameNewParent = null;
    target.viewPage = null;

    // Listeners are detached and the holder fields nulled, so neither the views nor this binding
    // keep the activity reachable.
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
  }
}

/*
 * Binds the views of a TopActivityActivity to its fields and sends clicks on three of them to its
 * onViewClicked. The constructor looks up each view by id under a root view and assigns it to the
 * target's field. For the clickable views it also keeps the view in a private field, so that
 * unbind can later remove the listener. unbind may run only once; it clears the target's fields
 * and listeners and drops the target.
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

public class TopActivityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private TopActivityActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the other two View
   * fields do the same for their views.
   */
  private View view7f08011b;

  private View view7f080114;

  private View view7f08006b;

  /**
   * Searches the activity window's decor view, so every id must be present in the activity's
   * content when binding runs.
   */
  public TopActivityActivity_ViewBinding(TopActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopActivityActivity_ViewBinding(final TopActivityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class, and uses the quoted
    // description in the message.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f08011b = view;
    // All three clickable views share the target's single onViewClicked, which has to tell them
    // apart by view id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopActivityActivity target = this.target;
    // A second call throws here instead of failing later on the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.gameTypeText = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.viewPage = null;
    target.backImg = null;
    target.refreshLayout = null;

    // Removing the listeners stops a late click from reaching an activity whose fields are now
    // null.
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}

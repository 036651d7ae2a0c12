/*
 * Binds TodaySfActivity's annotated fields to views under a source view, and routes clicks on the
 * back text and the three tab texts to onViewClicked. The one-argument constructor searches the
 * window's decor view. Each clickable view is also kept in a field of this binder so unbind can
 * detach its listener. unbind nulls every bound field and may run only once.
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

public class TodaySfActivity_ViewBinding implements Unbinder {
  private TodaySfActivity target;

  /**
   * These four views are the ones given click listeners. They are held apart from the activity's
   * fields so unbind can still reach them after those fields are nulled.
   */
  private View backImgClickView;
  private View gameTypeTextClickView;
  private View gameRankTextClickView;
  private View gameNewTextClickView;

  public TodaySfActivity_ViewBinding(TodaySfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodaySfActivity_ViewBinding(final TodaySfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is missing
    // from the layout. castView then checks that the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgClickView = view;
    // All four listeners forward to the single onViewClicked, which switches on the view id.
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator views are bound as plain View, so no type check is needed for them.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextClickView = view;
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
    gameNewTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
    // The pager is bound as ViewPagerFixed, so the cast fails if the layout declares a different
    // class under this id.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    TodaySfActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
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

    // The listeners are removed so these views no longer call into the activity after unbinding.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    gameTypeTextClickView.setOnClickListener(null);
    gameTypeTextClickView = null;
    gameRankTextClickView.setOnClickListener(null);
    gameRankTextClickView = null;
    gameNewTextClickView.setOnClickListener(null);
    gameNewTextClickView = null;
  }
}

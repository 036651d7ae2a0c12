/*
 * Binds the views of a GiftsFragment layout to the fragment's fields. These are three tab groups
 * of text, indicator view and parent row, the ll_mylb row and a ViewPagerFixed. Clicks on the
 * three tab texts and on ll_mylb all go to the fragment's onViewClicked. The constructor looks
 * each view up in the given source view. unbind nulls every field it set and then detaches the
 * four listeners through the references kept here. unbind may run only once, because a second call
 * throws.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class GiftsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value marks these bindings as already cleared.
   */
  private GiftsFragment target;

  /**
   * Kept here, like the other three click views, so unbind can detach the listener after the
   * fragment's field is nulled.
   */
  private View gameTypeTextClickView;

  private View gameRankTextClickView;

  private View gameNewTextClickView;

  private View llMylbClickView;

  /**
   * A missing id or a wrong view type makes the lookup throw; the quoted descriptions only serve
   * that error message.
   */
  @UiThread
  public GiftsFragment_ViewBinding(final GiftsFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and then cast, since it serves both as a field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextClickView = view;
    // All four listeners call one onViewClicked, which switches on the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator views are bound as plain View, because only their background color is changed.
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
    view = Utils.findRequiredView(source, R.id.ll_mylb, "field 'll_mylb' and method 'onViewClicked'");
    target.ll_mylb = Utils.castView(view, R.id.ll_mylb, "field 'll_mylb'", LinearLayout.class);
    llMylbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    GiftsFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the click views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.gameNewText = null;
    target.gameNewView = null;
    target.gameNewParent = null;
    target.ll_mylb = null;
    target.viewPage = null;

    // The listeners are removed last, using the references held here after the fragment's fields
    // were cleared.
    gameTypeTextClickView.setOnClickListener(null);
    gameTypeTextClickView = null;
    gameRankTextClickView.setOnClickListener(null);
    gameRankTextClickView = null;
    gameNewTextClickView.setOnClickListener(null);
    gameNewTextClickView = null;
    llMylbClickView.setOnClickListener(null);
    llMylbClickView = null;
  }
}

/*
 * Wires a TopFragment to its inflated layout with ButterKnife. The constructor looks up each view
 * by id, stores it in the fragment's fields, and attaches click listeners that all forward to the
 * fragment's single onViewClicked handler. Eight clickable views are also kept in this object's
 * own fields so that unbind can later detach their listeners. The constructor runs first and
 * unbind runs once after it; a second unbind throws.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class TopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TopFragment target;

  /**
   * Kept so unbind can remove the listener; it is the same view that the fragment holds as
   * gameTypeText.
   */
  private View gameTypeTextClick;

  private View gameRankTextClick;

  private View gameNewTextClick;

  private View tvGameKfClick;

  private View tvGameFxClick;

  private View tvGamePtClick;

  /**
   * rl_down and rl_search get no fragment field, so this field and the next are the only handles
   * unbind has on their listeners.
   */
  private View rlDownClick;

  private View rlSearchClick;

  @UiThread
  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // with the quoted description in the message, so a layout mismatch fails here at bind time
    // rather than later as a null field.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // Each clickable field takes the same steps: find the view once, cast it into the fragment
    // field, remember the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextClick = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind sets its listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameRankParent = Utils.findRequiredViewAsType(source, R.id.game_rank_parent, "field 'gameRankParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    gameNewTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_game_kf, "field 'tv_game_kf' and method 'onViewClicked'");
    target.tv_game_kf = Utils.castView(view, R.id.tv_game_kf, "field 'tv_game_kf'", TextView.class);
    tvGameKfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.v_game_kf = Utils.findRequiredView(source, R.id.v_game_kf, "field 'v_game_kf'");
    target.rl_game_kf = Utils.findRequiredViewAsType(source, R.id.rl_game_kf, "field 'rl_game_kf'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_game_fx, "field 'tvGameFx' and method 'onViewClicked'");
    target.tvGameFx = Utils.castView(view, R.id.tv_game_fx, "field 'tvGameFx'", TextView.class);
    tvGameFxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vGameFx = Utils.findRequiredView(source, R.id.v_game_fx, "field 'vGameFx'");
    target.rlGameFx = Utils.findRequiredViewAsType(source, R.id.rl_game_fx, "field 'rlGameFx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_game_pt, "field 'tvGamePt' and method 'onViewClicked'");
    target.tvGamePt = Utils.castView(view, R.id.tv_game_pt, "field 'tvGamePt'", TextView.class);
    tvGamePtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vGamePt = Utils.findRequiredView(source, R.id.v_game_pt, "field 'vGamePt'");
    target.rlGamePt = Utils.findRequiredViewAsType(source, R.id.rl_game_pt, "field 'rlGamePt'", LinearLayout.class);
    // Bound as ViewPagerFixed, so the layout's viewPage element must be that class or the cast
    // throws.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // Listener-only binding: no fragment field is set, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_down, "method 'onViewClicked'");
    rlDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.title_text = null;
    target.gameTypeText = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.gameNewText = null;
    target.gameNewView = null;
    target.gameNewParent = null;
    target.tv_game_kf = null;
    target.v_game_kf = null;
    target.rl_game_kf = null;
    target.tvGameFx = null;
    target.vGameFx = null;
    target.rlGameFx = null;
    target.tvGamePt = null;
    target.vGamePt = null;
    target.rlGamePt = null;
    target.viewPage = null;

    // Removing each listener drops that listener's reference to the fragment. This needs all eight
    // click views to be non-null, which holds because the constructor sets every one of them
    // before it returns.
    gameTypeTextClick.setOnClickListener(null);
    gameTypeTextClick = null;
    gameRankTextClick.setOnClickListener(null);
    gameRankTextClick = null;
    gameNewTextClick.setOnClickListener(null);
    gameNewTextClick = null;
    tvGameKfClick.setOnClickListener(null);
    tvGameKfClick = null;
    tvGameFxClick.setOnClickListener(null);
    tvGameFxClick = null;
    tvGamePtClick.setOnClickListener(null);
    tvGamePtClick = null;
    rlDownClick.setOnClickListener(null);
    rlDownClick = null;
    rlSearchClick.setOnClickListener(null);
    rlSearchClick = null;
  }
}

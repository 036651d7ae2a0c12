/*
 * Binds SpecialDeatilActivity's annotated view fields to views found under a source view, and
 * routes the back row's click to onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind clears every bound field and the click listener, and may run only once.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

import ezy.ui.layout.LoadingLayout;

public class SpecialDeatilActivity_ViewBinding implements Unbinder {
  private SpecialDeatilActivity target;

  /**
   * Held apart from the activity's field so unbind can still remove the listener after that field
   * is nulled.
   */
  private View rlBacksClickView;

  public SpecialDeatilActivity_ViewBinding(SpecialDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialDeatilActivity_ViewBinding(final SpecialDeatilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id. castView then
    // checks that the same view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
    target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
    rlBacksClickView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.iv_game_img = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'iv_game_img'", ImageView.class);
    target.title_texts = Utils.findRequiredViewAsType(source, R.id.title_texts, "field 'title_texts'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialDeatilActivity target = this.target;
    // target is nulled first, so a second unbind call fails here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBacks = null;
    target.recyclerView = null;
    target.loading = null;
    target.iv_game_img = null;
    target.title_texts = null;
    target.tv_info = null;

    rlBacksClickView.setOnClickListener(null);
    rlBacksClickView = null;
  }
}

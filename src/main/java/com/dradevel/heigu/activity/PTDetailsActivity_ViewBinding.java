/*
 * Connects PTDetailsActivity's annotated fields to views under a source view and routes clicks to
 * its onViewClicked. The constructor looks up each id, failing if a required view is missing or of
 * the wrong class. It stores the four clickable views so their listeners can be detached later.
 * unbind clears the activity's view fields and those listeners, and may run only once per binding:
 * a second call throws.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class PTDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind spots a repeated call.
   */
  private PTDetailsActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f08011b;

  private View view7f080114;

  private View view7f08006b;

  private View view7f08018a;

  @UiThread
  public PTDetailsActivity_ViewBinding(PTDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTDetailsActivity_ViewBinding(final PTDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // For clickable views, lookup and cast are split so the same View can be cast into the field,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f08011b = view;
    // The debouncing listener ignores further clicks until the main thread resets it. It then
    // passes the clicked view to onViewClicked, whose id picks the branch.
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
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_fx_name = Utils.findRequiredViewAsType(source, R.id.tv_fx_name, "field 'tv_fx_name'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPf = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'tvPf'", TextView.class);
    target.tv_jr_name = Utils.findRequiredViewAsType(source, R.id.tv_jr_name, "field 'tv_jr_name'", TextView.class);
    target.tv_pl_num = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tv_pl_num'", TextView.class);
    target.tv_nr_name = Utils.findRequiredViewAsType(source, R.id.tv_nr_name, "field 'tv_nr_name'", TextView.class);
    // llGame's clicks go to the same onViewClicked as the other three clickable views.
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'llGame' and method 'onViewClicked'");
    target.llGame = Utils.castView(view, R.id.ll_game, "field 'llGame'", LinearLayout.class);
    view7f08018a = view;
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
    PTDetailsActivity target = this.target;
    // Guarding on target makes a second unbind fail at once instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.title_text = null;
    target.gameTypeText = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.backImg = null;
    target.tv_fx_name = null;
    target.ivGameImg = null;
    target.tvGameName = null;
    target.tvPf = null;
    target.tv_jr_name = null;
    target.tv_pl_num = null;
    target.tv_nr_name = null;
    target.llGame = null;

    // Each listener is removed before its field is nulled, because the stored View is the only
    // handle to it here.
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
  }
}

/*
 * Connects PublishFragment's annotated view fields to the views of its inflated layout and later
 * clears them. The constructor looks up each required view by id and casts it to the field's type,
 * and Butter Knife's Utils throws an error naming the field if the view is missing or of the wrong
 * type. The three tab containers are also kept in private fields and given debouncing click
 * listeners that forward to onViewClicked. unbind may run only once; afterwards the fragment's
 * view fields are null and those listeners are removed.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.CircleImageView;
import com.willy.ratingbar.BaseRatingBar;

import ezy.ui.layout.LoadingLayout;

public class PublishFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the unbound flag: unbind sets it to null and refuses to run again when it finds it
   * already null.
   */
  private PublishFragment target;

  /**
   * These container references exist only so unbind can detach the click listeners attached in the
   * constructor.
   */
  private View view7f090090;

  private View view7f09009d;

  private View view7f090064;

  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gameTypeText = Utils.findRequiredViewAsType(source, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    // Looked up as a plain View first and cast afterwards, because the same view serves both the
    // field and the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'gameTypeParent' and method 'onViewClicked'");
    target.gameTypeParent = Utils.castView(view, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    view7f090090 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the clicked view to
    // onViewClicked, which picks the tab by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameRankText = Utils.findRequiredViewAsType(source, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_rank_parent, "field 'gameRankParent' and method 'onViewClicked'");
    target.gameRankParent = Utils.castView(view, R.id.game_rank_parent, "field 'gameRankParent'", LinearLayout.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameNewText = Utils.findRequiredViewAsType(source, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_new_parent, "field 'gameNewParent' and method 'onViewClicked'");
    target.gameNewParent = Utils.castView(view, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvBigPf = Utils.findRequiredViewAsType(source, R.id.tv_big_pf, "field 'tvBigPf'", TextView.class);
    target.tvWg = Utils.findRequiredViewAsType(source, R.id.tv_wg, "field 'tvWg'", TextView.class);
    target.pbWu = Utils.findRequiredViewAsType(source, R.id.pb_wu, "field 'pbWu'", ProgressBar.class);
    target.pbSi = Utils.findRequiredViewAsType(source, R.id.pb_si, "field 'pbSi'", ProgressBar.class);
    target.pbSan = Utils.findRequiredViewAsType(source, R.id.pb_san, "field 'pbSan'", ProgressBar.class);
    target.pbEr = Utils.findRequiredViewAsType(source, R.id.pb_er, "field 'pbEr'", ProgressBar.class);
    target.pbYi = Utils.findRequiredViewAsType(source, R.id.pb_yi, "field 'pbYi'", ProgressBar.class);
    target.srbBar = Utils.findRequiredViewAsType(source, R.id.srb_bar, "field 'srbBar'", BaseRatingBar.class);
    target.llPoinglun = Utils.findRequiredViewAsType(source, R.id.ll_poinglun, "field 'llPoinglun'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.ll_gopl = Utils.findRequiredViewAsType(source, R.id.ll_gopl, "field 'll_gopl'", LinearLayout.class);
    target.iv_use_img = Utils.findRequiredViewAsType(source, R.id.iv_use_img, "field 'iv_use_img'", CircleImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target has already been cleared by the
   * first one.
   */
  @Override
  public void unbind() {
    PublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gameTypeText = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankParent = null;
    target.gameNewText = null;
    target.gameNewParent = null;
    target.tvBottom = null;
    target.tvBigPf = null;
    target.tvWg = null;
    target.pbWu = null;
    target.pbSi = null;
    target.pbSan = null;
    target.pbEr = null;
    target.pbYi = null;
    target.srbBar = null;
    target.llPoinglun = null;
    target.loading = null;
    target.ll_gopl = null;
    target.iv_use_img = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, which each of them
    // captured through target.
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}

/*
 * Connects a HomeFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It gives
 * both tab text views a debounced click listener that forwards to onViewClicked. unbind clears
 * those fields and listeners and may be called only once per binding.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The two click-wired views are held here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131231003;

  private View view2131230996;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout lacking one of these
    // views fails at bind time rather than later through a null field.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and names the field in the error if it is
    // not.
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view2131231003 = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag: nulling it makes a second unbind fail instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    // Removing the listeners drops their references to the fragment, which they held through
    // target.
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
  }
}

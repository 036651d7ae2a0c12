/*
 * Connects the header views and the pager of a TouSuFkActivity to its fields and sends clicks on
 * the two tab labels to its onViewClicked. The constructor resolves each view by id from a root
 * view and remembers the two clickable views. unbind may run only once; it nulls the activity's
 * fields and removes those click listeners.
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

public class TouSuFkActivity_ViewBinding implements Unbinder {
  private TouSuFkActivity target;

  private View view7f08011b;

  private View view7f080114;

  /**
   * Searches the window's decor view, so each id must be present in the activity's content view
   * when binding runs.
   */
  public TouSuFkActivity_ViewBinding(TouSuFkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TouSuFkActivity_ViewBinding(final TouSuFkActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f08011b = view;
    // Both tab labels feed the same onViewClicked, which tells them apart by id.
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
  }

  @Override
  public void unbind() {
    TouSuFkActivity target = this.target;
    // Guards against a double unbind, since after the first call target is null.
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

    // Detaching the listeners keeps a click from calling onViewClicked on an activity whose view
    // fields have been cleared.
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}

/*
 * Connects MyGameActivity's fields and click handling to its layout. Every view is looked up by id
 * and stored in the activity. The three tab labels, the edit control and the back area forward
 * clicks to target.onViewClicked, which switches on the view id. unbind() must follow construction
 * exactly once. It nulls all the activity's bound fields and detaches each listener it set.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class MyGameActivity_ViewBinding implements Unbinder {
  private MyGameActivity target;

  /**
   * These five views are the only ones given click listeners. They are stored so unbind() can
   * detach those listeners independently of the activity's fields.
   */
  private View gameTypeTextView;

  private View gameRankTextView;

  private View gameNewTextView;

  private View llBinajiView;

  private View rlBacksView;

  /**
   * Uses the decor view as the lookup root, so the activity's layout must be inflated before
   * binding.
   */
  public MyGameActivity_ViewBinding(MyGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGameActivity_ViewBinding(MyGameActivity target, View source) {
    this.target = target;

    View view;
    // A failed lookup reports the quoted field and method names, pointing straight at the
    // mismatched id or type.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are plain View fields, so findRequiredView is enough and no cast is
    // needed.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextView = view;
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
    gameNewTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit label itself is not clickable here; its parent ll_binaji carries the listener, and
    // the label only receives text updates.
    target.tv_bainji = Utils.findRequiredViewAsType(source, R.id.tv_bainji, "field 'tv_bainji'", TextView.class);
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_binaji, "field 'll_binaji' and method 'onViewClicked'");
    target.ll_binaji = Utils.castView(view, R.id.ll_binaji, "field 'll_binaji'", LinearLayout.class);
    llBinajiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // The back area is a RelativeLayout; castView fails if the layout declares a different type
    // for this id.
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rl_backs' and method 'onViewClicked'");
    target.rl_backs = Utils.castView(view, R.id.rl_backs, "field 'rl_backs'", RelativeLayout.class);
    rlBacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGameActivity target = this.target;
    // A second call finds target already null and throws, so double-unbinding is reported instead
    // of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.gameNewText = null;
    target.tv_bainji = null;
    target.gameNewView = null;
    target.gameNewParent = null;
    target.ll_binaji = null;
    target.viewPage = null;
    target.rl_backs = null;

    // Each listener is cleared before its stored view reference is released.
    gameTypeTextView.setOnClickListener(null);
    gameTypeTextView = null;
    gameRankTextView.setOnClickListener(null);
    gameRankTextView = null;
    gameNewTextView.setOnClickListener(null);
    gameNewTextView = null;
    llBinajiView.setOnClickListener(null);
    llBinajiView = null;
    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
  }
}

/*
 * Connects HotGameActivity's fields to views found in a given view tree, and sends clicks on five
 * of those views to the activity's single onViewClicked handler. The constructor looks up each
 * required view by id and casts it to the field's type. For each clickable view it also stores the
 * view in a private field, so unbind can detach the listener later. unbind reverses all of this
 * and may run only once: it clears target first, so a second call throws.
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

public class HotGameActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private HotGameActivity target;

  /**
   * Keeps the back view so unbind can remove its listener. The other four View fields do the same
   * for their clickable views.
   */
  private View view7f08006b;

  private View view7f08011b;

  private View view7f080114;

  private View view7f080110;

  private View view7f0801ad;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this runs. Otherwise the required lookups below throw.
   */
  public HotGameActivity_ViewBinding(HotGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotGameActivity_ViewBinding(final HotGameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f08006b = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Parent layouts get no listener, so they need no holder field and unbind only clears the
    // activity's field.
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
    target.gameRankParent = Utils.findRequiredViewAsType(source, R.id.game_rank_parent, "field 'gameRankParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
    // ll_xz is cast as a LinearLayout yet is clickable like the text views. All five listeners
    // call the same method, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'll_xz' and method 'onViewClicked'");
    target.ll_xz = Utils.castView(view, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPage and titleName are plain lookups with no listener attached.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    HotGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.gameTypeText = null;
    target.gameTypeParent = null;
    target.gameRankText = null;
    target.gameRankParent = null;
    target.gameNewText = null;
    target.gameNewParent = null;
    target.ll_xz = null;
    target.viewPage = null;
    target.titleName = null;

    // Detaching each listener stops the views from referencing the activity through the anonymous
    // listener objects.
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
  }
}

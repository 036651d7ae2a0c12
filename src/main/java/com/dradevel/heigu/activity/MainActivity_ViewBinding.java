/*
 * Wires MainActivity's views and click handling to its layout, ButterKnife style, and later tears
 * that wiring down. The constructor looks up each required view by id, stores it in the activity's
 * field and sets click listeners on the four bottom buttons. All four buttons forward to the
 * single target.onViewClicked method. unbind() clears every activity field and detaches those
 * listeners. It must run at most once after construction; a second call throws.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and the null-check there uses it to tell
   * whether bindings were already cleared.
   */
  private MainActivity target;

  /**
   * Each button view is also kept here, apart from the activity's field, so unbind() can remove
   * its click listener after the activity's fields are nulled.
   */
  private View firstRadioBtnView;

  private View secondRadioBtnView;

  private View threeRadioBtnView;

  private View fourRadioBtnView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this runs or the required lookups below will fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has a different type. That makes a layout mismatch surface here rather than as a
    // later null dereference.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPagerFixed.class);
    target.firstRadioImg = Utils.findRequiredViewAsType(source, R.id.first_radio_img, "field 'firstRadioImg'", ImageView.class);
    target.firstRadioText = Utils.findRequiredViewAsType(source, R.id.first_radio_text, "field 'firstRadioText'", TextView.class);
    target.secondRadioImg = Utils.findRequiredViewAsType(source, R.id.second_radio_img, "field 'secondRadioImg'", ImageView.class);
    target.secondRadioText = Utils.findRequiredViewAsType(source, R.id.second_radio_text, "field 'secondRadioText'", TextView.class);
    target.threeRadioImg = Utils.findRequiredViewAsType(source, R.id.three_radio_img, "field 'threeRadioImg'", ImageView.class);
    target.threeRadioText = Utils.findRequiredViewAsType(source, R.id.three_radio_text, "field 'threeRadioText'", TextView.class);
    target.fourRadioImg = Utils.findRequiredViewAsType(source, R.id.four_radio_img, "field 'fourRadioImg'", ImageView.class);
    target.fourRadioText = Utils.findRequiredViewAsType(source, R.id.four_radio_text, "field 'fourRadioText'", TextView.class);
    // The button is looked up untyped first so the same View can receive both the cast field and
    // the click listener. The description names both the field and the method to make a lookup
    // failure easier to trace.
    view = Utils.findRequiredView(source, R.id.first_radio_btn, "field 'firstRadioBtn' and method 'onViewClicked'");
    target.firstRadioBtn = Utils.castView(view, R.id.first_radio_btn, "field 'firstRadioBtn'", LinearLayout.class);
    firstRadioBtnView = view;
    // A debouncing listener forwards the click to target.onViewClicked with the clicked view.
    // Rapid repeat clicks can be dropped instead of each triggering the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_radio_btn, "field 'secondRadioBtn' and method 'onViewClicked'");
    target.secondRadioBtn = Utils.castView(view, R.id.second_radio_btn, "field 'secondRadioBtn'", LinearLayout.class);
    secondRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_radio_btn, "field 'threeRadioBtn' and method 'onViewClicked'");
    target.threeRadioBtn = Utils.castView(view, R.id.three_radio_btn, "field 'threeRadioBtn'", LinearLayout.class);
    threeRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_radio_btn, "field 'fourRadioBtn' and method 'onViewClicked'");
    target.fourRadioBtn = Utils.castView(view, R.id.four_radio_btn, "field 'fourRadioBtn'", LinearLayout.class);
    fourRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.menu_parent, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method keep
    // clearing the activity while a repeated unbind() still fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.firstRadioImg = null;
    target.firstRadioText = null;
    target.secondRadioImg = null;
    target.secondRadioText = null;
    target.threeRadioImg = null;
    target.threeRadioText = null;
    target.fourRadioImg = null;
    target.fourRadioText = null;
    target.firstRadioBtn = null;
    target.secondRadioBtn = null;
    target.threeRadioBtn = null;
    target.fourRadioBtn = null;
    target.llBottom = null;

    // Listeners are detached before the stored views are dropped, so the anonymous listeners stop
    // keeping the activity reachable from the views.
    firstRadioBtnView.setOnClickListener(null);
    firstRadioBtnView = null;
    secondRadioBtnView.setOnClickListener(null);
    secondRadioBtnView = null;
    threeRadioBtnView.setOnClickListener(null);
    threeRadioBtnView = null;
    fourRadioBtnView.setOnClickListener(null);
    fourRadioBtnView = null;
  }
}

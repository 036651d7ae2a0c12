/*
 * Connects PhotosShowsActivity's view fields to its layout and sends back_text clicks to
 * onViewClicked. On unbind it nulls those fields and removes the listener; a second unbind throws.
 */
package com.dradevel.heigu.activity;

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

public class PhotosShowsActivity_ViewBinding implements Unbinder {
  private PhotosShowsActivity target;

  /**
   * Held so unbind can reach the back_text listener.
   */
  private View view7f08006d;

  @UiThread
  public PhotosShowsActivity_ViewBinding(PhotosShowsActivity target) {
    // Binds under the decor view, so the content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotosShowsActivity_ViewBinding(final PhotosShowsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the class does not match; the quoted
    // text names the field in the error.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPage'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.back_text, "field 'backText' and method 'onViewClicked'");
    target.backText = Utils.castView(view, R.id.back_text, "field 'backText'", TextView.class);
    view7f08006d = view;
    // Repeated taps are dropped until the main thread resets the listener; then the activity
    // closes through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
    target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_parent_view, "field 'titleParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosShowsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.backText = null;
    target.tagText = null;
    target.titleParent = null;

    // The listener is removed before the field is nulled, since the field is the only handle to
    // that view here.
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
  }
}

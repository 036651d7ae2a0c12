/*
 * Binds SetPassWordActivity's password field and save button from a root view. The button is wired
 * to onViewClicked() through a debouncing listener, so rapid taps submit once. unbind() nulls both
 * fields and removes the listener; a second call throws.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  private View saveBtnView;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    // The window's decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    // findRequiredView throws if save_btn is absent, and castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call fails at the check above.
    this.target = null;

    target.ed_password = null;
    target.saveBtn = null;

    // The listener captures the activity, so it is detached to drop that reference.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}

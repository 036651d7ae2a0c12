/*
 * Looks up AdWebViewActivity's progress bar, back bar, title, tv_dh text and web view under a root
 * view and stores them in the activity's fields. Clicks on the back bar and the web view are sent
 * to the activity's onViewClicked. unbind later clears those fields and listeners, and it may run
 * only once.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

public class AdWebViewActivity_ViewBinding implements Unbinder {
  private AdWebViewActivity target;

  private View rlBacksView;

  private View webviewView;

  @UiThread
  public AdWebViewActivity_ViewBinding(AdWebViewActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdWebViewActivity_ViewBinding(final AdWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
    target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
    // Kept so unbind can still reach the view after the activity's field has been set to null.
    rlBacksView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so repeated taps do
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTexts = Utils.findRequiredViewAsType(source, R.id.title_texts, "field 'titleTexts'", TextView.class);
    target.tv_dh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tv_dh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview, "field 'webview' and method 'onViewClicked'");
    target.webview = Utils.castView(view, R.id.webview, "field 'webview'", WebView.class);
    webviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWebViewActivity target = this.target;
    // A second unbind fails here instead of running into the views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rlBacks = null;
    target.titleTexts = null;
    target.tv_dh = null;
    target.webview = null;

    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
    webviewView.setOnClickListener(null);
    webviewView = null;
  }
}

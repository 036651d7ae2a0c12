/*
 * Binds MyVideoActivity's player view and back button from a root view, and sends back-button
 * clicks to the activity's onViewClicked through a debounced listener. The one-argument
 * constructor uses the window's decor view as that root, so the content view must already be set.
 * unbind releases both views and the listener.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.dradevel.heigu.R;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  private View rlBacksView;
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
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
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.rl_backs = null;

    rlBacksView.setOnClickListener(null);
    rlBacksView = null;
  }
}

/*
 * Connects DiscoveryFragment's annotated fields to views found in the inflated layout, and routes
 * taps on the download and search buttons to onViewClicked. unbind undoes both and may run only
 * once.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.youth.banner.Banner;

import ezy.ui.layout.LoadingLayout;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  private View downView;
  private View searchView;

  /**
   * Every lookup is required, so a missing or wrongly typed view throws with the quoted field name
   * in the message.
   */
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_down, "field 'rlDown' and method 'onViewClicked'");
    target.rlDown = Utils.castView(view, R.id.rl_down, "field 'rlDown'", RelativeLayout.class);
    downView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", Banner.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second call throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rlDown = null;
    target.rlSearch = null;
    target.recyclerView = null;
    target.banner = null;
    target.loading = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous click
    // classes.
    downView.setOnClickListener(null);
    downView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

/*
 * Binds the views of an AmwayDeatilActivity to its fields by looking each one up by id under a
 * root view. It also routes clicks on six of those views to the activity's onViewClicked through
 * debouncing listeners. The constructor does every lookup in one pass and keeps its own reference
 * to each clickable view. That lets unbind clear the target's view fields first and detach the
 * listeners afterwards. unbind may run only once, since a second call finds the target already
 * cleared and throws.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;

import ezy.ui.layout.LoadingLayout;

/**
 * The target is held only between construction and unbind, and a null target marks the binding as
 * released.
 */
public class AmwayDeatilActivity_ViewBinding implements Unbinder {
  private AmwayDeatilActivity target;

  /**
   * This field and the five below keep each clicked view reachable independently of the target.
   * unbind nulls the target's fields before it removes the listeners, so it needs these
   * references.
   */
  private View rlPaixuView;

  private View backImgView;

  private View llGameView;

  private View llDianzanView;

  private View llNozanView;

  private View tvView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's content view before this binding is created.
   */
  public AmwayDeatilActivity_ViewBinding(AmwayDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AmwayDeatilActivity_ViewBinding(final AmwayDeatilActivity target, View source) {
    this.target = target;

    // The quoted description only appears in the exception thrown when the id is absent or the
    // view is not of the requested class, so a layout change fails here at bind time rather than
    // later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Each clickable view is fetched once as a plain View, then cast for the field, and the same
    // object receives the listener, so the field and the click source are always the same view.
    view = Utils.findRequiredView(source, R.id.rl_paixu, "field 'rl_paixu' and method 'onViewClicked'");
    target.rl_paixu = Utils.castView(view, R.id.rl_paixu, "field 'rl_paixu'", RelativeLayout.class);
    rlPaixuView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target method with the clicked view, so that method has
        // to tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.loadings = Utils.findRequiredViewAsType(source, R.id.loadings, "field 'loadings'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameJs = Utils.findRequiredViewAsType(source, R.id.tv_game_js, "field 'tvGameJs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'llGame' and method 'onViewClicked'");
    target.llGame = Utils.castView(view, R.id.ll_game, "field 'llGame'", LinearLayout.class);
    llGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUseImg = Utils.findRequiredViewAsType(source, R.id.iv_use_img, "field 'ivUseImg'", ImageView.class);
    target.tvUesName = Utils.findRequiredViewAsType(source, R.id.tv_ues_name, "field 'tvUesName'", TextView.class);
    target.srbBar = Utils.findRequiredViewAsType(source, R.id.srb_bar, "field 'srbBar'", ScaleRatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvDianzanNum = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_num, "field 'tvDianzanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan' and method 'onViewClicked'");
    target.llDianzan = Utils.castView(view, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
    llDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNozanNum = Utils.findRequiredViewAsType(source, R.id.tv_nozan_num, "field 'tvNozanNum'", TextView.class);
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
    target.tv_paixus = Utils.findRequiredViewAsType(source, R.id.tv_paixus, "field 'tv_paixus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nozan, "field 'llNozan' and method 'onViewClicked'");
    target.llNozan = Utils.castView(view, R.id.ll_nozan, "field 'llNozan'", LinearLayout.class);
    llNozanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_dshurukuang = Utils.findRequiredViewAsType(source, R.id.ll_dshurukuang, "field 'll_dshurukuang'", LinearLayout.class);
    // The view with id tv is bound as a TextView, and the cast fails at bind time if the layout
    // puts another view type under that id.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nozan_bg = Utils.findRequiredViewAsType(source, R.id.tv_nozan_bg, "field 'tv_nozan_bg'", TextView.class);
    target.tv_dianzan_bg = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_bg, "field 'tv_dianzan_bg'", TextView.class);
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before touching any field makes a second call
    // fail fast instead of writing to the activity again.
    AmwayDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that runs after unbind must
    // not dereference them.
    target.recyclerView = null;
    target.rl_paixu = null;
    target.loading = null;
    target.loadings = null;
    target.refreshLayout = null;
    target.backImg = null;
    target.titleText = null;
    target.ivGameImg = null;
    target.tvGameName = null;
    target.tvGameJs = null;
    target.llGame = null;
    target.ivUseImg = null;
    target.tvUesName = null;
    target.srbBar = null;
    target.tvTime = null;
    target.tvCenter = null;
    target.tvDevice = null;
    target.tvDianzanNum = null;
    target.llDianzan = null;
    target.tvNozanNum = null;
    target.tv_paixu = null;
    target.tv_paixus = null;
    target.llNozan = null;
    target.ll_dshurukuang = null;
    target.tv = null;
    target.tv_nozan_bg = null;
    target.tv_dianzan_bg = null;
    target.noScrollgridview = null;

    // Listeners are removed through the retained references because the target fields were already
    // cleared above. Removing them also stops the anonymous listeners, which capture the target,
    // from keeping the activity reachable through these views.
    rlPaixuView.setOnClickListener(null);
    rlPaixuView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    llGameView.setOnClickListener(null);
    llGameView = null;
    llDianzanView.setOnClickListener(null);
    llDianzanView = null;
    llNozanView.setOnClickListener(null);
    llNozanView = null;
    tvView.setOnClickListener(null);
    tvView = null;
  }
}

/*
 * Binds the views of AmwayDeatilsActivity's layout into the activity's fields and routes clicks on
 * six of them to its single onViewClicked(View) handler. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field and attaches a debouncing listener. unbind() reverses this: it nulls
 * every field it set on the activity, detaches the six listeners and drops its own references. A
 * binding can be unbound only once, because a second unbind() finds target already null and
 * throws.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;

import ezy.ui.layout.LoadingLayout;

public class AmwayDeatilsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so the click listeners and the teardown can reach the activity. Setting it
   * to null there is also what marks the bindings as cleared.
   */
  private AmwayDeatilsActivity target;

  /**
   * Each of the six private View fields keeps a clickable view only so that unbind() can remove
   * its listener after the matching activity field has been nulled.
   */
  private View rlPaixuView;

  private View backImgView;

  private View llGameView;

  private View llDianzanView;

  private View llNozanView;

  private View tvView;

  @UiThread
  public AmwayDeatilsActivity_ViewBinding(AmwayDeatilsActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window. This must run after the activity's content view is set, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmwayDeatilsActivity_ViewBinding(final AmwayDeatilsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted description is used only in that exception's message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Clickable views are fetched untyped first so the same instance can be cast into the activity
    // field and also stored for unbind(). The message names both the field and the method because
    // a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.rl_paixu, "field 'rl_paixu' and method 'onViewClicked'");
    target.rl_paixu = Utils.castView(view, R.id.rl_paixu, "field 'rl_paixu'", RelativeLayout.class);
    rlPaixuView = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished
    // being handled, then forwards to onViewClicked. That method must tell the six sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.loadings = Utils.findRequiredViewAsType(source, R.id.loadings, "field 'loadings'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back_img is cast to TextView, so the layout's view with that id must be a TextView or a
    // subclass, or the cast check throws.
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
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'llGame' and method 'onViewClicked'");
    target.llGame = Utils.castView(view, R.id.ll_game, "field 'llGame'", LinearLayout.class);
    llGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUseImg = Utils.findRequiredViewAsType(source, R.id.iv_use_img, "field 'ivUseImg'", CircleImageView.class);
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
    target.tv_fx_name = Utils.findRequiredViewAsType(source, R.id.tv_fx_name, "field 'tv_fx_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still null
    // the activity's fields after the binding is marked cleared.
    AmwayDeatilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_paixu = null;
    target.loading = null;
    target.loadings = null;
    target.refreshLayout = null;
    target.backImg = null;
    target.titleText = null;
    target.ivGameImg = null;
    target.tvGameName = null;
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
    target.llNozan = null;
    target.ll_dshurukuang = null;
    target.tv = null;
    target.tv_nozan_bg = null;
    target.tv_dianzan_bg = null;
    target.tv_fx_name = null;

    // Listeners are removed through the stored views, because the activity fields were nulled just
    // above. Removing them also drops each listener's captured reference to the activity.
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

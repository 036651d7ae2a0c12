/*
 * Looks up the detail screen's views in a source view tree, stores them in the activity's fields,
 * and sends clicks on six of them to the activity's single onViewClicked handler through
 * debouncing listeners. Construction does all of the binding at once. It fails fast if a view is
 * missing or has the wrong type. unbind reverses the binding and may be called at most once: it
 * nulls every bound field, then detaches the listeners through the separately kept view
 * references.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;

import ezy.ui.layout.LoadingLayout;

public class AmwayDeatilaActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null marks the bindings as cleared, which is what makes a second
   * unbind call throw.
   */
  private AmwayDeatilaActivity target;

  /**
   * Each clickable view has its own field that keeps the exact View its listener was set on. This
   * lets unbind remove that listener even after the target's matching field has been nulled.
   */
  private View viewRlPaixu;

  private View viewBackImg;

  private View viewLlGame;

  private View viewLlDianzan;

  private View viewLlNozan;

  private View viewTv;

  /**
   * Searches from the window's decor view, so every id must be in the activity's content. The
   * layout therefore has to be set before this constructor runs, or the lookups fail.
   */
  public AmwayDeatilaActivity_ViewBinding(AmwayDeatilaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if the id is missing from source or the view has the wrong type.
   * The quoted strings only name the field and method in that error message.
   */
  public AmwayDeatilaActivity_ViewBinding(final AmwayDeatilaActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Clickable views are found untyped, then cast for the target field, and the raw view is kept
    // for unbind. The debouncing listener drops taps that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view = Utils.findRequiredView(source, R.id.rl_paixu, "field 'rl_paixu' and method 'onViewClicked'");
    target.rl_paixu = Utils.castView(view, R.id.rl_paixu, "field 'rl_paixu'", RelativeLayout.class);
    viewRlPaixu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six clickable views share this one handler, which tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.loadings = Utils.findRequiredViewAsType(source, R.id.loadings, "field 'loadings'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'llGame' and method 'onViewClicked'");
    target.llGame = Utils.castView(view, R.id.ll_game, "field 'llGame'", LinearLayout.class);
    viewLlGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    viewLlDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNozanNum = Utils.findRequiredViewAsType(source, R.id.tv_nozan_num, "field 'tvNozanNum'", TextView.class);
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nozan, "field 'llNozan' and method 'onViewClicked'");
    target.llNozan = Utils.castView(view, R.id.ll_nozan, "field 'llNozan'", LinearLayout.class);
    viewLlNozan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_dshurukuang = Utils.findRequiredViewAsType(source, R.id.ll_dshurukuang, "field 'll_dshurukuang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_nozan_bg = Utils.findRequiredViewAsType(source, R.id.tv_nozan_bg, "field 'tv_nozan_bg'", TextView.class);
    target.tv_dianzan_bg = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_bg, "field 'tv_dianzan_bg'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else. A second call then fails
    // fast with IllegalStateException instead of touching views again.
    AmwayDeatilaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity no longer points at its views after unbinding.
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

    // Listeners are removed through the saved views because the target fields were already nulled
    // above. Detaching drops the anonymous listeners, each of which holds the target.
    viewRlPaixu.setOnClickListener(null);
    viewRlPaixu = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewLlGame.setOnClickListener(null);
    viewLlGame = null;
    viewLlDianzan.setOnClickListener(null);
    viewLlDianzan = null;
    viewLlNozan.setOnClickListener(null);
    viewLlNozan = null;
    viewTv.setOnClickListener(null);
    viewTv = null;
  }
}

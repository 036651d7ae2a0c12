/*
 * Connects DetailsCommentsFragment's annotated fields to the views of its inflated layout and
 * releases them again. The constructor looks up each view by id in the source view and assigns it
 * to the matching package-visible field. unbind nulls those same fields and drops the fragment
 * reference, so it can run only once.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.CircleImageView;
import com.dradevel.heigu.view.NestedExpandaleListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.BaseRatingBar;

import ezy.ui.layout.LoadingLayout;

public class DetailsCommentsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a second unbind is detected.
   */
  private DetailsCommentsFragment target;

  public DetailsCommentsFragment_ViewBinding(DetailsCommentsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.commentListContentParent = Utils.findRequiredViewAsType(source, R.id.comment_list_content_parent, "field 'commentListContentParent'", NestedExpandaleListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.tvBigPf = Utils.findRequiredViewAsType(source, R.id.tv_big_pf, "field 'tvBigPf'", TextView.class);
    target.tvWg = Utils.findRequiredViewAsType(source, R.id.tv_wg, "field 'tvWg'", TextView.class);
    target.iv_use_img = Utils.findRequiredViewAsType(source, R.id.iv_use_img, "field 'iv_use_img'", CircleImageView.class);
    target.pbWu = Utils.findRequiredViewAsType(source, R.id.pb_wu, "field 'pbWu'", ProgressBar.class);
    target.pbSi = Utils.findRequiredViewAsType(source, R.id.pb_si, "field 'pbSi'", ProgressBar.class);
    target.pbSan = Utils.findRequiredViewAsType(source, R.id.pb_san, "field 'pbSan'", ProgressBar.class);
    target.pbEr = Utils.findRequiredViewAsType(source, R.id.pb_er, "field 'pbEr'", ProgressBar.class);
    target.pbYi = Utils.findRequiredViewAsType(source, R.id.pb_yi, "field 'pbYi'", ProgressBar.class);
    target.srbBar = Utils.findRequiredViewAsType(source, R.id.srb_bar, "field 'srbBar'", BaseRatingBar.class);
    target.llPoinglun = Utils.findRequiredViewAsType(source, R.id.ll_poinglun, "field 'llPoinglun'", LinearLayout.class);
    target.ll_gopl = Utils.findRequiredViewAsType(source, R.id.ll_gopl, "field 'll_gopl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailsCommentsFragment target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the views can be released after
    // unbinding, and the fragment must not touch them until it is bound again.
    target.commentListContentParent = null;
    target.loading = null;
    target.tvBigPf = null;
    target.tvWg = null;
    target.iv_use_img = null;
    target.pbWu = null;
    target.pbSi = null;
    target.pbSan = null;
    target.pbEr = null;
    target.pbYi = null;
    target.srbBar = null;
    target.llPoinglun = null;
    target.ll_gopl = null;
    target.refreshLayout = null;
  }
}

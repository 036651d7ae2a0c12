/*
 * Connects GdplFragment's annotated fields to views found under the given root view. It also
 * routes clicks on the ask button and the more-comments view into the fragment's onClick. unbind
 * reverses this by nulling every field and detaching both listeners, and it may be called only
 * once.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GdplFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GdplFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View btQingjiaoView;

  private View commentMoreView;

  @UiThread
  public GdplFragment_ViewBinding(final GdplFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvRewshu = Utils.findRequiredViewAsType(source, R.id.tv_rewshu, "field 'tvRewshu'", TextView.class);
    target.tvTongji = Utils.findRequiredViewAsType(source, R.id.tv_tongji, "field 'tvTongji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_qingjiao, "field 'btQingjiao' and method 'onClick'");
    target.btQingjiao = Utils.castView(view, R.id.bt_qingjiao, "field 'btQingjiao'", TextView.class);
    btQingjiaoView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do not
    // start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore' and method 'onClick'");
    target.commentMore = Utils.castView(view, R.id.comment_more, "field 'commentMore'", TextView.class);
    commentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdplFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.tvRewshu = null;
    target.tvTongji = null;
    target.btQingjiao = null;
    target.rvComment = null;
    target.commentMore = null;
    target.ll_bottom = null;

    // Detaching the listeners stops these views from keeping a reference to the unbound fragment
    // through the anonymous listeners.
    btQingjiaoView.setOnClickListener(null);
    btQingjiaoView = null;
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
  }
}

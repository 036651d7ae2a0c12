/*
 * Binds the recycler, back button, top bar and comment overlay of a VerticalVideoActivity to its
 * fields and sends back-button clicks to onViewClicked. The constructor looks each view up by id
 * and keeps the back button so that unbind can detach its listener. unbind may run only once and
 * nulls every bound field.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.videogame.MyDanmakuView;

public class VerticalVideoActivity_ViewBinding implements Unbinder {
  private VerticalVideoActivity target;

  private View view7f08006b;

  /**
   * Searches the window's decor view, so each id must be present in the activity's content when
   * binding runs.
   */
  public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerticalVideoActivity_ViewBinding(final VerticalVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopbg = Utils.findRequiredViewAsType(source, R.id.ll_topbg, "field 'llTopbg'", LinearLayout.class);
    target.mMyDanmakuView = Utils.findRequiredViewAsType(source, R.id.mMyDanmakuView, "field 'mMyDanmakuView'", MyDanmakuView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoActivity target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.backImg = null;
    target.llTopbg = null;
    target.mMyDanmakuView = null;

    // Removing the listener stops back clicks from reaching the activity after its fields are
    // cleared.
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}

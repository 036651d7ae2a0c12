/*
 * Binds and unbinds the four view fields of VerticalVideoFragment. The constructor looks up each
 * view by id with a required, type-checked lookup, and unbind sets those fields and its own target
 * to null, so a second unbind throws IllegalStateException.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public class VerticalVideoFragment_ViewBinding implements Unbinder {
  private VerticalVideoFragment target;

  public VerticalVideoFragment_ViewBinding(VerticalVideoFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type; the quoted field name is for the error
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.actionBtn2 = Utils.findRequiredViewAsType(source, R.id.actionBtn2, "field 'actionBtn2'", QMUIRoundButton.class);
    target.mMyDanmakuView = Utils.findRequiredViewAsType(source, R.id.mMyDanmakuView, "field 'mMyDanmakuView'", DanmakuView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoFragment target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.actionBtn2 = null;
    target.mMyDanmakuView = null;
  }
}

/*
 * Binds GiftFragment's recyclerView from the inflated view when constructed and clears it on
 * unbind. A binding unbinds only once, because a second unbind finds target null and throws.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

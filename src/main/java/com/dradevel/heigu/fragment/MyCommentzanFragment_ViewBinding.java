/*
 * Binds MyCommentzanFragment's four @BindView fields by looking each one up by id in the inflated
 * layout and casting it to the field's type; a missing view makes the lookup throw with the field
 * name in its message. unbind clears the stored target first and then nulls the four fields, so
 * the fragment no longer holds its views. Calling unbind a second time finds the target null and
 * throws IllegalStateException.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.NestedExpandaleListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyCommentzanFragment_ViewBinding implements Unbinder {
  private MyCommentzanFragment target;

  public MyCommentzanFragment_ViewBinding(MyCommentzanFragment target, View source) {
    this.target = target;

    target.commentListContentParent = Utils.findRequiredViewAsType(source, R.id.comment_list_content_parent, "field 'commentListContentParent'", NestedExpandaleListView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentzanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListContentParent = null;
    target.tvBottom = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}

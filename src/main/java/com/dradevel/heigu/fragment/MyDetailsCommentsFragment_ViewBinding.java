/*
 * Looks up four required views by id in the given root view and assigns them to the fragment's
 * fields, and unbind() nulls those fields again. Each lookup throws if its id is missing from the
 * layout or the view has another type, so binding fails at once instead of leaving a field null.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.NestedExpandaleListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MyDetailsCommentsFragment_ViewBinding implements Unbinder {
  private MyDetailsCommentsFragment target;

  @UiThread
  public MyDetailsCommentsFragment_ViewBinding(MyDetailsCommentsFragment target, View source) {
    this.target = target;

    target.commentListContentParent = Utils.findRequiredViewAsType(source, R.id.comment_list_content_parent, "field 'commentListContentParent'", NestedExpandaleListView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDetailsCommentsFragment target = this.target;
    // A binding can be cleared only once; a second call finds target already nulled by the first
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListContentParent = null;
    target.tvBottom = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}

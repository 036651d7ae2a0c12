/*
 * Binds a RecommendFragment to its layout in the same way. A list, a loading layout, a refresh
 * layout and a banner are looked up by id and stored on the fragment. The text views tv_down and
 * tv_sousuo get debounced click listeners that call onViewClicked. unbind clears those fields and
 * listeners, and it throws if it is called a second time.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import ezy.ui.layout.LoadingLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Kept only so unbind can detach the two click listeners.
     */
    private View view7f08032e;
    private View view7f08037a;

    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Both clickable views route to the same onViewClicked, which tells them apart by the view
        // passed in.
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
        target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
        view7f08032e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'onViewClicked'");
        target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
        view7f08037a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner field is found under the convenientBanner id, so the layout must hold that id
        // with type Banner.
        target.banner=Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loading = null;
        target.refreshLayout = null;
        target.tvDown=null;
        target.tvSousuo=null;
        target.banner=null;

        // The listeners can still be removed after the fields are nulled, because these two
        // references are held separately here.
        view7f08032e.setOnClickListener(null);
        view7f08032e = null;
        view7f08037a.setOnClickListener(null);
        view7f08037a = null;
    }
}

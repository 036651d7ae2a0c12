/*
 * Binds ReserverActivity's six view fields to its layout and wires the back_img and tv_wdyy views,
 * through debouncing listeners, to the activity's onViewClicked. Those two views are also held
 * here, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class ReserverActivity_ViewBinding implements Unbinder {
    private ReserverActivity target;
    private View view7f090162;
    private View view7f090608;

    /**
     * Uses the window's decor view, so the activity's layout must already be set before this runs.
     */
    public ReserverActivity_ViewBinding(ReserverActivity reserverActivity) {
        this(reserverActivity, reserverActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup is required and type-checked: a missing id, or a view of a different class,
     * throws with the quoted field description.
     */
    public ReserverActivity_ViewBinding(final ReserverActivity reserverActivity, View view) {
        this.target = reserverActivity;
        // Fetched once untyped, so the same instance both fills backImg and carries the click
        // listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        reserverActivity.backImg = Utils.castView(findRequiredView, R.id.back_img, "field 'backImg'", TextView.class);
        this.view7f090162 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                reserverActivity.onViewClicked(view2);
            }
        });
        // These fields get no listener; the activity sets up the refresh layout and the list
        // itself.
        reserverActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        reserverActivity.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", LoadingLayout.class);
        reserverActivity.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_wdyy, "field 'tv_wdyy' and method 'onViewClicked'");
        reserverActivity.tv_wdyy = Utils.castView(findRequiredView2, R.id.tv_wdyy, "field 'tv_wdyy'", TextView.class);
        this.view7f090608 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                reserverActivity.onViewClicked(view2);
            }
        });
        reserverActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ReserverActivity reserverActivity = this.target;
        // A second call to unbind throws here, because the first call set target to null.
        if (reserverActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        reserverActivity.backImg = null;
        reserverActivity.refreshLayout = null;
        reserverActivity.loading = null;
        reserverActivity.titleText = null;
        reserverActivity.tv_wdyy = null;
        reserverActivity.recyclerView = null;
        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        this.view7f090162.setOnClickListener(null);
        this.view7f090162 = null;
        this.view7f090608.setOnClickListener(null);
        this.view7f090608 = null;
    }
}

/*
 * Connects FormerlySevenDayFragment's recycler, loading and refresh views to views looked up by id
 * in the given root, and nulls them on unbind so the fragment stops holding them.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

// Butter Knife-generated binding for FormerlySevenDayFragment.
public class FormerlySevenDayFragment_ViewBinding implements Unbinder {
    private FormerlySevenDayFragment target;

    public FormerlySevenDayFragment_ViewBinding(FormerlySevenDayFragment target, View source) {
        this.target = target;

        // The lookup is required; the quoted field name labels the error raised when the id is
        // absent or the view is of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FormerlySevenDayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind call throw.
        this.target = null;

        target.mRecyclerView = null;
        target.loading = null;
        target.refreshLayout = null;
    }
}

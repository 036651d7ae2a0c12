/*
 * Connects FirstPublishFragment's three view fields to views found by id in the inflated layout
 * and nulls them again on unbind; the fields stay unset until this constructor has run.
 */
package com.dradevel.heigu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

// Butter Knife-generated binding for FirstPublishFragment.
public class FirstPublishFragment_ViewBinding implements Unbinder {
    private FirstPublishFragment target;

    public FirstPublishFragment_ViewBinding(FirstPublishFragment target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name identifies the field in the error
        // raised when the id is missing or the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FirstPublishFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.refreshLayout = null;
        target.loading = null;
        target.recyclerView = null;
    }
}

/*
 * Wires a DownManagerNewActivity to its layout. It stores the label, list, loading and select-bar
 * views in the activity's fields and routes clicks on the select-all, delete, back and edit views
 * to one onViewClicked, which branches on the view id. unbind clears those fields and listeners
 * and throws if called again.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

import ezy.ui.layout.LoadingLayout;

public class DownManagerNewActivity_ViewBinding implements Unbinder {
    private DownManagerNewActivity target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View tvQuanxuanView;
    private View tvShanchuView;
    private View rlBacksView;
    private View llBinajiView;

    public DownManagerNewActivity_ViewBinding(DownManagerNewActivity target) {
        // The window's decor view is the search root, covering the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public DownManagerNewActivity_ViewBinding(final DownManagerNewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the description names the field in that message.
        target.tv_bainji = Utils.findRequiredViewAsType(source, R.id.tv_bainji, "field 'tv_bainji'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_quanxuan, "field 'tv_quanxuan' and method 'onViewClicked'");
        target.tv_quanxuan = Utils.castView(view, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
        tvQuanxuanView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a double tap on select-all does not toggle it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shanchu, "field 'tv_shanchu' and method 'onViewClicked'");
        target.tv_shanchu = Utils.castView(view, R.id.tv_shanchu, "field 'tv_shanchu'", TextView.class);
        tvShanchuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
        target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
        rlBacksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.ll_quanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'll_quanxuan'", LinearLayout.class);
        // ll_binaji has no field in the activity; its view is kept only for the click listener and
        // its later removal.
        view = Utils.findRequiredView(source, R.id.ll_binaji, "method 'onViewClicked'");
        llBinajiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownManagerNewActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the views be released even while the activity object stays
        // alive.
        target.tv_bainji = null;
        target.tv_quanxuan = null;
        target.tv_shanchu = null;
        target.recyclerView = null;
        target.rlBacks = null;
        target.loading = null;
        target.ll_quanxuan = null;

        // Each listener reaches the activity through target, so it is detached and the view
        // reference dropped.
        tvQuanxuanView.setOnClickListener(null);
        tvQuanxuanView = null;
        tvShanchuView.setOnClickListener(null);
        tvShanchuView = null;
        rlBacksView.setOnClickListener(null);
        rlBacksView = null;
        llBinajiView.setOnClickListener(null);
        llBinajiView = null;
    }
}

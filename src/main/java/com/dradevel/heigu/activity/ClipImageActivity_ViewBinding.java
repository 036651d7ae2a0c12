/*
 * Connects a ClipImageActivity to its layout by finding the clip layout and two header buttons
 * under a root view and storing them in the activity's fields. Clicks on both buttons are routed
 * to onViewClicked. unbind undoes every assignment and listener, and it can run only once per
 * binding.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.ClipImageLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    private View rlBackView;
    private View rlSearchView;

    public ClipImageActivity_ViewBinding(ClipImageActivity target) {
        // The window's decor view is the search root, so any view in the activity's inflated
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
        this.target = target;

        target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        rlSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClipImageActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clipImageLayout = null;
        target.rlBack = null;
        target.rlSearch = null;

        // The listeners reference the activity through target, so they are detached before the
        // view references are dropped.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
    }
}

/*
 * Binds RealNameActivity's fields to its layout views and forwards clicks on the back and confirm
 * views to onViewClicked. Both clickable views are kept so that unbind can remove their listeners
 * after clearing every bound field. A second call to unbind throws.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.ClearableEditText;

public class RealNameActivity_ViewBinding implements Unbinder {
    private RealNameActivity target;

    private View backImgView;
    private View loginView;

    public RealNameActivity_ViewBinding(RealNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has a different type, so a layout
     * mismatch fails as soon as the screen binds.
     */
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.cet_zsxm = Utils.findRequiredViewAsType(source, R.id.cet_zsxm, "field 'cet_zsxm'", ClearableEditText.class);
        target.cet_yzm = Utils.findRequiredViewAsType(source, R.id.cet_yzm, "field 'cet_yzm'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_denglu, "field 'tvDenglu' and method 'onViewClicked'");
        target.tvDenglu = Utils.castView(view, R.id.tv_denglu, "field 'tvDenglu'", TextView.class);
        loginView = view;
        // The confirm view is debounced, which damps quick double taps that would otherwise send
        // the verification request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RealNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before anything else is cleared, so any later call hits
        // the guard above.
        this.target = null;

        target.backImg = null;
        target.titleText = null;
        target.cet_zsxm = null;
        target.cet_yzm = null;
        target.tvDenglu = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}

/*
 * Connects ReBindPhoneActivity's annotated fields to views in its layout and routes clicks on the
 * back, code and confirm views to onViewClicked. The constructor looks up each view by id and
 * assigns it to the activity field. It keeps the clickable views so that unbind can later detach
 * their listeners and clear every reference, and unbind may run only once.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.view.ClearableEditText;

public class ReBindPhoneActivity_ViewBinding implements Unbinder {
    private ReBindPhoneActivity target;

    private View backImgView;
    private View ensureTextView;
    private View loginView;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * binding happens.
     */
    public ReBindPhoneActivity_ViewBinding(ReBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReBindPhoneActivity_ViewBinding(final ReBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the id is absent, so a layout
        // change shows up at bind time rather than as a null later.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
        backImgView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, which damps
        // duplicate code requests or submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", TextView.class);
        target.cetYzm = Utils.findRequiredViewAsType(source, R.id.cet_yzm, "field 'cetYzm'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.id_hqyzm, "field 'ensure_text' and method 'onViewClicked'");
        target.ensure_text = Utils.castView(view, R.id.id_hqyzm, "field 'ensure_text'", TextView.class);
        ensureTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_denglu, "field 'tvDenglu' and method 'onViewClicked'");
        target.tvDenglu = Utils.castView(view, R.id.tv_denglu, "field 'tvDenglu'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReBindPhoneActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.titleText = null;
        target.cetPhone = null;
        target.cetYzm = null;
        target.ensure_text = null;
        target.tvDenglu = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so the views
        // no longer keep it reachable.
        backImgView.setOnClickListener(null);
        backImgView = null;
        ensureTextView.setOnClickListener(null);
        ensureTextView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}

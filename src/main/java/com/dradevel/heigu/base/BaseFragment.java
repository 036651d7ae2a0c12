/*
 * Lets each fragment build its own view in initView, then binds its annotated fields inside that
 * view and runs initData before the view goes to the framework. The binder is kept so onDestroy
 * can clear the bindings, after which the bound fields must not be used.
 */
package com.dradevel.heigu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dradevel.heigu.http.ExceptionHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: takes the view from initView(…), binds it, then calls initData().
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Bound against the returned view rather than the activity, so the lookups stay inside
        // this fragment's layout.
        unbinder = ButterKnife.bind(this, view);
        // Runs before the view is returned, so initData sees the bound fields but the view is not
        // yet attached.
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment never created a view, e.g. one destroyed before being shown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean isNetworkConnected(Context context) {
        return ExceptionHelper.isNetworkConnected(context);
    }
}

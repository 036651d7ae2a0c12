/*
 * Stand-in for the RxLife library (com.rxjava.rxlife), which no package registry serves: ties an
 * RxJava 3 chain to a lifecycle owner or a view. toMain delivers the results on the main thread;
 * the subscription is dropped once the owner is destroyed or the view is detached from its window.
 */
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RxLife {

    public static <T> ObservableLife.Converter<T> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, null, Scope.of(owner));
    }

    public static <T> ObservableLife.Converter<T> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, AndroidSchedulers.mainThread(), Scope.of(owner));
    }

    public static <T> ObservableLife.Converter<T> toMain(View view) {
        return upstream -> new ObservableLife<>(upstream, AndroidSchedulers.mainThread(), Scope.of(view));
    }
}

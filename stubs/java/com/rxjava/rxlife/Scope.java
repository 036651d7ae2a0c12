/*
 * Stand-in for the RxLife library (com.rxjava.rxlife): where a subscription lives. It is disposed
 * when its lifecycle owner reaches ON_DESTROY or its view is detached from the window.
 */
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

interface Scope {

    /** Disposes d when the scope ends; called on the main thread at subscribe time. */
    void bind(Disposable d);

    static Scope of(LifecycleOwner owner) {
        return d -> {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                d.dispose();
                return;
            }
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        d.dispose();
                    }
                }
            });
        };
    }

    static Scope of(View view) {
        return d -> view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                d.dispose();
            }
        });
    }
}

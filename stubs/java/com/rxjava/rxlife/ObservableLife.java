/*
 * Stand-in for the RxLife library (com.rxjava.rxlife): the chain after .to(RxLife.toMain(…)),
 * which subscribes within its scope.
 */
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public class ObservableLife<T> {

    public interface Converter<T> extends ObservableConverter<T, ObservableLife<T>> {
    }

    private final Observable<T> upstream;
    private final Scheduler observeOn;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scheduler observeOn, Scope scope) {
        this.upstream = upstream;
        this.observeOn = observeOn;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Observable<T> source = observeOn == null ? upstream : upstream.observeOn(observeOn);
        Disposable d = source.subscribe(onNext, onError);
        scope.bind(d);
        return d;
    }
}

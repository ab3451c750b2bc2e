/*
 * Relays a Single's success value or error unchanged to a downstream observer, but keeps the
 * upstream Disposable in an AtomicReference supplied by the caller rather than passing onSubscribe
 * on. Whoever holds that reference can dispose the current subscription.
 */
package app.subscribers;

import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

/**
 * Forwards onSuccess and onError unchanged; only the subscription handling differs.
 */
public final class AtomicDisposableObserver<T> implements SingleObserver<T> {

    public final AtomicReference<Disposable> upstream;
    public final SingleObserver<? super T> downstream;

    public AtomicDisposableObserver(AtomicReference<Disposable> upstream, SingleObserver<? super T> downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace swaps in d without disposing the previous value; if the reference already holds
        // the disposed marker, d is disposed at once.
        DisposableHelper.replace(upstream, d);
    }

    @Override
    public void onSuccess(T item) {
        downstream.onSuccess(item);
    }
}

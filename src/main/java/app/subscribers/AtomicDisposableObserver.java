package app.subscribers;

import reactive.ResultObserver;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;

/**
 * Forwards onNext and onError unchanged; only the subscription handling differs.
 */
public final class AtomicDisposableObserver<T> implements ResultObserver<T> {

    public final AtomicReference<Disposable> upstream;
    public final ResultObserver<? super T> downstream;

    public AtomicDisposableObserver(AtomicReference<Disposable> upstream, ResultObserver<? super T> downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace stores d in the shared reference without disposing the old one. If that
        // reference was already disposed, d is disposed at once.
        DisposableHelper.replace(upstream, d);
    }

    @Override
    public void onNext(T item) {
        downstream.onNext(item);
    }
}

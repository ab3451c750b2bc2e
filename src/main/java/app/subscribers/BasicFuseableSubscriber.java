/*
 * Base for an Observer that sits between an upstream source and a downstream Observer of another
 * type, and presents itself downstream as a QueueDisposable. onSubscribe must come first: it
 * stores the upstream Disposable, captures it as a queue when it is one, and only then hands this
 * object downstream. The done flag makes terminal events one-shot, and clear, isEmpty and dispose
 * delegate to the captured upstream.
 */
package app.subscribers;

import io.reactivex.Observer;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.fuseable.QueueDisposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.plugins.RxJavaPlugins;

public abstract class BasicFuseableSubscriber<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> downstream;
    public Disposable upstream;
    public QueueDisposable<T> queue;
    /**
     * Set by the first onComplete or onError. Later completions are dropped, and later errors go
     * to RxJavaPlugins.onError instead of downstream.
     */
    public boolean done;

    /**
     * Construct a BasicFuseableSubscriber by wrapping the given subscriber.
     *
     * @param downstream the subscriber to wrap, not null (not verified)
     */
    public BasicFuseableSubscriber(Observer<? super R> downstream) {
        this.downstream = downstream;
    }


    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }


    @Override
    public final boolean offer(R value) {
        // Callers may only poll or clear this queue; offering a value into it is rejected.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Disposable d) {
        // validate rejects a second onSubscribe when upstream is already set: it disposes d and
        // reports the duplicate through RxJavaPlugins, and this object is not handed downstream
        // again.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // queue is set only when upstream is itself a QueueDisposable; clear and isEmpty need
            // that.
            if (d instanceof QueueDisposable) {

                this.queue = (QueueDisposable<T>) d;

            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }
}

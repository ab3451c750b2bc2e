package ui;

import io.reactivex.FlowableSubscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.QueueSubscription;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Keeps one upstream and hands itself to the downstream as both subscriber and queue. The flag u
 * stays set after the first terminal signal.
 */
public abstract class b_2<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {
    public Subscription s;
    public QueueSubscription<T> t;
    public boolean u;
    public int v;
    public final Subscriber<? super R> r;

    public b_2(Subscriber<? super R> r) {
        this.r = r;
    }

    @Override
    public void onComplete() {
        // u makes onComplete() and onError() mutually exclusive: downstream sees at most one terminal signal.
        if (u) {
            return;
        }
        u = true;
        r.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (u) {
            // An error arriving after termination goes to RxJavaPlugins.onError instead of downstream.
            RxJavaPlugins.onError(e);
            return;
        }
        u = true;
        r.onError(e);
    }

    // Cancels the upstream and reports the error downstream.
    public final void c(Throwable e) {
        Exceptions.throwIfFatal(e);
        s.cancel();
        onError(e);
    }

    @Override
    public void cancel() {
        s.cancel();
    }

    @Override
    public void clear() {
        t.clear();
    }

    // Forwards the fusion request upstream unless flag 4 is set, remembering the granted mode.
    public final int e(int i) {
        QueueFuseable<T> t = this.t;
        if (t != null && (i & 4) == 0) {
            int fusionMode = t.requestFusion(i);
            if (fusionMode != 0) {
                v = fusionMode;
            }
            return fusionMode;
        }
        return 0;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.s, s)) {
            this.s = s;
            // t stays null unless the upstream subscription is itself a QueueSubscription; in that case e()
            // always returns 0.
            if (s instanceof QueueSubscription) {
                t = (QueueSubscription) s;
            }
            r.onSubscribe(this);
        }
    }

    @Override
    public boolean isEmpty() {
        return t.isEmpty();
    }

    @Override
    public void request(long l) {
        s.request(l);
    }

    @Override
    public final boolean offer(R o) {
        // Values come only from upstream, so offering to this queue always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }
}

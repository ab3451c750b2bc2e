package ui;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import j9.d_2;

import collections.queue.e_2;
import collections.queue.f_2;

import sm.c_2;

/**
 * Keeps one upstream and hands itself to the downstream as both subscriber and queue. The flag u
 * stays set after the first terminal signal.
 */
public abstract class a_2<T, R> implements li.a_2<T>, f_2<R> {
    public c_2 s;
    public f_2<T> t;
    public boolean u;
    public int v;
    public final li.a_2<? super R> r;

    public a_2(li.a_2<? super R> r) {
        this.r = r;
    }

    @Override
    public void a() {
        // u makes a() and b() mutually exclusive: downstream sees at most one terminal signal.
        if (u) {
            return;
        }
        u = true;
        r.a();
    }

    @Override
    public void b(Throwable e) {
        if (u) {
            // An error arriving after termination goes to xi.a_2.b instead of downstream.
            xi.a_2.b(e);
            return;
        }
        u = true;
        r.b(e);
    }

    // Cancels the upstream and reports the error downstream.
    public final void c(Throwable e) {
        d_2.R(e);
        s.cancel();
        b(e);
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
        e_2 t = this.t;
        if (t != null && (i & 4) == 0) {
            int fusionMode = t.i(i);
            if (fusionMode != 0) {
                v = fusionMode;
            }
            return fusionMode;
        }
        return 0;
    }

    @Override
    public final void g(c_2 s) {
        if (SubscriptionHelper.n(this.s, s)) {
            this.s = s;
            // t stays null unless the upstream subscription is itself an f_2; in that case e()
            // always returns 0.
            if (s instanceof f_2) {
                t = (f_2) s;
            }
            r.g(this);
        }
    }

    @Override
    public boolean isEmpty() {
        return t.isEmpty();
    }

    @Override
    public void k(long l) {
        s.k(l);
    }

    @Override
    public final boolean offer(R o) {
        // Values come only from upstream, so offering to this queue always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }
}

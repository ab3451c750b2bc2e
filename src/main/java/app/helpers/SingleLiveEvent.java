package app.helpers;

import android.util.Log;

import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.address.callbacks.ResultCallback;

public class SingleLiveEvent<T> extends u_2<T> {

    /**
     * Raised on every new value so the wrapped observer can tell a fresh event from a replay.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public void observe(o_2 owner, v_2<T> observer) {
        // A second observer is allowed and only logged, and only in local and staging builds.
        if (d()) {
            if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
                Log.i("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }
        }

        // Each observer is registered wrapped in a ResultCallback that is given this event.
        e(owner, new ResultCallback(this, observer));
    }

    @Override
    public void k(T t) {
        // Set before the superclass call so the flag is already true when delivery happens.
        pending.set(true);
        super.k(t);
    }

}

package app.helpers;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Raised on every new value so the wrapped observer can tell a fresh event from a replay.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A second observer is allowed and only logged, and only in local and staging builds.
        if (hasActiveObservers()) {
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.i("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }
        }

        // Each observer is registered wrapped: compareAndSet tests and clears pending in one step,
        // so each pending value reaches the wrapped observer only once.
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set before the superclass call so the flag is already true when delivery happens.
        pending.set(true);
        super.setValue(t);
    }

}

package androidx.savedstate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import collections2.LinkedIterableMap;

import java.util.Map;
import java.util.Objects;

public final class b_2 {

    public final c_2 a;

    public final a_2 b;

    /**
     * Must run while the owner is still INITIALIZED and only once; a second call throws because
     * registry.c is already set.
     */
    public void a(@Nullable Bundle savedState) {
        Lifecycle lifecycle = a.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.a(new Recreator(a));
        a_2 registry = b;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            // Only the nested bundle under the registry key is kept; with a null savedState the
            // registry keeps its previous b.
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    /**
     * The restored bundle is copied first, then each entry from registry.a is written, so those
     * entries replace restored ones that share a key.
     */
    public void b(@NonNull Bundle outBundle) {
        a_2 registry = b;
        Objects.requireNonNull(registry);
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        LinkedIterableMap.IteratorWithAdditions iterator = registry.a.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((a_2.b_2) entry.getValue()).a());
        }
        // Uses the same key that a() reads, so this output can be restored later.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public b_2(c_2 owner) {
        this.a = owner;
        this.b = new a_2();
    }

}

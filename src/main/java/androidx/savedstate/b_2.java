package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class b_2 {

    public final SavedStateRegistryOwner a;

    public final SavedStateRegistry b;

    // Does the attach, restore and save work on registry b.
    private final SavedStateRegistryController controller;

    /**
     * Must run while the owner is still INITIALIZED and only once; a second call throws because
     * registry b is already restored.
     */
    public void a(@Nullable Bundle savedState) {
        Lifecycle lifecycle = a.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        SavedStateRegistry registry = b;
        if (registry.isRestored()) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // Adds the Recreator and the registry's start/stop observer to the lifecycle, then keeps
        // only the nested bundle under the registry key and marks the registry restored.
        controller.performRestore(savedState);
    }

    /**
     * The restored bundle is copied first, then each registered provider's state is written, so
     * those entries replace restored ones that share a key.
     */
    public void b(@NonNull Bundle outBundle) {
        // Uses the same key that a() reads, so this output can be restored later.
        controller.performSave(outBundle);
    }

    public b_2(SavedStateRegistryOwner owner) {
        this.a = owner;
        this.controller = SavedStateRegistryController.create(owner);
        this.b = controller.getSavedStateRegistry();
    }

}

/*
 * Bundles a NotificationData target, the NotificationCompat.Builder that carries its state, and a
 * request code, all fixed at construction.
 */
package dh;

import android.content.Intent;

import androidx.annotation.NonNull;

import notification.NotificationData;

import androidx.core.app.NotificationCompat;

public class PendingAction {
    @NonNull
    public final NotificationData target;

    @NonNull
    public final NotificationCompat.Builder state;

    public final int requestCode;

    /**
     * The intent is accepted but not kept.
     */
    public PendingAction(@NonNull NotificationData target,
                         @NonNull NotificationCompat.Builder state,
                         Intent intent,
                         int requestCode) {
        // No null check runs here, so a null target or state is stored despite the marks.
        this.target = target;
        this.state = state;
        this.requestCode = requestCode;
    }
}

// Stand-in for com.google.firebase.storage.OnPausedListener (upload paused callback).
package com.google.firebase.storage;

public interface OnPausedListener<ProgressT> {
    void onPaused(ProgressT snapshot);
}

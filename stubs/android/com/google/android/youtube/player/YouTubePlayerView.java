// Stand-in for the YouTube Android Player API's YouTubePlayerView (the API jar is not served).
// The player service lives in the YouTube app, which is absent here, so initialize reports
// SERVICE_MISSING to the listener, as the real view does in that case, and the view stays empty.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class YouTubePlayerView extends ViewGroup implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Reported after the caller returns, on the UI thread.
        post(() -> listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No player surface to lay out.
    }
}

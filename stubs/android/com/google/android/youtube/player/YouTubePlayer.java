// Stand-in for the YouTube Android Player API's YouTubePlayer (the API jar is not served).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Starts playing the video at the given time. */
    void loadVideo(String videoId, int timeMillis);

    /** A view or fragment that can host a player. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}

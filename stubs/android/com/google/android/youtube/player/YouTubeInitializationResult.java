// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the API jar is not
// served). Only the results this stand-in reports.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    // What the real API reports when the YouTube app is not installed.
    SERVICE_MISSING
}

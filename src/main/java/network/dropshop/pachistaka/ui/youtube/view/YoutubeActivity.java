/*
 * Shows a YouTube player for a video link passed in the launching intent. onCreate inflates the
 * layout and reads the vidLink and youtubeKey extras. It takes the video id from the link's v
 * query parameter. Only when every value is present and the key is non-empty does it initialize
 * the player view with a YoutubeInitListener built on this activity.
 */
package network.dropshop.pachistaka.ui.youtube.view;

import android.net.Uri;
import android.os.Bundle;


import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import network.dropshop.pachistaka.R;

import youtube.YoutubeInitListener;

@SuppressWarnings("deprecation")
public final class YoutubeActivity extends YouTubeBaseActivity {
    public String videoId;
    public YouTubePlayerView youTubePlayerView;
    public String developerKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_youtube);
        youTubePlayerView = findViewById(R.id.player);
        String vidLink = getIntent().getStringExtra("vidLink");
        if (vidLink == null) {
            return;
        }
        String youtubeKey = getIntent().getStringExtra("youtubeKey");
        if (youtubeKey == null) {
            return;
        }
        developerKey = youtubeKey;
        // A link whose query is ?v=abc123 yields abc123. A link carrying the id only in its path
        // yields null, and the player stays uninitialized.
        videoId = Uri.parse(vidLink).getQueryParameter("v");
        if (videoId == null) {
            return;
        }
        if (!developerKey.isEmpty()) {
            YoutubeInitListener listener = new YoutubeInitListener(this);
            youTubePlayerView.initialize(developerKey, listener);
        }
    }
}

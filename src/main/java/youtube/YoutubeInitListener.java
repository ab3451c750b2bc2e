/*
 * Reacts to YouTube player initialization. On success, it loads the activity's videoId starting at
 * 0 ms, whatever the value of wasRestored, so a restored player starts the video again from the
 * beginning. On failure, it only checks its arguments for null and shows the user nothing.
 */
package youtube;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import network.dropshop.pachistaka.ui.youtube.view.YoutubeActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeInitListener implements YouTubePlayer.OnInitializedListener {
    public final YoutubeActivity activity;

    @Override
    public void onInitializationSuccess(@NotNull YouTubePlayer.Provider provider, @NotNull YouTubePlayer player, boolean wasRestored) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(player, "youTubePlayer");
        String videoId = activity.videoId;
        // Reads videoId at the moment the player is ready, so the activity must have set it by
        // then.
        player.loadVideo(videoId, 0);
    }

    @Override
    public void onInitializationFailure(@NotNull YouTubePlayer.Provider provider, @NotNull YouTubeInitializationResult youTubeInitializationResult) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(youTubeInitializationResult, "youTubeInitializationResult");
    }

    public YoutubeInitListener(YoutubeActivity activity) {
        this.activity = activity;
    }
}

package youtube;

import android.os.RemoteException;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.d_2;
import com.google.android.youtube.player.internal.q_2;

import network.dropshop.pachistaka.ui.youtube.view.YoutubeActivity;

import org.jetbrains.annotations.NotNull;

import player.YoutubePlayerWrapper;

import runtime.Intrinsics;

/**
 * Loads the activity's video into the player once the player has been initialized.
 */
public final class YoutubeInitListener implements YouTubePlayer.OnInitializedListener {
    public final YoutubeActivity activity;

    @Override
    public void onInitializationSuccess(@NotNull YouTubePlayer.Provider provider, @NotNull YouTubePlayer player, boolean wasRestored) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(player, "youTubePlayer");
        String videoId = activity.videoId;
        // The player must be a YoutubePlayerWrapper; any other implementation throws
        // ClassCastException.
        YoutubePlayerWrapper wrapper = (YoutubePlayerWrapper) player;
        // RemoteException is checked and this callback declares none, so it is rethrown wrapped in
        // q_2.
        try {
            ((d_2) wrapper.playerService).a0(videoId, 0);
        } catch (RemoteException e) {
            throw new q_2(e);
        }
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

/*
 * Handles the initialisation of a YouTube thumbnail view for one FAQ row. On failure it builds a
 * log line from the result name. On success it extracts the video id from the row's link and asks
 * the loader to show that video. It also registers a loaded listener that makes the row's
 * thumbnail and play icon visible. Logging in both paths is gated on the fixed build name
 * equalling local or staging.
 */
package app.faq;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import kotlin.jvm.internal.Intrinsics;

public class FaqThumbnailListener implements YouTubeThumbnailView.OnInitializedListener {
    public final FaqAdapter.FaqViewHolder holder;
    public final String videoUrl;

    public FaqThumbnailListener(FaqAdapter.FaqViewHolder holder, String videoUrl) {
        this.holder = holder;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
        final String prefix = "FAQAdapter ";

        final String tag = "FAQAdapter";
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(prefix + youTubeInitializationResult.name(), "message");
        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
            // The message is the prefix plus the enum constant name, e.g. FAQAdapter
            // SERVICE_MISSING.
            Log.e(tag, prefix + youTubeInitializationResult.name());
        }
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
            Log.e("NSBHBHBH", "NJJUBJU onInitializationSuccess");
        }
        // The video id is the "v" query parameter of the link
        String videoId = Uri.parse(videoUrl).getQueryParameter("v");
        // A link without a v query parameter yields null, so setVideo is skipped and no video is
        // requested.
        if (videoId != null) {
            final String message = "video_id: ".concat(String.valueOf(videoId));
            Intrinsics.checkNotNullParameter(message, "message");
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.e("FAQAdapter", message);
            }
            // setVideo throws IllegalStateException when the loader has been released.
            youTubeThumbnailLoader.setVideo(videoId);
        }
        // The error callback is empty, so a failed load leaves the play icon hidden as set during
        // bind.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener loadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public  void onThumbnailError( YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
            }

            @Override
            public  void onThumbnailLoaded( YouTubeThumbnailView view, String loadedVideoId) {
                // Shows the views of the holder captured when this listener was created.
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
            }
        };
        youTubeThumbnailLoader.setOnThumbnailLoadedListener(loadedListener);
    }

}

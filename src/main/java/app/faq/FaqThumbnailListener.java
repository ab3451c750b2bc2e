package app.faq;

import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.android.youtube.player.internal.l_2;

import app.richpush.c_2;

/**
 * Once the thumbnail view is ready, requests the thumbnail for one FAQ row. When the image
 * arrives, it reveals the thumbnail with the play icon.
 */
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
        c_2.o(tag, "tag");
        c_2.o(prefix + youTubeInitializationResult.name(), "message");
        if (c_2.g("release", "local") || c_2.g("release", "staging")) {
            Log.e(tag, prefix + youTubeInitializationResult.name());
        }
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        if (c_2.g("release", "local") || c_2.g("release", "staging")) {
            Log.e("NSBHBHBH", "NJJUBJU onInitializationSuccess");
        }
        // The video id is the "v" query parameter of the link
        String videoId = Uri.parse(videoUrl).getQueryParameter("v");
        if (videoId != null) {
            final String message = "video_id: ".concat(String.valueOf(videoId));
            c_2.o(message, "message");
            if (c_2.g("release", "local") || c_2.g("release", "staging")) {
                Log.e("FAQAdapter", message);
            }
            // When the loader's check fails, an IllegalStateException escapes this callback.
            j9.a_2 releasable = (j9.a_2) youTubeThumbnailLoader;
            if (releasable.a()) {
                l_2 listener = (l_2) releasable;
                try {
                    listener.f.G(videoId);
                } catch (RemoteException e) {
                    // RemoteException is rethrown unchecked because the listener method cannot
                    // declare it.
                    throw new IllegalStateException(e);
                }
            } else  {
                throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
            }
        }
        // Errors are ignored, so a failed load leaves the play icon hidden as set by the bind.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener loadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public  void onThumbnailError( YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
            }


            @Override
            public  void onThumbnailLoaded( YouTubeThumbnailView view, String loadedVideoId) {
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
            }
        };
        // The loaded listener is attached after the request is issued. This step also runs when no
        // video id was found.
        j9.a_2 releasable = (j9.a_2) youTubeThumbnailLoader;
        if (releasable.a()) {
            releasable.b = loadedListener;
        } else {
            throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
        }
    }

}

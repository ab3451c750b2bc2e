package adapters;

import android.content.Context;
import android.widget.ImageView;

import coil.Coil;
import coil.ImageLoader;

import java.util.Objects;

public final class ImageLoadHelper {
    // Validates the arguments and returns the image loader for the view's context
    public static ImageLoader createImageLoader(ImageView view, String viewName, String imageUrl, String urlName, String contextName) {
        // The name strings become the NullPointerException messages. For example,
        // RemovedProductAdapter passes "imageView" and "url", so a null view fails with
        // "imageView".
        Objects.requireNonNull(view, viewName);
        Objects.requireNonNull(imageUrl, urlName);
        Context context = view.getContext();
        Objects.requireNonNull(context, contextName);
        return Coil.imageLoader(context);
    }
}

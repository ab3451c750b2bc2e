package gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Adapts a Bitmap transformation for gifs; equality, hash and disk cache key come from the
 * delegate alone.
 */
public class GifBitmapTransformation implements Transformation<GifDrawable> {

    public final Transformation<Bitmap> delegate;

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int width, int height) {

        GifDrawable drawable = resource.get();
        // Wraps the gif's first frame so it can be passed to a transformation that works on
        // bitmaps.
        Resource<Bitmap> bitmapResource = new BitmapResource(drawable.getFirstFrame(), Glide.get(context).getBitmapPool());
        // Transform the bitmap.
        Resource<Bitmap> transformed = this.delegate.transform(context, bitmapResource, width, height);
        // Release the interim bitmap resource when the delegate returned a different one.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        // Hand the transformation and its bitmap on to the gif's state.
        drawable.setFrameTransformation(this.delegate, transformed.get());

        // The gif was updated in place, so the given resource is returned.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two wrappers of equal delegates therefore share cache entries; this must stay consistent
        // with equals.
        this.delegate.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;

        // Null and any other type compare as unequal.
        if (obj instanceof GifBitmapTransformation) {
            GifBitmapTransformation other = (GifBitmapTransformation) obj;
            result = this.delegate.equals(other.delegate);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public GifBitmapTransformation(Transformation<Bitmap> delegate) {
        // A null delegate fails here instead of at the first transform.
        Objects.requireNonNull(delegate, "Argument must not be null");
        this.delegate = delegate;
    }
}

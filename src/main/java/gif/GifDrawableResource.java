/*
 * Wraps a GifDrawable as a Glide resource. The reported size comes from the drawable, initialize
 * readies the first frame for drawing, and recycle stops playback before the drawable releases its
 * frames.
 */
package gif;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public class GifDrawableResource extends DrawableResource<GifDrawable> {

    @Override
    public int getSize() {
        return ((GifDrawable)this.drawable).getSize();
    }

    @Override
    public void recycle() {
        ((GifDrawable)this.drawable).stop();
        GifDrawable gifDrawable = (GifDrawable)this.drawable;
        // Marks the drawable recycled and releases its frames and decoder.
        gifDrawable.recycle();
    }

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    /**
     * prepareToDraw lets the first frame's bitmap be prepared before the drawable is first shown.
     */
    @Override
    public void initialize() {
        ((GifDrawable)this.drawable).getFirstFrame().prepareToDraw();
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

}

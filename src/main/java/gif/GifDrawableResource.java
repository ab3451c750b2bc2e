package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import drawables.BaseTarget;

public class GifDrawableResource extends BaseTarget<GifDrawable> {

    @Override
    public int getSize() {
        com.bumptech.glide.load.resource.gif.a_2 state = ((GifDrawable)this.drawable).r.a;
        return state.a.g() + state.o;
    }

    @Override
    public void recycle() {
        ((GifDrawable)this.drawable).stop();
        GifDrawable gifDrawable = (GifDrawable)this.drawable;
        gifDrawable.u = true;
        com.bumptech.glide.load.resource.gif.a_2 state = gifDrawable.r.a;
        state.c.clear();
        Bitmap firstFrame = state.l;
        if (firstFrame != null) {
            state.e.c(firstFrame);
            state.l = null;
        }
        state.f = false;
        com.bumptech.glide.load.resource.gif.a_2.a_3 current = state.i;
        if (current != null) {
            state.d.k(current);
            state.i = null;
        }
        current = state.k;
        if (current != null) {
            state.d.k(current);
            state.k = null;
        }
        current = state.n;
        if (current != null) {
            state.d.k(current);
            state.n = null;
        }
        state.a.clear();
        // Flag j is set only after the frames and state.a have been released.
        state.j = true;
    }

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public void initialize() {
        ((GifDrawable)this.drawable).b().prepareToDraw();
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

}

/*
 * Supplies the GIF decoder's scratch byte arrays, int arrays and frame bitmaps from Glide's pools.
 * The arrayPool is optional: when it is null, arrays are freshly allocated and released arrays are
 * simply dropped. Bitmaps always go through bitmapPool, so that pool is required.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GifByteArrayProvider implements BitmapProvider {

    public final BitmapPool bitmapPool;

    public final ArrayPool arrayPool;

    @Override
    public byte[] obtainByteArray(int size) {
        // For example, a 4096-byte request with no pool allocates new byte[4096]; with a pool, the
        // pool may hand back an array of at least that size.
        return this.arrayPool == null ? new byte[size] : this.arrayPool.get(size, byte[].class);
    }

    // The bitmap and int-array sides of the decoder's provider, pooled the same way.
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // getDirty may return a reused bitmap whose pixels still hold old content, so the decoder
        // must overwrite every pixel it uses.
        return this.bitmapPool.getDirty(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    public void release(byte[] bytes) {
        // With no pool there is nowhere to return the array, so it is left for garbage collection.
        if (this.arrayPool != null) {
            this.arrayPool.put(bytes);
        }
    }

    @Override
    public int[] obtainIntArray(int size) {
        return this.arrayPool == null ? new int[size] : this.arrayPool.get(size, int[].class);
    }

    @Override
    public void release(int[] array) {
        if (this.arrayPool != null) {
            this.arrayPool.put(array);
        }
    }

    public GifByteArrayProvider(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

}

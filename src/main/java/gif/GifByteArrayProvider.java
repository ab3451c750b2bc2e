package gif;

import decoder.GifDecodeSupport.ByteArraySource;

import pools.ArrayPool;
import pools.BitmapPool;

public class GifByteArrayProvider implements ByteArraySource {

    public final BitmapPool bitmapPool;

    public final ArrayPool arrayPool;

    @Override
    public byte[] getByteArray(int size) {
        // With no array pool, a new array of exactly size bytes is allocated on every call.
        return this.arrayPool == null ? new byte[size] : this.arrayPool.h(size, byte[].class);
    }

    public GifByteArrayProvider(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

}

/*
 * Decoding runs in two steps. handles() accepts a stream only when animation is not disabled and
 * the header parsers identify a GIF. decode() then reads the entire stream into memory, wraps the
 * bytes in a ByteBuffer and passes them on to gifDecoder with the same size and options. A read
 * failure is logged and reported as a null result rather than thrown.
 */
package gif;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * A {@link ResourceDecoder} that decodes {@link GifDrawable}s from {@link InputStream}s.
 */
public class StreamGifDecoder implements ResourceDecoder {

    public final List<ImageHeaderParser> parsers;

    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;

    public final ArrayPool arrayPool;

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // The && short-circuits, so when DISABLE_ANIMATION is true the stream's header is never
        // read.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue()
                && ImageHeaderParserUtils.getType(parsers, stream, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {

        byte[] data = inputStreamToBytes((InputStream) source);
        // A null array means reading the stream failed, so the decoder also yields null instead of
        // a resource.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    @Nullable
    private byte[] inputStreamToBytes(InputStream is) {
        // Reads in 16 KiB chunks into a growing buffer. For example, a 40,000-byte stream takes
        // reads of 16384, 16384 and 7232 bytes, then a read returning -1 ends the loop. The whole
        // GIF is held in memory.
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int nRead;
            byte[] data = new byte[bufferSize];
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();

            return buffer.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
    }

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer,
                            GifDrawable> gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }
}

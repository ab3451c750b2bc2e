/*
 * Sends a slice of a byte array as a request body: the constructor stores the array, media type,
 * byte count and start offset, contentLength reports the count, and writeTo copies exactly that
 * slice into the sink.
 */
package net.jalvovia;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
    public final int byteCount;
    public final byte[] content;
    public final MediaType contentType;
    public final int offset;

    public ByteArrayRequestBody(byte[] content, MediaType mediaType, int byteCount, int offset) {
        this.content = content;
        this.contentType = mediaType;
        this.byteCount = byteCount;
        this.offset = offset;
    }

    @Override
    public long contentLength() {
        return (long) this.byteCount;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // Writes byteCount bytes starting at offset, so offset plus byteCount must not exceed
        // content.length.
        sink.write(this.content, this.offset, this.byteCount);
    }
}

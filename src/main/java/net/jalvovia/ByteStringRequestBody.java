/*
 * Sends an okio ByteString as a request body with a given media type, reporting the ByteString's
 * size as its length and writing the whole value to the sink.
 */
package net.jalvovia;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okio.BufferedSink;
import okio.ByteString;

public final class ByteStringRequestBody extends RequestBody {
    public final MediaType contentType;
    public final ByteString content;

    public ByteStringRequestBody(ByteString byteString, MediaType mediaType) {
        this.content = byteString;
        this.contentType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public long contentLength() {
        // Computed from the content on each call, so it matches the number of bytes writeTo
        // writes.
        return (long) this.content.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        sink.write(this.content);
    }
}

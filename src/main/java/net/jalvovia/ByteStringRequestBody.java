package net.jalvovia;

import app.richpush.RichPushParser;
import okio.ByteString;

/**
 * Sends a fixed ByteString whose size is known up front, so contentLength is exact rather than -1.
 */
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
        return (long) this.content.size();
    }

    @Override
    public void writeTo(qm.h_2 sink) {
        RichPushParser.requireNotNullParameter(sink, "sink");
        sink.n0(this.content);
    }
}

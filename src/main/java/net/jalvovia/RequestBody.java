/*
 * Base for request bodies: subclasses supply the media type and write their bytes to a sink, and
 * may override the length.
 */
package net.jalvovia;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class RequestBody {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink sink) throws IOException;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public long contentLength() {
        // -1 means the length is unknown.
        return -1;
    }
}

package app.io;

import okhttp3.Headers;
import okhttp3.internal.Internal;

import java.io.IOException;

import okio.BufferedSource;

public final class HeaderReader {
    public final BufferedSource source;
    public long byteLimit;

    public HeaderReader(BufferedSource source) {
        this.source = source;
        this.byteLimit = 262144L;
    }

    // Reads one line and charges its length against the remaining byte budget.
    public final String readLine() throws IOException {
        String line = this.source.readUtf8LineStrict(this.byteLimit);
        this.byteLimit -= line.length();
        return line;
    }

    // Collects header lines until the first empty line.
    public final Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        while (true) {
            String readLine = readLine();
            if (!(readLine.length() != 0)) {
                return builder.build();
            }
            Internal.addHeaderLenient(builder, readLine);
        }
    }
}

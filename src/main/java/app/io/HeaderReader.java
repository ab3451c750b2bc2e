package app.io;

import http.HeaderList;

import java.io.EOFException;

import buffer.LineSource;

public final class HeaderReader {
    public final LineSource source;
    public long byteLimit;

    public HeaderReader(LineSource source) {
        this.source = source;
        this.byteLimit = 262144L;
    }

    // Reads one line and charges its length against the remaining byte budget.
    public final String readLine() throws EOFException {
        String line = this.source.readLine(this.byteLimit);
        this.byteLimit -= line.length();
        return line;
    }

    // Collects header lines until the first empty line.
    public final HeaderList readHeaders() throws EOFException {
        HeaderList.Builder builder = new HeaderList.Builder();
        while (true) {
            String readLine = readLine();
            if (!(readLine.length() != 0)) {
                return builder.build();
            }
            builder.addLine(readLine);
        }
    }
}

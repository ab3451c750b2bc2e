/*
 * Holds a shared key and link. The constructor compares by reference, so only EMPTY_KEY itself
 * avoids AssertionError.
 */
package di;

public class NoopTracer {

    public static final OffsetTicker EMPTY_KEY =
            new OffsetTicker("", Long.MIN_VALUE);
    public static final io.perfmark.Link EMPTY_VALUE =
            io.perfmark.PerfMark.linkOut();

    public NoopTracer(OffsetTicker keepMe) {
        if (keepMe != EMPTY_KEY) {
            throw new AssertionError("nope");
        }
    }
}

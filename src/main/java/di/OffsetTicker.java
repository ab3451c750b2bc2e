package di;

import java.util.Objects;

import com.google.android.gms.common.util.Clock;

import com.google.common.base.Ticker;

public class OffsetTicker extends Ticker {
    public final Object delegate;
    public long offset = 0;

    public OffsetTicker(Clock delegate) {
        // Only this constructor rejects a null delegate.
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }

    public OffsetTicker(Ticker delegate, long offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    public OffsetTicker(String delegate, long offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    /**
     * Reads the delegate and adds the offset.
     */
    @Override
    public long read() {
        // delegate must be a Ticker or a Clock, or the cast throws; a null delegate throws
        // NullPointerException. The sum wraps silently on long overflow.
        if (delegate instanceof Clock) {
            return ((Clock) delegate).nanoTime() + offset;
        }
        return ((Ticker) delegate).read() + offset;
    }
}

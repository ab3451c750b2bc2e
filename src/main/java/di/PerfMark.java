/*
 * Picks one tracer once, at class load. It uses a named implementation class if that class loads,
 * subclasses NoopTracer and builds from EMPTY_KEY; otherwise it uses a plain NoopTracer.
 * getCurrentTimestamp returns the same shared link whichever tracer was picked.
 */
package di;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerfMark {
    public static final NoopTracer tracer;

    /**
     * Returns the shared placeholder value.
     */
    public static io.perfmark.Link getCurrentTimestamp() {
        Objects.requireNonNull(tracer);
        return NoopTracer.EMPTY_VALUE;
    }

    // Loads the optional implementation by name and falls back to the no-op tracer.
    static {
        NoopTracer tempTracer = null;
        Level prio = Level.WARNING;

        Throwable error = null;
        Class<?> perfMarkImpl = null;
        try {
            perfMarkImpl =
                    Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
        } catch (ClassNotFoundException t) {
            // A missing class is logged at FINE, while any other failure keeps WARNING.
            prio = Level.FINE;
            error = t;
        } catch (Throwable t) {
            error = t;
        }

        if (perfMarkImpl != null) {
            try {
                // A class that is not a NoopTracer subclass, lacks the OffsetTicker constructor or
                // throws while building lands in the catch and leaves tempTracer null.
                tempTracer = perfMarkImpl
                        .asSubclass(NoopTracer.class)
                        .getConstructor(OffsetTicker.class)
                        .newInstance(NoopTracer.EMPTY_KEY);
            } catch (Throwable e) {
                error = e;
            }
        }
        if (tempTracer == null) {
            tempTracer = new NoopTracer(NoopTracer.EMPTY_KEY);
        }
        tracer = tempTracer;
        if (error != null) {
            Logger.getLogger(PerfMark.class.getName())
                    .log(prio, "Error during PerfMark.<clinit>", error);
        }
    }

}

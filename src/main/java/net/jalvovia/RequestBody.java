package net.jalvovia;

import util.CurrencyUtils;

public abstract class RequestBody {
    public static final Companion Companion = new Companion((CurrencyUtils) null);

    public abstract MediaType contentType();

    public abstract void writeTo(qm.h_2 sink);

    public static final class Companion {
        public Companion(CurrencyUtils currencyUtils) {
        }
    }

    /**
     * -1 means the length is unknown. Subclasses that know their size override this.
     */
    public long contentLength() {
        return -1;
    }
}

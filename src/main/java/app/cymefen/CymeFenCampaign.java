/*
 * Immutable value holding a campaign payload string, a dismiss interval and a cancellable flag.
 * The constructor rejects a null payload, and equals, hashCode and toString are all built from the
 * same three fields.
 */
package app.cymefen;

import kotlin.jvm.internal.Intrinsics;


public final class CymeFenCampaign {
    public final long dismissInterval;
    public final boolean isCancellable;
    public final String payload;

    public CymeFenCampaign(String payload, long dismissInterval, boolean isCancellable) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.payload = payload;
        this.dismissInterval = dismissInterval;
        this.isCancellable = isCancellable;
    }

    public boolean equals(Object any) {
        if (this == any) {
            return true;
        }
        if (!(any instanceof CymeFenCampaign)) {
            return false;
        }
        CymeFenCampaign cymeFenCampaign = (CymeFenCampaign) any;
        // Two campaigns are equal only when payload, dismissInterval and isCancellable all match.
        return Intrinsics.areEqual(this.payload, cymeFenCampaign.payload) && this.dismissInterval == cymeFenCampaign.dismissInterval && this.isCancellable == cymeFenCampaign.isCancellable;
    }

    public int hashCode() {
        String str = this.payload;
        // The hash folds the fields in order with a factor of 31; for payload "a" (97), interval 0
        // and cancellable true, this gives (97*31 + 0)*31 + 1 = 93218.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + Long.valueOf(this.dismissInterval).hashCode()) * 31;
        int cancellableHash = this.isCancellable ? 1 : 0;
        return hashCode + cancellableHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CymeFenCampaign(payload=");
        builder.append(this.payload);
        builder.append(", dismissInterval=");
        builder.append(this.dismissInterval);
        builder.append(", isCancellable=");
        return builder.append(this.isCancellable).append(")").toString();
    }
}

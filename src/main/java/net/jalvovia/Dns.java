package net.jalvovia;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface Dns {
    Dns NO_DNS = new EmptyDns();
    /**
     * Evaluated once when the interface is first initialized.
     */
    boolean defaultDnsInitialized = initDefaultDns();

    // Runs once when the interface is initialized and requires the default resolver to be present.
    static boolean initDefaultDns() {
        Intrinsics.checkNotNullParameter((1 & 1) != 0 ? okhttp3.Dns.SYSTEM : null, "defaultDns");
        return true;
    }

    Request lookup(Route route, Response response);
}

package net.jalvovia;

import app.richpush.RichPushParser;

public interface Dns {
    Dns NO_DNS = new EmptyDns();
    /**
     * Evaluated once when the interface is first initialized.
     */
    boolean defaultDnsInitialized = initDefaultDns();

    // Runs once when the interface is initialized and requires the default resolver to be present.
    static boolean initDefaultDns() {
        RichPushParser.requireNotNullParameter((1 & 1) != 0 ? DnsResolver.DEFAULT : null, "defaultDns");
        return true;
    }

    Request lookup(Route route, Response response);
}

// Stand-in for MoEngage's com.moengage.pushbase.MoEPushHelper (the push module's entry point). The
// app only takes its instance, to name it in a log line.
package com.moengage.pushbase;

public final class MoEPushHelper {

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }
}

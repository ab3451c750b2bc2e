// Stand-in for the Cashfree PG SDK 1.x (not served) analytics runtime: the process-wide switch and
// dispatcher for its events. Name as the tree uses it.
package payments;

import dispatch.EventDispatcher;

public final class PaymentRuntime {
    public static final PaymentRuntime instance = new PaymentRuntime();

    // Analytics are on unless switched off.
    public volatile boolean enabled = true;
    public final EventDispatcher dispatcher = new EventDispatcher();
}

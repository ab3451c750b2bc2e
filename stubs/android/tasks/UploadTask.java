// Stand-in for the Cashfree PG SDK 1.x (not served) job that sends one session event through the
// analytics dispatcher; run it on the dispatcher's executor. Name as the tree uses it.
package tasks;

import dispatch.EventDispatcher;

import events.PaymentEvent;

public class UploadTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final PaymentEvent event;

    public UploadTask(EventDispatcher dispatcher, PaymentEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        dispatcher.send(event);
    }
}

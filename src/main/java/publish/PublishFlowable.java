package publish;

import ei.d_2;

import disposables.b_2;

import io.reactivex.internal.operators.flowable.FlowablePublish;

public abstract class PublishFlowable<T> extends d_2<T>{

    public final b_2 connect() {
        FlowablePublish publish = (FlowablePublish) this;
        FlowablePublish.PublishSubscriber<T> ps;
        for (; ; ) {
            ps = (FlowablePublish.PublishSubscriber<T>) publish.t.get();
            // Only a missing subscriber or one whose i() returns true is replaced; a failed
            // compareAndSet means another thread changed t first, so the loop re-reads it.
            if (ps == null || ps.i()) {
                FlowablePublish.PublishSubscriber<T> u = new FlowablePublish.PublishSubscriber<>(publish.t, publish.u);
                if (!publish.t.compareAndSet(ps, u)) {
                    continue;
                }

                ps = u;
            }

            break;
        }

        // Only the caller that flips the flag subscribes the subscriber to the source.
        boolean doConnect = !ps.u.get() && ps.u.compareAndSet(false, true);
        if (doConnect) {
            publish.s.e(ps);
        }
        // Returned whether or not this call did the connecting.
        return ps;
    }
}

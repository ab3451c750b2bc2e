package publish;

import io.reactivex.Flowable;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.flowable.FlowablePublish;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PublishFlowable<T> extends Flowable<T>{

    public final Disposable connect() {
        FlowablePublish<T> publish = (FlowablePublish<T>) (Flowable<T>) this;
        AtomicReference<Disposable> ps = new AtomicReference<>();
        // FlowablePublish.connect replaces only a missing or disposed subscriber, retrying when
        // another thread changed it first, and only the caller that flips the connect flag
        // subscribes it to the source. The subscriber is handed over either way.
        publish.connect(ps::set);
        // Returned whether or not this call did the connecting.
        return ps.get();
    }
}

package publish;

import io.reactivex.Flowable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PublishFlowable<T> extends Flowable<T>{

    /**
     * Connects this flowable to its source, as FlowablePublish.connect does, and hands the
     * connection to the consumer.
     */
    public abstract void connect(Consumer<? super Disposable> connection);

    public final Disposable connect() {
        AtomicReference<Disposable> ps = new AtomicReference<>();
        // The subclass hands over its connection, whether a live one or one it has just made.
        connect(ps::set);
        // Returned whether or not this call did the connecting.
        return ps.get();
    }
}

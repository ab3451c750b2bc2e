package app.observers;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Base of the observers that receive one API reply from an Rx Single. Subclasses implement
 * onSuccess and override either onError or onFailure; onError hands the error to onFailure.
 */
public abstract class CallbackObserver<T> extends DisposableSingleObserver<T> {

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * Called with the error of a failed call. Does nothing unless overridden.
     */
    public void onFailure(Throwable e) {
    }
}

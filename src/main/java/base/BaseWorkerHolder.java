package base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import worker.BaseWorker;

/**
 * Abstract, so only subclasses are created; it adds no state to BaseWorker.
 */
abstract public class BaseWorkerHolder extends BaseWorker {

    // The argument is ignored; this constructor differs from the no-argument one only by its signature.
    public BaseWorkerHolder(DefaultConstructorMarker currencyUtils) {}

    public BaseWorkerHolder() {}
}

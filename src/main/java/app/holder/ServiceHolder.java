package app.holder;

import service.ServiceInstance;

/**
 * Holds the shared service instance.
 */
public final class ServiceHolder {

    /**
     * Static and mutable; it stays null until some code assigns it.
     */
    public static ServiceInstance service;
}

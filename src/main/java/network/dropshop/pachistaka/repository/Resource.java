/*
 * Mutable holder that pairs a status with data. It starts as CREATED with null data.
 */
package network.dropshop.pachistaka.repository;

public final class Resource<T> {
    public DataStatus status = DataStatus.CREATED;
    public T data = null;

    public enum DataStatus {
        CREATED,
        SUCCESS,
        ERROR,
        LOADING,
        COMPLETE
    }
}

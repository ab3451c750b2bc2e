package network.dropshop.pachistaka.utils;

/**
 * State of a data operation as seen by its observer.
 */
public enum Status {
    SUCCESS, // Whatever we are doing with the data has been successful
    ERROR,  // Any errors that come from the data source
    LOADING  // We haven't loaded any data yet
}

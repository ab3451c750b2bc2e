package app.queue;

/**
 * Utilities to detect CPU properties
 */
public final class CpuInfo {

    /**
     * This is read once when the class initializes, so later changes in available processors are
     * not reflected.
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}

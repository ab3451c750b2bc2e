package network.dropshop.pachistaka;

/**
 * Stands in for the build's generated BuildConfig: only the fields the code reads.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "network.dropshop.pachistaka";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 36;
}

// Stand-in for the MoEngage SDK's remote app settings (the tree calls it config.AppConfig); only
// the push flag the tree reads. The SDK is not served.
package config;

public class AppConfig {

    // false: a new push replaces the shown one
    public boolean showMultipleNotification = false;
}

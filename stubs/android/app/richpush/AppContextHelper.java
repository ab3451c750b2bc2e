// Stand-in for the MoEngage SDK's holder of the app context and SdkConfig handed to the core
// controller (the tree calls it app.richpush.AppContextHelper). The SDK is not served.
package app.richpush;

import android.content.Context;

import oe.SdkConfig;

public class AppContextHelper {

    public final Context context;

    public final SdkConfig config;

    public AppContextHelper(Context context, SdkConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }
}

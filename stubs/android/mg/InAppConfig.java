// Stand-in for the MoEngage in-app module's settings (module switch, kept in SharedPreferences
// "moe_core" under "inapp_enabled", default on); the tree calls it mg.InAppConfig. Not served.
package mg;

import android.content.Context;

import oe.SdkConfig;

public class InAppConfig {

    public final Context context;

    public final SdkConfig config;

    public InAppConfig(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("moe_core", Context.MODE_PRIVATE).getBoolean("inapp_enabled", true);
    }
}

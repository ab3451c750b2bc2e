// Stand-in for the MoEngage in-app module's local repository (global delay and last shown time in
// SharedPreferences "moe_inapp"); the tree calls it local.LocalRepository. Not served.
package local;

import android.content.Context;
import android.content.SharedPreferences;

import model.GlobalState;
import oe.SdkConfig;

public class LocalRepository {

    private final SharedPreferences prefs;

    public final Context context;

    public LocalRepository(Context context, SdkConfig config) {
        this.context = context;
        this.prefs = context.getSharedPreferences("moe_inapp", Context.MODE_PRIVATE);
    }

    public GlobalState getGlobalState() {
        return new GlobalState(prefs.getLong("global_delay", 900L), prefs.getLong("last_shown_time", 0L),
                System.currentTimeMillis() / 1000);
    }

    public void setLastShownTime(long seconds) {
        prefs.edit().putLong("last_shown_time", seconds).apply();
    }
}

/*
 * Holds an Android Context in a final field, with a public static slot that can keep one shared
 * holder.
 */
package app.crashreport;

import android.content.Context;

public class AppContextHolder {
    public static AppContextHolder sInstance;
    public final Context context;
    public AppContextHolder(Context context) {
        this.context = context;
    }
}

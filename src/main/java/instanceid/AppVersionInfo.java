/*
 * Resolves the sender id for a Firebase app and lazily reads this app's version code and name from
 * the package manager, caching them in fields. getVersionCode calls loadVersionInfo only while
 * versionCode is still null, so a lookup that finds no package leaves the field null and is tried
 * again on the next call; both methods run under the instance lock.
 */
package instanceid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public class AppVersionInfo {
    public final Context context;
    public int failureCount = 0;
    public int retryCount;
    public String versionCode;
    public String versionName;

    public AppVersionInfo(Context context2) {
        this.context = context2;
    }

    /**
     * Prefers the sender id. Otherwise an app id not starting with "1:" is returned whole. Else the
     * second colon field is used: "1:123:x" gives "123", and "1::x" gives null.
     */
    public static String getGcmSenderId(FirebaseApp firebaseApp) {
        String str = firebaseApp.getOptions().getGcmSenderId();
        if (str != null) {
            return str;
        }
        String str2 = firebaseApp.getOptions().getApplicationId();
        if (!str2.startsWith("1:")) {
            return str2;
        }
        String[] split = str2.split(":");
        // An app id of "1:" splits to just ["1"] because trailing empty fields are dropped, so the
        // length is 1 and the result is null.
        if (split.length < 2) {
            return null;
        }
        String str3 = split[1];
        if (str3.isEmpty()) {
            return null;
        }
        return str3;
    }

    /**
     * Returns null rather than throwing when the package is not installed, after logging a
     * warning.
     */
    public final PackageInfo getPackageInfo(String str) {
        try {
            return this.context.getPackageManager().getPackageInfo(str, 0);
        } catch (PackageManager.NameNotFoundException e) {
            String valueOf = String.valueOf(e);
            StringBuilder sb = new StringBuilder(valueOf.length() + 23);
            sb.append("Failed to find package ");
            sb.append(valueOf);
            Log.w("FirebaseInstanceId", sb.toString());
            return null;
        }
    }

    public final synchronized void loadVersionInfo() {
        PackageInfo packageInfo = getPackageInfo(this.context.getPackageName());
        // On a failed lookup the fields keep whatever they held before.
        if (packageInfo != null) {
            this.versionCode = Integer.toString(packageInfo.versionCode);
            this.versionName = packageInfo.versionName;
        }
    }

    public synchronized String getVersionCode() {
        if (this.versionCode == null) {
            loadVersionInfo();
        }
        return this.versionCode;
    }
}

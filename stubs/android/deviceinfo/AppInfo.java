// Stand-in for the Cashfree PG SDK 1.x (not served) app description sent with a payment session.
// Name as the tree uses it.
package deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        String packageName = context.getPackageName();
        json.put("package", packageName);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            json.put("version_name", info.versionName);
            json.put("version_code", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            json.put("version_name", "");
        }
        return json;
    }
}

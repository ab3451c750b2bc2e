// Stand-in for the MoEngage rich-push (not served) device check made before a rich template is
// built: custom notification layouts need a context and Android 4.4 (API 19) or later. Name as the
// tree uses it.
package compat;

import android.content.Context;
import android.os.Build;

public final class RxErrors {

    public static boolean isSupported(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private RxErrors() {
    }
}

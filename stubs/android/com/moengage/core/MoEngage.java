// Stand-in for the MoEngage SDK's com.moengage.core.MoEngage: only whether the app is in the
// foreground. Not served. Read from the process's own importance.
package com.moengage.core;

import android.app.ActivityManager;

public class MoEngage {

    public static boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}

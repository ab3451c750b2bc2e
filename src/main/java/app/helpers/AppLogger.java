package app.helpers;

import android.util.Log;

import app.maps.MapBuilders;
import app.util.AppUtils;

import java.util.HashMap;

import nb.p_2;

public class AppLogger {

    public static void logAppEvent(String logType, String logStatus, String logMessage) {
        // The same logId is stored in the data and used to address the write, so the two always
        // match.
        String logId = AppUtils.getAppLogsRef().n().e();
        HashMap data = MapBuilders.hashMapOf("id", logId, "app", "25TAKA");
        data.put("uid", AppUtils.getCurrentUserId());
        data.put("type", logType);
        data.put("timestamp", nb.i_2.a);
        data.put("status", logStatus);
        data.put("message", logMessage);
        AppUtils.getAppLogsRef().o(logId).f(data, p_2.c)
                .d(new s7.c_2<Void>() {
                    @Override
                    public void a(s7.g_2<Void> task) {
                        Log.i("AppLogger", "onComplete: app log");
                    }
                });
    }
}

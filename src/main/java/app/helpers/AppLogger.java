/*
 * Writes one event record to the Firestore app logs collection, holding the current user id, a
 * server timestamp and the given type, status and message.
 */
package app.helpers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import app.util.AppUtils;

import java.util.HashMap;

public class AppLogger {

    public static void logAppEvent(String logType, String logStatus, String logMessage) {
        // The document id is drawn first so that the same value is also stored inside the record
        // as its id field.
        String logId = AppUtils.getAppLogsRef().document().getId();
        HashMap data = MapsKt.hashMapOf(TuplesKt.to("id", logId), TuplesKt.to("app", "25TAKA"));
        data.put("uid", AppUtils.getCurrentUserId());
        data.put("type", logType);
        data.put("timestamp", FieldValue.serverTimestamp());
        data.put("status", logStatus);
        data.put("message", logMessage);
        AppUtils.getAppLogsRef().document(logId).set(data, SetOptions.merge())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Runs on success and on failure alike; the task result is not inspected.
                        Log.i("AppLogger", "onComplete: app log");
                    }
                });
    }
}

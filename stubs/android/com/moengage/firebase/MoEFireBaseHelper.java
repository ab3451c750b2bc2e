// Stand-in for the MoEngage Firebase module's com.moengage.firebase.MoEFireBaseHelper (not served).
// The push token is kept in SharedPreferences "moe_push"; push payloads are recorded there and
// logged. No MoEngage server is contacted.
package com.moengage.firebase;

import android.content.Context;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Saves the push token and appends each non-empty payload, as JSON, to the "moe_push" preferences,
 * then only logs. The MoEngage SDK instead registers the token with MoEngage and shows the payload
 * as a notification.
 */
public class MoEFireBaseHelper {

    private static MoEFireBaseHelper instance;

    public static MoEFireBaseHelper getInstance() {
        synchronized (MoEFireBaseHelper.class) {
            if (instance == null) {
                instance = new MoEFireBaseHelper();
            }
            return instance;
        }
    }

    public void passPushToken(Context context, String token) {
        if (token == null || token.isEmpty()) {
            Logger2.log("FCM_MoEFireBaseHelper passPushToken() : Token is empty");
            return;
        }
        context.getSharedPreferences("moe_push", Context.MODE_PRIVATE).edit().putString("registration_id", token).apply();
        Logger2.log("FCM_MoEFireBaseHelper passPushToken() : token stored");
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        if (payload == null || payload.isEmpty()) {
            Logger2.log("FCM_MoEFireBaseHelper passPushPayload() : Payload is empty");
            return;
        }
        try {
            android.content.SharedPreferences prefs = context.getSharedPreferences("moe_push", Context.MODE_PRIVATE);
            JSONArray received = new JSONArray(prefs.getString("payloads", "[]"));
            received.put(new JSONObject(payload));
            prefs.edit().putString("payloads", received.toString()).apply();
            Logger2.log("FCM_MoEFireBaseHelper passPushPayload() : " + payload);
        } catch (Exception e) {
            Logger2.error("FCM_MoEFireBaseHelper passPushPayload() : ", e);
        }
    }
}

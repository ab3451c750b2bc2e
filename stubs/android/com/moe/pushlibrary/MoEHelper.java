// Stand-in for the MoEngage SDK's public entry point com.moe.pushlibrary.MoEHelper (the SDK is not
// served). Events and user attributes are recorded on the device (SharedPreferences "moe_events"
// and "moe_user_attributes") and logged; nothing is sent to MoEngage's servers.
package com.moe.pushlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ne.EventPayload;

public class MoEHelper {

    private static MoEHelper instance;

    private final Context context;

    // events tracked in this process, oldest first
    private final List<JSONObject> trackedEvents = new ArrayList<>();

    private MoEHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MoEHelper getInstance(Context context) {
        synchronized (MoEHelper.class) {
            if (instance == null) {
                instance = new MoEHelper(context);
            }
            return instance;
        }
    }

    /**
     * properties is the app's Properties object (instanceid.TaggedPayload); its attributes are
     * read from the EventPayload it carries in its public field "primary".
     */
    public MoEHelper trackEvent(String eventName, Object properties) {
        if (eventName == null || eventName.trim().isEmpty()) {
            Logger2.log("Core_MoEHelper trackEvent() : Event name cannot be empty");
            return this;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("name", eventName.trim());
            event.put("time", System.currentTimeMillis());
            EventPayload payload = payloadOf(properties);
            event.put("attributes", payload != null ? new JSONObject(payload.a.toString()) : new JSONObject());
            event.put("non_interactive", payload != null && payload.d);
            synchronized (trackedEvents) {
                trackedEvents.add(event);
            }
            SharedPreferences prefs = context.getSharedPreferences("moe_events", Context.MODE_PRIVATE);
            JSONArray stored = new JSONArray(prefs.getString("events", "[]"));
            stored.put(event);
            prefs.edit().putString("events", stored.toString()).apply();
            Logger2.log("Core_MoEHelper trackEvent() : " + event);
        } catch (Exception e) {
            Logger2.error("Core_MoEHelper trackEvent() : ", e);
        }
        return this;
    }

    public MoEHelper setUniqueId(String uniqueId) {
        if (uniqueId == null || uniqueId.isEmpty()) {
            Logger2.log("Core_MoEHelper setUniqueId() : Cannot set null unique id.");
            return this;
        }
        return setUserAttribute("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public MoEHelper setUserAttribute(String name, String value) {
        if (name == null || name.trim().isEmpty()) {
            Logger2.log("Core_MoEHelper setUserAttribute() : Attribute name cannot be empty");
            return this;
        }
        context.getSharedPreferences("moe_user_attributes", Context.MODE_PRIVATE)
                .edit().putString(name.trim(), value).apply();
        Logger2.log("Core_MoEHelper setUserAttribute() : " + name + " = " + value);
        return this;
    }

    public MoEHelper setUserAttribute(String name, float value) {
        return setUserAttribute(name, String.valueOf(value));
    }

    // Forgets the user: stored attributes are cleared, tracked events stay.
    public void logoutUser() {
        context.getSharedPreferences("moe_user_attributes", Context.MODE_PRIVATE).edit().clear().apply();
        Logger2.log("Core_MoEHelper logoutUser() : user attributes cleared");
    }

    public List<JSONObject> getTrackedEvents() {
        synchronized (trackedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
        }
    }

    private static EventPayload payloadOf(Object properties) {
        if (properties == null) {
            return null;
        }
        if (properties instanceof EventPayload) {
            return (EventPayload) properties;
        }
        try {
            Object primary = properties.getClass().getField("primary").get(properties);
            return primary instanceof EventPayload ? (EventPayload) primary : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

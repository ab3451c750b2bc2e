// Stand-in for com.google.firebase.inappmessaging.EventType (in-app messaging analytics enum, numbered as its proto).
package com.google.firebase.inappmessaging;

public enum EventType implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN_EVENT_TYPE(0),
    IMPRESSION_EVENT_TYPE(1),
    CLICK_EVENT_TYPE(2);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static EventType forNumber(int value) {
        for (EventType t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}

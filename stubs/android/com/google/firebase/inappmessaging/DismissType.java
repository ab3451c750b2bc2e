// Stand-in for com.google.firebase.inappmessaging.DismissType (in-app messaging analytics enum, numbered as its proto).
package com.google.firebase.inappmessaging;

public enum DismissType implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN_DISMISS_TYPE(0),
    AUTO(1),
    CLICK(2),
    SWIPE(3);

    private final int value;

    DismissType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static DismissType forNumber(int value) {
        for (DismissType t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}

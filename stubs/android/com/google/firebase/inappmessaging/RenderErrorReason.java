// Stand-in for com.google.firebase.inappmessaging.RenderErrorReason (in-app messaging analytics enum, numbered as its proto).
package com.google.firebase.inappmessaging;

public enum RenderErrorReason implements com.google.protobuf.Internal.EnumLite {
    UNSPECIFIED_RENDER_ERROR(0),
    IMAGE_FETCH_ERROR(1),
    IMAGE_DISPLAY_ERROR(2),
    IMAGE_UNSUPPORTED_FORMAT(3);

    private final int value;

    RenderErrorReason(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static RenderErrorReason forNumber(int value) {
        for (RenderErrorReason t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}

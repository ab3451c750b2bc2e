package app.network2;

import android.support.v4.media.e_2;

import app.richpush.RichPushParser;

import requests.DeviceInfo;

/**
 * Wraps a single DeviceInfo; two instances are equal exactly when their requests are equal.
 */
public final class UnregisterRequest extends DeviceInfo {

    public final DeviceInfo request;

    public UnregisterRequest(DeviceInfo request) {
        super(request);
        RichPushParser.requireNotNullParameter(request, "request");
        this.request = request;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UnregisterRequest) {
                return RichPushParser.equalsNullable(this.request, ((UnregisterRequest) obj).request);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash equals request.hashCode(), which keeps it consistent with equals, since equals
        // compares only request.
        DeviceInfo deviceInfo = this.request;
        if (deviceInfo != null) {
            return deviceInfo.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = e_2.a("UnregisterRequest(request=");
        builder.append(this.request);
        builder.append(")");
        return builder.toString();
    }
}

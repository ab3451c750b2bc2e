/*
 * Wraps the device info for an unregister call. It passes the info to its superclass and keeps it
 * as its only own field, and that field alone decides equality, hash and text form.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import requests.DeviceInfo;

public final class UnregisterRequest extends DeviceInfo {

    public final DeviceInfo request;

    public UnregisterRequest(DeviceInfo request) {
        super(request);
        // The null check follows the required super(request) call, so the superclass sees the
        // argument first.
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UnregisterRequest) {
                return Intrinsics.areEqual(this.request, ((UnregisterRequest) obj).request);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DeviceInfo deviceInfo = this.request;
        // Returns the wrapped request's hash directly, so two wrappers over equal requests hash
        // alike.
        if (deviceInfo != null) {
            return deviceInfo.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UnregisterRequest(request=");
        builder.append(this.request);
        builder.append(")");
        return builder.toString();
    }
}

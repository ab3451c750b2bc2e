/*
 * Describes a device registration: the device info it extends, plus an optional location,
 * manufacturer, push id and model. The same device info goes both to the superclass constructor
 * and into its own field. equals, hashCode and toString use only these five own fields, never
 * state held by the superclass.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import com.moe.pushlibrary.models.GeoLocation;

import requests.DeviceInfo;

public final class RegisterRequest extends DeviceInfo {
    public final DeviceInfo request;
    public final GeoLocation location;
    public final String manufacturer;
    public final String pushId;
    public final String model;

    public RegisterRequest(DeviceInfo request, GeoLocation geoLocation, String manufacturer, String pushId, String model) {
        // super must be the first statement, so the superclass constructor receives request before
        // the null check on the next line runs.
        super(request);
        // request and pushId are mandatory. location, manufacturer and model may each be null.
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(pushId, "pushId");
        this.request = request;
        this.location = geoLocation;
        this.manufacturer = manufacturer;
        this.pushId = pushId;
        this.model = model;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RegisterRequest) {
                RegisterRequest registerRequest = (RegisterRequest) obj;
                // All five fields must match pairwise, with nulls equal to nulls. The class is
                // final, so instanceof admits only RegisterRequest itself.
                return Intrinsics.areEqual(this.request, registerRequest.request) && Intrinsics.areEqual(this.location, registerRequest.location) && Intrinsics.areEqual(this.manufacturer, registerRequest.manufacturer) && Intrinsics.areEqual(this.pushId, registerRequest.pushId) && Intrinsics.areEqual(this.model, registerRequest.model);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DeviceInfo deviceInfo = this.request;
        // Each step computes h = (h + fieldHash) * 31, with 0 for a null field, and the last field
        // is added without a further multiply. For example, if every field hashed to 1, the result
        // would be 1*31^4 + 1*31^3 + 1*31^2 + 1*31 + 1.
        int result = (deviceInfo != null ? deviceInfo.hashCode() : 0) * 31;
        GeoLocation geoLocation = this.location;
        result = (result + (geoLocation != null ? geoLocation.hashCode() : 0)) * 31;
        String manufacturer = this.manufacturer;
        result = (result + (manufacturer != null ? manufacturer.hashCode() : 0)) * 31;
        String pushId = this.pushId;
        result = (result + (pushId != null ? pushId.hashCode() : 0)) * 31;
        String model = this.model;
        return result + (model != null ? model.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RegisterRequest(request=");
        builder.append(this.request);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(", manufacturer=");
        builder.append(this.manufacturer);
        builder.append(", pushId=");
        builder.append(this.pushId);
        builder.append(", model=");
        return builder.append(this.model).append(")").toString();
    }
}

/*
 * Immutable holder that pairs a status with optional data and an optional error message, with
 * value-based equality. The status must not be null, while data and error may be.
 */
package app.helpers;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.utils.Status;

public final class Resource2<T> {
    public final Status status;
    public final T data;
    public final String error;

    public Resource2(Status status, T t, String str) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = t;
        this.error = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resource2)) {
            return false;
        }
        Resource2 resource2 = (Resource2) obj;
        // Status is compared by reference; data and error use null-safe equals.
        return this.status == resource2.status && Intrinsics.areEqual(this.data, resource2.data) && Intrinsics.areEqual(this.error, resource2.error);
    }

    @Override
    public int hashCode() {
        // Combines the three fields with multiplier 31, counting null as 0: a status hash h with
        // null data and null error gives h times 961.
        int hashCode = this.status.hashCode() * 31;
        T t = this.data;
        int hashCode2 = (hashCode + (t == null ? 0 : t.hashCode())) * 31;
        String str = this.error;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed name is Resource, not Resource2.
        StringBuilder builder = new StringBuilder("Resource(status=");
        builder.append(this.status);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(')');
        return builder.toString();
    }
}

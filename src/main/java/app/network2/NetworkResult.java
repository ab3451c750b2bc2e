/*
 * Value object pairing a request type with the API result it produced, both held in final fields.
 * equals, hashCode and toString are all derived from just these two fields.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import com.moengage.core.internal.rest.ApiResult;
import com.moengage.integrationverifier.internal.model.RequestType;

public final class NetworkResult {

    public final RequestType requestType;

    public final ApiResult apiResult;

    public NetworkResult(RequestType requestType, ApiResult apiResult) {
        // Only apiResult is null-checked. requestType may be null: equals treats two nulls as
        // equal, and a null hashes as 0.
        Intrinsics.checkNotNullParameter(apiResult, "apiResult");
        this.requestType = requestType;
        this.apiResult = apiResult;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NetworkResult) {
                NetworkResult networkResult = (NetworkResult) obj;
                return Intrinsics.areEqual(this.requestType, networkResult.requestType) && Intrinsics.areEqual(this.apiResult, networkResult.apiResult);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RequestType requestType = this.requestType;
        // Folds the two field hashes with a multiplier of 31. With a null requestType the sum is 0
        // * 31 + apiResult's hash, so only the apiResult hash remains.
        int hashCode = (requestType != null ? requestType.hashCode() : 0) * 31;
        ApiResult apiResult = this.apiResult;
        return hashCode + (apiResult != null ? apiResult.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("NetworkResult(requestType=").append(this.requestType).append(", apiResult=").append(this.apiResult).append(")").toString();
    }
}

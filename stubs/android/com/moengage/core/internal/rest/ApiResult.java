// Stand-in for the MoEngage SDK's com.moengage.core.internal.rest.ApiResult (outcome of a call to
// MoEngage's servers). The stand-in never reaches those servers, so results report failure.
package com.moengage.core.internal.rest;

public class ApiResult {

    public final boolean isSuccess;

    public final String body;

    public ApiResult(boolean isSuccess, String body) {
        this.isSuccess = isSuccess;
        this.body = body;
    }

    @Override
    public String toString() {
        return "ApiResult(isSuccess=" + isSuccess + ", body=" + body + ")";
    }
}

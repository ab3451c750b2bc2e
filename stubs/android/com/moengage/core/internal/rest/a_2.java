// Stand-in for the MoEngage SDK's built REST request (com.moengage.core.internal.rest.Request; the
// tree keeps the scrambled name a_2). The SDK is not served.
package com.moengage.core.internal.rest;

import android.net.Uri;

import org.json.JSONObject;

import java.util.Map;

public class a_2 {

    public final Uri uri;
    public final RequestBuilder.RequestType requestType;
    public final Map<String, String> headers;
    public final JSONObject body;

    public a_2(Uri uri, RequestBuilder.RequestType requestType, Map<String, String> headers, JSONObject body) {
        this.uri = uri;
        this.requestType = requestType;
        this.headers = headers;
        this.body = body;
    }
}

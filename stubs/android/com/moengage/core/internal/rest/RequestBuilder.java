// Stand-in for the MoEngage SDK's com.moengage.core.internal.rest.RequestBuilder (builds a call
// to MoEngage's servers: url, method, headers, JSON body). The SDK is not served.
package com.moengage.core.internal.rest;

import android.net.Uri;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder {

    public enum RequestType {
        GET,
        POST
    }

    public final Uri uri;

    public final RequestType requestType;

    public final Map<String, String> headers = new LinkedHashMap<>();

    // the JSON body, or null
    public JSONObject c;

    public RequestBuilder(Uri uri, RequestType requestType) {
        this.uri = uri;
        this.requestType = requestType;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    // build()
    public a_2 a() {
        return new a_2(uri, requestType, new LinkedHashMap<>(headers), c);
    }
}

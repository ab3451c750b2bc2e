// Stand-in for the MoEngage SDK's REST client (com.moengage.core.internal.rest.RestClient; the tree
// keeps the scrambled name b_2). MoEngage's servers cannot be reached from this build, so every
// call ends as an unanswered request (status -1, no body), as it would with no network.
package com.moengage.core.internal.rest;

import logging.Logger2;
import networking.NetworkResponse;

public class b_2 {

    public final a_2 request;

    public b_2(a_2 request) {
        this.request = request;
    }

    // executeRequest()
    public NetworkResponse e() {
        Logger2.log("Core_RestClient executeRequest() : " + request.requestType + " " + request.uri
                + " not sent, MoEngage servers are not reachable");
        return new NetworkResponse(-1, null);
    }
}

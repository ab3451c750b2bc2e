/*
 * Lookup that never produces a request, returning null for every route and response.
 */
package net.jalvovia;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class EmptyDns implements Dns {
    @Override
    public Request lookup(Route route, Response response) {
        return null;
    }
}

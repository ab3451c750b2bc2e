package net.jalvovia;

/**
 * lookup always returns null, whatever the route and response.
 */
public final class EmptyDns implements Dns {
    @Override
    public Request lookup(Route route, Response response) {
        return null;
    }
}

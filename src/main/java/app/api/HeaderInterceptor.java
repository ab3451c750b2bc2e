package app.api;

import cj.o_2;

import net.jalvovia.c0_2;
import net.jalvovia.d0_2;
import net.jalvovia.t_2;
import net.jalvovia.u_2;
import net.jalvovia.v_2;
import net.jalvovia.z_2;

import app.net.d_2;

import im.g_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyMap;

/**
 * Shared instance with no state. Each request is rebuilt, never altered in place.
 */
public final class HeaderInterceptor implements v_2 {

    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    /** Rebuilds the request with the app source and version headers added. */
    @Override
    public final d0_2 a(v_2.a_2 chain) {
        g_2 realChain = (g_2) chain;
        z_2 request = realChain.f;
        new LinkedHashMap<>();
        u_2 url = request.b;
        String method = request.c;
        c0_2 body = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = o_2.I(request.f);
        }
        t_2.a_2 headersBuilder = request.d.h();
        // Source and version-code values are fixed strings sent with every request, on top of the
        // request's own headers.
        headersBuilder.a("X-App-Source", "PACHISTAKA");
        headersBuilder.a("X-App-Version-Code", "36");
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        t_2 headers = headersBuilder.d();
        byte[] emptyBytes = d_2.a;
        Map immutableTags;
        // An empty tag map becomes the shared empty map. Otherwise a read-only copy is taken, so
        // later changes to tags are not seen.
        if (tags.isEmpty()) {
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // The rebuilt request keeps the url, method and body. Only the headers differ.
        return realChain.c(new z_2(url, method, headers, body, immutableTags));
    }
}

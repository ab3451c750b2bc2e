package app.api;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

/**
 * Shared instance with no state. Each request is rebuilt, never altered in place.
 */
public final class HeaderInterceptor implements Interceptor {

    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    /** Rebuilds the request with the app source and version headers added. */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Source and version-code values are fixed strings sent with every request, on top of the
        // request's own headers.
        headersBuilder.add("X-App-Source", "PACHISTAKA");
        headersBuilder.add("X-App-Version-Code", "36");
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers headers = headersBuilder.build();
        // The rebuilt request keeps the url, method, body and tags. Only the headers differ.
        return realChain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
    }
}

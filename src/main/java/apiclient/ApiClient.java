package apiclient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import app.api.HeaderInterceptor;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app's REST services (app.api.ShopApiService). Every screen
 * passes its own base URL; when the Java system property "pachistaka.backend" is set (for
 * example http://127.0.0.1:8765/), that URL is used instead, so all clients talk to one backend.
 */
public final class ApiClient {

    /** The one setting that points every client at another backend. */
    public static final String BACKEND_PROPERTY = "pachistaka.backend";

    public ApiClient() {
    }

    /**
     * Kept for the callers that pass a client kind first; every caller passes 4 and it changes
     * nothing.
     */
    public ApiClient(int kind) {
    }

    /** The base URL actually used for a caller's base URL. */
    public static String resolveBaseUrl(String baseUrl) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        return backend != null && !backend.isEmpty() ? backend : baseUrl;
    }

    /**
     * A new Retrofit for baseUrl: two-minute timeouts, the app headers, no request logging, Gson and
     * RxJava Single support.
     */
    public Retrofit getClient(String baseUrl) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(7, 2, TimeUnit.MINUTES));
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(10);
        dispatcher.setMaxRequestsPerHost(10);
        clientBuilder.dispatcher(dispatcher);
        clientBuilder.addInterceptor(HeaderInterceptor.INSTANCE);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(loggingInterceptor);
        Gson lenientGson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(lenientGson))
                .client(clientBuilder.build())
                // As Retrofit does on Android: enqueued calls answer on the main thread.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }

    /** A service of the given interface on a new client for baseUrl. */
    public static <T> T create(int kind, String baseUrl, Class<T> service) {
        return new ApiClient(kind).getClient(baseUrl).create(service);
    }

    /** Same as create. */
    public static <T> T createService(int kind, String baseUrl, Class<T> service) {
        return create(kind, baseUrl, service);
    }

    /** Same as create. */
    public static <T> T getClient(int kind, String baseUrl, Class<T> service) {
        return create(kind, baseUrl, service);
    }
}

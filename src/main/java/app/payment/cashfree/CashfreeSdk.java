/*
 * Starts a payment checkout through a chain of calls. checkGooglePayReady asks PaymentKeyService
 * whether a UPI-only request can be paid and reports back through a PaymentCallback;
 * UpiPaymentStarter turns that callback into a startCheckout call for the GPAY or UPI channel.
 * startCheckout picks the checkout activity for the channel and environment, validates the
 * parameters and copies them into the shared tracker. It then replaces the persisted order state
 * in PrefsStore, queues a PaymentEvent upload when PaymentRuntime is enabled, and launches the
 * activity with request code 9919.
 */
package app.payment.cashfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;

import tasks.UploadTask;

import com.cashfree.pg.ui.amazonpay.AmazonPayActivity;
import com.cashfree.pg.ui.gpay.GooglePayActivity;
import com.cashfree.pg.ui.phonepe.CFPhonePayActivity;
import com.cashfree.pg.ui.simulator.CFUPITestActivity;
import com.cashfree.pg.ui.upi.CFUPIPaymentActivity;
import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;
import com.cashfree.pg.utils.PaymentChannel;

import callbacks.PaymentCallback;
import callbacks.PaymentCallbackAdapter;

import services.PaymentKeyService;

import alerts.Toasts;
import app.crashreport.AppContextHolder;
import app.crashreport.UncaughtExceptionReporter;
import deviceinfo.AppInfo;
import deviceinfo.DeviceInfo;
import deviceinfo.OsInfo;
import analytics.AnalyticsLogger;
import prefs.PrefsManager;
import prefs.PrefsStore;
import payments.PaymentRuntime;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dispatch.EventDispatcher;
import events.PaymentEvent;

public class CashfreeSdk {
    /**
     * Created once per instance and shared by every startCheckout call. Each call writes the
     * channel, source, stage, all params, the token and device details into it, and attaches it to
     * the activity partway through.
     */
    public tracking.PushAmpRegistry tracker;

    /**
     * Any Throwable from the registry constructor, checked or not, reaches the caller unchanged
     * through rethrow instead of being wrapped.
     */
    public CashfreeSdk() {
        try {
            tracker = new tracking.PushAmpRegistry(2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The request allows only the UPI method at apiVersion 2.0, and the adapter forwards the
     * readiness result to callback. If building the JSON or calling the service throws
     * JSONException or NoSuchAlgorithmException, the trace is printed and callback.startUpi()
     * runs, so a failure falls back to the plain UPI flow.
     */
    public void checkGooglePayReady(Context context, PaymentCallback callback) {
        JSONObject upiJSON = new JSONObject();
        try {
            upiJSON.put("apiVersion", 2);
            upiJSON.put("apiVersionMinor", 0);
            JSONArray paymentMethods = new JSONArray();
            JSONObject upiMethod = new JSONObject();
            upiMethod.put("type", "UPI");
            paymentMethods.put(upiMethod);
            upiJSON.put("allowedPaymentMethods", paymentMethods);
            PaymentKeyService.instance.isReadyToPay(context, upiJSON.toString()).addListener(new PaymentCallbackAdapter(callback));
            // The early return keeps the fallback below for the exception paths only.
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        callback.startUpi();
    }

    /**
     * Preconditions: environment and token must not be null, since toUpperCase and isEmpty are
     * called on them. params must be mutable, because the test modes put entries into it.
     * AppContextHolder.sInstance must be set, or requireNonNull throws. A missing required param
     * or an empty token shows a toast and returns without launching anything.
     */
    public final void startCheckout(Activity activity, Map<String, String> params, String token, String environment, PaymentChannel paymentChannel) {
        // The crash reporter becomes the process-wide default handler before any other step, so
        // uncaught exceptions during checkout reach it; requireNonNull fails fast if the holder is
        // empty.
        UncaughtExceptionReporter reporter = UncaughtExceptionReporter.InstanceHolder.INSTANCE;
        Objects.requireNonNull(reporter);
        AnalyticsLogger.getInstance().debug("CFAnalyticsUncaughtExceptionHandler", "startCapturing");
        Thread.setDefaultUncaughtExceptionHandler(reporter);

        // Uppercasing once lets "test" or "Test" match the TEST checks below, and keeps the stored
        // stage and environment values uppercase.
        environment = environment.toUpperCase();

        Intent intent;
        // In TEST, UPI and GPAY go to the simulator activity and record the mode in params, so it
        // is also copied into the tracker later. Other environments get the real channel activity.
        // Any channel not tested here, including null, falls through to the web checkout activity.
        if (paymentChannel == PaymentChannel.UPI) {
            if (environment.equals("TEST")) {
                params.put("testUPIPaymentMode", "upi");
                intent = new Intent(activity, CFUPITestActivity.class);
            } else {
                intent = new Intent(activity, CFUPIPaymentActivity.class);
            }

            if (params.containsKey("appName")) {
                tracker.put("upiClientPackage", params.get("appName"));
            }
        } else if (paymentChannel == PaymentChannel.AMAZON_PAY) {
            intent = new Intent(activity, AmazonPayActivity.class);
            tracker.put("paymentCode", "amazonpay");
            tracker.put("testUPIPaymentMode", "amazonpay");
        } else if (paymentChannel == PaymentChannel.GPAY) {
            if (environment.equals("TEST")) {
                params.put("testUPIPaymentMode", "gpay");
                intent = new Intent(activity, CFUPITestActivity.class);

            } else {
                intent = new Intent(activity, GooglePayActivity.class);
            }
            tracker.put("paymentMode", "gpay");
        } else if (paymentChannel == PaymentChannel.PHONEPE) {
            intent = new Intent(activity, CFPhonePayActivity.class);
        } else {
            intent = new Intent(activity, CFPaymentActivity.class);
        }

        // Only these four wrapper source names are passed through; any other value, or no source
        // at all, is recorded as app-sdk.
        List<String> allowedSources = Arrays.asList("flutter-android", "react-native-android", "cordova-android", "xamarin-android");
        if (params.containsKey("source") && allowedSources.contains(params.get("source"))) {
            tracker.put("source", params.get("source"));
        } else {
            tracker.put("source", "app-sdk");
        }

        tracker.put("stage", environment);

        // These are checked before anything is persisted or sent. A missing key, a null value or
        // an empty string stops at the first failing name, shows "<name> not provided" and aborts.
        String[] params_required = new String[]{"appId", "orderId", "orderAmount", "customerEmail", "customerPhone"};
        for (String param : params_required) {
            if (!params.containsKey(param) || params.get(param) == null || params.get(param).isEmpty()) {
                Toasts.show(activity, param + " not provided");
                return;
            }
        }

        // Every param is copied, extra keys included, and tokenData is set before the empty-token
        // check, so the tracker already holds these values if that check returns.
        for (String key : params.keySet()) {
            tracker.put(key, params.get(key));
        }
        tracker.put("tokenData", token);

        if (token.isEmpty()) {
            Toasts.show(activity, "Please provide a valid token");
            return;
        }

        tracker.attach(activity);

        // requestId is the Base64 (NO_WRAP, no line breaks) of orderId, token and environment
        // joined by "+". For example, order "A1", token "t" and env "TEST" encode "A1+t+TEST", so
        // the same inputs always give the same id.
        String tempPayId = params.get("orderId") + "+" + token + "+" + environment;
        String requestId = Base64.encodeToString(tempPayId.getBytes(), Base64.NO_WRAP);

        // When PrefsManager.instance is null, persistence is skipped and gatewayInfo gets no
        // device entry below.
        PrefsManager prefsManager = PrefsManager.instance;
        if (prefsManager != null) {
            PrefsStore prefsStore = (PrefsStore) prefsManager.store;
            // The previous order's keys are removed in one committed edit before the new values
            // are written. payment_initiated is removed here and not rewritten.
            String[] staleKeys = new String[]{"token", "order_id", "environment", "payment_initiated", "request_id"};
            SharedPreferences.Editor editor = prefsStore.preferences.edit();
            for (String staleKey : staleKeys) {
                editor.remove(prefsStore.buildKey(staleKey));
            }
            editor.commit();
            prefsStore.put("request_id", requestId);
            // user_id is generated only when absent, so it stays the same across checkouts; it is
            // also the value DeviceInfo receives below.
            if (prefsStore.get("user_id") == null) {
                String userId = UUID.randomUUID().toString();
                prefsStore.put("user_id", userId);
            }
            prefsStore.put("environment", environment);
            prefsStore.put("token", token);
            String orderId = params.get("orderId");
            prefsStore.put("order_id", orderId);
        }

        String appId = params.get("appId");
        AppContextHolder appContextHolder;
        // The static instance is read under the class lock, and requireNonNull then aborts the
        // checkout if no holder has been set.
        synchronized (AppContextHolder.class) {
            appContextHolder = AppContextHolder.sInstance;
        }
        Objects.requireNonNull(appContextHolder);
        // A JSONException is logged and keeps any entries already added, so the string sent to the
        // gateway may hold only app, or app and os.
        JSONObject gatewayInfo = new JSONObject();
        try {
            gatewayInfo.put("app", new AppInfo(appContextHolder.context).toJson());
            gatewayInfo.put("os", new OsInfo().toJson());
            if (prefsManager != null) {
                gatewayInfo.put("device", new DeviceInfo(((PrefsStore) prefsManager.store).get("user_id")).toJson());
            }
        } catch (JSONException e) {
            AnalyticsLogger.getInstance().error("CFPaymentEvent", e.getMessage());
        }

        String infoToBeSentToGateway = gatewayInfo.toString();

        long curTime = System.currentTimeMillis();
        PaymentRuntime paymentRuntime = PaymentRuntime.instance;
        // The upload runs on the dispatcher's executor, so startCheckout does not wait for it;
        // when the runtime is disabled, no event is sent.
        if (paymentRuntime.enabled) {
            EventDispatcher eventDispatcher = paymentRuntime.dispatcher;
            PaymentEvent customerEvent = new PaymentEvent(token, appId, environment, "15", "android", requestId, "com.cashfree.pg@1.7.24+15", infoToBeSentToGateway, curTime, new ArrayList<>());
            eventDispatcher.executor.execute(new UploadTask(eventDispatcher, customerEvent));
        }

        if (tracker != null) {
            // Any active network other than TYPE_MOBILE, ethernet for example, is recorded as
            // "Wifi".
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                tracker.put("network_type", "NOT CONNECTED");
            } else {
                int networkType = activeNetwork.getType();
                tracker.put("network_type", networkType == ConnectivityManager.TYPE_MOBILE ? "Mobile" : "Wifi");
            }

            String packageName = activity.getApplicationContext().getPackageName();
            tracker.put("package", packageName);
            String androidId = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            tracker.put("android_id", androidId);
        }

        // The calling activity receives this checkout's result in onActivityResult under request
        // code 9919.
        activity.startActivityForResult(intent, 9919);
    }

    // Rethrows a checked exception from the tracker constructor without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

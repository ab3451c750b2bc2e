package app.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import f6.b1_2;
import f6.c1_2;
import f6.d1_2;
import f6.e1_2;

import java.util.List;

import network.dropshop.pachistaka.model.Location;
import permissions.PermissionUtils;

/**
 * Requests location permissions and registers for location updates, reporting fixes through
 * LocationCallback.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocationChanged(Location location);
        void onPermissionGranted();
        void onPermissionDenied();
        void onPermissionPermanentlyDenied();

    }

    public boolean requesting = false;

    /**
     * One Location instance is mutated and handed to every onLocationChanged call, so receivers
     * see later fixes overwrite earlier ones.
     */
    public final Location location;
    public final Activity activity;
    public final g7.b_2 locationCallback;
    public final LocationRequest locationRequest;
    public final LocationCallback callback;

    /**
     * Fine and coarse are always requested together, as one batch.
     */
    public final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public LocationHelper(Activity activity, final LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.location = new Location();
        this.locationCallback = new g7.b_2() {
            @Override
            public void a(LocationResult locationResult) {
                // When a result carries several fixes, the last one wins. The callback fires once
                // per result, even when the loop adds nothing new.
                for (android.location.Location location : locationResult.r) {
                    Log.i("LocationUtil", "onLocationResult: " + location.getLatitude() + " | " + location.getLongitude() + " | " + location.getAccuracy());
                    LocationHelper.this.location.setLat(location.getLatitude());
                    LocationHelper.this.location.setLng(location.getLongitude());
                    LocationHelper.this.location.setGpsAccuracy(location.getAccuracy());
                }
                callback.onLocationChanged(LocationHelper.this.location);
            }
        };

        this.locationRequest = new LocationRequest();
        this.locationRequest.z = true;
        // Only this second assignment takes effect, so z ends up false.
        this.locationRequest.z = false;
        this.locationRequest.y = 0;
        this.locationRequest.r = 100; // Set priority to High Accuracy
    }

    /**
     * Does nothing without an activity. If permission is missing, it hands off to
     * requestPermissions instead of registering.
     */
    public void startLocationUpdates() {
        if (activity == null) {
            return;
        }

        // Updates proceed if either fine or coarse is granted. Only when both are missing are
        // permissions requested.
        if (a0.a_2.a(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && a0.a_2.a(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
            return;
        }
        // The flag is set before registering and is never cleared in this class. Later calls do
        // nothing until something else resets it.
        if (!requesting) {
            boolean holderPresent = true;
            requesting = true;
            // Register for location updates on the main looper
            Activity currentActivity = this.activity;
            com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = g7.c_2.a;
            g7.a_2 client = new g7.a_2(currentActivity);
            LocationRequest request = locationRequest;
            g7.b_2 listener = locationCallback;
            Looper mainLooper = Looper.getMainLooper();
            zzba requestInternal = new zzba(request, zzba.C, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
            // The main looper is expected to exist, so this fallback to the calling thread's
            // looper only matters otherwise. That thread must have called Looper.prepare().
            if (mainLooper == null) {
                com.google.android.gms.common.internal.c_2.m(Looper.myLooper() != null,
                        "Can't create handler inside thread that has not called Looper.prepare()");
                mainLooper = Looper.myLooper();
            }
            String simpleName = g7.b_2.class.getSimpleName();
            com.google.android.gms.common.internal.c_2.k(listener, "Listener must not be null");
            com.google.android.gms.common.internal.c_2.k(mainLooper, "Looper must not be null");
            com.google.android.gms.common.internal.c_2.k(simpleName, "Listener type must not be null");
            // The holder ties the listener to the main looper, which is where location results are
            // delivered.
            com.google.android.gms.common.api.internal.d_2 listenerHolder = new com.google.android.gms.common.api.internal.d_2<>(mainLooper,
                    listener, simpleName);
            g7.d_2 unregisterCall = new g7.d_2(client, listenerHolder);
            y3.a_2 registerCall = new y3.a_2(client, unregisterCall, listener, null, requestInternal, listenerHolder);
            com.google.android.gms.common.api.internal.g_2 registration = new com.google.android.gms.common.api.internal.g_2<>();
            registration.a = registerCall;
            registration.b = unregisterCall;
            registration.c = listenerHolder;
            registration.d = 2436;
            com.google.android.gms.common.internal.c_2.b(true, "Must set register function");
            com.google.android.gms.common.internal.c_2.b(registration.b != null, "Must set unregister function");
            com.google.android.gms.common.internal.c_2.b(registration.c == null ? false : holderPresent, "Must set holder");
            com.google.android.gms.common.api.internal.d_2.a_2 listenerKey = registration.c.c;
            com.google.android.gms.common.internal.c_2.k(listenerKey, "Key must not be null");
            com.google.android.gms.common.api.internal.d_2 holder;
            int methodKey;
            e1_2 registerMethod = new e1_2(registration, holder = registration.c, null, true, methodKey = registration.d);
            n_2 unregisterMethod = new n_2(registration, listenerKey);
            d1_2 noOp = d1_2.r;
            com.google.android.gms.common.internal.c_2.k(holder.c, "Listener has already been released.");
            com.google.android.gms.common.internal.c_2.k(listenerKey, "Listener has already been released.");
            com.google.android.gms.common.api.internal.c_2 apiManager = client.j;
            s7.h_2<Void> taskSource = new s7.h_2<>();
            apiManager.g(taskSource, methodKey, client);
            o_2 registerTask = new o_2(new c1_2(registerMethod, unregisterMethod, noOp), taskSource);
            Handler handler = apiManager.n;
            // Registration is posted to a handler and finishes asynchronously. This method returns
            // before any location arrives.
            handler.sendMessage(handler.obtainMessage(8, new b1_2(registerTask, apiManager.i.get(), client)));
        }
    }

    public boolean hasLocationPermission() {
        return PermissionUtils.hasPermissions(activity, locationPermissions);
    }

    public void requestPermissions() {

        if (activity == null) {
            return;
        }

        // With permission already held, this goes straight to registration without showing any
        // dialog.
        if(hasLocationPermission()) {

            startLocationUpdates();
        }
        else {


            Dexter.withContext(activity).withPermissions(locationPermissions).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // A partial grant, such as coarse only, falls through to the denied branches
                    // below.
                    if (report.areAllPermissionsGranted()) {
                        Log.i("LocationUtil", "onPermissionGranted");
                        // Updates are started before the callback is notified, so the granted
                        // handler can rely on registration having begun.
                        startLocationUpdates();
                        callback.onPermissionGranted();
                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                        Log.i("LocationUtil", "onLocationPermissionDeniedPermanently");
                        callback.onPermissionPermanentlyDenied();
                    } else {
                        Log.i("LocationUtil", "onPermissionsDenied");
                        callback.onPermissionDenied();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    Log.i("LocationUtil", "onPermissionRationaleShouldBeShown");
                    // No rationale UI is shown; the system prompt continues immediately.
                    token.continuePermissionRequest();
                }
            }).check();
        }



    }

}

/*
 * Stand-in for the fused location provider of Google Play services (a host that these machines lack),
 * for Robolectric: each location request is answered on the caller's looper with the phone's position,
 * the last fix of the device's GPS (else network) provider, which the run sets. The served
 * play-services-location classes (requests, results, callbacks) stay as they are.
 */
package com.google.android.gms.standin;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    /** A client that serves requestLocationUpdates(request, callback, looper), the one call the app makes. */
    private static FusedLocationProviderClient client(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                        Location fix = position(context);
                        if (fix != null) {
                            LocationCallback callback = (LocationCallback) args[1];
                            Looper looper = args[2] != null ? (Looper) args[2] : Looper.getMainLooper();
                            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
                        }
                        return Tasks.forResult(null);
                    }
                    if (method.getDeclaringClass() == Object.class) return StandInMap.objectMethod(proxy, method, args);
                    throw new UnsupportedOperationException("fused location stand-in: " + method.getName());
                });
    }

    private static Location position(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}

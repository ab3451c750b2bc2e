/*
 * Gets the device location through the fused location provider, asks for location permission first
 * when needed, and reports results through its own callback interface. The constructor prepares
 * one shared Location object, a provider callback that fills it, and a high-accuracy request.
 * startLocationUpdates then registers these once, guarded by the requesting flag. If neither
 * permission is held, startLocationUpdates hands off to requestPermissions, which asks through
 * Dexter. Once all permissions are granted, it calls startLocationUpdates again before notifying
 * the callback. Location fixes arrive asynchronously on the main looper.
 */
package app.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import network.dropshop.pachistaka.model.Location;
import pub.devrel.easypermissions.EasyPermissions;

public class LocationHelper {

    /**
     * Implemented by the caller to receive each location batch and the result of a permission
     * request: granted, denied for now, or permanently denied.
     */
    public interface LocationCallback {
        void onLocationChanged(Location location);
        void onPermissionGranted();
        void onPermissionDenied();
        void onPermissionPermanentlyDenied();

    }

    /**
     * Set once updates are registered, so later startLocationUpdates calls do not register the
     * listener again; nothing here sets it back to false.
     */
    public boolean requesting = false;

    /**
     * One instance is reused for every fix, so callers get the same object each time and must copy
     * its values to keep an earlier reading.
     */
    public final Location location;
    public final Activity activity;
    public final com.google.android.gms.location.LocationCallback locationCallback;
    public final LocationRequest locationRequest;
    public final LocationCallback callback;

    /**
     * hasLocationPermission requires both of these, while startLocationUpdates goes ahead with
     * either one.
     */
    public final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public LocationHelper(Activity activity, final LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.location = new Location();
        this.locationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each fix in the batch overwrites the same fields, so only the last survives; two
                // fixes in one batch leave the second's coordinates and accuracy.
                for (android.location.Location location : locationResult.getLocations()) {
                    Log.i("LocationUtil", "onLocationResult: " + location.getLatitude() + " | " + location.getLongitude() + " | " + location.getAccuracy());
                    LocationHelper.this.location.setLat(location.getLatitude());
                    LocationHelper.this.location.setLng(location.getLongitude());
                    LocationHelper.this.location.setGpsAccuracy(location.getAccuracy());
                }
                // Called once per batch even when the batch is empty, in which case the previous
                // or default values are passed again.
                callback.onLocationChanged(LocationHelper.this.location);
            }
        };

        this.locationRequest = new LocationRequest();
        this.locationRequest.setWaitForAccurateLocation(true);
        // Only this second assignment takes effect, so waiting for an accurate location ends up off.
        this.locationRequest.setWaitForAccurateLocation(false);
        // A zero max wait time asks for fixes to be delivered as they come rather than batched.
        this.locationRequest.setMaxWaitTime(0);
        this.locationRequest.setPriority(100); // Set priority to High Accuracy
    }

    public void startLocationUpdates() {
        if (activity == null) {
            return;
        }

        // Permission is requested only when both are denied; holding coarse location alone is
        // enough to register for updates.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
            return;
        }
        if (!requesting) {
            requesting = true;
            // Register for location updates on the main looper
            Activity currentActivity = this.activity;
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(currentActivity);
            LocationRequest request = locationRequest;
            com.google.android.gms.location.LocationCallback listener = locationCallback;
            Looper mainLooper = Looper.getMainLooper();
            // Registration finishes asynchronously. This method returns before any location
            // arrives, which is delivered on the main looper.
            client.requestLocationUpdates(request, listener, mainLooper);
        }
    }

    public boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(activity, locationPermissions);
    }

    public void requestPermissions() {

        if (activity == null) {
            return;
        }

        // When both permissions are already held, this starts updates directly and does not call
        // onPermissionGranted.
        if(hasLocationPermission()) {

            startLocationUpdates();
        }
        else {


            Dexter.withContext(activity).withPermissions(locationPermissions).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // Updates are started before onPermissionGranted runs, so the callback already
                    // sees requesting set to true.
                    if (report.areAllPermissionsGranted()) {
                        Log.i("LocationUtil", "onPermissionGranted");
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
                    // Continues the system request at once without showing any rationale to the
                    // user.
                    token.continuePermissionRequest();
                }
            }).check();
        }



    }

}

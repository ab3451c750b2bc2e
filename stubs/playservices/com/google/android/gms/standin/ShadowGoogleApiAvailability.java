/*
 * Stand-in for Google Play services on the device (a host that these machines lack), for Robolectric:
 * the availability check answers that Play services are present and up to date. The rest of the
 * served play-services-base stays as it is.
 */
package com.google.android.gms.standin;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}

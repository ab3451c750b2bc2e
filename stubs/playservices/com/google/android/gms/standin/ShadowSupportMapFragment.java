/*
 * Stand-in for the map renderer of Google Play services (a host that these machines lack), for
 * Robolectric: the served SupportMapFragment shows a plain surface with a pin at its centre and hands
 * the screen a served GoogleMap drawn by StandInMap.
 */
package com.google.android.gms.standin;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    @RealObject
    private SupportMapFragment fragment;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout surface = new FrameLayout(inflater.getContext());
        surface.setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xCF));
        TextView pin = new TextView(inflater.getContext());
        pin.setText("\u25BC");
        pin.setTextColor(Color.RED);
        surface.addView(pin, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return surface;
    }

    /** The map is ready once the fragment's main-thread work is done, as with the real renderer. */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(StandInMap.open()));
    }
}

package app.address.callbacks;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import network.dropshop.pachistaka.ui.address.AddAddressActivity;

/**
 * Receives map picker camera idle, move and move-started events for one address activity.
 */
public final class AddressPickerCallbacks implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener {

    public final AddAddressActivity activity;

    public AddressPickerCallbacks(AddAddressActivity activity, final int kind) {
        this.activity = activity;
    }

    /**
     * The pin sits at the map's centre, so where the camera settles is the picked location: its
     * coordinates replace the activity's and are reverse-geocoded.
     */
    @Override
    public void onCameraIdle() {
        GoogleMap map = activity.getMap();
        if (map == null) {
            return;
        }
        LatLng target = map.getCameraPosition().target;
        activity.setLatitude(target.latitude);
        activity.setLongitude(target.longitude);
        activity.loadGeocoderKey();
    }

    /**
     * Nothing to do while the camera moves; the location is taken once it is idle.
     */
    @Override
    public void onCameraMove() {
    }

    /**
     * The shown address belongs to the old position, so it is cleared until the next idle
     * resolves the new one; confirm needs it non-empty.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        if (activity.addressText != null) {
            activity.addressText.setText("");
        }
    }
}

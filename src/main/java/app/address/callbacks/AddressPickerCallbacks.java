package app.address.callbacks;

import app.maps.PickerCallbacks;

import network.dropshop.pachistaka.ui.address.AddAddressActivity;

/**
 * Receives map picker camera idle, move and move-started events for one address activity.
 */
public final class AddressPickerCallbacks implements PickerCallbacks.CameraIdleListener, PickerCallbacks.CameraMoveListener, PickerCallbacks.CameraMoveStartedListener {

    public final AddAddressActivity activity;

    public AddressPickerCallbacks(AddAddressActivity activity, final int kind) {
        this.activity = activity;
    }
}

/*
 * TextWatcher that records a pending profile edit. Any change reported through onTextChanged sets
 * fragment.hasUnsavedChanges to true, and the other two callbacks are empty.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

public final class ProfileTextWatcherTwo implements TextWatcher {

    public final ProfileFragment fragment;

    public ProfileTextWatcherTwo(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        this.fragment.hasUnsavedChanges = true;
    }
}

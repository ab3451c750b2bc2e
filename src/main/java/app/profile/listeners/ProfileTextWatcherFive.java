/*
 * TextWatcher that marks the profile form as changed: every text change, of any size, sets
 * fragment.hasUnsavedChanges to true. The before and after callbacks do nothing, and nothing here
 * resets the flag.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

public final class ProfileTextWatcherFive implements TextWatcher {

    public final ProfileFragment fragment;

    public ProfileTextWatcherFive(ProfileFragment profileFragment) {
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

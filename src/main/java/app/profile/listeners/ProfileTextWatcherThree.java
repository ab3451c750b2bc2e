/*
 * TextWatcher attached to a profile input. Each text change, typed or set programmatically, sets
 * fragment.hasUnsavedChanges to true; no other callback does any work.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

public final class ProfileTextWatcherThree implements TextWatcher {

    public final ProfileFragment fragment;

    public ProfileTextWatcherThree(ProfileFragment profileFragment) {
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

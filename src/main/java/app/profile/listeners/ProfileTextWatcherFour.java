/*
 * TextWatcher for one profile field. Any edit sets fragment.hasUnsavedChanges to true, even one
 * that restores the original text, and clearing the flag is left to other code.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

public final class ProfileTextWatcherFour implements TextWatcher {

    public final ProfileFragment fragment;

    public ProfileTextWatcherFour(ProfileFragment profileFragment) {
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

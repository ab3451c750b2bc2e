/*
 * TextWatcher that flags unsaved profile edits. onTextChanged sets fragment.hasUnsavedChanges to
 * true on every change, and the before and after hooks are empty, so the flag only ever moves from
 * false to true here.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

public final class ProfileTextWatcherOne implements TextWatcher {

    public final ProfileFragment fragment;

    public ProfileTextWatcherOne(ProfileFragment profileFragment) {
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

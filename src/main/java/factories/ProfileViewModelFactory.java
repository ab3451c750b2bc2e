/*
 * Lets a ViewModelProvider build a view model that needs a repository, by passing the stored one
 * into its constructor.
 */
package factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import network.dropshop.pachistaka.ui.profile.repository.ProfileRepository;
import profile.ProfileViewModel;

/**
 * Builds the ProfileViewModel around the given repository, whatever class is asked for.
 */
public final class ProfileViewModelFactory implements ViewModelProvider.Factory {
    public final ProfileRepository repository;

    public ProfileViewModelFactory(ProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked, so a mismatch only shows where the caller uses the result.
        return (T) new ProfileViewModel(repository);
    }
}

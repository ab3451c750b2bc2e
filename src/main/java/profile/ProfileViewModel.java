package profile;

import androidx.lifecycle.ViewModel;

import app.api.ShopApiService;
import network.dropshop.pachistaka.ui.profile.repository.ProfileRepository;

/**
 * Holds the profile screen's repository and API client; apiService stays null until the screen
 * sets it.
 */
public final class ProfileViewModel extends ViewModel {
    public final ProfileRepository repository;
    public ShopApiService apiService;

    public ProfileViewModel(ProfileRepository repository) {
        this.repository = repository;
    }
}

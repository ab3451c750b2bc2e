/*
 * Forwards sign-up to StartRepository, which merges the map into Firestore. The returned Task lets
 * the screen attach its own success and failure handling.
 */
package entry;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;

import java.util.Map;

import datasource.StartRepository;

/**
 * The sign-up screen's view model.
 */
public final class StartViewModel extends ViewModel {

    public final StartRepository repository;

    public StartViewModel(StartRepository repository) {
        this.repository = repository;
    }

    public Task<Void> signUp(String retailerId, Map<String, Object> retailer) {
        return repository.saveRetailer(retailerId, retailer);
    }
}

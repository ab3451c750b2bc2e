/*
 * Forwards the uid lookup to EntryRepository unchanged, so the screen observes the repository's
 * LiveData for the retailer document's state and result.
 */
package entry;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.firestore.DocumentSnapshot;

import app.helpers.Resource2;
import repository.EntryRepository;

/**
 * The splash screen's view model: the retailer lookup.
 */
public final class EntryViewModel extends ViewModel {

    public final EntryRepository repository;

    public EntryViewModel(EntryRepository repository) {
        this.repository = repository;
    }

    public LiveData<Resource2<DocumentSnapshot>> getRetailer(String uid) {
        return repository.getRetailer(uid);
    }
}

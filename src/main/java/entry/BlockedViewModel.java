/*
 * Reads the Realtime Database config node once, sends success to ResultDispatcher and failure to
 * FailureHandler, both built around the repository, and hands the screen the repository's snapshot
 * event.
 */
package entry;

import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import app.callbacks2.FailureHandler;
import app.callbacks2.ResultDispatcher;
import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;
import network.dropshop.pachistaka.ui.entry.view.repository.BlockedRepository;

/**
 * The blocked screen's view model: the support contacts kept in the database's config node.
 */
public final class BlockedViewModel extends ViewModel {

    public final BlockedRepository repository;

    public BlockedViewModel(BlockedRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns at once, before the asynchronous get completes. Each call starts another read.
     */
    public SingleLiveEvent<Resource2<DataSnapshot>> getContacts() {
        FirebaseDatabase.getInstance().getReference("config").get()
                .addOnSuccessListener(new ResultDispatcher(repository))
                .addOnFailureListener(new FailureHandler(repository));
        return repository.getDataSnapshot();
    }
}

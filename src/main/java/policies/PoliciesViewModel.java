package policies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.policies.repository.PolicyRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Loads the policy pages for the policies screen.
 */
public final class PoliciesViewModel extends ViewModel {
    public final PolicyRepository repository;

    public PoliciesViewModel(PolicyRepository repository) {
        this.repository = repository;
    }

    /**
     * Reads reference once; the snapshot (or the error's message) is set on the repository's
     * holder, which is returned at once.
     */
    public final LiveData<Resource2<DataSnapshot>> loadPolicies(DatabaseReference reference) {
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                repository.getDataSnapshot().setValue(new Resource2<>(Status.SUCCESS, snapshot, null));
            }

            @Override
            public void onCancelled(DatabaseError error) {
                repository.getDataSnapshot().setValue(new Resource2<>(Status.ERROR, null, error.getMessage()));
            }
        });
        return repository.getDataSnapshot();
    }
}

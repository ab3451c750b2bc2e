/*
 * Takes the result of a support read, either a Realtime Database snapshot or a Firestore query
 * result, and sets it as SUCCESS on the SupportRepository holder that kind picks.
 */
package supportdata;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.support.repository.SupportRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Sets a finished support read on the repository: kind 0 is the "support" node, kind 1 the FAQ
 * documents.
 */
public final class RepositorySuccessListener implements OnSuccessListener<Object> {
    public final SupportRepository repository;
    public final int kind;

    public RepositorySuccessListener(SupportRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    /**
     * Typed as Object so one class can listen to both Task types; the cast must match kind, so a
     * QuerySnapshot passed with kind 0 throws ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        if (kind == 0) {
            repository.getDataSnapshot().setValue(new Resource2<>(Status.SUCCESS, (DataSnapshot) result, null));
        } else {
            repository.getQueryDocumentSnapshots().setValue(new Resource2<>(Status.SUCCESS, (QuerySnapshot) result, null));
        }
    }
}

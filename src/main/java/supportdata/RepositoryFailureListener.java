package supportdata;

import com.google.android.gms.tasks.OnFailureListener;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.support.repository.SupportRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Sets a failed support read on the repository as ERROR with its message: kind 0 is the
 * "support" node, kind 1 the FAQ documents.
 */
public final class RepositoryFailureListener implements OnFailureListener {
    public final SupportRepository repository;
    public final int kind;

    public RepositoryFailureListener(SupportRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 0) {
            repository.getDataSnapshot().setValue(new Resource2<>(Status.ERROR, null, String.valueOf(e.getMessage())));
        } else {
            repository.getQueryDocumentSnapshots().setValue(new Resource2<>(Status.ERROR, null, String.valueOf(e.getMessage())));
        }
    }
}

package handlers;

import com.google.android.gms.tasks.OnFailureListener;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.profile.repository.ProfileRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Failure side of ProfileFragment's Firestore tasks: code 0 posts an ERROR with the exception's
 * message to documentSnapshot; code 1 sets saveDataStatus to false.
 */
public final class FailureHandler implements OnFailureListener {
    public final ProfileRepository repository;
    public final int code;

    public FailureHandler(ProfileRepository repository, int code) {
        this.repository = repository;
        this.code = code;
    }

    @Override
    public void onFailure(Exception e) {
        if (code == 0) {
            repository.getDocumentSnapshot().setValue(new Resource2<>(Status.ERROR, null, e.getMessage()));
        } else {
            repository.getSaveDataStatus().setValue(false);
        }
    }
}

package handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.profile.repository.ProfileRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Success side of ProfileFragment's Firestore tasks. Code 0 is the shop document fetch and posts it
 * to documentSnapshot; code 1 is the profile save batch and sets saveDataStatus to true.
 */
public final class SuccessHandler implements OnSuccessListener<Object> {
    public final ProfileRepository repository;
    public final int code;

    public SuccessHandler(ProfileRepository repository, int code) {
        this.repository = repository;
        this.code = code;
    }

    @Override
    public void onSuccess(Object result) {
        if (code == 0) {
            repository.getDocumentSnapshot().setValue(new Resource2<>(Status.SUCCESS, (DocumentSnapshot) result, null));
        } else {
            repository.getSaveDataStatus().setValue(true);
        }
    }
}

package registry;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.DocumentSnapshot;

import app.helpers.Resource2;

/**
 * Holds the result of the splash screen's lookup of the signed-in retailer's document. The
 * success listener posts the snapshot and the failure listener the error, both into result.
 */
public final class PushAmpRegistry {

    public final MutableLiveData<Resource2<DocumentSnapshot>> result = new MutableLiveData<>();

    public MutableLiveData<Resource2<DocumentSnapshot>> getSnapshotLiveData() {
        return result;
    }
}

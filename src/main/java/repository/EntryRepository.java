/*
 * Starts a Firestore read of retailers/{uid} and returns at once a holder that the success or
 * failure listener fills later, both run on the main thread.
 */
package repository;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks2.FailureHandler;
import app.callbacks2.ResultDispatcher;
import app.helpers.Resource2;
import registry.PushAmpRegistry;

/**
 * Reads the signed-in retailer's document for the splash screen.
 */
public final class EntryRepository {

    public LiveData<Resource2<DocumentSnapshot>> getRetailer(String uid) {
        // A new registry for each call, so each call starts its own read and gets its own
        // LiveData, which holds no value until that read ends.
        PushAmpRegistry registry = new PushAmpRegistry();
        FirebaseFirestore.getInstance().collection("retailers").document(uid).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultDispatcher(registry))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureHandler(registry));
        return registry.getSnapshotLiveData();
    }
}

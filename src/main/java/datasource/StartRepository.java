/*
 * Writes a retailer's map into Firestore's retailers collection under the given id and returns the
 * pending task.
 */
package datasource;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.Map;

/**
 * Stores a new retailer's document at sign-up.
 */
public final class StartRepository {

    public Task<Void> saveRetailer(String retailerId, Map<String, Object> retailer) {
        // SetOptions.merge keeps fields that the document already has and the map leaves out.
        return FirebaseFirestore.getInstance().collection("retailers").document(retailerId).set(retailer, SetOptions.merge());
    }
}

// Stand-in for a Firebase In-App Messaging (not served) internal: the shared-preferences helper
// that holds the FirebaseApp. Name as the tree uses it.
package app.callbacks2;

import com.google.firebase.FirebaseApp;

public class FirebaseHolder {
    public final FirebaseApp firebaseApp;

    public FirebaseHolder(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }
}

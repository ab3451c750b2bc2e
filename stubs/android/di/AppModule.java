// Stand-in for a Firebase In-App Messaging (not served) internal: the module that provides the
// FirebaseApp. Name as the tree uses it.
package di;

import com.google.firebase.FirebaseApp;

public class AppModule {
    public final FirebaseApp app;

    public AppModule(FirebaseApp app) {
        this.app = app;
    }
}

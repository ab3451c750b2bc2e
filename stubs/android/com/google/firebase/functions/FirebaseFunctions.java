// Stand-in for com.google.firebase.functions.FirebaseFunctions (callable functions served by the stand-in backend).
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    private FirebaseFunctions() {
    }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    /**
     * The region is ignored and the one shared instance is returned, whereas the SDK keeps one
     * instance per region.
     */
    public static FirebaseFunctions getInstance(String regionOrCustomDomain) {
        return getInstance();
    }

    public static FirebaseFunctions getInstance(FirebaseApp app) {
        return getInstance();
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}

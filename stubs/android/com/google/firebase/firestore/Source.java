// Stand-in for com.google.firebase.firestore.Source (where get() reads from; the stand-in always asks the backend).
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}

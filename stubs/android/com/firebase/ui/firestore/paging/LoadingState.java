// Stand-in for FirebaseUI Firestore's paging LoadingState (in the SDK's declaration order).
package com.firebase.ui.firestore.paging;

public enum LoadingState {
    LOADING_INITIAL,
    LOADING_MORE,
    LOADED,
    FINISHED,
    ERROR
}

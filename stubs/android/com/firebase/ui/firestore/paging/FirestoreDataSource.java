// Stand-in for FirebaseUI Firestore's FirestoreDataSource: pages of a Firestore query, each page
// starting after the last document of the one before, with the loading state and last error.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

import java.util.List;
import java.util.concurrent.Executor;

public class FirestoreDataSource extends PageKeyedDataSource<DocumentSnapshot, DocumentSnapshot> {
    // Task callbacks run on the thread that completes the task, as paging allows.
    private static final Executor DIRECT = Runnable::run;

    private final Query query;
    private final Source source;
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Exception> lastError = new MutableLiveData<>();
    private Runnable retryRunnable;

    public FirestoreDataSource(Query query, Source source) {
        this.query = query;
        this.source = source;
    }

    /** Makes a new data source (after each invalidate) for one query. */
    public static class Factory extends DataSource.Factory<DocumentSnapshot, DocumentSnapshot> {
        private final Query query;
        private final Source source;

        public Factory(Query query, Source source) {
            this.query = query;
            this.source = source;
        }

        @Override
        public DataSource<DocumentSnapshot, DocumentSnapshot> create() {
            return new FirestoreDataSource(query, source);
        }
    }

    @Override
    public void loadInitial(LoadInitialParams<DocumentSnapshot> params, LoadInitialCallback<DocumentSnapshot, DocumentSnapshot> callback) {
        loadingState.postValue(LoadingState.LOADING_INITIAL);
        query.limit(params.requestedLoadSize).get(source).addOnCompleteListener(DIRECT, task -> {
            if (failed(task, () -> loadInitial(params, callback))) return;
            List<DocumentSnapshot> docs = task.getResult().getDocuments();
            callback.onResult(docs, null, last(docs));
            loadingState.postValue(docs.size() < params.requestedLoadSize ? LoadingState.FINISHED : LoadingState.LOADED);
        });
    }

    @Override
    public void loadBefore(LoadParams<DocumentSnapshot> params, LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
        // Pages only go forward.
    }

    @Override
    public void loadAfter(LoadParams<DocumentSnapshot> params, LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
        loadingState.postValue(LoadingState.LOADING_MORE);
        query.startAfter(params.key).limit(params.requestedLoadSize).get(source).addOnCompleteListener(DIRECT, task -> {
            if (failed(task, () -> loadAfter(params, callback))) return;
            List<DocumentSnapshot> docs = task.getResult().getDocuments();
            callback.onResult(docs, last(docs));
            loadingState.postValue(docs.size() < params.requestedLoadSize ? LoadingState.FINISHED : LoadingState.LOADED);
        });
    }

    /** Reports a failed load (keeping a way to run it again); false when the task succeeded. */
    private boolean failed(Task<QuerySnapshot> task, Runnable again) {
        if (task.isSuccessful()) {
            retryRunnable = null;
            return false;
        }
        retryRunnable = again;
        lastError.postValue(task.getException());
        loadingState.postValue(LoadingState.ERROR);
        return true;
    }

    private static DocumentSnapshot last(List<DocumentSnapshot> docs) {
        return docs.isEmpty() ? null : docs.get(docs.size() - 1);
    }

    public LiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public LiveData<Exception> getLastError() {
        return lastError;
    }

    /** Runs the load that failed last, if any. */
    public void retry() {
        Runnable r = retryRunnable;
        retryRunnable = null;
        if (r != null) r.run();
    }
}

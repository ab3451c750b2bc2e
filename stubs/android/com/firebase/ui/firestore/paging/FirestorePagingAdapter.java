// Stand-in for FirebaseUI Firestore's FirestorePagingAdapter: a PagedListAdapter over the
// options' paged snapshots that binds parsed models, reports loading states and errors, and
// follows its lifecycle owner (listening between ON_START and ON_STOP).
package com.firebase.ui.firestore.paging;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder>
        extends PagedListAdapter<DocumentSnapshot, VH> implements LifecycleEventObserver {

    private FirestorePagingOptions<T> options;
    private LiveData<PagedList<DocumentSnapshot>> snapshots;
    private FirestoreDataSource dataSource;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Observer<LoadingState> stateObserver = state -> {
        // after the page results already queued on the main thread, so getItemCount() counts what was loaded
        if (state != null) main.post(() -> onLoadingStateChanged(state));
    };
    private final Observer<Exception> errorObserver = e -> {
        if (e != null) onError(e);
    };
    private final Observer<PagedList<DocumentSnapshot>> listObserver = list -> {
        if (list == null) return;
        watch(list.getDataSource() instanceof FirestoreDataSource ? (FirestoreDataSource) list.getDataSource() : null);
        submitList(list);
    };

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        super(options.getDiffCallback());
        init(options);
    }

    private void init(FirestorePagingOptions<T> options) {
        this.options = options;
        this.snapshots = options.getData();
        if (options.getOwner() != null) options.getOwner().getLifecycle().addObserver(this);
    }

    /** Moves the state/error observers to the current page source. */
    private void watch(FirestoreDataSource source) {
        if (source == dataSource) return;
        if (dataSource != null) {
            dataSource.getLoadingState().removeObserver(stateObserver);
            dataSource.getLastError().removeObserver(errorObserver);
        }
        dataSource = source;
        if (source != null) {
            source.getLoadingState().observeForever(stateObserver);
            source.getLastError().observeForever(errorObserver);
        }
    }

    public void startListening() {
        snapshots.observeForever(listObserver);
    }

    public void stopListening() {
        snapshots.removeObserver(listObserver);
        watch(null);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            startListening();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stopListening();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    /** Replaces the options (query, parser, owner) and listens to the new data. */
    public void updateOptions(FirestorePagingOptions<T> options) {
        boolean listening = snapshots.hasActiveObservers();
        if (this.options.getOwner() != null) this.options.getOwner().getLifecycle().removeObserver(this);
        stopListening();
        init(options);
        if (listening && options.getOwner() == null) startListening();
    }

    /** Loads again the page that failed last. */
    public void retry() {
        if (dataSource != null) dataSource.retry();
    }

    /** Drops the loaded pages and loads from the start of the query. */
    public void refresh() {
        if (dataSource != null) dataSource.invalidate();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        DocumentSnapshot snapshot = getItem(position);
        onBindViewHolder(holder, position, options.getParser().parseSnapshot(snapshot));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    protected void onLoadingStateChanged(LoadingState state) {
    }

    protected void onError(Exception e) {
    }
}

// Stand-in for FirebaseUI Firestore's FirestorePagingOptions: the paged query data, how a
// snapshot becomes a model, how rows are diffed, and the lifecycle owner that starts/stops paging.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;

import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;

public final class FirestorePagingOptions<T> {
    private final LiveData<PagedList<DocumentSnapshot>> data;
    private final SnapshotParser<T> parser;
    private final DiffUtil.ItemCallback<DocumentSnapshot> diffCallback;
    private final LifecycleOwner owner;

    private FirestorePagingOptions(LiveData<PagedList<DocumentSnapshot>> data, SnapshotParser<T> parser,
                                   DiffUtil.ItemCallback<DocumentSnapshot> diffCallback, LifecycleOwner owner) {
        this.data = data;
        this.parser = parser;
        this.diffCallback = diffCallback;
        this.owner = owner;
    }

    public LiveData<PagedList<DocumentSnapshot>> getData() {
        return data;
    }

    public SnapshotParser<T> getParser() {
        return parser;
    }

    public DiffUtil.ItemCallback<DocumentSnapshot> getDiffCallback() {
        return diffCallback;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public static final class Builder<T> {
        private LiveData<PagedList<DocumentSnapshot>> data;
        private SnapshotParser<T> parser;
        private DiffUtil.ItemCallback<DocumentSnapshot> diffCallback;
        private LifecycleOwner owner;

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            return setQuery(query, Source.DEFAULT, config, new ClassSnapshotParser<>(modelClass));
        }

        public Builder<T> setQuery(Query query, Source source, PagedList.Config config, Class<T> modelClass) {
            return setQuery(query, source, config, new ClassSnapshotParser<>(modelClass));
        }

        public Builder<T> setQuery(Query query, Source source, PagedList.Config config, SnapshotParser<T> parser) {
            this.data = new LivePagedListBuilder<>(new FirestoreDataSource.Factory(query, source), config).build();
            this.parser = parser;
            return this;
        }

        public Builder<T> setDiffCallback(DiffUtil.ItemCallback<DocumentSnapshot> diffCallback) {
            this.diffCallback = diffCallback;
            return this;
        }

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            if (data == null || parser == null) {
                throw new IllegalStateException("Must call setQuery() before calling build().");
            }
            if (diffCallback == null) diffCallback = new SnapshotDiff<>(parser);
            return new FirestorePagingOptions<>(data, parser, diffCallback, owner);
        }
    }

    /** Same document id = same row; same parsed model = same content. */
    private static final class SnapshotDiff<T> extends DiffUtil.ItemCallback<DocumentSnapshot> {
        private final SnapshotParser<T> parser;

        SnapshotDiff(SnapshotParser<T> parser) {
            this.parser = parser;
        }

        @Override
        public boolean areItemsTheSame(DocumentSnapshot a, DocumentSnapshot b) {
            // Rows match on the full document path in this stub, while FirebaseUI's default diff
            // matches on the document id alone.
            return a.getReference().getPath().equals(b.getReference().getPath());
        }

        @Override
        public boolean areContentsTheSame(DocumentSnapshot a, DocumentSnapshot b) {
            T x = parser.parseSnapshot(a);
            // FirebaseUI's default diff returns only the parsed models' equals, so a null model
            // throws there. This stub also treats rows whose raw data are equal as unchanged, and
            // a null model falls through to that data check.
            return x != null && x.equals(parser.parseSnapshot(b)) || java.util.Objects.equals(a.getData(), b.getData());
        }
    }
}

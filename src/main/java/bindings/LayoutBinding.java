/*
 * Builds the search screen binding from an inflater or from a root that is already inflated.
 * inflate always inflates fragment_search unattached, adds it to parent itself only when asked,
 * and then passes the root to bind. bind finds the five child views by id, fails on the first one
 * not found, and casts each view to its field type.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import network.dropshop.pachistaka.R;

/**
 * Binding of fragment_search, the product search screen: the root and each view in the field of
 * the same name.
 */
public final class LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /** Shown instead of the list when a search finds nothing. */
    @NonNull
    public final ConstraintLayout emptyView;

    public LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backButton,
                         @NonNull SearchView searchView, @NonNull ProgressBar progressBar,
                         @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout emptyView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchView = searchView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps one path for both cases; when
        // attachToParent is true, a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        // The order of these ids must match views[0] to views[4] and the constructor's arguments;
        // changing one means changing the others.
        int[] ids = {R.id.btnBackSearch, R.id.searchView, R.id.pbSearch, R.id.rvSearch, R.id.searchEmptyView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The error gives the resource name of the first id in the order above that has no
                // matching child.
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        // A root or child whose type differs from its field throws ClassCastException here.
        return new LayoutBinding((ConstraintLayout) rootView, (MaterialButton) views[0], (SearchView) views[1],
                (ProgressBar) views[2], (RecyclerView) views[3], (ConstraintLayout) views[4]);
    }
}

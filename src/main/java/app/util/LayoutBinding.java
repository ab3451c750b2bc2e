/*
 * Keeps the views of the policy list screen in final fields set once by the constructor; getRoot
 * hands back the same root view the constructor received.
 */
package app.util;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_policies, the list of policy pages: the root and each view in the field of the same name.
 */
public final class LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBackPolicies;

    @NonNull
    public final Toolbar policiesToolbar;

    @NonNull
    public final ProgressBar progressBarPolicies;

    @NonNull
    public final RecyclerView rvPolicies;

    @NonNull
    public final TextView txtSupport;

    public LayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnBackPolicies,
            @NonNull Toolbar policiesToolbar,
            @NonNull ProgressBar progressBarPolicies,
            @NonNull RecyclerView rvPolicies,
            @NonNull TextView txtSupport) {
        this.rootView = rootView;
        this.btnBackPolicies = btnBackPolicies;
        this.policiesToolbar = policiesToolbar;
        this.progressBarPolicies = progressBarPolicies;
        this.rvPolicies = rvPolicies;
        this.txtSupport = txtSupport;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

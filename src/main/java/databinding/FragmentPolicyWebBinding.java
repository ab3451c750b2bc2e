/*
 * Keeps the views of a single policy page, shown in a web view, in final fields set once by the
 * constructor; getRoot hands back the root view it was given.
 */
package databinding;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_policy_web, one policy page in a web view: the root and each view in the field of the same name.
 */
public final class FragmentPolicyWebBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBackPolicy;

    @NonNull
    public final Toolbar policyToolbar;

    @NonNull
    public final WebView policyWebView;

    @NonNull
    public final TextView txtPolicy;

    public FragmentPolicyWebBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnBackPolicy,
            @NonNull Toolbar policyToolbar,
            @NonNull WebView policyWebView,
            @NonNull TextView txtPolicy) {
        this.rootView = rootView;
        this.btnBackPolicy = btnBackPolicy;
        this.policyToolbar = policyToolbar;
        this.policyWebView = policyWebView;
        this.txtPolicy = txtPolicy;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

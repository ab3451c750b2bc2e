/*
 * Shows one policy's page in a full-screen web view, with the policy title in a text view. The
 * policy arrives through navigation arguments. onCreateView checks for and binds the required
 * views, and onViewCreated locks the drawer, configures the web view and loads the link.
 */
package network.dropshop.pachistaka.ui.policies.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

import databinding.FragmentPolicyWebBinding;

import app.ui.listeners.ClickHandler;
import app.policy.PolicyWebFragmentArgs;
import androidx.viewbinding.ViewBindings;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Policy;

public final class PolicyWebFragment extends DialogFragment {

    public FragmentPolicyWebBinding binding;

    public PolicyWebFragment() { }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_policy_web, viewGroup, false);

        // As on the list screen, missingId always names the view about to be looked up, so the
        // thrown message names the first absent one.
        int missingId = R.id.btnBackPolicy;
        MaterialButton backButton = ViewBindings.findChildViewById(view, R.id.btnBackPolicy);
        if (backButton != null) {
            missingId = R.id.policyToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.policyToolbar);
            if (toolbar != null) {
                missingId = R.id.policyWebView;
                WebView webView = ViewBindings.findChildViewById(view, R.id.policyWebView);
                if (webView != null) {
                    missingId = R.id.txtPolicy;
                    TextView policyText = ViewBindings.findChildViewById(view, R.id.txtPolicy);
                    if (policyText != null) {
                        binding = new FragmentPolicyWebBinding((ConstraintLayout) view, backButton, toolbar, webView, policyText);
                        ConstraintLayout root = binding.getRoot();
                        return root;
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps the navigation drawer closed while this screen is shown.
        DrawerLayout drawerLayout = requireActivity().findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        MaterialButton backButton = (MaterialButton) binding.btnBackPolicy;
        // After the back button is wired, the web view gets JavaScript, overview mode and a wide
        // viewport, so a wide page is zoomed out to fit. PolicyWebViewClient keeps followed links
        // inside the view.
        backButton.setOnClickListener(new ClickHandler(this));

        // Setup Web Settings
        ((WebView) binding.policyWebView).getSettings()
                .setJavaScriptEnabled(true);
        ((WebView) binding.policyWebView).getSettings()
                .setLoadWithOverviewMode(true);
        ((WebView) binding.policyWebView).getSettings()
                .setUseWideViewPort(true);
        ((WebView) binding.policyWebView).setWebViewClient(new PolicyWebViewClient());

        // requireArguments throws when no arguments were set, so the navigating screen must pass a
        // policy; PolicyWebFragmentArgs reads it from the bundle.
        if (requireArguments() != null) {
            Bundle bundle = requireArguments();
            PolicyWebFragmentArgs fromBundle = PolicyWebFragmentArgs.fromBundle(bundle);
            Policy policy = fromBundle.getPolicy();
            // Link and title are checked separately: a null link leaves the web view blank, and a
            // null title leaves the text view unchanged.
            String link = policy.getLink();
            if (link != null) {
                ((WebView) binding.policyWebView).loadUrl(link);
            }
            String title = policy.getTitle();
            if (title != null) {
                TextView txtPolicy = (TextView) binding.txtPolicy;
                txtPolicy.setText(title);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache along with the view, so no views outlive it.
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();
}

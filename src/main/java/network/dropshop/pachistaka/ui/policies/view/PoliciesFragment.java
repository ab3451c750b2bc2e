/*
 * Shows a full-screen list of policies loaded from the realtime database node "policies" through a
 * view model, and opens a web-view destination when one is clicked. onCreateView builds the view
 * model from a factory and binds the layout. onViewCreated locks the host drawer, wires the back
 * button and starts observing the load result. onStop clears the view model store, so a later
 * lookup builds a new view model.
 */
package network.dropshop.pachistaka.ui.policies.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.billdetails.observers.ResultObserver;
import app.policy.PoliciesToPolicyWebAction;
import app.ui.listeners.ClickHandler;
import androidx.viewbinding.ViewBindings;
import app.util.LayoutBinding;
import ui.policy.PolicyAdapter;
import ui.address.viewmodel.ViewModelFactory;

import policies.PoliciesViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Policy;
import network.dropshop.pachistaka.ui.policies.repository.PolicyRepository;

public final class PoliciesFragment extends DialogFragment {

    public PoliciesViewModel viewModel;
    public LayoutBinding binding;
    public Activity activity;


    /**
     * Passes the clicked policy to the navigation action; any exception thrown by navigation is
     * printed and ignored, so a tap cannot crash the screen.
     */
    public final PolicyAdapter.OnPolicyClickListener policyClickListener = new PolicyAdapter.OnPolicyClickListener() {
        @Override
        public void onPolicyClick(View view, Policy policy, int position) {
            try {
                PoliciesToPolicyWebAction action = new PoliciesToPolicyWebAction(policy);
                NavHostFragment.findNavController(PoliciesFragment.this).navigate(action);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public PoliciesFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity; the cast throws if the fragment is attached to a context
        // that is not an Activity.
        activity = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog style in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation asks the provider with a new repository; the factory is used only
        // when the store holds no view model, which is the case after onStop clears it.
        final ViewModelProvider.Factory factory = new ViewModelFactory(new PolicyRepository());
        viewModel = new ViewModelProvider(this, factory).get(PoliciesViewModel.class);
        View view = inflater.inflate(R.layout.fragment_policies, container, false);

        // missingId is advanced before each lookup, so when a view is absent it already names that
        // view; for example, a missing rvPolicies is reported by its own resource name.
        int missingId = R.id.btnBackPolicies;
        MaterialButton backButton = ViewBindings.findChildViewById(view, R.id.btnBackPolicies);
        if (backButton != null) {
            missingId = R.id.policiesToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.policiesToolbar);
            if (toolbar != null) {
                missingId = R.id.progressBarPolicies;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBarPolicies);
                if (progressBar != null) {
                    missingId = R.id.rvPolicies;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvPolicies);
                    if (recyclerView != null) {
                        missingId = R.id.txtSupport;
                        TextView supportText = ViewBindings.findChildViewById(view, R.id.txtSupport);
                        if (supportText != null) {
                            binding = new LayoutBinding((ConstraintLayout) view, backButton, toolbar, progressBar, recyclerView, supportText);
                            ConstraintLayout root = binding.getRoot();
                            return root;
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(missingId);
        // A required view missing from the layout fails at once with its resource name, instead of
        // leaving a null field in the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<Policy> policies = new ArrayList<>();

        // Locks the activity's drawer closed while this screen shows; the host layout must contain
        // drawer_layout.
        DrawerLayout drawerLayout = requireActivity().findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MaterialButton backButton = (MaterialButton) binding.btnBackPolicies;
        backButton.setOnClickListener(new ClickHandler(this));
        // The progress bar is shown before the load starts. A null view model or a null LiveData
        // leaves it visible with no observer, and a NullPointerException anywhere in this block is
        // printed and swallowed.
        try {
            ProgressBar progressBar = (ProgressBar) binding.progressBarPolicies;
            progressBar.setVisibility(View.VISIBLE);
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference reference = database.getReference("policies");
            PoliciesViewModel policiesViewModel = viewModel;
            if (policiesViewModel != null) {
                // The view model turns the database reference into LiveData. With the fragment as
                // lifecycle owner, results are delivered only while the fragment is at least
                // started.
                LiveData liveData = policiesViewModel.loadPolicies(reference);
                if (liveData != null) {
                    ResultObserver observer = new ResultObserver(this);
                    liveData.observe(this, observer);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the store discards the view model when the fragment stops, so the next view
        // creation builds a new one and loads the policies again.
        getViewModelStore().clear();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache when the view goes away, so it holds no views past the view's
        // lifetime.
        viewCache.clear();
    }
    public Map<Integer, View> viewCache = new LinkedHashMap();

}

/*
 * Shows the support screen: it inflates the layout, checks that each required child view exists
 * and wraps them in a binding, then gets a SupportViewModel from the fragment's own ViewModelStore
 * through a factory holding a new SupportRepository. Once the view exists, it reads support
 * contacts from shared preferences, starts a Realtime Database read of the support node whose
 * result goes to the repository and comes back through observed LiveData, wires four click
 * listeners, and reads the config node once. loadFaqs builds the FAQ adapter and runs an ordered
 * Firestore query through the same repository. It reads binding, faqs and viewModel, so it depends
 * on onCreateView and onViewCreated having set them.
 */
package network.dropshop.pachistaka.ui.support.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.callbacks2.CallbackRouter;

import ui.coupon.EmptyStateBinding;

import ui.address.viewmodel.ViewModelFactory;

import app.faq.FaqAdapter;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.FAQ;
import network.dropshop.pachistaka.ui.support.repository.SupportRepository;

import app.prefs.SharedPrefs;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import supportdata.RepositoryFailureListener;
import supportdata.RepositorySuccessListener;

import supportui.ConfigListener;
import supportui.SupportClickListener;
import supportui.SupportObserver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.util.AppUtils;

import androidx.viewbinding.ViewBindings;

import support.SupportViewModel;

public final class SupportFragment extends Fragment {
    public static final int DEFAULT_STATE;

    /**
     * Host activity captured in onAttach; the cast throws ClassCastException if the context is not
     * an Activity, and onViewCreated uses it for shared preferences.
     */
    public Activity activity;

    public EmptyStateBinding binding;
    public FaqAdapter adapter;
    /**
     * List handed to each new FaqAdapter; it is created empty in onViewCreated and stays null
     * before that.
     */
    public ArrayList<FAQ> faqs;

    /**
     * Filled in onViewCreated; supportPhone and supportEmail come straight from the "shop"
     * preferences with a null default, so either stays null when its key is absent.
     */
    public String supportPhone;
    public String supportEmail;
    public String supportWhatsapp;

    /**
     * Passed to the FaqAdapter constructor in loadFaqs; starts empty.
     */
    public String query = "";

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the store on every stop discards the SupportViewModel and calls its onCleared,
        // so the next onCreateView builds a fresh one through the factory instead of reusing the
        // old repository.
        getViewModelStore().clear();
    }

    public SupportFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * One listener instance, built at field initialisation with this fragment, is given to every
     * FaqAdapter that loadFaqs creates.
     */
    public final FaqAdapter.FaqClickListener faqListener = new CallbackRouter(this);

    /**
     * Assigned at the end of onCreateView; onViewCreated requires it non-null, and loadFaqs skips
     * its fetch and observation when it is null.
     */
    public SupportViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        // missingId always holds the ID currently being looked up, so when any lookup returns null
        // control falls through to the exception below, which names exactly that view.
        int missingId = R.id.btnBackSupport;
        MaterialButton btnBackSupport = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnBackSupport);
        if (btnBackSupport != null) {
            missingId = R.id.btnCall;
            MaterialButton btnCall = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCall);
            if (btnCall != null) {
                missingId = R.id.btnEmail;
                MaterialButton btnEmail = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnEmail);
                if (btnEmail != null) {
                    missingId = R.id.btnWhatsapp;
                    MaterialButton btnWhatsapp = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnWhatsapp);
                    if (btnWhatsapp != null) {
                        missingId = R.id.emailtxt;
                        TextView emailTxt = (TextView) ViewBindings.findChildViewById(view, R.id.emailtxt);
                        if (emailTxt != null) {
                            missingId = R.id.materialCardSupport;
                            MaterialCardView materialCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.materialCardSupport);
                            if (materialCard != null) {
                                missingId = R.id.rvSupport;
                                RecyclerView rvSupport = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvSupport);
                                if (rvSupport != null) {
                                    // The inflated root is itself the ConstraintLayout and is
                                    // passed to the binding twice, as the first and the ninth
                                    // argument.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    missingId = R.id.supportToolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.supportToolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.txtSupport;
                                        TextView txtSupport = (TextView) ViewBindings.findChildViewById(view, R.id.txtSupport);
                                        if (txtSupport != null) {
                                            missingId = R.id.txtcall;
                                            TextView txtCall = (TextView) ViewBindings.findChildViewById(view, R.id.txtcall);
                                            if (txtCall != null) {
                                                missingId = R.id.whatapptxt;
                                                TextView whatsappTxt = (TextView) ViewBindings.findChildViewById(view, R.id.whatapptxt);
                                                if (whatsappTxt != null) {
                                                    binding = new EmptyStateBinding(layout, btnBackSupport, btnCall, btnEmail, btnWhatsapp, emailTxt, materialCard, rvSupport, layout, toolbar, txtSupport, txtCall, whatsappTxt);
                                                    // A new SupportRepository is made on each call, but
                                                    // the factory only runs when the store has no view
                                                    // model under the key.
                                                    ViewModelProvider.Factory factory = new ViewModelFactory(new SupportRepository());
                                                    ViewModelStore viewModelStore = getViewModelStore();
                                                    String canonicalName = SupportViewModel.class.getCanonicalName();
                                                    // getCanonicalName returns null for local and
                                                    // anonymous classes, so there would be no stable key
                                                    // to store the view model under.
                                                    if (canonicalName == null) {
                                                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                                                    }

                                                    // Reuses the stored view model or creates one through the factory
                                                    Class<SupportViewModel> modelClass = SupportViewModel.class;
                                                    // This is the same key that
                                                    // ViewModelProvider.get(Class) builds by default, so
                                                    // a lookup by class on this store returns the same
                                                    // instance.
                                                    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                                                    ViewModel storedViewModel = new ViewModelProvider(viewModelStore, factory).get(key, modelClass);
                                                    viewModel = (SupportViewModel) storedViewModel;
                                                    ConstraintLayout root = binding.rootView;
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns the ID into its
        // package:type/name form for the message.
        String message = "Missing required view with ID: ";
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(message + resourceName);
    }

    /**
     * Static helper that takes the fragment explicitly. Each call replaces fragment.adapter with a
     * new adapter and attaches it to binding.salesSupportArticleIcon before any data arrives.
     */
    public static final void loadFaqs(SupportFragment fragment) {
        FaqAdapter faqAdapter = new FaqAdapter(fragment.faqs, fragment.faqListener, fragment.query);
        fragment.adapter = faqAdapter;
        fragment.binding.salesSupportArticleIcon.setAdapter(faqAdapter);
        Query query = AppUtils.getFirestore().collection("");
        SupportViewModel currentViewModel = fragment.viewModel;
        if (currentViewModel != null) {
            SupportRepository repository = currentViewModel.repository;
            // Documents are sorted by priority ascending, so priorities 3, 1, 2 arrive as 1, 2, 3.
            // Success and failure go to the repository tagged 1, while the database read in
            // onViewCreated uses 0.
            query.orderBy("priority", Query.Direction.ASCENDING).get()
                    .addOnSuccessListener(new RepositorySuccessListener(repository, 1)).addOnFailureListener(new RepositoryFailureListener(repository, 1));

            LiveData snapshots;

            // The fragment itself is the lifecycle owner here, so this observer lasts until the
            // fragment is destroyed, not just while the view exists. A null LiveData means nothing
            // is observed.
            if ((snapshots = repository.getQueryDocumentSnapshots()) != null) snapshots.observe(fragment, new SupportObserver(fragment, 0));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A fresh empty list each time the view is created, dropping any FAQs from an earlier
        // view.
        this.faqs = new ArrayList<FAQ>();

        View drawer = this.requireActivity().findViewById(R.id.drawer_layout);
        ((DrawerLayout) drawer).setDrawerLockMode(1);
        // Mode 0 is Context.MODE_PRIVATE; both reads pass null as the default.
        this.supportEmail = this.activity.getSharedPreferences("shop", 0).getString("support_email", (String) null);
        this.supportPhone = this.activity.getSharedPreferences("shop", 0).getString("support_phone", (String) null);
        this.supportWhatsapp = SharedPrefs.getSupportWhatsapp(this.activity);
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("support");

        SupportViewModel currentViewModel = this.viewModel;
        // viewModel is set by onCreateView; this throws NullPointerException if that did not
        // happen.
        Objects.requireNonNull(currentViewModel);
        SupportRepository repository = currentViewModel.repository;
        Task<DataSnapshot> task = databaseReference.get();
        RepositorySuccessListener successListener = new RepositorySuccessListener(repository, 0);
        Task taskImpl = (Task) task;
        // Both listeners run on the main thread, so the repository gets the snapshot on the UI
        // thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        taskImpl.addOnSuccessListener(executor, successListener);
        taskImpl.addOnFailureListener(executor, new RepositoryFailureListener(repository, 0));
        // The view lifecycle owner removes this observer when the view is destroyed, so a
        // recreated view registers its own observer without doubling up.
        currentViewModel.repository.getDataSnapshot().observe(this.getViewLifecycleOwner(), new SupportObserver(this, 1));

        // The four buttons share one listener class, told apart by the index 0 to 3.
        binding.addAddressButton.setOnClickListener(new SupportClickListener(this, 0));
        binding.callAssistantButton.setOnClickListener(new SupportClickListener(this, 1));
        binding.changeAssociate.setOnClickListener(new SupportClickListener(this, 2));
        binding.editButton.setOnClickListener(new SupportClickListener(this, 3));
        // One-time read of the config node; ConfigListener gets the first value and no later
        // updates.
        FirebaseDatabase.getInstance().getReference("config").addListenerForSingleValueEvent(new ConfigListener(this));
    }

    /**
     * Views cached by ID; cleared in onDestroyView so no entry outlives the view hierarchy it came
     * from.
     */
    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewsById.clear();
    }

}

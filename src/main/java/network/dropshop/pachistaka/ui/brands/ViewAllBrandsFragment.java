/*
 * Lists brands in a three-column vertical grid, lets the user filter them through a search field,
 * and starts a brand load once a fresh sign-in token arrives. onAttach stores the host activity,
 * and onCreateView then uses it for the layout manager and the preferences lookup. onCreateView
 * wires the views, adapter and listeners, reads the navigation arguments, builds the API client
 * and finally requests the token. On success the token handler receives this fragment and the path
 * argument, and failures go to a separate handler; both run on the main thread. The click, touch,
 * search and adapter listeners all receive this fragment and work through its public fields.
 */
package network.dropshop.pachistaka.ui.brands;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BrandAdapter;
import app.api.ShopApiService;
import app.callbacks2.CallbackRouter;
import app.callbacks2.FailureHandler;
import app.prefs.SharedPrefs;
import apiclient.ApiClient;
import app.ui.listeners.BrandSearchWatcher;
import app.ui.listeners.ClickHandler;
import app.ui.listeners.SearchClearTouchListener;
import app.ui.listeners.TaskResultHandler;
import app.ui.listeners.ViewAllBrandsFragmentArgs;
import app.util.AppUtils;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Brand;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public final class ViewAllBrandsFragment extends Fragment {
    /**
     * Emptied in onDestroyView so that nothing from a destroyed view hierarchy is held past it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public String fragmentArgument;
    public MaterialButton backButton;
    public RecyclerView recyclerView;
    public BrandAdapter brandsAdapter;
    /**
     * Both lists are recreated empty on every onCreateView, so a rebuilt view starts with fresh
     * lists rather than earlier contents.
     */
    public ArrayList<Brand> brandsList;
    public ArrayList<Brand> masterBrandsList;
    public ProgressBar progressBar;
    public ConstraintLayout noDataFoundLayout;
    public TextView noDataFoundText;
    public EditText searchInput;
    public String filterLabel;
    public Activity hostActivity;
    public ShopApiService apiService;
    /**
     * Holds whatever SharedPrefs.getFirstShopId returns for the host activity, not a value from
     * the sign-in token call.
     */
    public String sessionToken;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Final and set once in the constructor, so it exists before onCreateView passes it to the
     * adapter.
     */
    public final BrandAdapter.BrandClickListener adapterListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_all_brands_layout, container, false);
        this.backButton = (MaterialButton) root.findViewById(R.id.btnBackBrands);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.rvAllBrands);
        this.progressBar = (ProgressBar) root.findViewById(R.id.pbBrands);
        this.searchInput = (EditText) root.findViewById(R.id.edtSearch);
        this.noDataFoundLayout = (ConstraintLayout) root.findViewById(R.id.noBrandsFound);
        this.noDataFoundText = (TextView) root.findViewById(R.id.noPayoutFoundText);
        this.brandsList = new ArrayList<>();
        this.masterBrandsList = new ArrayList<>();
        // Three spans, and orientation 1 means vertical, not reversed. hostActivity must already
        // have been set by onAttach, which the fragment lifecycle runs before onCreateView.
        GridLayoutManager layoutManager = new GridLayoutManager(this.hostActivity, 3, 1, false);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        this.brandsAdapter = new BrandAdapter(this.brandsList, this.adapterListener, this.fragmentArgument, this.filterLabel, true);
        recyclerView = this.recyclerView;
        recyclerView.setAdapter(this.brandsAdapter);
        Button button = this.backButton;
        button.setOnClickListener(new ClickHandler(this));
        EditText searchField = this.searchInput;
        searchField.setOnTouchListener(new SearchClearTouchListener(this));
        EditText watchedField = this.searchInput;
        watchedField.addTextChangedListener(new BrandSearchWatcher(this));
        // requireArguments throws IllegalStateException when the fragment was started without an
        // argument bundle.
        this.fragmentArgument = ViewAllBrandsFragmentArgs.fromBundle(this.requireArguments()).getPath();
        this.filterLabel = ViewAllBrandsFragmentArgs.fromBundle(this.requireArguments()).getTitle();
        this.apiService = (ShopApiService) ApiClient.create(4, "https://api.store.example/", ShopApiService.class);
        this.sessionToken = SharedPrefs.getFirstShopId(this.hostActivity);
        String path = this.fragmentArgument;
        // Passing true forces a token refresh from the server instead of reusing a cached token.
        // getCurrentUser must return a signed-in user here, or this line fails.
        Task<GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
        TaskResultHandler resultHandler = new TaskResultHandler(this, path);
        Task<GetTokenResult> task = tokenTask;
        // Both listeners use the main-thread executor, so the handlers may update views directly.
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, resultHandler);
        task.addOnFailureListener(executor, new FailureHandler(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.hostActivity = (Activity) context;
    }

    public ViewAllBrandsFragment() {
        this.adapterListener = new CallbackRouter(this);
    }
}

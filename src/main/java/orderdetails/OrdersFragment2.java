/*
 * Shows a paged list of the first saved shop's orders, newest first, filtered by the tab number
 * passed in the fragment arguments. onAttach keeps the activity. onCreateView binds the required
 * child views, or throws naming the first one that is absent. onViewCreated then calls getData,
 * which builds a Firestore query and hands it to a paging adapter on the RecyclerView. The view
 * model store is cleared whenever the fragment stops.
 */
package orderdetails;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import databinding.OrdersFragmentRvBinding;
import app.factory.ViewModelFactory;
import app.helpers.DispatcherProvider;
import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.ui.orders.view.OrdersFragmentRvAdapter;
import app.prefs.SharedPrefs;
import app.util.AppUtils;
import app.orders.OrderDetailsViewModel;
import androidx.viewbinding.ViewBindings;

public final class OrdersFragment2 extends Fragment {
    /**
     * Set in onAttach. getData uses it for the shop id and the orders collection, so it must run
     * after attach, which the fragment lifecycle guarantees.
     */
    public Activity activity;
    /**
     * Created in onCreateView and read by getData, which runs later from onViewCreated.
     */
    public OrdersFragmentRvBinding binding;
    /**
     * Emptied in onDestroyView so that no cached view outlives the fragment's view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_orders_rv, container, false);
        // missingId always names the view currently being looked up, so if a lookup returns null
        // the exception below reports that exact id. For example, a layout lacking rvOrders fails
        // with missingId set to R.id.rvOrders.
        int missingId = R.id.layout_empty;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_empty);
        if (linearLayout != null) {
            missingId = R.id.progressBarMoreOrders;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBarMoreOrders);
            if (progressBar != null) {
                missingId = R.id.progressBarOrdersHistory;
                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBarOrdersHistory);
                if (progressBar2 != null) {
                    missingId = R.id.rvOrders;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvOrders);
                    if (recyclerView != null) {
                        this.binding = new OrdersFragmentRvBinding((ConstraintLayout) inflate, linearLayout, progressBar, progressBar2, recyclerView);
                        ConstraintLayout root = this.binding.getRoot();
                        return root;
                    }
                }
            }
        }
        // Only reached when one of the four lookups returns null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public OrdersFragment2() {
        super();
    }

    /**
     * First hides the empty-state layout (8 is View.GONE), then sets up the view model and a
     * vertical, non-reversed list. It ends without setting any adapter when the fragment has no
     * arguments or no saved shop id is found, so the list stays empty.
     */
    private final void getData() {
        ((LinearLayout) this.binding.layoutEmpty).setVisibility(8);
        DispatcherProvider dispatcherProvider = MyApplication.dispatcherProvider;
        OrderDetailsRepository orderRepo = new OrderDetailsRepository(dispatcherProvider);
        Application application = this.requireActivity().getApplication();
        ViewModelFactory viewModelFactory = new ViewModelFactory(orderRepo, application);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.getViewModelStore(), viewModelFactory);
        Class<OrderDetailsViewModel> clazz = OrderDetailsViewModel.class;
        String canonicalName = clazz.getCanonicalName();
        if (canonicalName != null) {
            // The key matches the one ViewModelProvider.get(Class) builds by default, so this
            // returns the same instance that call would. getCanonicalName is null for local and
            // anonymous classes, which the else branch handles.
            OrderDetailsViewModel viewModel = (OrderDetailsViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), clazz);
            ((RecyclerView) this.binding.rvOrders).setHasFixedSize(true);
            ((RecyclerView) this.binding.rvOrders).setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
            new ArrayList<>();
            Bundle args = this.getArguments();
            if (args != null) {
                // getInt returns 0 when the key is absent. That value matches none of the tab
                // cases below, so the query keeps no status filter.
                int tab = args.getInt("object");
                String shopId = SharedPrefs.getFirstShopId(this.activity);
                if (shopId != null) {
                    // Loads pages of 4 items, requesting the next page when 2 items from the end
                    // remain, with 12 items loaded first. With placeholders off, the list grows
                    // only as pages arrive.
                    PagedList.Config config = new PagedList.Config.Builder()
                            .setPageSize(4)
                            .setPrefetchDistance(2)
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(12)
                            .setMaxSize(Integer.MAX_VALUE)
                            .build();
                    // Every tab shares this shop filter and newest-first order. The branches below
                    // only add a status condition.
                    Query query = AppUtils.getOrdersRef(this.activity).whereEqualTo("shopId", shopId).orderBy("orderedAt", Query.Direction.DESCENDING);
                    // Tab 2 takes the three in-progress statuses, tab 3 delivered, tab 4 returned,
                    // and tab 5 the three canceled statuses. Any other value, such as 1, shows all
                    // statuses.
                    if (tab != 2) {
                        if (tab != 3) {
                            if (tab != 4) {
                                if (tab == 5) {
                                    List<String> canceledStatuses = Arrays.asList(new String[]{"CANCELED_RETAILER", "CANCELED_FRAUD", "CANCELED_ADMIN"});
                                    query = query.whereIn("status", canceledStatuses);
                                }
                            } else {
                                query = query.whereEqualTo("status", "RETURNED");
                            }
                        } else {
                            query = query.whereEqualTo("status", "DELIVERED");
                        }
                    } else {
                        List<String> activeStatuses = Arrays.asList(new String[]{"PENDING", "PACKED", "TRIP_CREATED"});
                        query = query.whereIn("status", activeStatuses);
                    }
                    // Tying the options to this fragment's lifecycle lets the FirebaseUI adapter
                    // start and stop listening along with the fragment.
                    FirestorePagingOptions<Order> options = new FirestorePagingOptions.Builder<Order>()
                            .setLifecycleOwner(this)
                            .setQuery(query, Source.DEFAULT, config, Order.class)
                            .build();
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("MainActivity", "e.getMessage()getDTA");
                    }
                    OrdersFragmentRvAdapter adapter = new OrdersFragmentRvAdapter(options, this);
                    ((RecyclerView) this.binding.rvOrders).setAdapter(adapter);
                }
            }
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.getData();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getViewModelStore().clear();
    }
}

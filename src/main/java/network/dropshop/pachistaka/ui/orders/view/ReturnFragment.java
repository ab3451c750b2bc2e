/*
 * Reads the order to return from the navigation arguments, builds an OrderDetailsViewModel scoped
 * to this fragment, and lists the order's items through a ReturnAdapter that reports + and − taps
 * back here. onAttach must run before onCreate, which reads preferences through the stored
 * activity, and onCreateView builds the binding that onViewCreated then fills. Two
 * ReturnOrderObserver instances watch the view model: kind 1 receives the loaded items, kind 0 the
 * outcome of the return request. Each tap changes the item's requested return quantity in place
 * and redraws only that row.
 */
package network.dropshop.pachistaka.ui.orders.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.QuantityChangeListener;
import app.factory.ViewModelFactory;
import app.orders.OrderDetailsViewModel;
import app.orders2.ReturnAdapter;
import app.prefs.SharedPrefs;
import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Constants;
import orderdetails.ReturnFragmentArgs;
import orderdetails.ReturnOrderObserver;
import ui.coupon.ResultsBinding;

/**
 * Return screen of one delivered order: lists its items with a return quantity each, and the
 * return button sums the chosen lines and asks for confirmation (app.address.callbacks.ClickHandler
 * kind 2). The request itself goes through orderViewModel.returnOrderNew.
 */
public final class ReturnFragment extends Fragment implements QuantityChangeListener {
    public static final int DEFAULT_STATE = 0;

    public ResultsBinding binding;
    /**
     * Set in onAttach and used as the Context for preferences, so it is only valid while the
     * fragment is attached.
     */
    public Activity activity;
    public OrderDetailsViewModel orderViewModel;
    public ReturnAdapter adapter;
    public Order order;
    public String orderId;
    /** Sent as the shopId of the return request. */
    public String userToken;
    public double billTotal;
    /**
     * Given to the adapter as the list it shows; empty when the adapter is built, before the item
     * load answers.
     */
    public List<OrderItem> orderItems = new ArrayList<>();
    public List<OrderItem> returnItems = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments() throws if the fragment was opened without arguments, so this screen
        // can't start without an order.
        order = ReturnFragmentArgs.fromBundle(requireArguments()).getOrder();
        orderId = order.getOrderId();
        billTotal = order.getBillTotal();
        userToken = SharedPrefs.getFirstShopId(activity);
        OrderDetailsRepository repository = new OrderDetailsRepository(MyApplication.dispatcherProvider);
        Application application = requireActivity().getApplication();
        // Keyed on this fragment's own ViewModelStore, so the view model lives as long as the
        // fragment, not the activity, and a new fragment instance starts with a fresh one.
        orderViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelFactory(repository, application))
                .get(OrderDetailsViewModel.class);
        // Prepares the API client before any request from this view model.
        orderViewModel.initApiClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_return, container, false);
        // Each view is found by id and cast to its declared type; a view of another type in the
        // layout throws ClassCastException here.
        binding = new ResultsBinding((ConstraintLayout) view,
                (MaterialButton) view.findViewById(R.id.buyForCustomerButton),
                (CardView) view.findViewById(R.id.buyForCustomerFrame),
                (LinearLayout) view.findViewById(R.id.fallbackIconContainer),
                (LinearLayout) view.findViewById(R.id.fallbackIconContainer2),
                (LinearLayout) view.findViewById(R.id.fallbackIconContainer3),
                (MaterialCardView) view.findViewById(R.id.filterButton),
                (ProgressBar) view.findViewById(R.id.progress1),
                (Toolbar) view.findViewById(R.id.toolbar),
                (RecyclerView) view.findViewById(R.id.recordList),
                (TextView) view.findViewById(R.id.recordListFooter),
                (TextView) view.findViewById(R.id.recordListFooter2),
                (TextView) view.findViewById(R.id.recordListHeader),
                (TextView) view.findViewById(R.id.recordListHeader1),
                (TextView) view.findViewById(R.id.recordListHeader2),
                (TextView) view.findViewById(R.id.recordListTitle));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header shows order.getId(), while the items are loaded with orderId, which came from
        // getOrderId().
        binding.recordListHeader.setText(order.getId());
        adapter = new ReturnAdapter(orderItems, this);
        binding.recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recordList.setAdapter(adapter);
        view.findViewById(R.id.filterButton).setOnClickListener(new app.ui.listeners.ClickHandler(this));
        // The order's id goes with the click handler, so it does not have to read this fragment's
        // fields.
        binding.buyForCustomerButton.setOnClickListener(new app.address.callbacks.ClickHandler(this, order.getId()));
        // Observing through the view's lifecycle drops delivery once the view is destroyed and
        // avoids stacking observers when the view is recreated from the back stack.
        orderViewModel.returnOrderResult.observe(getViewLifecycleOwner(), new ReturnOrderObserver(this, 0));
        // loadOrderItems runs again on every view creation, so returning to this screen reloads
        // the list.
        orderViewModel.loadOrderItems(orderId).observe(getViewLifecycleOwner(), new ReturnOrderObserver(this, 1));
    }

    /**
     * Steps the requested return quantity of the row at position (the adapter passes the position
     * as the last argument) between 0 and what is still returnable, then redraws that row.
     */
    @Override
    public void onOrderItemQuantityChanged(Constants.QuantityAction action, OrderItem orderItem, int position) {
        // Example: totalQty 5 with returnQty 2 already returned leaves 3 returnable; PLUS steps
        // 0→1→2→3 and then stays at 3. Any action other than PLUS decrements, and at 0 nothing
        // changes.
        int requested = orderItem.getReturnRequestedQty();
        if (action == Constants.QuantityAction.PLUS) {
            if (requested < orderItem.getTotalQty() - orderItem.getReturnQty()) {
                orderItem.setReturnRequestedQty(requested + 1);
            }
        } else if (requested > 0) {
            orderItem.setReturnRequestedQty(requested - 1);
        }
        // The row is redrawn even when the quantity hit a limit and did not change.
        adapter.notifyItemChanged(position);
    }

    /**
     * This screen reacts only to order-item quantity changes; this and the two callbacks below do
     * nothing.
     */
    @Override
    public void onProductQuantityChanged(Constants.QuantityAction action, Product product, int quantity) {
    }

    @Override
    public void onCartItemQuantityChanged(Constants.QuantityAction action, CartItem cartItem, int quantity) {
    }

    @Override
    public void onItemRemoved(int quantity) {
    }
}

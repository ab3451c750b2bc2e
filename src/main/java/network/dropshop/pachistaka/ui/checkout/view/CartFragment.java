/*
 * Shows the cart for the shop id stored in SharedPrefs, lets each line step up or down within
 * stock, per-order and minimum-quantity limits, and keeps the total, tax and margin texts in step
 * with the in-memory list. onCreate sets up the cart view model. onCreateView binds the views and
 * gives the shared cartItems list to CartAdapter. onViewCreated adds the order and stock view
 * models, a snapshot listener and a one-time read of the shop's cart items. Quantity callbacks
 * edit cartItems in place, sync through the view model, then call updateCartView, while onStart
 * and onStop attach and detach the stock listener.
 */
package network.dropshop.pachistaka.ui.checkout.view;

import app.data.Repository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.SharedPrefs;

import app.api.ShopApiService;
import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import app.helpers.NetworkUtils;
import app.util.AppUtils;
import app.factory.ViewModelFactory;
import app.callbacks.QuantityChangeListener;
import app.callbacks.CartItemActionListener;
import app.callbacks2.CallbackRouter;
import app.callbacks2.CallbackTask;
import app.callbacks2.FailureHandler;
import app.callbacks2.ResultDispatcher;
import app.billdetails.observers.ActionNavCartToNavProductDetails;
import app.billdetails.observers.AlertDialogColorListener;
import app.billdetails.observers.CartAddressClickListener;
import app.billdetails.observers.CartClickListener;
import app.billdetails.observers.CartQuantityObserver;
import app.billdetails.observers.CartScrollColorListener;
import app.billdetails.observers.DismissDialogListener;
import app.billdetails.observers.PaymentClickListener;
import app.billdetails.observers.ProductRemovalDismissListener;
import app.billdetails.observers.ResultObserver;
import app.billdetails.observers.TaskCompleteListener;
import adapters.CartAdapter;
import adapters.RemovedProductAdapter;
import apiclient.ApiClient;
import stock.StockSnapshotListener;
import stock.StockSubscription;
import ui.coupon.CartBinding;
import utils.CurrencyUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.WriteBatch;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartBillDetails;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.model.Products;
import network.dropshop.pachistaka.ui.checkout.repository.OrderPlacedRepository;
import network.dropshop.pachistaka.utils.Constants;

import app.checkout.ContextViewModel;
import app.checkout.OrderPlacedViewModel;
import viewmodel.StockViewModel;
import viewmodel.StockViewModelFactory;

import androidx.core.content.ContextCompat;

public final class CartFragment extends Fragment {
    public AlertDialog dialog;
    /**
     * Host activity, set in onAttach from the attach context. Several methods null-check it and
     * skip their work, such as syncing a removal or showing an alert, when it is null.
     */
    public Activity activity;
    /**
     * View binding built in onCreateView and null before that. Every read null-checks it and
     * throws Kotlin's uninitialized-property exception, so binding-dependent methods such as
     * updateCartView and updateProfitText must only run once the view exists.
     */
    public CartBinding binding;
    /**
     * Bill summary built in onCreateView and refreshed by updateCartView with the order value, a
     * delivery charge of 0.0 and the tax part of the prices.
     */
    public CartBillDetails billDetails;
    /**
     * The cart lines. onCreateView creates this list and passes the same instance to CartAdapter;
     * the listeners below edit it in place by position and then refresh the adapter.
     */
    public List<CartItem> cartItems;
    public CartAdapter cartAdapter;
    /**
     * Order total from calculateOrderValue, stored by updateCartView. updateProfitText also reads
     * it to choose how the margin amount is formatted.
     */
    public double totalAmount;
    /**
     * Shop id read from SharedPrefs in onCreateView and used for the sync calls and cart queries.
     * The plus path and the removal paths stop early when it is null or empty, while the plain
     * decrement path depends on checkNotNull.
     */
    public String shopId;
    public String supportWhatsapp;
    public ShopApiService webService;
    /**
     * Found or made in onCreate under the default ViewModelProvider key in this fragment's own
     * ViewModelStore.
     */
    public ContextViewModel cartViewModel;
    /**
     * Set in onViewCreated. deleteProduct commits its write batch and observes the result only
     * when this is set.
     */
    public OrderPlacedViewModel orderViewModel;
    /**
     * Set in onViewCreated only when a first shop id is stored. onStart and onStop use its
     * subscription to attach and detach the snapshot listener.
     */
    public StockViewModel stockViewModel;
    public List<? extends Products> products = new ArrayList<>();
    /**
     * Holds 0, assigned in the static block below.
     */
    public static final int DEFAULT_INT;
    public boolean isFirstLoad = true;
    /**
     * Registered in onCreateView with a CallbackRouter bound to this fragment, which receives the
     * result of any activity started through this launcher.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_INT = 0;
    }

    /**
     * Quantity callbacks handed to CartAdapter in onCreateView. Only the cart-item quantity change
     * and onItemRemoved do work; the product and order-item variants only check their argument for
     * null.
     */
    public final QuantityChangeListener cartItemListener = new QuantityChangeListener() {
        @Override
        public void onProductQuantityChanged(Constants.QuantityAction action, Product product, int position) {
            Intrinsics.checkNotNullParameter(product, "product");
        }

        // Applies a plus or minus tap to the item at position. Plus adds qtyIncrement within the
        // cap; minus at or below the minimum order quantity removes the line; any other minus
        // subtracts qtyIncrement. Each path calls syncCartItem with the new total and the signed
        // step, updates the local item, and the paths that reach the end of the method refresh
        // through updateCartView(false).
        @Override
        public void onCartItemQuantityChanged(Constants.QuantityAction action, CartItem cartItem, int position) {
            Intrinsics.checkNotNullParameter(cartItem, "cartItem");
            // A line with no product id is left as it is and no sync is sent.
            if (cartItem.getProductId() == null) {
                return;
            }
            int totalQty = cartItem.getTotalQty();
            // Offline, neither the list nor the remote cart changes; the user only sees the
            // no-internet dialog.
            if (NetworkUtils.isNetworkAvailable(CartFragment.this.requireContext())) {
                List<CartItem> items;
                if (action == Constants.QuantityAction.PLUS) {
                    int inStock = cartItem.getInStock();
                    int qtyMax = cartItem.getQtyMax();
                    // The upper bound is the smaller of stock and per-order maximum. With inStock
                    // 12 and qtyMax 10 the cap is 10, so at totalQty 10 a plus tap does nothing.
                    // The check uses the quantity after the step is added, so a step that would
                    // pass the cap does nothing.
                    if (totalQty + cartItem.getQtyIncrement() > (inStock > qtyMax ? qtyMax : inStock)) {
                        return;
                    }
                    // Example: totalQty 4 and qtyIncrement 2 give newQty 6, which passed the cap
                    // check above only if the cap is at least 6.
                    int newQty = cartItem.getQtyIncrement() + totalQty;
                    // Without an activity, or with a result that is not positive, the item stays
                    // untouched and no sync is sent.
                    if (CartFragment.this.activity == null || newQty <= 0) {
                        return;
                    }
                    String currentShopId = CartFragment.this.shopId;
                    // A zero or negative increment would leave the quantity unchanged or lower it
                    // on a plus tap, so such lines are ignored here.
                    if (currentShopId == null || currentShopId.length() <= 0 || cartItem.getQtyIncrement() <= 0) {
                        return;
                    }
                    ContextViewModel viewModel = CartFragment.this.cartViewModel;
                    if (viewModel != null) {
                        String syncShopId = CartFragment.this.shopId;
                        Intrinsics.checkNotNull(syncShopId);
                        // The remote sync is sent before the local item changes. In this listener
                        // the last argument is false on every path except the one that empties the
                        // cart.
                        viewModel.syncCartItem(cartItem, newQty, syncShopId, cartItem.getQtyIncrement(), false);
                    }
                    // The same item object is changed and put back at the same index, so cartItems
                    // and the adapter rows stay aligned by position.
                    cartItem.setTotalQty(newQty);
                    items = CartFragment.this.cartItems;
                    Intrinsics.checkNotNull(items);
                    items.set(position, cartItem);
                } else if (totalQty <= 0 || totalQty <= cartItem.getMoq()) {
                    cartItem.setTotalQty(0);
                    List<CartItem> updatedItems = CartFragment.this.cartItems;
                    Intrinsics.checkNotNull(updatedItems);
                    updatedItems.set(position, cartItem);
                    List<CartItem> remainingItems = CartFragment.this.cartItems;
                    Intrinsics.checkNotNull(remainingItems);
                    // Removing by index shifts every later item up by one, so adapter positions
                    // only match again after the adapter refresh that follows.
                    remainingItems.remove(position);
                    List<CartItem> checkedItems = CartFragment.this.cartItems;
                    Intrinsics.checkNotNull(checkedItems);
                    // When this was the last line, the cart is marked empty in SharedPrefs, the
                    // sync is sent with quantity 0, step 0 and the flag true, and the empty layout
                    // is shown.
                    if (checkedItems.size() <= 0) {
                        if (CartFragment.this.activity != null) {
                            String currentShopId = CartFragment.this.shopId;
                            if (currentShopId != null && currentShopId.length() > 0) {
                                SharedPrefs.setCartEmpty(CartFragment.this.activity, true);
                                ContextViewModel viewModel = CartFragment.this.cartViewModel;
                                if (viewModel != null) {
                                    String syncShopId = CartFragment.this.shopId;
                                    Intrinsics.checkNotNull(syncShopId);
                                    viewModel.syncCartItem(cartItem, 0, syncShopId, 0, true);
                                }
                                CartFragment.this.updateCartView(true);
                                // The refresh happens here because this path returns before the
                                // updateCartView(false) call at the end of the method.
                                RecyclerView.Adapter adapter = CartFragment.this.cartAdapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                // With an empty list the margin sum is 0, so this hides the profit
                                // card.
                                CartFragment.this.updateProfitText(CartFragment.this.cartItems);
                                return;
                            }
                        }
                        // Without an activity or shop id, the emptied list is kept locally but
                        // nothing is synced and the view is not refreshed.
                        return;
                    }
                    // Other lines remain: the removal is synced with quantity 0 and a step of
                    // minus the minimum order quantity, and the refresh at the end of the method
                    // redraws the list.
                    String currentShopId;
                    if (CartFragment.this.activity == null || (currentShopId = CartFragment.this.shopId) == null
                            || currentShopId.length() <= 0) {
                        return;
                    }
                    ContextViewModel viewModel = CartFragment.this.cartViewModel;
                    if (viewModel != null) {
                        String syncShopId = CartFragment.this.shopId;
                        Intrinsics.checkNotNull(syncShopId);
                        viewModel.syncCartItem(cartItem, 0, syncShopId, -cartItem.getMoq(), false);
                    }
                } else {
                    // Plain decrement above the minimum. Example: totalQty 8 and qtyIncrement 2
                    // give 6. This branch needs shopId set, because checkNotNull throws a
                    // NullPointerException when it is null.
                    int newQty = totalQty - cartItem.getQtyIncrement();
                    ContextViewModel viewModel = CartFragment.this.cartViewModel;
                    if (viewModel != null) {
                        String syncShopId = CartFragment.this.shopId;
                        Intrinsics.checkNotNull(syncShopId);
                        viewModel.syncCartItem(cartItem, newQty, syncShopId, -cartItem.getQtyIncrement(), false);
                    }
                    cartItem.setTotalQty(newQty);
                    items = CartFragment.this.cartItems;
                    Intrinsics.checkNotNull(items);
                    items.set(position, cartItem);
                }
                // Recomputes totals, tax and margin text and refreshes the adapter for the plus,
                // decrement and non-last removal paths.
                CartFragment.this.updateCartView(false);
            } else {
                NetworkUtils.showNoInternetDialog(CartFragment.this.requireContext());
            }
        }

        @Override
        public void onOrderItemQuantityChanged(Constants.QuantityAction action, OrderItem orderItem, int position) {
            Intrinsics.checkNotNullParameter(orderItem, "orderItem");
        }

        // Opens the product details screen for the item at position, passing its product id and
        // the source string Cart. A null list or null product id makes checkNotNull throw; only
        // IllegalArgumentException, which NavController raises when the action is not valid from
        // the current destination, is caught and printed.
        @Override
        public void onItemRemoved(int position) {
            try {
                NavController navController = NavHostFragment.findNavController(CartFragment.this);
                List<CartItem> items = CartFragment.this.cartItems;
                CartItem item;
                String productId;
                if (items != null && (item = items.get(position)) != null) {
                    productId = item.getProductId();
                } else {
                    productId = null;
                }
                Intrinsics.checkNotNull(productId);
                navController.navigate(new ActionNavCartToNavProductDetails(null, productId, "Cart", null));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Second set of cart callbacks, driven by a Products record. onCartItemUpdated lowers a line
     * to the product's available quantity, and onCartItemRemoved drops a line when the record is
     * marked for removal. Both refresh through updateCartView(false), the update only when it
     * changes the line.
     */
    public final CartItemActionListener productListener = new CartItemActionListener() {
        @Override
        public void onCartItemUpdated(Constants.QuantityAction action, CartItem cartItem, Products products, int position) {
            Intrinsics.checkNotNullParameter(cartItem, "cartItem");
            Intrinsics.checkNotNullParameter(products, "products");
            if (cartItem.getProductId() == null) {
                return;
            }
            int totalQty = cartItem.getTotalQty();
            // Only lines above their minimum order quantity are adjusted. Example: totalQty 10,
            // moq 2 and availableQty 6 set the line to 6 and sync with a step of minus
            // qtyIncrement; a line at or below its minimum is left alone.
            if (totalQty > 0 && totalQty > cartItem.getMoq()) {
                int availableQty = products.getAvailableQty();
                ContextViewModel viewModel = CartFragment.this.cartViewModel;
                if (viewModel != null) {
                    String syncShopId = CartFragment.this.shopId;
                    Intrinsics.checkNotNull(syncShopId);
                    viewModel.syncCartItem(cartItem, availableQty, syncShopId, -cartItem.getQtyIncrement(), false);
                }
                cartItem.setTotalQty(availableQty);
                List<CartItem> items = CartFragment.this.cartItems;
                Intrinsics.checkNotNull(items);
                items.set(position, cartItem);
                CartFragment.this.updateCartView(false);
            }
        }

        @Override
        public void onCartItemRemoved(Constants.QuantityAction action, CartItem cartItem, Products products, int position) {
            ArrayList<CartItem> list = new ArrayList<>();
            // removeAll matches by equals, so this drops every entry equal to the given item, not
            // only the entry at that index.
            if (products.isRemove()) {
                list.add(cartItem);
                List<CartItem> items = CartFragment.this.cartItems;
                Intrinsics.checkNotNull(items);
                items.removeAll(list);
            }
            list.clear();
            CartFragment fragment = CartFragment.this;
            int defaultValue = CartFragment.DEFAULT_INT;
            fragment.updateCartView(false);
        }
    };

    /**
     * Sums the tax contained in each GST-inclusive offer price, times its quantity. Example:
     * offerPrice 118 at gst 18 gives 118 - 118*100/118 = 18 per unit, and with quantity 3 that
     * adds 54. The sum is then rounded to two decimals through CurrencyUtils.
     */
    public final double calculateGstAmount() {
        double gstAmount = 0.0;
        // A null list or any error in the loop is printed and the sum collected so far is still
        // returned, so an unset list yields 0.0 rather than an exception.
        try {
            List<CartItem> items = this.cartItems;
            Intrinsics.checkNotNull(items);
            for (CartItem cartItem : items) {
                double offerPrice = cartItem.getOfferPrice();
                double hundred = 100;
                // Tax part contained in the GST-inclusive offer price
                gstAmount += (offerPrice - offerPrice * hundred / (hundred + cartItem.getGst())) * cartItem.getTotalQty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Number formatTwoDecimalPlaces = CurrencyUtils.formatTwoDecimalPlaces(gstAmount);
        Intrinsics.checkNotNullExpressionValue(formatTwoDecimalPlaces, "formatTwoDecimalPlaces(gstAmount)");
        return formatTwoDecimalPlaces.doubleValue();
    }

    /**
     * Sums offerPrice times totalQty over every line, giving the GST-inclusive order value.
     * Example: 3 units at 50 and 2 at 20 give 190.0. As in calculateGstAmount, a null list or a
     * failure is printed and the partial sum is returned after two-decimal formatting.
     */
    public final double calculateOrderValue() {
        double grandTotal = 0.0;
        try {
            List<CartItem> items = this.cartItems;
            Intrinsics.checkNotNull(items);
            for (CartItem cartItem : items) {
                grandTotal += cartItem.getOfferPrice() * cartItem.getTotalQty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Number formatTwoDecimalPlaces = CurrencyUtils.formatTwoDecimalPlaces(grandTotal);
        Intrinsics.checkNotNullExpressionValue(formatTwoDecimalPlaces, "formatTwoDecimalPlaces(orderValue)");
        return formatTwoDecimalPlaces.doubleValue();
    }

    /**
     * Forces a refresh of the signed-in user's ID token and, on the main thread, hands the result
     * to a CallbackTask built with the shop id, the items and this fragment, or passes a failure
     * to FailureHandler.
     */
    public final void checkInventory(String shopId, List<? extends CartItem> list) {
        AppLogger.logAppEvent("CART", "4", "Checking inventory");
        Task<GetTokenResult> task = AppUtils.getCurrentUser().getIdToken(true);
        CallbackTask logTask = new CallbackTask(shopId, list, this);
        Task<GetTokenResult> firebaseTask = task;
        Objects.requireNonNull(firebaseTask);
        Executor executor = TaskExecutors.MAIN_THREAD;
        firebaseTask.addOnSuccessListener(executor, logTask);
        firebaseTask.addOnFailureListener(executor, new FailureHandler(this));
    }

    /**
     * Deletes one product's cart document through a write batch and watches the result. The
     * document is keyed by the Products record's id, not the cart item's. With no shop id the
     * batch has nothing in it; with no order view model nothing is committed or observed. Success
     * and failure go to the repository's handlers on the main thread, and its itemsRemoved
     * LiveData then drives a CartQuantityObserver built with the same item, product and position.
     */
    public static final void deleteProduct(CartFragment fragment, CartItem cartItem, Products products, int position) {
        Objects.requireNonNull(fragment);
        WriteBatch writeBatch = AppUtils.newWriteBatch();
        String currentShopId = fragment.shopId;
        if (currentShopId != null) {
            writeBatch.delete(AppUtils.getCartItems(currentShopId).document(products.getProductId()));
        }
        OrderPlacedViewModel orderPlacedViewModel = fragment.orderViewModel;
        if (orderPlacedViewModel != null) {
            Intrinsics.checkNotNullParameter(writeBatch, "writeBatch");
            OrderPlacedRepository orderPlacedRepository = orderPlacedViewModel.repository;
            Objects.requireNonNull(orderPlacedRepository);
            Intrinsics.checkNotNullParameter(writeBatch, "writeBatch");
            Task<Void> task = writeBatch.commit();
            ResultDispatcher successHandler = new ResultDispatcher(orderPlacedRepository);
            Task<Void> firebaseTask = task;
            Objects.requireNonNull(firebaseTask);
            Executor executor = TaskExecutors.MAIN_THREAD;
            firebaseTask.addOnSuccessListener(executor, successHandler);
            firebaseTask.addOnFailureListener(executor, new FailureHandler(orderPlacedRepository));
            LiveData itemsRemoved = orderPlacedRepository.getItemsRemoved();
            if (itemsRemoved != null) {
                // The removal result is observed on the activity's lifecycle, not the fragment's
                // view, and an earlier observer is removed before another one is added.
                itemsRemoved.removeObservers(fragment.requireActivity());
                itemsRemoved.observe(fragment.requireActivity(), new CartQuantityObserver(fragment, cartItem, products, position));
            }
        }
    }

    /**
     * Handles the serviceability answer for the delivery pin code. Not serviceable: the loading
     * dialog is dismissed and a one-button alert explains it. Serviceable with a shop id and a
     * non-empty cart: checkInventory starts and the loading dialog is left up here. Any other
     * case, or an exception, dismisses the loading dialog after logging.
     */
    public final void onPinCodeChecked(boolean isServiceable) {
        String message = "Value is: " + isServiceable;
        Intrinsics.checkNotNullParameter("CartFrag", "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
            Log.e("CartFrag", message);
        }
        if (!isServiceable) {
            AppLogger.logAppEvent("CART", "3", "PinCode is not serviceable");
            Activity currentActivity = this.activity;
            if (currentActivity != null) {
                LoadingDialog.dismissLoading(currentActivity);
                // No negative text and no action are passed, so the alert has a single OKAY button
                // whose listener gets a null action.
                showAlertDialog("Service unavailable.",
                        "We are unavailable in your location. Please reach out to us for more details.", "OKAY", null,
                        null, currentActivity);
            }
        } else {
            AppLogger.logAppEvent("CART", "3", "PinCode is serviceable");
            try {
                String currentShopId = this.shopId;
                if (currentShopId != null) {
                    Intrinsics.checkNotNull(currentShopId);
                    if (currentShopId.length() > 0) {
                        List<CartItem> list = this.cartItems;
                        if (list != null) {
                            Intrinsics.checkNotNull(list);
                            if (!list.isEmpty()) {
                                String inventoryShopId = this.shopId;
                                Intrinsics.checkNotNull(inventoryShopId);
                                List<CartItem> inventoryItems = this.cartItems;
                                Intrinsics.checkNotNull(inventoryItems);
                                // Returning here skips the dismiss calls below, which run only
                                // when the shop id or the list is missing or empty.
                                checkInventory(inventoryShopId, inventoryItems);
                                return;
                            }
                        }
                    }
                }
                AppLogger.logAppEvent("CART", "3", "Shop id or cart item list is empty");
                Activity currentActivity = this.activity;
                if (currentActivity != null) {
                    LoadingDialog.dismissLoading(currentActivity);
                }
            } catch (Exception e) {
                AppLogger.logAppEvent("CART", "3", "pinCode : catch block");
                Activity currentActivity = this.activity;
                if (currentActivity != null) {
                    LoadingDialog.dismissLoading(currentActivity);
                }
            }
        }
    }

    /**
     * Builds and shows a Material alert. The action string travels with the positive button's
     * CartAddressClickListener; the message and the negative button are added only when non-null,
     * and -2 is DialogInterface.BUTTON_NEGATIVE.
     */
    public final void showAlertDialog(String title, String message, String positiveText, String negativeText,
            String action, Activity activity) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setPositiveButton(positiveText, new CartAddressClickListener(action, this));
        AlertDialog alertDialog = dialogBuilder.create();

        if (message != null) {
            alertDialog.setMessage(message);
        }

        if (negativeText != null) {
            alertDialog.setButton(-2, negativeText, DismissDialogListener.CART);
        }

        // Set before show so it runs when the dialog first appears, with the dialog and this
        // fragment.
        alertDialog.setOnShowListener(new AlertDialogColorListener(alertDialog, this));

        // The alert is shown only while this fragment's activity field is set and the activity
        // passed in is not finishing; otherwise it is built and dropped.
        if (this.activity != null && !activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Lists the given items in a bottom sheet through RemovedProductAdapter. The sheet is shown
     * right after setContentView, then its RecyclerView and OK button are looked up, and each
     * setup step is skipped when its view is absent. The same adapter and list go to both the
     * dismiss listener and the OK button listener.
     */
    public static final void showOutOfStockSheet(CartFragment fragment, List list) {
        Objects.requireNonNull(fragment);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireActivity());
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_cart_update);
        bottomSheetDialog.show();
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.out_of_stock_item_recyledview);
        Button okButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.ok_button);
        RemovedProductAdapter removedProductAdapter = new RemovedProductAdapter(list);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(removedProductAdapter);
        }
        bottomSheetDialog.setOnDismissListener(new ProductRemovalDismissListener(removedProductAdapter, list));
        if (okButton != null) {
            try {
                okButton.setOnClickListener(new PaymentClickListener(removedProductAdapter, list, bottomSheetDialog));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches between the empty layout when isEmpty is true and the cart layout otherwise, and
     * for the cart layout recomputes everything shown from cartItems. The progress bar is hidden
     * in both cases, which ends the loading state set in onViewCreated. Visibility 8 is View.GONE
     * and 0 is View.VISIBLE.
     */
    public final void updateCartView(boolean isEmpty) {
        CartBinding cartBinding = this.binding;
        if (cartBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
            throw null;
        }
        cartBinding.pbEmptyCart.setVisibility(8);
        if (isEmpty) {
            CartBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            binding1.clEmptyCart.setVisibility(0);
            CartBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            binding2.rlEmpty.setVisibility(0);
            CartBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            binding3.clCart.setVisibility(8);
            // The empty flag is set here; nothing in this method clears it when the cart layout is
            // shown.
            SharedPrefs.setCartEmpty(this.activity, true);
        } else {
            CartBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            binding1.clEmptyCart.setVisibility(8);
            CartBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            binding2.rlEmpty.setVisibility(8);
            CartBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            binding3.clCart.setVisibility(0);
            RecyclerView.Adapter adapter = this.cartAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // updateProfitText runs before totalAmount is refreshed below, so its format choice
            // reads the total from the previous refresh.
            updateProfitText(this.cartItems);
            // calculateOrderValue runs again for billDetails over the same list, so totalAmount
            // and the bill's order value match. Delivery is fixed at 0.0.
            totalAmount = calculateOrderValue() + 0.0;
            CartBillDetails cartBillDetails = this.billDetails;
            if (cartBillDetails != null) {
                cartBillDetails.setOrderValue(calculateOrderValue());
            }
            cartBillDetails = this.billDetails;
            if (cartBillDetails != null) {
                cartBillDetails.setDeliveryCharge(0.0);
            }
            cartBillDetails = this.billDetails;
            if (cartBillDetails != null) {
                cartBillDetails.setGstAmount(calculateGstAmount());
            }
            TextView totalText;
            StringBuilder builder;
            // When countIntegerDigits reports one digit or fewer, the amount is printed with
            // String.format %.2f in the default locale, so 7.5 becomes 7.50; otherwise the Number
            // from formatTwoDecimalPlaces is appended in its string form. The text is the total
            // label, the symbol_rupee string, then the amount.
            if (CurrencyUtils.countIntegerDigits(totalAmount) <= 1) {
                CartBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                    throw null;
                }
                totalText = binding4.txtFinalValueAmtBottom;
                builder = new StringBuilder();
                builder.append(getResources().getString(R.string.total));
                builder.append(requireActivity().getString(R.string.symbol_rupee));
                String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(totalAmount)}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                builder.append(formatted);
            } else {
                CartBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                    throw null;
                }
                totalText = binding4.txtFinalValueAmtBottom;
                builder = new StringBuilder();
                builder.append(getResources().getString(R.string.total));
                builder.append(requireActivity().getString(R.string.symbol_rupee));
                builder.append(CurrencyUtils.formatTwoDecimalPlaces(totalAmount));
            }
            totalText.setText(builder.toString());
        }
    }

    /**
     * Adds calculateMargin(mrp, offerPrice, totalQty) for each line with showMargin set and shows
     * the profit card only when the sum is above 0. The text is you_will_earn, a space, the
     * symbol_rupee string, the amount, a space and profit2. A null list makes checkNotNull throw,
     * and an empty one hides the card.
     */
    public final void updateProfitText(List<? extends CartItem> list) {
        Intrinsics.checkNotNull(list);
        double margin = 0.0;
        for (CartItem cartItem : list) {
            if (cartItem.isShowMargin()) {
                margin += CurrencyUtils.calculateMargin(cartItem.getMrp(), cartItem.getOfferPrice(), cartItem.getTotalQty());
            }
        }

        CartBinding cartBinding = this.binding;
        if (margin > 0.0) {
            if (cartBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            cartBinding.materialCardProfit.setVisibility(0);
            TextView profitText;
            StringBuilder builder;
            // The format is chosen by the digit count of totalAmount, not of the margin: with a
            // one-digit total the margin goes through %.2f, otherwise through
            // formatTwoDecimalPlaces.
            if (CurrencyUtils.countIntegerDigits(totalAmount) <= 1) {
                CartBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                    throw null;
                }
                profitText = binding1.txtCartProfit;
                builder = new StringBuilder();
                builder.append(requireActivity().getString(R.string.you_will_earn));
                builder.append(' ');
                builder.append(requireActivity().getString(R.string.symbol_rupee));
                String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(margin)}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                builder.append(formatted);
            } else {
                CartBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                    throw null;
                }
                profitText = binding1.txtCartProfit;
                builder = new StringBuilder();
                builder.append(requireActivity().getString(R.string.you_will_earn));
                builder.append(' ');
                builder.append(requireActivity().getString(R.string.symbol_rupee));
                builder.append(CurrencyUtils.formatTwoDecimalPlaces(margin));
            }
            profitText.setText(builder.append(' ').append(requireActivity().getString(R.string.profit2)).toString());
        } else {
            if (cartBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            cartBinding.materialCardProfit.setVisibility(8);
        }
    }

    public final void updateDeliveryAddress() {
        String shopLine1 = SharedPrefs.getShopLine1(this.activity);
        String shopLandmark = SharedPrefs.getShopLandmark(this.activity);
        String shopCity = SharedPrefs.getShopCity(this.activity);
        String shopState = SharedPrefs.getShopState(this.activity);
        String shopPincode = SharedPrefs.getShopPincode(this.activity);
        // The shop name is read twice; when it is null the line is just Deliver to.
        String deliverTo = SharedPrefs.getShopName(this.activity) != null
                ? "Deliver to " + SharedPrefs.getShopName(this.activity)
                : "Deliver to";

        CartBinding cartBinding = this.binding;
        if (cartBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
            throw null;
        }
        cartBinding.txtDeliverTo.setText(deliverTo);
        // Without a stored pin code the text becomes a prompt in the links colour; the ll_address
        // row carries the click listener set in onCreateView.
        if (shopPincode != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(shopLine1 != null && !Intrinsics.areEqual(shopLine1, "null") && !Intrinsics.areEqual(shopLine1, "")
                    ? shopLine1 + ", " : "");
            stringBuilder.append(shopLandmark != null && !Intrinsics.areEqual(shopLandmark, "null") && !Intrinsics.areEqual(shopLandmark, "")
                    ? shopLandmark + ", " : "");
            stringBuilder.append(shopCity);
            stringBuilder.append(", ");
            stringBuilder.append(shopState);
            stringBuilder.append(", ");
            stringBuilder.append(shopPincode);
            String address = stringBuilder.toString();
            cartBinding = this.binding;
            if (cartBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            cartBinding.txtDeliveringAddress.setTextColor(ContextCompat.getColor(requireContext(), R.color.retailer_phone_number));
            cartBinding = this.binding;
            if (cartBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            cartBinding.txtDeliveringAddress.setText(address);
        } else {
            cartBinding = this.binding;
            if (cartBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            cartBinding.txtDeliveringAddress.setTextColor(ContextCompat.getColor(requireContext(), R.color.links));
            cartBinding = this.binding;
            if (cartBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
            cartBinding.txtDeliveringAddress.setText("Click here to set delivery address");
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Repository cartRepository = new Repository(2);
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        ViewModelFactory cartViewModelFactory = new ViewModelFactory(cartRepository, application);
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = ContextViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<ContextViewModel> contextViewModelClass = ContextViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse the stored view model, or create and store a new one
        ViewModel viewModel = viewModelStore.get(key);
        if (contextViewModelClass.isInstance(viewModel)) {
            if ((Object) cartViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) cartViewModelFactory).onRequery(viewModel);
            }
        } else {
            viewModel = cartViewModelFactory.create(ContextViewModel.class);
            viewModelStore.put(key, viewModel);
        }

        ContextViewModel contextViewModel = (ContextViewModel) viewModel;
        this.cartViewModel = contextViewModel;
        if (contextViewModel != null) {
            // The API service is assigned after the lookup, so a reused view model also gets a new
            // service each time onCreate runs.
            contextViewModel.shopApiService = (ShopApiService) ApiClient.createService(4,
                    "https://functions.retail-app.example/", ShopApiService.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        View view = layoutInflater.inflate(R.layout.fragment_cart, viewGroup, false);
        int viewId = R.id.btnBackCart;
        MaterialButton btnBackCart = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnBackCart);
        if (btnBackCart != null) {
            viewId = R.id.card_bottom;
            CardView cardBottom = (CardView) ViewBindings.findChildViewById(view, R.id.card_bottom);
            if (cardBottom != null) {
                viewId = R.id.cartToolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.cartToolbar);
                if (toolbar != null) {
                    viewId = R.id.cl_cart;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_cart);
                    if (constraintLayout != null) {
                        viewId = R.id.cl_empty_cart;
                        ConstraintLayout clEmptyCart = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_empty_cart);
                        if (clEmptyCart != null) {
                            viewId = R.id.img_empty_cart;
                            ImageView imgEmptyCart = (ImageView) ViewBindings.findChildViewById(view, R.id.img_empty_cart);
                            if (imgEmptyCart != null) {
                                viewId = R.id.imgWhatsappCart;
                                ImageView imgWhatsappCart = (ImageView) ViewBindings.findChildViewById(view, R.id.imgWhatsappCart);
                                if (imgWhatsappCart != null) {
                                    viewId = R.id.ll_address;
                                    LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_address);
                                    if (llAddress != null) {
                                        viewId = R.id.ll_bottom;
                                        LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_bottom);
                                        if (llBottom != null) {
                                            viewId = R.id.ll_final_amt_bottom;
                                            LinearLayout llFinalAmtBottom = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_final_amt_bottom);
                                            if (llFinalAmtBottom != null) {
                                                viewId = R.id.materialCardProfit;
                                                MaterialCardView materialCardProfit = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.materialCardProfit);
                                                if (materialCardProfit != null) {
                                                    viewId = R.id.pb_empty_cart;
                                                    ProgressBar pbEmptyCart = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_empty_cart);
                                                    if (pbEmptyCart != null) {
                                                        viewId = R.id.rl_empty;
                                                        RelativeLayout rlEmpty = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_empty);
                                                        if (rlEmpty != null) {
                                                            viewId = R.id.rv_cart;
                                                            RecyclerView rvCart = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_cart);
                                                            if (rvCart != null) {
                                                                viewId = R.id.txtCart;
                                                                TextView txtCart = (TextView) ViewBindings.findChildViewById(view, R.id.txtCart);
                                                                if (txtCart != null) {
                                                                    viewId = R.id.txtCartProfit;
                                                                    TextView txtCartProfit = (TextView) ViewBindings.findChildViewById(view, R.id.txtCartProfit);
                                                                    if (txtCartProfit != null) {
                                                                        viewId = R.id.txt_deliver_to;
                                                                        TextView txtDeliverTo = (TextView) ViewBindings.findChildViewById(view, R.id.txt_deliver_to);
                                                                        if (txtDeliverTo != null) {
                                                                            viewId = R.id.txt_delivering_address;
                                                                            TextView txtDeliveringAddress = (TextView) ViewBindings.findChildViewById(view, R.id.txt_delivering_address);
                                                                            if (txtDeliveringAddress != null) {
                                                                                viewId = R.id.txt_empty_1;
                                                                                TextView txtEmpty1 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_empty_1);
                                                                                if (txtEmpty1 != null) {
                                                                                    viewId = R.id.txt_empty_2;
                                                                                    TextView txtEmpty2 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_empty_2);
                                                                                    if (txtEmpty2 != null) {
                                                                                        viewId = R.id.txt_final_value_amt_bottom;
                                                                                        TextView txtFinalValueAmtBottom = (TextView) ViewBindings.findChildViewById(view, R.id.txt_final_value_amt_bottom);
                                                                                        if (txtFinalValueAmtBottom != null) {
                                                                                            viewId = R.id.txt_make_payment;
                                                                                            TextView txtMakePayment = (TextView) ViewBindings.findChildViewById(view, R.id.txt_make_payment);
                                                                                            if (txtMakePayment != null) {
                                                                                                viewId = R.id.txtViewDetailedBill;
                                                                                                TextView txtViewDetailedBill = (TextView) ViewBindings.findChildViewById(view, R.id.txtViewDetailedBill);
                                                                                                if (txtViewDetailedBill != null) {
                                                                                                    binding = new CartBinding((ConstraintLayout) view, btnBackCart, cardBottom, toolbar, constraintLayout, clEmptyCart, imgEmptyCart, imgWhatsappCart, llAddress, llBottom, llFinalAmtBottom, materialCardProfit, pbEmptyCart, rlEmpty, rvCart, txtCart, txtCartProfit, txtDeliverTo, txtDeliveringAddress, txtEmpty1, txtEmpty2, txtFinalValueAmtBottom, txtMakePayment, txtViewDetailedBill);
                                                                                                    // Codes 0 to 3 go to the back button, the
                                                                                                    // imgWhatsappCart icon, the make-payment text and
                                                                                                    // the address row, each told apart inside
                                                                                                    // CartClickListener.
                                                                                                    btnBackCart.setOnClickListener(new CartClickListener(this, 0));
                                                                                                    binding.imgWhatsappCart.setOnClickListener(new CartClickListener(this, 1));
                                                                                                    binding.txtMakePayment.setOnClickListener(new CartClickListener(this, 2));
                                                                                                    binding.llAddress.setOnClickListener(new CartClickListener(this, 3));
                                                                                                    // A new empty list on each view creation, so the
                                                                                                    // bill below starts with order value 0.0 and tax 0.0
                                                                                                    // until items arrive.
                                                                                                    this.cartItems = new ArrayList<>();
                                                                                                    // The GST value comes from the shop preferences file
                                                                                                    // as a string and is null when it was never stored.
                                                                                                    String gst = activity.getSharedPreferences("shop", 0).getString("GST", null);
                                                                                                    this.billDetails = new CartBillDetails(Double.valueOf(calculateOrderValue()), Double.valueOf(0.0), gst, Double.valueOf(calculateGstAmount()));
                                                                                                    // The adapter wraps cartItems and cartItemListener,
                                                                                                    // the ConcatAdapter holds it as its only child, and
                                                                                                    // cartAdapter keeps the direct reference used for
                                                                                                    // notifyDataSetChanged.
                                                                                                    CartAdapter adapterForConcat = this.cartAdapter = new CartAdapter(this.cartItems, this.cartItemListener);
                                                                                                    ConcatAdapter adapter = new ConcatAdapter(adapterForConcat);
                                                                                                    binding.rvCart.setLayoutManager(new LinearLayoutManager(activity));
                                                                                                    binding.rvCart.setAdapter(adapter);
                                                                                                    // shopId is set before updateDeliveryAddress and any
                                                                                                    // sync; it comes from the same preference that
                                                                                                    // onViewCreated reads for the stock view model.
                                                                                                    this.shopId = SharedPrefs.getFirstShopId(activity);
                                                                                                    updateDeliveryAddress();
                                                                                                    this.supportWhatsapp = SharedPrefs.getSupportWhatsapp(activity);
                                                                                                    this.webService = (ShopApiService) ApiClient.createService(4, "https://app.retail-app.example/", ShopApiService.class);
                                                                                                    // Registered here, before the fragment moves past
                                                                                                    // the created state, which is as late as Fragment
                                                                                                    // accepts registerForActivityResult.
                                                                                                    this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackRouter(this));
                                                                                                    binding.rvCart.getViewTreeObserver().addOnScrollChangedListener(new CartScrollColorListener(this));
                                                                                                    ConstraintLayout root = binding.root;
                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "cartBinding.root");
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
        }

        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form of the failing id.
        String resName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Re-registers the stock listener that onStop removed.
     */
    @Override
    public void onStart() {
        super.onStart();
        StockViewModel productViewModel = this.stockViewModel;
        // Only re-attaches when a subscription exists and has no registration. onViewCreated
        // registers before the first onStart, so that start adds nothing; each later start after
        // onStop adds one new listener on the same shop's cart reference.
        if (productViewModel != null && productViewModel.subscription != null
                && productViewModel.subscription.registration == null) {
            StockSubscription stockSubscription = productViewModel.subscription;
            stockSubscription.registration = AppUtils.getCartItems(stockSubscription.shopId).addSnapshotListener(new StockSnapshotListener(stockSubscription));
        }
    }

    /**
     * stockViewModel is set in onViewCreated only when a first shop id is stored; without it
     * there is no listener to remove.
     */
    @Override
    public void onStop() {
        super.onStop();
        StockViewModel productViewModel = this.stockViewModel;
        if (productViewModel != null && productViewModel.subscription != null) {
            // Stop listening to stock changes
            ListenerRegistration listenerRegistration = productViewModel.subscription.registration;
            // Setting registration to null is what onStart checks to know it must attach again.
            if (listenerRegistration != null) {
                Intrinsics.checkNotNull(listenerRegistration);
                listenerRegistration.remove();
                productViewModel.subscription.registration = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the store calls onCleared on every view model of this fragment, and the next
        // lookup by key builds new ones. The listener was already removed in onStop.
        getViewModelStore().clear();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, bundle);

        Log.i("CartFrag", "onViewCreated: triggered");

        CartBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
            throw null;
        }
        // Loading state: the empty container and the spinner are visible, rlEmpty and the cart
        // layout are hidden. updateCartView later hides the spinner and picks one layout.
        binding1.clEmptyCart.setVisibility(0);
        CartBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
            throw null;
        }
        binding2.rlEmpty.setVisibility(8);
        CartBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
            throw null;
        }
        binding3.pbEmptyCart.setVisibility(0);
        CartBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
            throw null;
        }
        binding4.clCart.setVisibility(8);

        // Same lookup scheme as in onCreate, here with an OrderPlacedRepository; deleteProduct
        // reads the resulting field.
        OrderPlacedRepository repository = new OrderPlacedRepository();
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        ViewModelFactory orderViewModelFactory = new ViewModelFactory(repository, application);
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = OrderPlacedViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<OrderPlacedViewModel> viewModelKey = OrderPlacedViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse the stored view model, or create and store a new one
        ViewModel orderViewModel = viewModelStore.get(key);
        if (viewModelKey.isInstance(orderViewModel)) {
            if ((Object) orderViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) orderViewModelFactory).onRequery(orderViewModel);
            }
        } else {
            orderViewModel = orderViewModelFactory.create(OrderPlacedViewModel.class);
            viewModelStore.put(key, orderViewModel);
        }
        this.orderViewModel = (OrderPlacedViewModel) orderViewModel;

        try {
            // Everything below needs a stored first shop id; without one the screen stays in the
            // loading state set above. An exception in this block is printed and leaves the
            // remaining setup undone.
            if (SharedPrefs.getFirstShopId(this.activity) != null) {
                String firstShopId = SharedPrefs.getFirstShopId(this.activity);
                StockViewModelFactory stockViewModelFactory = new StockViewModelFactory(firstShopId);
                ViewModelStore store = getViewModelStore();
                String stockCanonicalName = StockViewModel.class.getCanonicalName();
                if (stockCanonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<StockViewModel> stockViewModelClass = StockViewModel.class;
                String stockKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + stockCanonicalName;
                ViewModel stockModel = store.get(stockKey);
                if (stockViewModelClass.isInstance(stockModel)) {
                    if ((Object) stockViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                        ((ViewModelProvider.OnRequeryFactory) (Object) stockViewModelFactory).onRequery(stockModel);
                    }
                } else {
                    // A missing stock view model is made directly with the shop id and stored
                    // under the default key.
                    stockModel = new StockViewModel(firstShopId);
                    store.put(stockKey, stockModel);
                }

                StockViewModel vm = (StockViewModel) stockModel;
                this.stockViewModel = vm;
                if (vm != null) {
                    String stockShopId = vm.shopId;
                    // A new subscription is attached to the view model on each view creation, and
                    // its snapshot listener is registered now, before onStart; onStop removes it
                    // and onStart puts it back.
                    StockSubscription stockSubscription = new StockSubscription(stockShopId, vm);
                    vm.subscription = stockSubscription;
                    stockSubscription.registration = AppUtils.getCartItems(stockSubscription.shopId).addSnapshotListener(new StockSnapshotListener(stockSubscription));
                }

                StockViewModel observedViewModel = this.stockViewModel;
                if (observedViewModel != null) {
                    LiveData shopStock = observedViewModel.liveData;
                    if (shopStock != null) {
                        // Observed with the view's lifecycle owner, so the observer stops at
                        // onDestroyView and a recreated view adds its own.
                        shopStock.observe(getViewLifecycleOwner(), new ResultObserver(this));
                    }
                }

                String currentShopId = this.shopId;
                if (currentShopId != null) {
                    // A one-time read of the cart items for shopId, the value set in onCreateView;
                    // the completed task goes to a TaskCompleteListener built with this fragment.
                    AppUtils.getCartItems(currentShopId).get().addOnCompleteListener(new TaskCompleteListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

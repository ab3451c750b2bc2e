/*
 * Reacts to Resource2 updates for the order details screen, with the type given at construction
 * choosing what the value holds and how it is handled. Types 2 and 1 turn a Firestore document
 * into an Order and bind it to the fragment. Type 4 picks the return policy out of a realtime
 * database listing, type 0 follows an add-to-cart and opens checkout, and type 3 goes back on
 * success. Any other type reads a payment-due response. Only SUCCESS and ERROR statuses are acted
 * on, except in the default branch, which dismisses the loading dialog for every update.
 */
package orderdetails;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import app.helpers.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.ActionOnlyNavDirections;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.ClearPaymentDueModel;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.Policy;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;
import network.dropshop.pachistaka.utils.Status;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

public final class OrderDetailsObserver implements Observer {
    public final int type;
    public final OrderDetailsFrag fragment;

    @Override
    public final void onChanged(Object value) {
        // Each case casts the value to Resource2 and its data to the type that case expects, so an
        // observer must be attached to the matching source; a mismatch throws ClassCastException.
        switch (this.type) {
            case 2: {
                OrderDetailsFrag frag = this.fragment;
                Resource2 resource = (Resource2) value;
                // The loading dialog is dismissed on both success and error, so it does not stay
                // up however the load ends.
                if (resource.status == Status.SUCCESS) {
                    Activity activity = frag.activity;
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity);
                    }
                    DocumentSnapshot documentSnapshot = (DocumentSnapshot) resource.data;
                    if (documentSnapshot != null) {
                        boolean exists = ((DocumentSnapshot) resource.data).exists();
                        if (exists) {
                            Order order = ((DocumentSnapshot) resource.data).toObject(Order.class);
                            // frag.order is overwritten even when the conversion yields null, but
                            // bindOrder runs only with a non-null order.
                            frag.order = order;
                            if (order != null) {
                                frag.bindOrder(order);
                            }
                        }
                    }
                } else if (resource.status == Status.ERROR) {
                    Activity activity = frag.activity;
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity);
                    }
                }
                break;
            }
            case 1: {
                OrderDetailsFrag frag = this.fragment;
                Resource2 resource = (Resource2) value;
                // Binds the order the same way as type 2 but leaves the loading dialog alone. A
                // missing document is only logged and leaves the current order on screen.
                if (resource.status == Status.SUCCESS) {
                    boolean exists = resource.data != null && ((DocumentSnapshot) resource.data).exists();
                    if (exists) {
                        Log.e("reloadPage", "Current data: " + ((DocumentSnapshot) resource.data).getData());
                        Order order = ((DocumentSnapshot) resource.data).toObject(Order.class);
                        frag.order = order;
                        if (order != null) {
                            frag.bindOrder(order);
                        }
                    } else {
                        Log.d("RELOADYYYY", "Current data: null");
                    }
                } else if (resource.status == Status.ERROR) {
                    // The error string is passed both as the message and as a new Throwable, so
                    // the log also carries a stack trace.
                    Log.e("OrderDetailsFrag", resource.error, new Throwable(resource.error));
                }
                break;
            }
            case 4: {
                OrderDetailsFrag frag = this.fragment;
                Resource2 resource = (Resource2) value;
                if (resource.status == Status.SUCCESS) {
                    // A SUCCESS with null data throws here rather than being treated as an empty
                    // listing.
                    Intrinsics.checkNotNull(resource.data);
                    if (((DataSnapshot) resource.data).exists() && (((DataSnapshot) resource.data).getValue() != null)) {
                        ArrayList<Policy> policies = new ArrayList<Policy>();
                        java.util.Iterator<DataSnapshot> entries = ((DataSnapshot) resource.data).getChildren().iterator();
                        while (entries.hasNext()) {
                            DataSnapshot policyEntry = entries.next();
                            DatabaseReference policyField = policyEntry.getRef();
                            DataSnapshot response = policyEntry;
                            policyField.child("link");
                            String l = response.child("link").getValue(String.class);
                            policyField.child("title");
                            String t = response.child("title").getValue(String.class);
                            // Entries that lack either a link string or a title string are
                            // skipped.
                            if (l != null && t != null) {
                                Policy entry = new Policy();
                                entry.setLink(l);
                                entry.setTitle(t);
                                policies.add(entry);
                            }
                        }
                        if (!policies.isEmpty()) {
                            for (Policy policy : policies) {
                                // The title must match "Return Policy" exactly. The loop does not
                                // stop at a match, so when several entries carry that title the
                                // last one in iteration order is kept: children Shipping, Return
                                // Policy, Return Policy keep the third. With no match, frag.policy
                                // keeps its earlier value, and if that is null the policy tap in
                                // OrderActionListener fails its null check.
                                if (Intrinsics.areEqual(policy.getTitle(), "Return Policy")) {
                                    frag.policy = policy;
                                }
                            }
                        }
                    }
                } else if (resource.status == Status.ERROR) {
                    // Only errors reach the user; a success without the matching title is silent.
                    ToastUtils.showStyledToast(frag.activity, "Something went wrong!", 0);
                }
                break;
            }
            case 0: {
                OrderDetailsFrag frag = this.fragment;
                Resource2 it = (Resource2) value;
                if (it.status == Status.SUCCESS) {
                    ToastUtils.showStyledToast(frag.activity, "Added to cart!", 1);
                    // Checkout is opened before the loading dialog is dismissed.
                    NavHostFragment.findNavController(frag).navigate(new ActionOnlyNavDirections(R.id.action_nav_order_details_to_nav_checkout));
                    Activity activity = frag.activity;
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity);
                    }
                } else if (it.status == Status.ERROR) {
                    Activity activity = frag.activity;
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity);
                    }
                }
                break;
            }
            case 3: {
                OrderDetailsFrag frag = this.fragment;
                Resource2 resource = (Resource2) value;
                if (resource.status == Status.SUCCESS) {
                    Activity activity = frag.activity;
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity);
                        // On success the screen goes back through the activity right after the
                        // dialog closes; with no activity neither step happens.
                        activity.onBackPressed();
                    }
                } else if (resource.status == Status.ERROR) {
                    Activity activity = frag.activity;
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity);
                    }
                }
                break;
            }
            default: {
                OrderDetailsFrag frag = this.fragment;
                Resource2 resource = (Resource2) value;
                Activity activity = frag.activity;
                if (activity != null) {
                    // The dialog is dismissed before the status check, so even updates that are
                    // neither SUCCESS nor ERROR close it.
                    LoadingDialog.dismissLoading(activity);
                }
                if (resource.status == Status.SUCCESS) {
                    if (((ClearPaymentDueModel)resource.data) != null){
                        String code = null;
                        if (((ClearPaymentDueModel) resource.data).getCode() != null){
                             code = ((ClearPaymentDueModel) resource.data).getCode();
                        }
                        // Response codes are compared as strings. "200" goes back a screen, "100"
                        // shows the server's own message, and anything else, including a null code
                        // or null data, shows the generic retry toast; for example, code "404"
                        // gets "Something went wrong. Please try again.".
                        if (code != null && Intrinsics.areEqual(((ClearPaymentDueModel) resource.data).getCode(),"200")) {
                            try {
                                Activity activity1 = frag.activity;
                                if (activity1 != null) {
                                    activity1.onBackPressed();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            if (((ClearPaymentDueModel) resource.data) != null){
                                 code = null;
                                if (((ClearPaymentDueModel) resource.data).getCode() != null){
                                    code = ((ClearPaymentDueModel) resource.data).getCode();
                                }
                                if (code != null && Intrinsics.areEqual(((ClearPaymentDueModel) resource.data).getCode(), "100")) {
                                    ToastUtils.showStyledToast(frag.activity, (((ClearPaymentDueModel) resource.data).getMessage()), 1);
                                } else {
                                    ToastUtils.showStyledToast(frag.activity, "Something went wrong. Please try again.", 1);
                                }
                            }else {
                                ToastUtils.showStyledToast(frag.activity, "Something went wrong. Please try again.", 1);
                            }
                        }
                    } else {
                        ToastUtils.showStyledToast(frag.activity, "Something went wrong. Please try again.", 1);
                    }
                } else if (resource.status == Status.ERROR) {
                    ToastUtils.showStyledToast(frag.activity, "Something went wrong. Please try again.", 1);
                }
                break;
            }
        }
    }

    /**
     * The type is fixed here and selects the branch in onChanged. The fragment supplies the
     * activity, order, policy and navigation that those branches use.
     */
    public OrderDetailsObserver(OrderDetailsFrag fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}

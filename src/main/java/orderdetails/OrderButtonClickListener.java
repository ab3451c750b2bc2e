/*
 * Handles the order-details screen's clicks, with mode picking one of three behaviors: navigating
 * up, opening the support screen, or acting on the reorder/cancel button. For that button the
 * label is trimmed and compared to "Cancel" or "Reorder". Cancel on a PENDING order opens a
 * confirmation dialog whose Yes button goes to OrderDialogClickListener mode 0; otherwise it opens
 * a dialog that sends the user to support through mode 1. Reorder shows a loading dialog and
 * requests a refreshed Firebase ID token, handing success to ResultDispatcher and handling failure
 * here.
 */
package orderdetails;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.auth.GetTokenResult;

import databinding.OrderDetailsBinding;

import app.callbacks2.ResultDispatcher;

import com.google.android.material.button.MaterialButton;

import app.address.callbacks.DialogDismisser;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;

import java.util.Collection;
import java.util.Objects;

import androidx.navigation.ActionOnlyNavDirections;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

import app.prefs.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.util.AppUtils;

/**
 * Listener for various buttons in the Order details fragment
 */
public final class OrderButtonClickListener implements View.OnClickListener {
    public final OrderDetailsFrag fragment;
    /**
     * 0 is the home/back button, 1 the support button, anything else the reorder/cancel button.
     */
    public final int mode;

    public OrderButtonClickListener(OrderDetailsFrag fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: // Home click listener
                {
                    OrderDetailsFrag fragment = this.fragment;

                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    try {
                        // Navigation failures, such as the IllegalStateException thrown when no
                        // NavController is found, are swallowed so the tap just does nothing.
                        NavHostFragment.findNavController(fragment).navigateUp();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }

            case 1: // Support click listener
                {
                    OrderDetailsFrag fragment = this.fragment;

                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    try {
                        // Uses the navigation-graph action from order details to support; after a
                        // successful navigate the branch falls through to the break.
                        ActionOnlyNavDirections nDirect=
                                new ActionOnlyNavDirections(R.id.action_nav_order_details_to_nav_support);
                        NavHostFragment.findNavController(fragment).navigate(nDirect);
                    } catch (Exception unused2) {
                        return;
                    }
                }
            break;

            default: // Button press click listener
                {
                    OrderDetailsFrag fragment = this.fragment;

                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    OrderDetailsBinding orderDetailsBinding = fragment.binding;
                    // A null binding makes the Kotlin helper throw
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (orderDetailsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderDetailsFragmentBinding");
                        throw null;
                    }
                    // The button's label decides the action, so the visible text must read exactly
                    // "Cancel" or "Reorder" after trimming.
                    String obj = ((MaterialButton) orderDetailsBinding.btnReorderCancel).getText().toString();

                    String trimmedText = obj;
                    int startIdx = 0;
                    String trimmedText2 = trimmedText;
                    int endIdx = trimmedText2.length() - 1;
                    boolean isString = false;

                    // Trims characters with code up to 32 (space and control characters) from both
                    // ends, as String.trim does: the first phase advances startIdx until a
                    // non-space is found and sets isString, the second walks endIdx back. Example:
                    // "  Cancel " (length 9) stops with startIdx 2, then endIdx drops from 8 to 7,
                    // giving subSequence(2, 8) = "Cancel". After the loop isString is true only if
                    // the label had a non-space character.
                    while (startIdx <= endIdx) {
                        boolean isSpaceChar = Intrinsics.compare(trimmedText2.charAt(!isString ? startIdx : endIdx), 32) <= 0;
                        if (!isString) {
                            if (!isSpaceChar) {
                                isString = true;
                            } else {
                                startIdx++;
                            }
                        } else if (!isSpaceChar) {
                            break;
                        } else {
                            endIdx--;
                        }
                    }
                    String trimmedButtonText = trimmedText2.subSequence(startIdx, endIdx + 1).toString();

                    if (trimmedButtonText == null) {
                        return;
                    }
                    // An empty or all-whitespace label does nothing.
                    boolean z = trimmedButtonText.length() == 0;
                    if (z) {
                        return;
                    }
                    if (Intrinsics.areEqual(trimmedButtonText, "Cancel")) {
                        // Cancel needs a loaded order that has a status; without either the tap is
                        // ignored.
                        Order order = fragment.order;
                        if (order == null) {
                            return;
                        }
                        if (order.getStatus() == null) {
                            return;
                        }
                        Order order2 = fragment.order;
                        androidx.appcompat.app.AlertDialog alertDialog;
                        DialogShowListener dialogShowListener;
                        // Only a PENDING order gets the Yes/No confirmation, with Yes leading to
                        // OrderDialogClickListener mode 0 and No handled by
                        // DialogDismisser.ORDER_DISMISS. Any other status gets a single Contact
                        // Now button that opens support through mode 1.
                        if (Intrinsics.areEqual(order2 != null ? order2.getStatus() : null, "PENDING")) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                            OrderDialogClickListener orderDialogClickListener = new OrderDialogClickListener(fragment, 0);
                            materialAlertDialogBuilder.setTitle("Cancel order");
                            materialAlertDialogBuilder.setMessage("Are you sure?");
                            materialAlertDialogBuilder.setPositiveButton("Yes", orderDialogClickListener);
                            DialogDismisser dismisser = DialogDismisser.ORDER_DISMISS;
                            materialAlertDialogBuilder.setNegativeButton("No", dismisser);
                            alertDialog = materialAlertDialogBuilder.create();
                            dialogShowListener = new DialogShowListener(alertDialog, fragment, 0);
                        } else {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireActivity());
                            OrderDialogClickListener orderDialogClickListener = new OrderDialogClickListener(fragment, 1);
                            materialAlertDialogBuilder.setMessage("Please contact our support team to cancel this order");
                            materialAlertDialogBuilder.setPositiveButton("Contact Now", orderDialogClickListener);
                            alertDialog = materialAlertDialogBuilder.create();
                            dialogShowListener = new DialogShowListener(alertDialog, fragment, 1);
                        }
                        // The show listener is attached before show() so the button recoloring
                        // runs on the first display.
                        alertDialog.setOnShowListener(dialogShowListener);
                        alertDialog.show();
                        return;
                    }
                    if (Intrinsics.areEqual(trimmedButtonText, "Reorder")) {
                        // Reorder needs a stored first shop id and a non-empty item list; if
                        // either is missing, nothing happens.
                        String firstShop = SharedPrefs.getFirstShopId(fragment.activity);
                        if (firstShop == null) {
                            return;
                        }
                        // isString still holds true from the trim loop, since the label was
                        // non-blank, so it is reused here as the has-shop flag and only an empty
                        // shop id clears it.
                        if (firstShop.length() <= 0) {
                            isString = false;
                        }
                        if (!isString) {
                            return;
                        }
                        Collection collection = fragment.items;
                        if (collection == null || collection.isEmpty()) {
                            return;
                        }
                        try {
                            // The loading dialog is shown before the token request; the failure
                            // listener and the catch block below dismiss it and show an error
                            // toast, while success goes to ResultDispatcher.
                            LoadingDialog.showLoading(fragment.activity, "Processing...");
                            // getIdToken(true) forces Firebase to refresh the ID token instead of
                            // returning a cached one; both listeners run on the main thread
                            // through TaskExecutors.MAIN_THREAD so they can touch views.
                            Task<GetTokenResult> currentUser = AppUtils.getCurrentUser().getIdToken(true);

                            ResultDispatcher resultDispatcher2 = new ResultDispatcher(fragment);
                            Task firebaseTask = (Task) currentUser;
                            Objects.requireNonNull(firebaseTask);
                            firebaseTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultDispatcher2);
                            firebaseTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                                @Override
                                public void onFailure(Exception failure) {
                                    if (fragment.activity != null) {
                                        LoadingDialog.dismissLoading(fragment.activity);
                                    }
                                    ToastUtils.showStyledToast(fragment.activity, "Something went wrong!!", 1);
                                }
                            });
                        } catch (Exception e) {
                            // Catches exceptions raised while starting the request, for example
                            // from getCurrentUser or getIdToken, which the task listeners would
                            // not see.
                            if (fragment.activity != null) {
                                LoadingDialog.dismissLoading(fragment.activity);
                            }
                            ToastUtils.showStyledToast(fragment.activity, "Something went wrong!!", 1);
                        }
                        return;
                    }
                    return;
                }
        }
    }
}

/*
 * Handles the positive button of the two dialogs built in OrderButtonClickListener, with mode
 * choosing which one. Mode 0 closes the dialog and, when the fragment has an order id and a
 * retailer id is stored, shows a loading dialog and requests a refreshed Firebase ID token,
 * passing the order id, retailer id and fragment to CallbackTask on success. Any other mode closes
 * the dialog and navigates to the support screen.
 */
package orderdetails;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.auth.GetTokenResult;

import app.callbacks2.CallbackTask;

import app.helpers.LoadingDialog;

import java.util.Objects;

import androidx.navigation.ActionOnlyNavDirections;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

import app.prefs.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.util.AppUtils;

/**
 * Listener for dialog button clicks in OrderDetailsFrag
 */
public final class OrderDialogClickListener implements DialogInterface.OnClickListener {
    public final OrderDetailsFrag fragment;
    /**
     * 0 for the cancel-confirmation Yes button, any other value for the Contact Now button.
     */
    public final int mode;

    public OrderDialogClickListener(OrderDetailsFrag fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: // Cancel order dialog
                {
                    OrderDetailsFrag fragment = this.fragment;

                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    dialog.dismiss();
                    // The value held in token comes from getRetailerId; both it and the order id
                    // must be non-empty, otherwise the dialog just closes and no request is made.
                    String token = SharedPrefs.getRetailerId(fragment.activity);
                    String str = fragment.orderId;
                    if (str != null && str.length() > 0 && token != null && token.length() > 0) {
                        String orderId = fragment.orderId;
                        Intrinsics.checkNotNull(orderId);
                        // Shown before the try so both the catch block and the task failure
                        // listener can dismiss it when the request cannot complete.
                        LoadingDialog.showLoading(fragment.activity, "Cancelling...");
                        try {
                            Task<GetTokenResult> currentUser = AppUtils.getCurrentUser().getIdToken(true);

                            CallbackTask callbackTask = new CallbackTask(orderId, token, fragment);
                            Task firebaseTask = (Task) currentUser;
                            Objects.requireNonNull(firebaseTask);
                            firebaseTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callbackTask);
                            // Failure only dismisses the loading dialog and shows the user no
                            // message; the listener runs on the main thread.
                            firebaseTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failure -> {
                                if (fragment.activity != null) {
                                    LoadingDialog.dismissLoading(fragment.activity);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (fragment.activity != null) {
                                LoadingDialog.dismissLoading(fragment.activity);
                            }
                        }
                    }
                }
                break;

            default: // Contact support dialog
              {
                OrderDetailsFrag fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog.dismiss();

            try
            {
                // Navigation errors are printed and ignored, leaving the user on order details.
                ActionOnlyNavDirections nDirect=
                        new ActionOnlyNavDirections(R.id.action_nav_order_details_to_nav_support);
                NavHostFragment.findNavController(fragment).navigate(nDirect);
            }
            catch(Exception es)
            {
                es.printStackTrace();

            }
                break;
            }
        }
    }
}

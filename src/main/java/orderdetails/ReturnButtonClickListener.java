/*
 * Handles the buttons of the return screen's bottom sheets, choosing its behaviour by which
 * constructor built it. Kind 0 submits a return request, and kind 1 closes the sheet and backs out
 * of the screen. The submit path refreshes the signed-in user's ID token. On success it passes the
 * order id, token and selected items to ReturnOrderCallback, and on failure it calls
 * FailureHandler; both run on the main thread.
 */
package orderdetails;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.callbacks2.FailureHandler;
import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.ui.orders.view.ReturnFragment;
import app.util.AppUtils;

public final class ReturnButtonClickListener implements View.OnClickListener {
    /**
     * Either 0 or 1, fixed by which constructor is chosen. The two constructors differ only in
     * parameter order.
     */
    public final int kind;
    public final BottomSheetDialog bottomSheetDialog;
    public final ReturnFragment fragment;

    // Closes the dialog and leaves the screen
    public ReturnButtonClickListener(BottomSheetDialog bottomSheetDialog, ReturnFragment returnFragment) {
        this.kind = 1;
        this.bottomSheetDialog = bottomSheetDialog;
        this.fragment = returnFragment;
    }

    // Sends the return request for the selected items
    public ReturnButtonClickListener(ReturnFragment returnFragment, BottomSheetDialog bottomSheetDialog) {
        this.kind = 0;
        this.fragment = returnFragment;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReturnFragment returnFragment = this.fragment;
                BottomSheetDialog dialog = this.bottomSheetDialog;
                int defaultState = ReturnFragment.DEFAULT_STATE;
                // Without an order id the click does nothing and the sheet stays open.
                if (returnFragment.orderId != null) {
                    dialog.dismiss();
                    List<OrderItem> returnItems = returnFragment.returnItems;
                    // A null item list throws here, after the sheet is dismissed but before the
                    // loading dialog appears.
                    Objects.requireNonNull(returnItems);
                    String orderId = returnFragment.orderId;
                    Objects.requireNonNull(orderId);
                    String userToken = returnFragment.userToken;
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("RETURN_API", "CALL getTokenAndReturnOrder");
                    }
                    LoadingDialog.showLoading(returnFragment.activity, "Processing...");
                    // Passing true forces Firebase to fetch a fresh token instead of returning a
                    // cached one. The return request itself is made by the callback, only once the
                    // token arrives.
                    Task<GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
                    ReturnOrderCallback returnOrderCallback = new ReturnOrderCallback(orderId, userToken, returnItems, returnFragment);
                    // Both listeners use the main thread so they can touch the fragment's views.
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    tokenTask.addOnSuccessListener(executor, returnOrderCallback);
                    tokenTask.addOnFailureListener(executor, new FailureHandler(returnFragment));
                    return;
                }
                return;
            default:
                BottomSheetDialog dialogToClose = this.bottomSheetDialog;
                Fragment fragment = this.fragment;
                int defaultState2 = ReturnFragment.DEFAULT_STATE;
                dialogToClose.dismiss();
                try {
                    // requireActivity throws IllegalStateException when the fragment is detached.
                    // The exception is caught, so in that case the click only dismisses the sheet.
                    fragment.requireActivity().onBackPressed();
                    return;
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                    return;
                }
        }
    }
}

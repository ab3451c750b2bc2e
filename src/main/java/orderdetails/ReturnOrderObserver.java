/*
 * Observes LiveData results for the return screen and updates the screen according to kind. Kind 0
 * reacts to the outcome of a return request, and any other kind reacts to the loading of the
 * order's items. Each emission is a Resource2 whose status picks the branch, and statuses other
 * than SUCCESS and ERROR are ignored.
 */
package orderdetails;

import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;
import java.util.Objects;

import app.orders2.ReturnAdapter;
import ui.coupon.ResultsBinding;
import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.ui.orders.view.ReturnFragment;
import network.dropshop.pachistaka.utils.Status;

public final class ReturnOrderObserver implements Observer {
    /**
     * 0 selects the return-request branch; every other value selects the item-loading branch.
     */
    public final int kind;
    public final ReturnFragment fragment;

    public ReturnOrderObserver(ReturnFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ReturnFragment returnFragment = this.fragment;
                Resource2 it = (Resource2) obj;
                int defaultState = ReturnFragment.DEFAULT_STATE;
                Status status = it.status;
                // The loading dialog shown when the request was sent is dismissed only on SUCCESS
                // and ERROR. For any other status it stays up.
                if (status == Status.SUCCESS) {
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("observerForReturnOrder ", "onComplete ");
                    }
                    LoadingDialog.dismissLoading(returnFragment.requireActivity());
                    BottomSheetDialog dialog = new BottomSheetDialog(returnFragment.requireActivity());
                    dialog.setContentView((int) R.layout.bottom_sheet_verification);
                    // The sheet cannot be dismissed by tapping outside it or pressing back, which
                    // leaves the OK button as the way out when the layout has one.
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_verification_title);
                    if (txtTitle != null) {
                        txtTitle.setTextColor(ContextCompat.getColor(returnFragment.requireContext(), R.color.earnings));
                    }
                    TextView textView = (TextView) dialog.findViewById(R.id.txt_verification_subtitle);
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(returnFragment.requireContext(), R.color.retailer_phone_number));
                    }
                    Button btnOk = (MaterialButton) dialog.findViewById(R.id.btnOK);
                    if (txtTitle != null) {
                        txtTitle.setText(returnFragment.getString(R.string.return_request_in_process));
                    }
                    if (textView != null) {
                        textView.setText(returnFragment.getString(R.string.visit_again_25taka));
                    }
                    if (btnOk != null) {
                        btnOk.setText(returnFragment.getString(R.string.ok_button_text));
                    }
                    if (btnOk != null) {
                        // Uses the (dialog, fragment) constructor, which is kind 1, so OK closes
                        // the sheet and goes back from the return screen.
                        btnOk.setOnClickListener(new ReturnButtonClickListener(dialog, returnFragment));
                        return;
                    }
                    return;
                }
                else if (status == Status.ERROR) {
                    // On error only the loading dialog is removed, and no confirmation sheet is
                    // shown.
                    LoadingDialog.dismissLoading(returnFragment.requireActivity());
                    String message = "Throwable " + it.error;
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("observerForReturnOrder ", message);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                ReturnFragment returnFragment2 = this.fragment;
                Resource2 resource2 = (Resource2) obj;
                int defaultState2 = ReturnFragment.DEFAULT_STATE;
                Status barStatus = resource2.status;
                QuerySnapshot querySnapshot = (QuerySnapshot) resource2.data;
                if (barStatus == Status.SUCCESS) {
                    ResultsBinding returnFragmentBinding = returnFragment2.binding;
                    // The progress bar is hidden on both SUCCESS and ERROR, and here before the
                    // snapshot is read.
                    returnFragmentBinding.progress1.setVisibility(8);
                    // SUCCESS is expected to carry a snapshot; a null one throws here.
                    Objects.requireNonNull(querySnapshot);
                    // Each document is mapped to an OrderItem, and the list replaces the
                    // fragment's orderItems even when empty. The adapter is only updated for a
                    // non-empty list, so an empty result leaves it showing what it had before.
                    List orderItems = querySnapshot.toObjects(OrderItem.class);
                    returnFragment2.orderItems = orderItems;
                    if (orderItems.size() > 0) {
                        ReturnAdapter returnAdapter = returnFragment2.adapter;
                        if (returnAdapter != null) {
                            returnAdapter.setItems(returnFragment2.orderItems);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (barStatus == Status.ERROR) {
                    ResultsBinding returnFragmentBinding2 = returnFragment2.binding;
                    returnFragmentBinding2.progress1.setVisibility(8);
                }
                return;
        }
    }
}

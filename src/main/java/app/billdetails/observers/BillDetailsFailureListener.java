/*
 * Handles failed Firebase tasks for the bill-details screen, with one of two behaviours chosen by
 * the kind given at construction. Kind 0 clears the stored token string and closes the loading
 * dialog through the fragment. Every other kind closes the loading dialog through the activity and
 * shows an error toast.
 */
package app.billdetails.observers;

import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class BillDetailsFailureListener implements OnFailureListener {
    public final int kind;
    public final BillDetailsFragment fragment;

    public BillDetailsFailureListener(BillDetailsFragment billDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = billDetailsFragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                BillDetailsFragment billDetailsFragment = this.fragment;
                int defaultFlag = BillDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(billDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(exception, "it");
                // Reset to empty so that a token stored by an earlier success does not remain
                // after this failure.
                billDetailsFragment.gstNumber = "";
                billDetailsFragment.dismissLoadingDialog(billDetailsFragment.hostActivity);
                return;
            default:
                BillDetailsFragment detailsFragment = this.fragment;
                int flag = BillDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(exception, "e");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, and in that case the toast is not shown.
                LoadingDialog.dismissLoading(detailsFragment.requireActivity());
                ToastUtils.showStyledToast(detailsFragment.hostActivity, "Something went wrong!", 1);
                return;
        }
    }
}

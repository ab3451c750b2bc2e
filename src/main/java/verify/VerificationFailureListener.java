package verify;

import com.google.android.gms.tasks.OnFailureListener;

import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;
import network.dropshop.pachistaka.ui.verification.view.VerifiedFrag;

/**
 * Closes VerifiedFrag's loading dialog and shows a toast when the shop document write fails.
 */
public final class VerificationFailureListener implements OnFailureListener {
    public final VerifiedFrag fragment;

    public VerificationFailureListener(VerifiedFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        LoadingDialog.dismissLoading(fragment.activity);
        ToastUtils.showStyledToast(fragment.activity, "Something went wrong!", 1);
    }
}

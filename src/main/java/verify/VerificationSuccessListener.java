package verify;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.service.UploadDocImageService;
import network.dropshop.pachistaka.ui.verification.view.VerifiedFrag;

/**
 * Runs once VerifiedFrag's shop address, GST and PENDING document are merged into the shop
 * document: the loading dialog closes and the upload service is bound, whose connection starts
 * the shop image upload.
 */
public final class VerificationSuccessListener implements OnSuccessListener<Void> {
    public final VerifiedFrag fragment;
    public final String gstNumber;

    public VerificationSuccessListener(VerifiedFrag fragment, String gstNumber) {
        this.fragment = fragment;
        this.gstNumber = gstNumber;
    }

    @Override
    public void onSuccess(Void unused) {
        LoadingDialog.dismissLoading(fragment.activity);
        Intent intent = new Intent(fragment.activity, UploadDocImageService.class);
        fragment.activity.bindService(intent, fragment.serviceConnection, Context.BIND_AUTO_CREATE);
    }
}

/*
 * Ends the submission when the front image upload fails: the loading dialog closes and a generic
 * alert is shown. No retry is made.
 */
package listeners;

import com.google.android.gms.tasks.OnFailureListener;

import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/** A failed front image upload closes MyDocument's loading dialog and tells the user. */
public final class UploadFrontFailureListener implements OnFailureListener {
    public final MyDocument context;
    public final String shopId;
    public final String docType;
    public final String docNo;

    public UploadFrontFailureListener(MyDocument context, String shopId, String docType, String docNo) {
        this.context = context;
        this.shopId = shopId;
        this.docType = docType;
        this.docNo = docNo;
    }

    @Override
    public void onFailure(Exception e) {
        LoadingDialog.dismissLoading(context);
        // The exception is neither shown nor logged, so every cause gets the same message.
        MyDocument.showAlert(context, "", "Something went wrong!", "OKAY", null);
    }
}

/*
 * Last step of a document submission in MyDocument: when the details write succeeds, the user sees
 * a confirmation through showExitDialog.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/** Once the document details are saved, MyDocument closes its loading dialog and offers to leave. */
public final class DocumentWriteSuccessListener implements OnSuccessListener<Void> {
    public final MyDocument context;
    public final String shopId;
    public final String docType;

    public DocumentWriteSuccessListener(MyDocument context, String shopId, String docType) {
        this.context = context;
        this.shopId = shopId;
        this.docType = docType;
    }

    @Override
    public void onSuccess(Void unused) {
        // The loading dialog closes first, leaving only the confirmation on screen.
        LoadingDialog.dismissLoading(context);
        context.showExitDialog("", "Document submitted.", "OKAY", null);
    }
}

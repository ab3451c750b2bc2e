package listeners;

import com.google.android.gms.tasks.OnFailureListener;

import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/** A failed shop write in MyDocument closes the loading dialog and tells the user. */
public final class DocumentWriteFailureListener implements OnFailureListener {
    public final MyDocument context;

    public DocumentWriteFailureListener(MyDocument context) {
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        LoadingDialog.dismissLoading(context);
        MyDocument.showAlert(context, "", "Something went wrong!", "OKAY", null);
    }
}

package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/**
 * Runs after updateShopDocument marked the shop unverified: the picked images are uploaded, and
 * uploadImages saves the document details once they are done.
 */
public final class ShopSuccessListener implements OnSuccessListener<Void> {
    public final MyDocument context;
    public final String docType;
    public final String docNo;

    public ShopSuccessListener(MyDocument context, String docType, String docNo) {
        this.context = context;
        this.docType = docType;
        this.docNo = docNo;
    }

    @Override
    public void onSuccess(Void unused) {
        MyDocument.uploadImages(context, context.frontUrl, context.shopId, docType, docNo, context.backUrl);
    }
}

/*
 * A failure listener that keeps the document flow going. It formats the exception into an error
 * message, counts the step as completed on the service, and calls uploadDocument with the shop ID,
 * document type and number it was built with. It stores no URL, so the service's image URI fields
 * keep their current values.
 */
package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public class ShopUploadFailureHandler implements OnFailureListener {
    public final UploadDocImageService service;
    public final String shopId;
    public final String docType;
    public final String docNo;

    public ShopUploadFailureHandler(UploadDocImageService service,
                                    String shopId, String docType, String docNo) {
        this.service = service;
        this.shopId = shopId;
        this.docType = docType;
        this.docNo = docNo;
    }

    @Override
    public void onFailure(Exception exception) {
        String out = "onFailure: " + exception;
        Intrinsics.checkNotNullParameter("UploadDocImageService", "tag");
        Intrinsics.checkNotNullParameter(out, "message");
        if (Intrinsics.areEqual("release", "local") ||
                Intrinsics.areEqual("release", "staging")) {
            Log.e("UploadDocImageService", out);
        }
        UploadDocImageService.incrementCompleted(service);
        service.uploadDocument(shopId, docType, docNo);
    }
}

/*
 * Runs when the image URL write succeeds and closes out the upload. It broadcasts
 * IMAGE_UPLOAD_FINISHED with the shop ID and logs a submit_verification analytics event carrying
 * shop_id and the current user's uid. It then calls finishUpload, and for a DRUGLICENSE document
 * it also saves the shop flag as true in shared preferences.
 */
package upload;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import network.dropshop.pachistaka.service.UploadDocImageService;
import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import app.util.AppUtils;

public class ImageUrlInsertSuccess implements OnSuccessListener<Void> {
    public final UploadDocImageService service;
    public final String shopId;
    public final String docType;

    public ImageUrlInsertSuccess(UploadDocImageService service, String shopId, String docType) {
        this.service = service;
        this.shopId = shopId;
        this.docType = docType;
    }

    @Override
    public void onSuccess(Void aVoid) {
        if (EnvironmentChecks.validateAndCompare("UploadDocImageService", "tag", "onSuccess: inserted image url", "message", "release", "local")
                || Intrinsics.areEqual("release", "staging")) {
            Log.e("UploadDocImageService", "onSuccess: inserted image url");
        }
        Intent intent = new Intent();
        intent.setAction("IMAGE_UPLOAD_FINISHED");
        intent.putExtra("IMAGE_UPLOAD_FINISHED", true);
        intent.putExtra("shopId", shopId);
        service.sendBroadcast(intent);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        bundle.putString("uid", AppUtils.getCurrentUserId());
        FirebaseAnalytics.getInstance(service).logEvent("submit_verification", bundle);
        UploadDocImageService.finishUpload(service);
        // docType may be null and is compared case-sensitively, so only the exact text DRUGLICENSE
        // sets the flag. The flag is saved after finishUpload has already run.
        if (docType != null && docType.equals("DRUGLICENSE")) {
            SharedPrefs.saveShopFlag(service, Boolean.TRUE);
            Log.e("DRUGYY", "FROM UPLOAD" + SharedPrefs.getShopFlag(service));
        }
    }
}

/*
 * Handles taps in a document bottom sheet on the profile screen by opening the MyDocument activity
 * for one of two documents. The constructor used fixes which document is chosen: the
 * (BottomSheetDialog, ProfileFragment) order sets type 0 and the reverse order sets type 1.
 * onClick forwards to a static handler that copies values held on the fragment into Intent extras
 * and starts the activity for result. Both handlers use request code 5, so the fragment's result
 * handling sees the same code for either document.
 */
package app.profile.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

public final class DocumentClickListener implements View.OnClickListener{

    public final BottomSheetDialog bottomSheetDialog;
    public final ProfileFragment fragment;
    public final int type;

    public DocumentClickListener(BottomSheetDialog bottomSheetDialog, ProfileFragment fragment) {
        this.type = 0;
        this.bottomSheetDialog = bottomSheetDialog;
        this.fragment = fragment;
    }

    public DocumentClickListener(ProfileFragment profileFragment, BottomSheetDialog bottomSheetDialog) {
        this.type = 1;
        fragment = profileFragment;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DocumentClickListener.onDrugDocumentClick(bottomSheetDialog, fragment, view);
                break;
            default:
                DocumentClickListener.onGstDocumentClick(fragment, bottomSheetDialog, view);
                break;
        }
    }

    /**
     * Dismisses the sheet before launching; docName is the literal DRUG, and docNo, url, backUrl
     * and status take the fragment's cachedName, cachedEmail, cachedMobile and cachedGst in that
     * order.
     */
    private static final void onDrugDocumentClick(BottomSheetDialog bottomSheetDialog, ProfileFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(fragment.activity, MyDocument.class);
        intent.putExtra("docName", "DRUG");
        intent.putExtra("docNo", fragment.cachedName);
        intent.putExtra("url", fragment.cachedEmail);
        intent.putExtra("backUrl", fragment.cachedMobile);
        intent.putExtra("status", fragment.cachedGst);
        fragment.startActivityForResult(intent, 5);
    }

    /**
     * Launches first and dismisses afterwards; every extra here, docName included, is read from
     * fragment fields.
     */
    private static final void onGstDocumentClick(ProfileFragment fragment, BottomSheetDialog bottomSheetDialog, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intent intent = new Intent(fragment.activity, MyDocument.class);
        intent.putExtra("docName", fragment.savedLabel);
        intent.putExtra("docNo", fragment.docOneNumber);
        intent.putExtra("url", fragment.docOneUrl);
        intent.putExtra("backUrl", fragment.cachedLine1);
        intent.putExtra("status", fragment.cachedStatus);
        fragment.startActivityForResult(intent, 5);
        bottomSheetDialog.dismiss();
    }
}

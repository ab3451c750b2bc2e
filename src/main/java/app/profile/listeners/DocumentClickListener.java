package app.profile.listeners;

import android.content.Intent;
import android.view.View;

import app.richpush.RichPushParser;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/**
 * Argument order alone selects the behavior: (dialog, fragment) gives type 0, the drug document,
 * and (fragment, dialog) gives type 1, the other document.
 */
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
     * Dismisses the sheet before launching, whereas the type 1 path launches first and dismisses
     * after.
     */
    private static final void onDrugDocumentClick(BottomSheetDialog bottomSheetDialog, ProfileFragment fragment, View view) {
        RichPushParser.requireNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        RichPushParser.requireNotNullParameter(fragment, "this$0");
        bottomSheetDialog.dismiss();
        // Extras are read from the fragment's fields as they are at click time.
        Intent intent = new Intent(fragment.activity, MyDocument.class);
        intent.putExtra("docName", "DRUG");
        intent.putExtra("docNo", fragment.cachedName);
        intent.putExtra("url", fragment.cachedEmail);
        intent.putExtra("backUrl", fragment.cachedMobile);
        intent.putExtra("status", fragment.cachedGst);
        // Both paths use request code 5, so the code alone does not show which document was
        // opened.
        fragment.startActivityForResult(intent, 5);
    }

    private static final void onGstDocumentClick(ProfileFragment fragment, BottomSheetDialog bottomSheetDialog, View view) {
        RichPushParser.requireNotNullParameter(fragment, "this$0");
        RichPushParser.requireNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intent intent = new Intent(fragment.activity, MyDocument.class);
        intent.putExtra("docName", fragment.savedLabel);
        intent.putExtra("docNo", fragment.cachedAddress);
        intent.putExtra("url", fragment.cachedLine1);
        intent.putExtra("backUrl", fragment.cachedLandmark);
        intent.putExtra("status", fragment.cachedStatus);
        fragment.startActivityForResult(intent, 5);
        bottomSheetDialog.dismiss();
    }
}

/*
 * Reacts to a choice in the first-document spinner of the profile's document sheet. The chosen
 * text is stored in the fragment's savedLabel. Any choice other than the "Document 1*" placeholder
 * closes the sheet and opens MyDocument with that text as the "docName" extra, under request code
 * 5. Clearing the selection sets savedLabel back to null.
 */
package app.profile.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/**
 * OnItemSelectedListener for the document-one spinner.
 * When a non-placeholder document is chosen, launches MyDocument and dismisses the sheet.
 */
public final class DocumentOneSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Receives the chosen label; its activity field is the context for the Intent.
     */
    public final ProfileFragment fragment;
    /**
     * Sheet that holds the spinner; it is dismissed before MyDocument starts.
     */
    public final BottomSheetDialog dialog;

    public DocumentOneSpinnerListener(ProfileFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // These checks run outside the try, so a null parent or view throws instead of reaching
        // the catch.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        ProfileFragment profile = this.fragment;
        try {
            Object obj = parent.getItemAtPosition(position);
            // Stored before the placeholder test, so choosing "Document 1*" still overwrites an
            // earlier label. A non-String item throws ClassCastException, which the catch absorbs,
            // leaving the sheet open.
            profile.savedLabel = (String) obj;
            // The spinner also reports its first selection, the placeholder at position 0, when it
            // is shown. This test stops the screen from opening at once.
            if (!Intrinsics.areEqual(this.fragment.savedLabel, "Document 1*")) {
                this.dialog.dismiss();
                Context context = this.fragment.activity;
                Class<?> cls = MyDocument.class;
                Intent intent = new Intent(context, cls).putExtra("docName", this.fragment.savedLabel);
                String tag = ProfileFragment.TAG;
                // Request code 5 is the same one both document-two listeners use.
                profile.startActivityForResult(intent, 5);
            }
        } catch (Exception e) {
            String str = "CALLED " + e;
            String str2 = "ONLCICK ";
            Intrinsics.checkNotNullParameter(str2, "tag");
            Intrinsics.checkNotNullParameter(str, "message");
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.e(str2, str);
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> p0) {
        // Clears the label so no earlier choice stays recorded.
        this.fragment.savedLabel = null;
    }
}

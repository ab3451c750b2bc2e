/*
 * Handles choices in the second-document spinner that ProfileClickListener2 builds when Aadhaar
 * card is document one and no second document is stored. That spinner offers PAN card, Driving
 * Licence and Voter ID. The picked text goes into the fragment's savedNote. Any entry other than
 * the "Document 2*" placeholder closes the sheet and opens MyDocument with the name as "docName",
 * under request code 5. Exceptions inside the try are caught.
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
 * OnItemSelectedListener for the document-two spinner (non-PAN primary document).
 * Launches MyDocument for non-placeholder selections; dismisses the bottom sheet.
 */
public final class DocumentTwoSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final ProfileFragment fragment;
    public final BottomSheetDialog dialog;

    public DocumentTwoSpinnerListener(ProfileFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        ProfileFragment profile = this.fragment;
        try {
            Object obj = parent.getItemAtPosition(position);
            // Assigned before the placeholder check. A non-String item throws ClassCastException,
            // which the catch swallows.
            profile.savedNote = (String) obj;
            // The placeholder sits at position 0 and is also reported when the spinner first
            // appears, so it must not start the document screen.
            if (!Intrinsics.areEqual(this.fragment.savedNote, "Document 2*")) {
                this.dialog.dismiss();
                Context context = this.fragment.activity;
                Class<?> cls = MyDocument.class;
                Intent intent = new Intent(context, cls).putExtra("docName", this.fragment.savedNote);
                String tag = ProfileFragment.TAG;

                // Request code 5 matches the other two document listeners.
                profile.startActivityForResult(intent, 5);
            }
        } catch (Exception e) {
            String str = "CALLED " + e;
            Intrinsics.checkNotNullParameter(str, "message");
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.e("ONLCICK ", str);
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> p0) {
        // A lost selection leaves no document recorded.
        this.fragment.savedNote = null;
    }
}

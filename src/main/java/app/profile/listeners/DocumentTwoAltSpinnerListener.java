/*
 * Reacts to a choice in the second-document spinner that ProfileClickListener2 builds when PAN
 * card is document one and no second document is stored. The spinner offers Aadhaar card, Driving
 * Licence and Voter ID. Each choice is written to the fragment's savedNote. Any entry but the
 * "Document 2*" placeholder closes the sheet and opens MyDocument with that name as "docName",
 * under request code 5. A failed cast or launch is caught.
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
 * OnItemSelectedListener for the document-two spinner (PAN primary document).
 * Launches MyDocument for non-placeholder selections; dismisses the bottom sheet.
 */
public final class DocumentTwoAltSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final ProfileFragment fragment;
    public final BottomSheetDialog dialog;

    public DocumentTwoAltSpinnerListener(ProfileFragment fragment, BottomSheetDialog dialog) {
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
            // Written before the placeholder check, so selecting "Document 2*" still replaces an
            // earlier note. A non-String item makes the cast throw into the catch.
            profile.savedNote = (String) obj;
            // Position 0 is the placeholder, which the spinner also reports when first shown.
            // Skipping it keeps the sheet open until a real document is picked.
            if (!Intrinsics.areEqual(this.fragment.savedNote, "Document 2*")) {
                this.dialog.dismiss();
                Context context = this.fragment.activity;
                Class<?> cls = MyDocument.class;
                Intent intent = new Intent(context, cls).putExtra("docName", this.fragment.savedNote);
                String tag = ProfileFragment.TAG;

                // Uses the same request code 5 as the document-one listener.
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
        // Resets the note when the spinner loses its selection.
        this.fragment.savedNote = null;
    }
}

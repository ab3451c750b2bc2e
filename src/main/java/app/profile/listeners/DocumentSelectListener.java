/*
 * Spinner listener that stores the selected item in fragment.savedLabel. For any item except
 * "Document 1*", it dismisses the sheet and opens MyDocument for a result (request code 5) with
 * that label as docName. When the selection is cleared, savedLabel is set to null.
 */
package app.profile.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

public final class DocumentSelectListener implements AdapterView.OnItemSelectedListener {

    public final ProfileFragment fragment;

    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public DocumentSelectListener(ProfileFragment profileFragment, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.fragment = profileFragment;
        this.sheet = bottomSheet;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // These checks sit outside the try, so a null parent or view throws to the caller.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            // The cast expects String items. If it fails, the exception is caught and printed, no
            // activity starts, and savedLabel keeps its old value.
            this.fragment.savedLabel = (String) parent.getItemAtPosition(position);
            if (!Intrinsics.areEqual(this.fragment.savedLabel, "Document 1*")) {
                sheet.dismiss();
                fragment.startActivityForResult(new Intent(fragment.activity, MyDocument.class).putExtra("docName", fragment.savedLabel), 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        this.fragment.savedLabel = null;
    }
}

/*
 * Click handler for a bottom sheet item. It opens MyDocument for a result with request code 5,
 * passing five cached ProfileFragment fields as extras, and then dismisses the sheet.
 */
package app.profile.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

public final class DocumentClickListener2 implements View.OnClickListener {

    public final ProfileFragment fragment;

    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public DocumentClickListener2(ProfileFragment profileFragment, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.fragment = profileFragment;
        this.sheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Extra keys do not match the field names: docName comes from savedNote, docNo from
        // cachedCity, url from cachedState, backUrl from cachedPincode and status from
        // cachedImageUrl. Keep this mapping intact when changing either side.
        Intent intent = new Intent(fragment.activity, MyDocument.class);
        intent.putExtra("docName", fragment.savedNote);
        intent.putExtra("docNo", fragment.cachedCity);
        intent.putExtra("url", fragment.cachedState);
        intent.putExtra("backUrl", fragment.cachedPincode);
        intent.putExtra("status", fragment.cachedImageUrl);
        fragment.startActivityForResult(intent, 5);
        sheet.dismiss();
    }
}

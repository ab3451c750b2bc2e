/*
 * Click listener that closes the BottomSheetDialog passed to its constructor. It does this
 * whatever view was clicked and whatever kind value it holds.
 */
package app.billdetails.observers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetClickListener implements View.OnClickListener
{
    public final int kind;
    public final BottomSheetDialog bottomSheet;

    public BottomSheetClickListener(final BottomSheetDialog bottomSheet, final int kind) {
        this.kind = kind;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final BottomSheetDialog bottomSheet = this.bottomSheet;
                // A null sheet given to the constructor shows up here, as a NullPointerException
                // on the first click, not when the listener is built.
                Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetDialog");
                bottomSheet.dismiss();
                return;
            }
            case 0: {
                final BottomSheetDialog bottomSheet = this.bottomSheet;
                Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetDialog");
                bottomSheet.dismiss();
                return;
            }
        }
    }
}

/*
 * Stateless dialog-button listeners, kept as six static instances whose kind value picks the
 * branch in onClick. Every kind dismisses the dialog except kind 1, which leaves it open. The
 * index of the clicked button is ignored.
 */
package app.billdetails.observers;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements DialogInterface.OnClickListener
{
    public static final DialogClickListener2 BILL_DETAILS;
    public static final DialogClickListener2 DISMISS_ONLY;
    public static final DialogClickListener2 NEW_ACTIVITY;
    public static final DialogClickListener2 PROFILE;
    public static final DialogClickListener2 RATE_DIALOG;
    public static final DialogClickListener2 RETURN_FRAGMENT;
    /**
     * Set to 0 through 5 by the static instances; any value outside 0 to 4, including 5, falls
     * into default and dismisses.
     */
    public final int kind;

    static {
        BILL_DETAILS = new DialogClickListener2(0);
        NEW_ACTIVITY = new DialogClickListener2(1);
        RATE_DIALOG = new DialogClickListener2(2);
        RETURN_FRAGMENT = new DialogClickListener2(3);
        PROFILE = new DialogClickListener2(4);
        DISMISS_ONLY = new DialogClickListener2(5);
    }

    public DialogClickListener2(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            default: {
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                dialogInterface.dismiss();
                return;
            }

            case 3: {
                dialogInterface.dismiss();
                return;
            }

            case 2: {
                // Only this branch checks the dialog for null; in the other branches a null dialog
                // fails at dismiss with a NullPointerException.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
            }

            case 1: {
                // This button takes no action of its own.
                return;
            }

            case 0: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}

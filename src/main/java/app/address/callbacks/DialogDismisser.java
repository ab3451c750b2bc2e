/*
 * A dialog button listener closes its dialog whichever button was pressed. The shared static
 * instances let many dialogs reuse one listener, since it holds no state beyond kind.
 */
package app.address.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismisser implements DialogInterface.OnClickListener {

    /**
     * Each constant has its own kind, but every kind only dismisses, so they are interchangeable.
     */
    public static final DialogDismisser CART_DISMISS = new DialogDismisser(1);
    public static final DialogDismisser ORDER_DISMISS = new DialogDismisser(2);
    public static final DialogDismisser RETURN_DISMISS = new DialogDismisser(3);
    public static final DialogDismisser DEFAULT_DISMISS = new DialogDismisser(4);
    public static final DialogDismisser ADDRESS_DISMISS = new DialogDismisser(0);

    public final int kind;

    public DialogDismisser(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // Only kind 0 checks the dialog for null first, throwing before dismiss.
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                break;
            }

            case 1: {
                dialog.dismiss();
                break;
            }

            case 2: {
                dialog.dismiss();
                break;
            }

            case 3: {
                dialog.dismiss();
                break;
            }

            case 4: {
                dialog.dismiss();
                break;
            }
            // Unknown kinds dismiss as well.
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}

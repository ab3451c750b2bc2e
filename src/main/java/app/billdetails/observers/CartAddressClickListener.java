/*
 * Dialog button handler for the cart screen. It always dismisses the dialog. Only when the source
 * tag equals "address" does it build an intent for AddAddressActivity and launch it through the
 * fragment's activityResultLauncher, so the result returns to the fragment. A null or any other
 * source just closes the dialog.
 */
package app.billdetails.observers;

import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import androidx.activity.result.ActivityResultLauncher;

public final class CartAddressClickListener implements DialogInterface.OnClickListener {
	public final String source;
	public final CartFragment cartFragment;

	public CartAddressClickListener(String str, CartFragment cartFragment) {
		this.source = str;
		this.cartFragment = cartFragment;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		String str = source;
		CartFragment cartFragment2 = cartFragment;
		Intrinsics.checkNotNullParameter(cartFragment2, "this$0");
		Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
		dialogInterface.dismiss();
		if (str == null || !Intrinsics.areEqual(str, "address")) {
			return;
		}
		Intent intent = new Intent(cartFragment2.getActivity(), AddAddressActivity.class);
		ActivityResultLauncher<Intent> launcher = cartFragment2.activityResultLauncher;
		// Nothing is launched while the launcher is still unset.
		if (launcher != null) {
			launcher.launch(intent, null);
		}
	}

}

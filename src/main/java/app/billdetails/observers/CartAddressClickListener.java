package app.billdetails.observers;

import android.content.DialogInterface;
import android.content.Intent;

import app.richpush.RichPushParser;

import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;

/**
 * Dialog button handler: it always dismisses, and opens AddAddressActivity only when source is
 * "address".
 */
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
		RichPushParser.requireNotNullParameter(cartFragment2, "this$0");
		RichPushParser.requireNotNullParameter(dialogInterface, "dialog");
		dialogInterface.dismiss();
		if (str == null || !RichPushParser.equalsNullable(str, "address")) {
			return;
		}
		Intent intent = new Intent(cartFragment2.getActivity(), AddAddressActivity.class);
		androidx.activity.result.b_2<Intent> launcher = cartFragment2.activityResultLauncher;
		// Without a registered launcher, nothing is opened after the dismiss.
		if (launcher != null) {
			launcher.a(intent, null);
		}
	}

}

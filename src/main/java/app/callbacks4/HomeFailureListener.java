/*
 * Handles a failed Google Play services task for the home screen, with the variant picked by kind.
 * Both variants clear the fragment's dataRequested flag, which lets the cart button in
 * HomeClickListener work again. Kind 0 only builds a log message. Any other kind also hides the
 * footer image that HomeSuccessListener shows on success.
 */
package app.callbacks4;

import android.util.Log;
import android.widget.ImageView;

import ui.coupon.ScreenBinding;

import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFailureListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                int i2 = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(exc, "e");
                // The flag is reset first so a failed request cannot keep the cart button blocked.
                homeFragment.dataRequested = false;
                String message = "onFailure: " + exc;
                Intrinsics.checkNotNullParameter(message, "message");
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("HomeFragment", message);
                    return;
                }
                return;
            default:
                HomeFragment homeFragment2 = this.fragment;
                int i3 = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                Intrinsics.checkNotNullParameter(exc, "e");
                homeFragment2.dataRequested = false;
                ScreenBinding screenBinding = homeFragment2.binding;
                ImageView imageView;
                if (screenBinding == null) {
                    imageView = null;
                } else {
                    // The footer ImageView is hidden (8 is View.GONE) when its load fails.
                    imageView = screenBinding.imageSecond;
                }
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                String footerMessage = "Footer Image onFailure: " + exc;
                Intrinsics.checkNotNullParameter(footerMessage, "message");
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("HomeFragment", footerMessage);
                    return;
                }
                return;
        }
    }
}

/*
 * Handles a successful Google Play services task for the home screen, with the variant picked by
 * kind. Kind 0 receives a Firestore DocumentSnapshot and shows its footerImage in the footer
 * ImageView, hiding the view when the field is absent or empty. Any other kind receives a Void
 * result and signs the user out, clearing stored data and restarting at SplashScreenActivity.
 * HomeFailureListener hides the same footer view on failure.
 */
package app.callbacks4;

import android.content.Intent;
import android.widget.ImageView;

import com.google.firebase.firestore.DocumentSnapshot;

import ui.coupon.ScreenBinding;

import utils.CurrencyUtils;

import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeSuccessListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
                int i = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // A missing document leaves the footer as it was; only an existing document shows
                // or hides it.
                if (documentSnapshot.exists()) {
                    ImageView imageView = null;
                    if (documentSnapshot.get("footerImage") != null) {
                        // The footerImage value is stored in the fragment's shopId field and used
                        // as the image source. A non-String value makes this cast throw
                        // ClassCastException, which is not caught.
                        homeFragment.shopId = (String) documentSnapshot.get("footerImage");
                        Intrinsics.checkNotNull(homeFragment.shopId);
                        if (homeFragment.shopId.length() > 0) {
                            ScreenBinding screenBinding = homeFragment.binding;
                            // The view is made visible (0 is View.VISIBLE) and the image loaded
                            // only when both the binding and its imageSecond exist; every other
                            // path below hides whatever view there is (8 is View.GONE).
                            if ((screenBinding == null ? null : screenBinding.imageSecond) != null) {
                                ImageView footerView;
                                if (screenBinding == null) {
                                    footerView = null;
                                } else {
                                    footerView = screenBinding.imageSecond;
                                }
                                if (footerView != null) {
                                    footerView.setVisibility(0);
                                }
                                ScreenBinding imageBinding = homeFragment.binding;
                                CurrencyUtils.loadImage(imageBinding == null ? null : imageBinding.imageSecond, homeFragment.shopId);
                                return;
                            }
                            if (screenBinding != null) {
                                imageView = screenBinding.imageSecond;
                            }
                            if (imageView == null) {
                                return;
                            }
                            imageView.setVisibility(8);
                            return;
                        }
                        // An empty footerImage string hides the footer, just as a missing one
                        // does.
                        ScreenBinding screenBinding2 = homeFragment.binding;
                        if (screenBinding2 != null) {
                            imageView = screenBinding2.imageSecond;
                        }
                        if (imageView == null) {
                            return;
                        }
                        imageView.setVisibility(8);
                        return;
                    }
                    ScreenBinding screenBinding3 = homeFragment.binding;
                    if (screenBinding3 != null) {
                        imageView = screenBinding3.imageSecond;
                    }
                    if (imageView == null) {
                        return;
                    }
                    imageView.setVisibility(8);
                    return;
                }
                return;
            default:
                HomeFragment homeFragment2 = this.fragment;
                Void voidR = (Void) obj;
                int i2 = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                // The user is signed out and local data is cleared before the splash screen
                // starts. The host activity is then finished, so Back does not return to the
                // signed-in home screen.
                AppUtils.logoutUser2(homeFragment2.activity);
                AppUtils.clearUserData(homeFragment2.activity);
                homeFragment2.startActivity(new Intent(homeFragment2.activity, SplashScreenActivity.class));
                homeFragment2.requireActivity().finish();
                return;
        }
    }
}

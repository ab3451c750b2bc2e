/*
 * Receives the result of a coupon validation request and writes it into the owning
 * BillDetailsFragment's fields: the selected offer mOffer, couponAmount, couponMessage and
 * savedCouponAmount. A 200 code applies the coupon to the selected offer. Any other code, or an
 * exception, clears the selection and refreshes offersAdapter. The normal paths then redraw the
 * coupon section and dismiss the loading dialog. The failure paths need offersAdapter to be
 * initialised, or they throw UninitializedPropertyAccessException.
 */
package app.billdetails.observers;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ToastUtils;
import network.dropshop.pachistaka.model.CouponsAndOffers;
import network.dropshop.pachistaka.model.ValidCoupon;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class CouponResultCallback implements SingleObserver
{
    /**
     * Target whose public fields every callback method reads and overwrites.
     */
    public final BillDetailsFragment fragment;

    public CouponResultCallback(final BillDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On a failed request the loading dialog is dismissed first, so it closes even when
     * offersAdapter is uninitialised and the method then throws.
     */
    @Override
    public void onError(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "e");
        final BillDetailsFragment fragment = this.fragment;
        fragment.dismissLoadingDialog(fragment.hostActivity);
        final BillDetailsFragment fragment2 = this.fragment;
        // Drops the selected offer but leaves couponAmount and couponMessage as they were.
        fragment2.mOffer = null;
        final RecyclerView.Adapter offersAdapter = fragment2.offersAdapter;
        if (offersAdapter != null) {
            offersAdapter.notifyDataSetChanged();
            this.fragment.showCouponSection();
        }
        else {
            // Throws UninitializedPropertyAccessException, so the throw null after it is never
            // reached and showCouponSection does not run.
            Intrinsics.throwUninitializedPropertyAccessException("offersAdapter");
            throw null;
        }
    }

    /**
     * The Disposable is not kept, so this callback cannot cancel the request.
     */
    @Override
    public void onSubscribe(final Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public void onSuccess(final Object o) {
        // The cast is outside the try. A result that is not a ValidCoupon throws
        // ClassCastException out of onSuccess without dismissing the loading dialog.
        final ValidCoupon validCoupon = (ValidCoupon) o;
        Intrinsics.checkNotNullParameter(validCoupon, "validCouponData");
        try {
            // Only 200 counts as an accepted coupon; any other code, such as 400, takes the reset
            // branch below.
            if (validCoupon.getCode() == 200) {
                final BillDetailsFragment fragment = this.fragment;
                final CouponsAndOffers.Data.Cart cartOffer = fragment.mOffer;
                // cartOffer may be null, so offer fields are copied only when an offer is
                // selected. couponAmount and couponMessage are set either way.
                if (cartOffer != null) {
                    cartOffer.setApplied(Boolean.TRUE);
                }
                // The server value is stored as a double, so a value of 50 becomes 50.0.
                fragment.couponAmount = (double)validCoupon.getValue();
                final CouponsAndOffers.Data.Cart cartOffer2 = this.fragment.mOffer;
                if (cartOffer2 != null) {
                    cartOffer2.setAmtDeducted((double)validCoupon.getValue());
                }
                final CouponsAndOffers.Data.Cart cartOffer3 = this.fragment.mOffer;
                if (cartOffer3 != null) {
                    cartOffer3.setCode(validCoupon.getCouponCode());
                }
                this.fragment.couponMessage = validCoupon.getMessage();
                final CouponsAndOffers.Data.Cart cartOffer4 = this.fragment.mOffer;
                if (cartOffer4 != null) {
                    cartOffer4.setOfferType(validCoupon.getOfferType());
                }
                final CouponsAndOffers.Data.Cart cartOffer5 = this.fragment.mOffer;
                if (cartOffer5 != null) {
                    cartOffer5.setOfferApplicableAmount(validCoupon.getOfferApplicableAmount());
                }
                // The excluded-products notice is shown as a toast only when it is present and not
                // empty; an empty string is skipped.
                if (validCoupon.getProductsExcludedMessage() != null) {
                    final String s = validCoupon.getProductsExcludedMessage();
                    Intrinsics.checkNotNullExpressionValue(s, "validCouponData.productsExcludedMessage");
                    if (s.length() > 0) {
                        final Activity hostActivity = this.fragment.hostActivity;
                        final String productsExcludedMessage = validCoupon.getProductsExcludedMessage();
                        ToastUtils.showStyledToast(hostActivity, productsExcludedMessage, 0);
                    }
                }
            }
            else {
                final BillDetailsFragment fragment2 = this.fragment;
                fragment2.mOffer = null;
                // Because couponAmount is reset to 0.0 here, savedCouponAmount below also becomes
                // 0.0 when a coupon is rejected.
                fragment2.couponAmount = 0.0;
                fragment2.couponMessage = null;
                final RecyclerView.Adapter offersAdapter = fragment2.offersAdapter;
                if (offersAdapter == null) {
                    // This throw is inside the try, so the catch below handles it, finds the
                    // adapter still null and throws again.
                    Intrinsics.throwUninitializedPropertyAccessException("offersAdapter");
                    throw null;
                }
                offersAdapter.notifyDataSetChanged();
                if (validCoupon.getMessage() != null && this.fragment.hostActivity != null) {
                    final Activity hostActivity2 = this.fragment.hostActivity;
                    final String message = validCoupon.getMessage();
                    ToastUtils.showStyledToast(hostActivity2, message, 0);
                }
            }
            final BillDetailsFragment fragment3 = this.fragment;
            // Runs after both branches. savedCouponAmount copies couponAmount, for example 50.0
            // after an accepted coupon worth 50 and 0.0 after a rejection.
            fragment3.savedCouponAmount = fragment3.couponAmount;
            fragment3.showCouponSection();
            final BillDetailsFragment fragment4 = this.fragment;
            // toggleWallet runs again with the current isWalletUsed flag once the coupon amounts
            // have changed.
            fragment4.toggleWallet(fragment4.isWalletUsed);
            final BillDetailsFragment fragment5 = this.fragment;
            // The loading dialog is dismissed last, after the coupon section and wallet have been
            // updated.
            fragment5.dismissLoadingDialog(fragment5.hostActivity);
        }
        catch (final Exception ex) {
            // Any exception from the steps above lands here. mOffer is cleared, but couponAmount
            // and couponMessage keep whatever values were set before the exception.
            ex.printStackTrace();
            final BillDetailsFragment fragment6 = this.fragment;
            fragment6.dismissLoadingDialog(fragment6.hostActivity);
            final BillDetailsFragment fragment7 = this.fragment;
            fragment7.mOffer = null;
            final RecyclerView.Adapter offersAdapter2 = fragment7.offersAdapter;
            if (offersAdapter2 != null) {
                offersAdapter2.notifyDataSetChanged();
                this.fragment.showCouponSection();
                return;
            }
            // This throw is outside the try, so it escapes onSuccess().
            Intrinsics.throwUninitializedPropertyAccessException("offersAdapter");
            throw null;
        }
    }
}

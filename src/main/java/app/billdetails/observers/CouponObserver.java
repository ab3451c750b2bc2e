/*
 * Receives the result of a coupon validation call and writes it into the bill details fragment's
 * coupon state. A code of 200 builds a fresh applied offer from the coupon's value, code, offer
 * type and applicable amount. Any other code clears the offer, amount and message, refreshes the
 * offers list and toasts the server's message. Both paths then copy couponAmount into
 * savedCouponAmount, redraw the coupon section and wallet, and close the loading dialog. A failed
 * call clears only the offer and redraws the section, leaving couponAmount and couponMessage as
 * they were.
 */
package app.billdetails.observers;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import network.dropshop.pachistaka.model.CouponsAndOffers;
import network.dropshop.pachistaka.model.ValidCoupon;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;

import app.helpers.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleObserver;

public final class CouponObserver implements SingleObserver {

	public final BillDetailsFragment fragment;

	public CouponObserver(BillDetailsFragment billDetailsFragment) {
		this.fragment = billDetailsFragment;
	}

	@Override
	public void onSubscribe(Disposable d) {
		Intrinsics.checkNotNullParameter(d, "d");
	}

	@Override
	public void onSuccess(Object o) {
		ValidCoupon validCoupon = (ValidCoupon) o;
		Intrinsics.checkNotNullParameter(validCoupon, "validCoupon");
		int code = validCoupon.getCode();
		if (code == 200) {
			// The nested Cart is created through a new outer CouponsAndOffers and Data, and it
			// replaces any offer applied before.
			fragment.mOffer = new CouponsAndOffers().new Data().new Cart();
			CouponsAndOffers.Data.Cart cart = fragment.mOffer;
			if (cart != null) {
				cart.setApplied(Boolean.TRUE);
			}
			// couponAmount and the offer's amtDeducted come from the same value, so a coupon value
			// of 50 gives 50.0 in both.
			fragment.couponAmount = (double) validCoupon.getValue();
			CouponsAndOffers.Data.Cart cart2 = fragment.mOffer;
			if (cart2 != null) {
				cart2.setAmtDeducted((double) validCoupon.getValue());
			}
			CouponsAndOffers.Data.Cart cart3 = fragment.mOffer;
			if (cart3 != null) {
				cart3.setCode(validCoupon.getCouponCode());
			}
			CouponsAndOffers.Data.Cart cart4 = fragment.mOffer;
			if (cart4 != null) {
				cart4.setOfferType(validCoupon.getOfferType());
			}
			fragment.couponMessage = validCoupon.getMessage();
			CouponsAndOffers.Data.Cart cart5 = fragment.mOffer;
			if (cart5 != null) {
				cart5.setOfferApplicableAmount(validCoupon.getOfferApplicableAmount());
			}
			// The order's discount line says whether the coupon left some products out.
			if (cart5 != null) {
				cart5.setProductsExcluded(validCoupon.getProductsExcludedMessage() != null && validCoupon.getProductsExcludedMessage().length() > 0);
			}
			if (validCoupon.getProductsExcludedMessage() != null) {
				String productsExcludedMessage = validCoupon.getProductsExcludedMessage();
				Intrinsics.checkNotNullExpressionValue(productsExcludedMessage, "validCoupon.productsExcludedMessage");
				// Only a non-empty excluded-products message is toasted; an empty one sets
				// productsExcluded to false and shows nothing.
				if (productsExcludedMessage.length() > 0) {
					ToastUtils.showStyledToast(fragment.hostActivity, validCoupon.getProductsExcludedMessage(), 0);
				}
			}
		} else {
			fragment.mOffer = (CouponsAndOffers.Data.Cart) null;
			fragment.couponAmount = 0.0;
			fragment.couponMessage = (String) null;
			RecyclerView.Adapter adapter = fragment.offersAdapter;
			// offersAdapter must be set before a rejected coupon arrives, or this throws.
			if (adapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("offersAdapter");
				throw null;
			}
			adapter.notifyDataSetChanged();
			if (validCoupon.getMessage() != null) {
				ToastUtils.showStyledToast(fragment.hostActivity, validCoupon.getMessage(), 0);
			}
		}
		// Runs on both paths, so a rejected coupon leaves savedCouponAmount at 0.0.
		fragment.savedCouponAmount = fragment.couponAmount;
		fragment.showCouponSection();
		// Reapplies the current wallet choice after the coupon amount has changed.
		fragment.toggleWallet(fragment.isWalletUsed);
		fragment.dismissLoadingDialog(fragment.hostActivity);

	}

	@Override
	public void onError(Throwable e) {
		Intrinsics.checkNotNullParameter(e, "e");
		BillDetailsFragment billDetailsFragment = fragment;
		billDetailsFragment.dismissLoadingDialog(billDetailsFragment.hostActivity);
		RecyclerView.Adapter adapter = fragment.offersAdapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("offersAdapter");
			throw null;
		}
		adapter.notifyDataSetChanged();
		fragment.mOffer = (CouponsAndOffers.Data.Cart) null;
		fragment.showCouponSection();
	}
}

package app.billdetails.observers;

import androidx.recyclerview.widget.RecyclerView;

import disposables.Disposable;

import network.dropshop.pachistaka.model.CouponsAndOffers;
import network.dropshop.pachistaka.model.ValidCoupon;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;

import app.helpers.ToastUtils;
import app.richpush.RichPushParser;

import reactive.SingleObserver;

/**
 * Applies the coupon validation result to the fragment. Code 200 installs a new cart offer; any
 * other code clears it.
 */
public final class CouponObserver implements SingleObserver {

	public final BillDetailsFragment fragment;

	public CouponObserver(BillDetailsFragment billDetailsFragment) {
		this.fragment = billDetailsFragment;
	}

	@Override
	public void onSubscribe(Disposable d) {
		RichPushParser.requireNotNullParameter(d, "d");
	}

	@Override
	public void onSuccess(Object o) {
		ValidCoupon validCoupon = (ValidCoupon) o;
		RichPushParser.requireNotNullParameter(validCoupon, "validCoupon");
		int code = validCoupon.getCode();
		if (code == 200) {
			// A fresh Cart replaces any earlier offer, so fields not set below stay at their
			// defaults.
			fragment.cartOffer = new CouponsAndOffers().new Data().new Cart();
			CouponsAndOffers.Data.Cart cart = fragment.cartOffer;
			if (cart != null) {
				cart.setApplied(Boolean.TRUE);
			}
			fragment.couponAmount = (double) validCoupon.getValue();
			CouponsAndOffers.Data.Cart cart2 = fragment.cartOffer;
			if (cart2 != null) {
				cart2.setAmtDeducted((double) validCoupon.getValue());
			}
			CouponsAndOffers.Data.Cart cart3 = fragment.cartOffer;
			if (cart3 != null) {
				cart3.setCode(validCoupon.getCouponCode());
			}
			CouponsAndOffers.Data.Cart cart4 = fragment.cartOffer;
			if (cart4 != null) {
				cart4.setOfferType(validCoupon.getOfferType());
			}
			fragment.paymentStatus = validCoupon.getMessage();
			CouponsAndOffers.Data.Cart cart5 = fragment.cartOffer;
			if (cart5 != null) {
				cart5.setOfferApplicableAmount(validCoupon.getOfferApplicableAmount());
			}
			if (validCoupon.getProductsExcludedMessage() != null) {
				String productsExcludedMessage = validCoupon.getProductsExcludedMessage();
				RichPushParser.requireNotNullMessage(productsExcludedMessage, "validCoupon.productsExcludedMessage");
				// Only a non-empty exclusion message is shown.
				if (productsExcludedMessage.length() > 0) {
					ToastUtils.showStyledToast(fragment.hostActivity, validCoupon.getProductsExcludedMessage(), 0);
				}
			}
		} else {
			// A rejected coupon zeroes couponAmount and clears the status text. An uninitialized
			// offersAdapter throws.
			fragment.cartOffer = (CouponsAndOffers.Data.Cart) null;
			fragment.couponAmount = 0.0;
			fragment.paymentStatus = (String) null;
			RecyclerView.Adapter adapter = fragment.offersAdapter;
			if (adapter == null) {
				RichPushParser.throwUninitializedProperty("offersAdapter");
				throw null;
			}
			adapter.r.b();
			if (validCoupon.getMessage() != null) {
				ToastUtils.showStyledToast(fragment.hostActivity, validCoupon.getMessage(), 0);
			}
		}
		// This runs for both outcomes, so a rejection also sets appliedCouponAmount to 0.0.
		fragment.appliedCouponAmount = fragment.couponAmount;
		fragment.showCouponSection();
		fragment.toggleWallet(fragment.isWalletUsed);
		fragment.dismissLoadingDialog(fragment.hostActivity);

	}

	/**
	 * On error only cartOffer is cleared; couponAmount and paymentStatus keep their previous
	 * values.
	 */
	@Override
	public void onError(Throwable e) {
		RichPushParser.requireNotNullParameter(e, "e");
		BillDetailsFragment billDetailsFragment = fragment;
		billDetailsFragment.dismissLoadingDialog(billDetailsFragment.hostActivity);
		RecyclerView.Adapter adapter = fragment.offersAdapter;
		if (adapter == null) {
			RichPushParser.throwUninitializedProperty("offersAdapter");
			throw null;
		}
		adapter.r.b();
		fragment.cartOffer = (CouponsAndOffers.Data.Cart) null;
		fragment.showCouponSection();
	}
}

/*
 * Holds child views of a layout rooted in a ConstraintLayout, in one of two shapes set by the two
 * constructors. bind looks up 26 required children by ID one at a time and stops at the first
 * missing one, throwing NullPointerException with its resource name; otherwise it returns a
 * variant 1 instance. The other constructor builds variant 0 from objects the caller already
 * holds, including another CartSummaryBinding. Most fields are typed Object because each holds a
 * different kind of value per variant, so readers must check variant before casting.
 */
package ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import network.dropshop.pachistaka.R;

import androidx.viewbinding.ViewBindings;

import y3.LayoutBinding;

import la.OrdersFragmentRvBinding;

/**
 * Holds the views of one of two layouts; variant tells which constructor filled the fields.
 */
public final class CartSummaryBinding {
    /**
     * Set to 1 only by the constructor that takes the divider views, which bind uses, and to 0
     * only by the constructor that takes the other objects.
     */
    public final int variant;

    /**
     * The same ConstraintLayout in both variants; bind obtains it by casting its argument.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Variant 0 keeps a CartSummaryBinding here, variant 1 the View bound to divider_2.
     */
    @NonNull
    public final Object cartFooter;

    /**
     * Variant 0 keeps a MaterialButton here, variant 1 the TextView bound to
     * txt_delivery_charges_amt.
     */
    @NonNull
    public final Object checkoutButton;

    /**
     * A CardView in variant 0; in variant 1, the TextView found as txt_delivery_time.
     */
    @NonNull
    public final Object copyCartCardView;

    /**
     * Variant 0 stores the CouponViewBinding argument here, variant 1 the txt_final_value
     * TextView.
     */
    @NonNull
    public final Object couponCard;

    /**
     * A Toolbar in variant 0; the txt_final_value_amt TextView in variant 1.
     */
    @NonNull
    public final Object deleteCartCardView;

    /**
     * A ConstraintLayout in variant 0; in variant 1, the View bound to divider_1.
     */
    @NonNull
    public final Object deliveryTime;

    /**
     * Variant 0 keeps the LayoutBinding argument, variant 1 the TextView bound to txtGSTINCart.
     */
    @NonNull
    public final Object footerFrame;

    /**
     * Variant 0 keeps an OrdersFragmentRvBinding, variant 1 the txt_gst_amt TextView.
     */
    @NonNull
    public final Object offersNoSelectionView;

    /**
     * This is the only non-final field and the only one without a NonNull mark. Variant 0 stores
     * an ImageView here, but the variant 1 constructor never assigns it, so it stays null until
     * set from outside.
     */
    public Object removeCoupon;

    /**
     * An ImageView in variant 0; the txt_including_gst TextView in variant 1.
     */
    @NonNull
    public final Object removeWalletPoints;

    /**
     * A LinearLayout in variant 0; the txt_issued_gstin TextView in variant 1.
     */
    @NonNull
    public final Object scrollContent;

    /**
     * A LinearLayout in variant 0; the txt_offer_applicable_amount TextView in variant 1.
     */
    @NonNull
    public final Object shimmerViewContainer;

    /**
     * A LinearLayout in variant 0; the txt_order_value TextView in variant 1.
     */
    @NonNull
    public final Object txtNestedScrollview;

    /**
     * A MaterialCardView in variant 0. In variant 1 it holds the TextView bound to
     * txt_wallet_applied, not the one bound to txt_title.
     */
    @NonNull
    public final Object txtTitle;

    /**
     * A TextView in both variants; variant 1 puts txt_coupon_applicable_amount_value here.
     */
    @NonNull
    public final TextView txtTitle2;

    /**
     * Variant 1 puts txt_coupon_applied_main here.
     */
    @NonNull
    public final TextView txtTitle3;

    /**
     * Variant 1 puts txt_coupon_applied_main_amt here.
     */
    @NonNull
    public final TextView txtTitle4;

    /**
     * Variant 1 puts txt_coupon_applied_payment_amt here; the txt_coupon_applied_payment view has
     * no field.
     */
    @NonNull
    public final TextView txtTitle5;

    /**
     * Variant 1 puts txt_coupon_applied_sub here.
     */
    @NonNull
    public final TextView txtTitle6;

    /**
     * Variant 1 puts txt_credit_applied here.
     */
    @NonNull
    public final TextView txtTitle7;

    /**
     * Variant 1 puts txt_credit_applied_amt here.
     */
    @NonNull
    public final TextView txtTitle8;

    /**
     * Variant 1 puts txt_delivery_charges here.
     */
    @NonNull
    public final TextView txtTitle9;

    /**
     * A LinearLayout in variant 0; the txt_order_value_amt TextView in variant 1.
     */
    @NonNull
    public final Object walletRedemptionContainer;

    /**
     * Variant 0 keeps an OrdersFragmentRvBinding, variant 1 the txt_wallet_applied_amt TextView.
     */
    @NonNull
    public final Object walletViewNoSelHolder;

    /**
     * Takes the 26 views that bind finds, in bind's lookup order, and spreads them over fields
     * whose names differ from the arguments. txtCouponAppliedPayment, txtGstDetails and txtTitle
     * are accepted but not kept, and removeCoupon is left unset.
     */
    public CartSummaryBinding(ConstraintLayout rootView, View divider1, View divider2,
                              TextView txtCouponApplicableAmountValue, TextView txtCouponAppliedMain,
                              TextView txtCouponAppliedMainAmt, TextView txtCouponAppliedPayment,
                              TextView txtCouponAppliedPaymentAmt, TextView txtCouponAppliedSub,
                              TextView txtCreditApplied, TextView txtCreditAppliedAmt,
                              TextView txtDeliveryCharges, TextView txtDeliveryChargesAmt,
                              TextView txtDeliveryTime, TextView txtFinalValue, TextView txtFinalValueAmt,
                              TextView txtGstinCart, TextView txtGstAmt, TextView txtGstDetails,
                              TextView txtIncludingGst, TextView txtIssuedGstin,
                              TextView txtOfferApplicableAmount, TextView txtOrderValue,
                              TextView txtOrderValueAmt, TextView txtTitle, TextView txtWalletApplied,
                              TextView txtWalletAppliedAmt) {
        // In this variant every Object field except removeCoupon holds a View, and all of them but
        // deliveryTime and cartFooter hold a TextView.
        this.variant = 1;
        this.rootView = rootView;
        // The two dividers go to deliveryTime and cartFooter. From here on, each TextView lands in
        // the field named on the left, not in a field matching its own name.
        this.deliveryTime = divider1;
        this.cartFooter = divider2;
        this.txtTitle2 = txtCouponApplicableAmountValue;
        this.txtTitle3 = txtCouponAppliedMain;
        this.txtTitle4 = txtCouponAppliedMainAmt;
        this.txtTitle5 = txtCouponAppliedPaymentAmt;
        this.txtTitle6 = txtCouponAppliedSub;
        this.txtTitle7 = txtCreditApplied;
        this.txtTitle8 = txtCreditAppliedAmt;
        this.txtTitle9 = txtDeliveryCharges;
        this.checkoutButton = txtDeliveryChargesAmt;
        this.copyCartCardView = txtDeliveryTime;
        this.couponCard = txtFinalValue;
        this.deleteCartCardView = txtFinalValueAmt;
        this.footerFrame = txtGstinCart;
        this.offersNoSelectionView = txtGstAmt;
        this.removeWalletPoints = txtIncludingGst;
        this.scrollContent = txtIssuedGstin;
        this.shimmerViewContainer = txtOfferApplicableAmount;
        this.txtNestedScrollview = txtOrderValue;
        this.walletRedemptionContainer = txtOrderValueAmt;
        this.txtTitle = txtWalletApplied;
        this.walletViewNoSelHolder = txtWalletAppliedAmt;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Both branches return rootView, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Builds variant 0 from objects the caller supplies; nothing is looked up or checked here. The
     * textView and txtOrderValue arguments are accepted but not kept.
     */
    public CartSummaryBinding(ConstraintLayout rootView,
                              CartSummaryBinding cartFooter,
                              MaterialButton checkoutButton,
                              CardView copyCartCardView,
                              CouponViewBinding couponCard,
                              Toolbar deleteCartCardView,
                              ConstraintLayout deliveryTime,
                              LayoutBinding footerFrame,
                              OrdersFragmentRvBinding offersNoSelectionView,
                              ImageView removeCoupon, ImageView removeWalletPoints,
                              LinearLayout scrollContent, LinearLayout shimmerViewContainer,
                              LinearLayout txtNestedScrollview,
                              MaterialCardView txtOrderValue,
                              MaterialCardView txtTitle,
                              TextView txtTitle2,
                              TextView txtTitle3,
                              TextView txtTitle4,
                              TextView textView,
                              TextView txtTitle5,
                              TextView txtTitle6,
                              TextView txtTitle7,
                              TextView txtTitle8,
                              TextView txtTitle9,
                              LinearLayout walletRedemptionContainer,
                              OrdersFragmentRvBinding walletViewNoSelHolder) {
        // In this variant, cartFooter, couponCard, footerFrame, offersNoSelectionView and
        // walletViewNoSelHolder hold the CartSummaryBinding, CouponViewBinding, LayoutBinding and
        // OrdersFragmentRvBinding arguments, so casts of those fields depend on this value.
        this.variant = 0;
        this.rootView = rootView;
        this.cartFooter = cartFooter;
        this.checkoutButton = checkoutButton;
        this.copyCartCardView = copyCartCardView;
        this.couponCard = couponCard;
        this.deleteCartCardView = deleteCartCardView;
        this.deliveryTime = deliveryTime;
        this.footerFrame = footerFrame;
        this.offersNoSelectionView = offersNoSelectionView;
        this.removeCoupon = removeCoupon;
        this.removeWalletPoints = removeWalletPoints;
        this.scrollContent = scrollContent;
        this.shimmerViewContainer = shimmerViewContainer;
        this.txtNestedScrollview = txtNestedScrollview;
        this.txtTitle = txtTitle;
        this.txtTitle2 = txtTitle2;
        this.txtTitle3 = txtTitle3;
        this.txtTitle4 = txtTitle4;
        this.txtTitle5 = txtTitle5;
        this.txtTitle6 = txtTitle6;
        this.txtTitle7 = txtTitle7;
        this.txtTitle8 = txtTitle8;
        this.txtTitle9 = txtTitle9;
        this.walletRedemptionContainer = walletRedemptionContainer;
        this.walletViewNoSelHolder = walletViewNoSelHolder;
    }

    /**
     * Requires all 26 children to be present under rootView and rootView itself to be a
     * ConstraintLayout. The result is always variant 1.
     */
    @NonNull
    public static CartSummaryBinding bind(View rootView) {
        // Each step records the ID in id before looking it up, so when a lookup returns null,
        // control falls out of the nested ifs with id naming exactly that view. For example, if
        // divider_1 and divider_2 are found but txt_coupon_applicable_amount_value is not, id
        // holds that third ID, the exception names it, and later views are never looked up.
        int id = R.id.divider_1;
        // A null return from findChildViewById is the only signal of a missing view here.
        View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider_1);
        if (divider1 != null) {
            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider_2);
            if (divider2 != null) {
                id = R.id.txt_coupon_applicable_amount_value;
                // A view with this ID that is not a TextView makes the cast throw
                // ClassCastException instead of the missing-view error.
                TextView txtCouponApplicableAmountValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_coupon_applicable_amount_value);
                if (txtCouponApplicableAmountValue != null) {
                    id = R.id.txt_coupon_applied_main;
                    TextView txtCouponAppliedMain = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_coupon_applied_main);
                    if (txtCouponAppliedMain != null) {
                        id = R.id.txt_coupon_applied_main_amt;
                        TextView txtCouponAppliedMainAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_coupon_applied_main_amt);
                        if (txtCouponAppliedMainAmt != null) {
                            id = R.id.txt_coupon_applied_payment;
                            TextView txtCouponAppliedPayment = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_coupon_applied_payment);
                            // txt_coupon_applied_payment is required even though the constructor
                            // does not keep it, so its absence still fails the bind.
                            if (txtCouponAppliedPayment != null) {
                                id = R.id.txt_coupon_applied_payment_amt;
                                TextView txtCouponAppliedPaymentAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_coupon_applied_payment_amt);
                                if (txtCouponAppliedPaymentAmt != null) {
                                    id = R.id.txt_coupon_applied_sub;
                                    TextView txtCouponAppliedSub = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_coupon_applied_sub);
                                    if (txtCouponAppliedSub != null) {
                                        id = R.id.txt_credit_applied;
                                        TextView txtCreditApplied = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_credit_applied);
                                        if (txtCreditApplied != null) {
                                            id = R.id.txt_credit_applied_amt;
                                            TextView txtCreditAppliedAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_credit_applied_amt);
                                            if (txtCreditAppliedAmt != null) {
                                                id = R.id.txt_delivery_charges;
                                                TextView txtDeliveryCharges = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_delivery_charges);
                                                if (txtDeliveryCharges != null) {
                                                    id = R.id.txt_delivery_charges_amt;
                                                    TextView txtDeliveryChargesAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_delivery_charges_amt);
                                                    if (txtDeliveryChargesAmt != null) {
                                                        id = R.id.txt_delivery_time;
                                                        TextView txtDeliveryTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_delivery_time);
                                                        if (txtDeliveryTime != null) {
                                                            id = R.id.txt_final_value;
                                                            TextView txtFinalValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_final_value);
                                                            if (txtFinalValue != null) {
                                                                id = R.id.txt_final_value_amt;
                                                                TextView txtFinalValueAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_final_value_amt);
                                                                if (txtFinalValueAmt != null) {
                                                                    id = R.id.txtGSTINCart;
                                                                    TextView txtGstinCart = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtGSTINCart);
                                                                    if (txtGstinCart != null) {
                                                                        id = R.id.txt_gst_amt;
                                                                        TextView txtGstAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_gst_amt);
                                                                        if (txtGstAmt != null) {
                                                                            id = R.id.txt_gst_details;
                                                                            TextView txtGstDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_gst_details);
                                                                            // txt_gst_details is likewise required yet not kept.
                                                                            if (txtGstDetails != null) {
                                                                                id = R.id.txt_including_gst;
                                                                                TextView txtIncludingGst = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_including_gst);
                                                                                if (txtIncludingGst != null) {
                                                                                    id = R.id.txt_issued_gstin;
                                                                                    TextView txtIssuedGstin = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_issued_gstin);
                                                                                    if (txtIssuedGstin != null) {
                                                                                        id = R.id.txt_offer_applicable_amount;
                                                                                        TextView txtOfferApplicableAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_offer_applicable_amount);
                                                                                        if (txtOfferApplicableAmount != null) {
                                                                                            id = R.id.txt_order_value;
                                                                                            TextView txtOrderValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_order_value);
                                                                                            if (txtOrderValue != null) {
                                                                                                id = R.id.txt_order_value_amt;
                                                                                                TextView txtOrderValueAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_order_value_amt);
                                                                                                if (txtOrderValueAmt != null) {
                                                                                                    id = R.id.txt_title;
                                                                                                    TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_title);
                                                                                                    // txt_title is required, but its view is not the one
                                                                                                    // stored in the txtTitle field.
                                                                                                    if (txtTitle != null) {
                                                                                                        id = R.id.txt_wallet_applied;
                                                                                                        TextView txtWalletApplied = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_wallet_applied);
                                                                                                        if (txtWalletApplied != null) {
                                                                                                            id = R.id.txt_wallet_applied_amt;
                                                                                                            TextView txtWalletAppliedAmt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_wallet_applied_amt);
                                                                                                            // This is the last check; reaching the return means
                                                                                                            // all 26 IDs resolved.
                                                                                                            if (txtWalletAppliedAmt != null) {
                                                                                                                // rootView is cast only here, after every lookup
                                                                                                                // succeeds, so a root that is not a ConstraintLayout
                                                                                                                // fails with ClassCastException only when all
                                                                                                                // children are present.
                                                                                                                return new CartSummaryBinding
                                                                                                                        ((ConstraintLayout) rootView, divider1,
                                                                                                                                divider2, txtCouponApplicableAmountValue,
                                                                                                                                txtCouponAppliedMain, txtCouponAppliedMainAmt,
                                                                                                                                txtCouponAppliedPayment, txtCouponAppliedPaymentAmt,
                                                                                                                                txtCouponAppliedSub, txtCreditApplied,
                                                                                                                                txtCreditAppliedAmt, txtDeliveryCharges,
                                                                                                                                txtDeliveryChargesAmt, txtDeliveryTime,
                                                                                                                                txtFinalValue, txtFinalValueAmt, txtGstinCart,
                                                                                                                                txtGstAmt, txtGstDetails, txtIncludingGst,
                                                                                                                                txtIssuedGstin, txtOfferApplicableAmount,
                                                                                                                                txtOrderValue, txtOrderValueAmt, txtTitle,
                                                                                                                                txtWalletApplied, txtWalletAppliedAmt);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, with id holding that lookup's ID;
        // getResourceName turns it into the package:type/name form.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, never
        // as a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Handles the results that reach the bill details screen, with one observer per stream chosen by
 * an integer case, and writes everything it learns back into the owning fragment's fields and
 * views. Two token cases start requests: one posts a JSON body with the shop id to get shop
 * details, the other to get coupons and offers, and each raises a loading flag on the fragment
 * first. The matching result cases lower that flag before calling showCartWhenLoaded, so the
 * fragment sees both requests settle through the same pair of flags. The shop result sets the
 * credit, wallet and overdue values and switches the credit and pay-now layouts, while the offers
 * result picks the CASH and NOW payment offers and fills the offers list. Any other case reads a
 * verification response, which either shows an invalid-number message or, for an update type of
 * GST, builds an address text and saves the document through the view model.
 */
package app.billdetails.observers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import adapters.OffersAdapter;
import com.google.firebase.auth.GetTokenResult;
import network.dropshop.pachistaka.databinding.ItemCartWalletBinding;
import app.address.callbacks.ResultCallback;
import network.dropshop.pachistaka.databinding.FragmentBillDetailsBinding;
import androidx.appcompat.app.AlertDialog;
import app.helpers.Resource2;
import app.helpers.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.databinding.ItemCreditLimitBinding;
import app.payment.callbacks.PaymentToggleListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.prefs.SharedPrefs;
import utils.CurrencyUtils;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CouponsAndOffers;
import network.dropshop.pachistaka.model.GST;
import network.dropshop.pachistaka.model.Shop;
import network.dropshop.pachistaka.model.ShopApi;
import network.dropshop.pachistaka.model.VerificationResponse;
import network.dropshop.pachistaka.model.VerificationResponseAddr;
import network.dropshop.pachistaka.model.VerificationResponseData;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel;
import network.dropshop.pachistaka.utils.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observes the bill details streams of {@link BillDetailsFragment}; {@code caseId} selects which one.
 */
@SuppressWarnings("unchecked")
public final class BillDetailsObserver implements Observer {

    /**
     * Chooses the branch in onChanged. Cases 0 and 2 take a token result, 1 takes a shop details
     * result, 3 takes a coupons and offers result, and any other value, negatives included, takes
     * a verification response. The value is fixed when the observer is built, so one instance
     * serves one stream.
     */
    public final int caseId;
    /**
     * Every branch reads and writes this fragment's fields and bindings. The observer holds no
     * other state than these two fields.
     */
    public final BillDetailsFragment fragment;

    /**
     * Takes the owning fragment and the case number without checking either, so a null fragment
     * only fails when the first value arrives.
     */
    public BillDetailsObserver(BillDetailsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    /**
     * Called with each value the observed LiveData emits. The value must be a Resource2, or the
     * cast throws ClassCastException. In every branch, statuses other than SUCCESS and ERROR
     * change nothing and return or break at once.
     */
    @Override
    public final void onChanged(Object data) {

        BillDetailsFragment fragment = this.fragment;
        // Every branch reads resource.status first, so a null value fails on that read.
        Resource2 resource = (Resource2) data;

        try {
            switch (caseId) {
                case 0:
                    // On success the token text is stored and used as the first argument of the
                    // shop details request, which is only sent when the fragment already has a
                    // view model.
                    if (resource.status == Status.SUCCESS) {
                        GetTokenResult tokenResponse = (GetTokenResult) resource.data;
                        // The conditional has type String, so String.valueOf turns a null token
                        // into the text null rather than leaving gstNumber null.
                        fragment.gstNumber = String.valueOf((tokenResponse != null ? tokenResponse.getToken() : null));
                        JSONObject queryJsonObject = new JSONObject();
                        queryJsonObject.put("page", "CART");
                        // The body has the form {"page":"CART","shopId":...,"prod":true}, with
                        // shopId taken from the fragment's userId.
                        queryJsonObject.put("shopId", fragment.userId);

                        // Both arguments are the same literal, so prod is written as true and the
                        // table key is left out.
                        if (Intrinsics.areEqual("release", "release")) {
                            queryJsonObject.put("prod", true);
                        } else {
                            queryJsonObject.put("prod", false);
                            queryJsonObject.put("table", "demo");
                        }
                        String queryString = queryJsonObject.toString();
                        // OkHttp encodes the JSON string with the media type's charset, which is
                        // UTF-8 when the type names none, as here.
                        RequestBody requestBody = RequestBody.create(queryString, MediaType.parse("application/json"));
                        // Raised before the request and lowered in case 1 on both success and
                        // error, so it marks the shop details call as in flight.
                        fragment.isCreditBlocked = true;
                        BillDetailsViewModel viewModel = fragment.billDetailsViewModel;
                        if (viewModel != null) {
                            viewModel.getShopDetails(fragment.gstNumber, requestBody);
                        }
                    } else if (resource.status == Status.ERROR) {
                        // On error the token is cleared to an empty string and the loading dialog
                        // is dismissed, and no shop request is sent.
                        fragment.gstNumber = "";
                        fragment.dismissLoadingDialog(fragment.hostActivity);
                    }
                    break;
                case 1:
                    // Only a non-null shop updates the credit and wallet state. A success without
                    // shop data still lowers the in-flight flag and calls showCartWhenLoaded
                    // below.
                    if (resource.status == Status.SUCCESS) {
                        ShopApi shopApi = (ShopApi) resource.data;
                        Shop shop = shopApi != null ? shopApi.getData() : null;
                        if (shop != null) {
                            fragment.pendingWalletUse = shop.getCreditUsed();
                            shop.getCreditLimit();
                            // Available credit is the limit minus what is used. A limit of 5000
                            // with 1200 used gives 3800, and 6000 used gives -1000, which the
                            // check just below clamps to 0.
                            fragment.creditLimit = shop.getCreditLimit() - fragment.pendingWalletUse;
                            fragment.isCouponApplying = shop.isCreditBlocked();
                            fragment.isPodAvailable = shop.isCreditEnabled();
                            fragment.isDocVerificationPending = shop.isVerified();

                            // Overdue data is optional, and when it is absent pendingPayable and
                            // pendingCredit keep the values of earlier results. pendingPayable
                            // holds the overdue day count as a double, which the credit check
                            // below compares with 30.
                            if (shop.getOverDue() != null) {
                                Number days = shop.getOverDue().getDays();
                                fragment.pendingPayable = days.doubleValue();
                                fragment.pendingCredit = shop.getOverDue().getAmount();
                            }
                            if (fragment.creditLimit <= 0.0) {
                                fragment.creditLimit = 0.0;
                            }
                            // A negative wallet balance is stored, and so treated everywhere
                            // below, as zero.
                            fragment.mAvailableWallet = shop.getWalletBalance();
                            if (fragment.mAvailableWallet <= 0.0) {
                                fragment.mAvailableWallet = 0.0;
                            }
                            TextView textView;
                            // The balance is rounded first. When CurrencyUtils.decimalCount
                            // reports one or fewer, it is printed with two decimals, so 12.5
                            // becomes the rupee symbol followed by 12.50. Otherwise the rounded
                            // value is appended as Double.toString gives it.
                            Double availableWalletBalance = CurrencyUtils.roundAmount(fragment.mAvailableWallet);

                            if (CurrencyUtils.decimalCount(availableWalletBalance) <= 1) {
                                ItemCartWalletBinding walletBinding = fragment.walletViewBinding;
                                textView = (TextView) walletBinding.walletCheckBox;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(fragment.requireActivity().getString(R.string.symbol_rupee));
                                // String.format uses the device's default locale, so the decimal
                                // separator follows its settings. Arrays.copyOf only builds the
                                // one-element varargs array.
                                String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{availableWalletBalance}, 1));
                                sb2.append(formatted);

                                textView.setText(sb2.toString());
                            } else {
                                ItemCartWalletBinding walletBinding = fragment.walletViewBinding;
                                textView = (TextView) walletBinding.walletCheckBox;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(fragment.requireActivity().getString(R.string.symbol_rupee));
                                // roundAmount is applied a second time, to the value that was
                                // already rounded above.
                                sb2.append(CurrencyUtils.roundAmount(availableWalletBalance));
                                textView.setText(sb2.toString());
                            }
                            // Any checked-state change that toggleWallet makes happens before the
                            // listener is attached, so it does not fire the new
                            // PaymentToggleListener.
                            fragment.toggleWallet(fragment.isWalletUsed);
                            // A new listener replaces the earlier one each time a shop result
                            // arrives.
                            ItemCartWalletBinding creditViewBinding = fragment.walletViewBinding;
                            ((MaterialCheckBox) creditViewBinding.walletCheckBox).setOnCheckedChangeListener(
                                    new PaymentToggleListener(fragment));
                            // With no balance the wallet checkbox is disabled and hidden.
                            // Otherwise it is enabled and shown again, even if an earlier result
                            // hid it.
                            if (fragment.mAvailableWallet <= 0.0) {
                                ItemCartWalletBinding creditViewBinding2 = fragment.walletViewBinding;
                                ((MaterialCheckBox) creditViewBinding2.walletCheckBox).setEnabled(false);
                                ItemCartWalletBinding creditViewBinding3 = fragment.walletViewBinding;
                                ((MaterialCheckBox) creditViewBinding3.walletCheckBox).setVisibility(View.GONE);
                            } else {
                                ItemCartWalletBinding creditViewBinding4 = fragment.walletViewBinding;
                                ((MaterialCheckBox) creditViewBinding4.walletCheckBox).setEnabled(true);
                                ItemCartWalletBinding creditViewBinding5 = fragment.walletViewBinding;
                                ((MaterialCheckBox) creditViewBinding5.walletCheckBox).setVisibility(View.VISIBLE);
                            }

                            // The wallet row container is made visible on every shop result,
                            // whatever the balance.
                            FragmentBillDetailsBinding fragmentBillDetailsBinding = fragment.fragmentBillDetailsBinding;
                            ((ItemCartWalletBinding) fragmentBillDetailsBinding.walletView).getRoot().setVisibility(View.VISIBLE);
                            // The credit row is disabled and greyed when no credit remains and the
                            // overdue days are 30 or fewer, or when isCouponApplying is set and
                            // nothing is used. For example, creditLimit 0 with 10 days disables
                            // it, while creditLimit 0 with 45 days keeps it enabled unless the
                            // second clause holds. Colours are only applied while the fragment
                            // still has a context.
                            if ((fragment.creditLimit <= 0.0 && fragment.pendingPayable <= 30.0) || (fragment.isCouponApplying && fragment.pendingWalletUse == 0.0)) {
                                FragmentBillDetailsBinding creditAmountLayout = fragment.fragmentBillDetailsBinding;
                                creditAmountLayout.llCreditBillDetails.setEnabled(false);

                                Context context = fragment.getContext();
                                if (context != null) {
                                    int colorBorder = ContextCompat.getColor(context, R.color.border_grey);
                                    FragmentBillDetailsBinding borderBinding = fragment.fragmentBillDetailsBinding;
                                    borderBinding.llCreditBillDetails.setBackgroundColor(colorBorder);
                                }
                            } else {
                                FragmentBillDetailsBinding creditAmountLayout2 = fragment.fragmentBillDetailsBinding;
                                creditAmountLayout2.llCreditBillDetails.setEnabled(true);
                                Context context2 = fragment.getContext();
                                if (context2 != null) {
                                    int primaryColor = ContextCompat.getColor(context2, R.color.primary);
                                    FragmentBillDetailsBinding primaryBinding = fragment.fragmentBillDetailsBinding;
                                    primaryBinding.llCreditBillDetails.setBackgroundColor(primaryColor);
                                }
                            }
                            fragment.creditEligible = shop.getCreditEligible();
                            // When a credit object is present, the application status, the
                            // available amount and the availability flag are copied from the
                            // object getLoanTap returns. Otherwise those fragment fields keep
                            // their earlier values.
                            if (shop.getCredit() != null) {
                                String applicationStatus = shop.getCredit().getLoanTap().getApplicationStatus();
                                fragment.pendingCouponCode = applicationStatus;
                                fragment.pendingAmount = shop.getCredit().getLoanTap().getCreditAvailable();
                                fragment.creditAvailable = shop.getCredit().getLoanTap().isCreditIsAvailable();
                            }
                            // With the credit preference off, or isPodAvailable false, the credit
                            // row is hidden and the pay-now layout shown. With both on, the row is
                            // hidden only when isCouponApplying is set and both the used and
                            // overdue amounts are zero. In every other case the row is shown and
                            // pay-now hidden. The credit limit card is hidden only in the two
                            // hiding branches that sit under the enabled preference.
                            if (SharedPrefs.isCreditEnabled(fragment.hostActivity)) {
                                if (fragment.isPodAvailable) {
                                    if (fragment.isCouponApplying && fragment.pendingWalletUse == 0.0 && fragment.pendingCredit == 0.0) {
                                        FragmentBillDetailsBinding creditAmountLayout3 = fragment.fragmentBillDetailsBinding;
                                        creditAmountLayout3.llCreditBillDetails.setVisibility(View.GONE);
                                        FragmentBillDetailsBinding issuedBy3 = fragment.fragmentBillDetailsBinding;
                                        ((LinearLayout) issuedBy3.layoutPayNow).setVisibility(View.VISIBLE);
                                        FragmentBillDetailsBinding issuedBy4 = fragment.fragmentBillDetailsBinding;
                                        ((ItemCreditLimitBinding) issuedBy4.creditViewLt).getRoot().setVisibility(View.GONE);
                                    } else {
                                        FragmentBillDetailsBinding creditAmountLayout4 = fragment.fragmentBillDetailsBinding;
                                        creditAmountLayout4.llCreditBillDetails.setVisibility(View.VISIBLE);
                                        FragmentBillDetailsBinding issuedBy2 = fragment.fragmentBillDetailsBinding;
                                        ((LinearLayout) issuedBy2.layoutPayNow).setVisibility(View.GONE);
                                    }
                                } else {
                                    FragmentBillDetailsBinding creditAmountLayout5 = fragment.fragmentBillDetailsBinding;
                                    creditAmountLayout5.llCreditBillDetails.setVisibility(View.GONE);
                                    FragmentBillDetailsBinding issuedBy4 = fragment.fragmentBillDetailsBinding;
                                    ((LinearLayout) issuedBy4.layoutPayNow).setVisibility(View.VISIBLE);
                                    FragmentBillDetailsBinding issuedBy5 = fragment.fragmentBillDetailsBinding;
                                    ((ItemCreditLimitBinding) issuedBy5.creditViewLt).getRoot().setVisibility(View.GONE);
                                }
                            } else {
                                FragmentBillDetailsBinding creditAmountLayout6 = fragment.fragmentBillDetailsBinding;
                                creditAmountLayout6.llCreditBillDetails.setVisibility(View.GONE);
                                FragmentBillDetailsBinding issuedBy3 = fragment.fragmentBillDetailsBinding;
                                ((LinearLayout) issuedBy3.layoutPayNow).setVisibility(View.VISIBLE);
                            }
                            // Totals are recomputed only after every credit and wallet field above
                            // is set, so refreshBillTotals sees this result's values.
                            fragment.refreshBillTotals();
                        }
                        // Lowered after the shop block whether or not shop was null, so
                        // showCartWhenLoaded runs with the flag already cleared.
                        fragment.isCreditBlocked = false;
                        fragment.showCartWhenLoaded();
                    } else if (resource.status == Status.ERROR) {
                        // Errors lower the same flag and also dismiss the loading dialog, which
                        // the success path here leaves alone.
                        fragment.isCreditBlocked = false;
                        fragment.showCartWhenLoaded();
                        fragment.dismissLoadingDialog(fragment.hostActivity);
                    }
                    break;
                case 2:
                    // Token handling follows case 0, but the body holds only the shop id and the
                    // request is for coupons and offers. isDataLoading marks that request in
                    // flight until case 3 lowers it.
                    if (resource.status == Status.SUCCESS) {
                        GetTokenResult tokenResponse = (GetTokenResult) resource.data;
                        fragment.gstNumber = String.valueOf((tokenResponse != null ? tokenResponse.getToken() : null));
                        JSONObject queryJsonObject2 = new JSONObject();
                        queryJsonObject2.put("shopId", fragment.userId);
                        String queryString2 = queryJsonObject2.toString();
                        RequestBody requestBody2 = RequestBody.create(queryString2, MediaType.parse("application/json"));
                        fragment.isDataLoading = true;
                        BillDetailsViewModel viewModel = fragment.billDetailsViewModel;
                        if (viewModel != null) {
                            viewModel.getCouponsAndOffers(fragment.gstNumber, requestBody2);
                        }

                    } else if (resource.status == Status.ERROR) {
                        // On error only the token is cleared. Unlike case 0, the loading dialog
                        // stays as it is and isDataLoading is not raised.
                        fragment.gstNumber = "";
                    }
                    break;
                case 3:
                    if (resource.status == Status.SUCCESS) {
                        // A null response, data or payment list each reduce to null here. A null
                        // or empty payment list skips both offer scans, leaving
                        // isPodOnCashEnabled, isPayNowOfferEnabled and their labels as earlier
                        // results set them.
                        CouponsAndOffers couponsAndOffers = (CouponsAndOffers) resource.data;
                        CouponsAndOffers.Data offersData;
                        if (couponsAndOffers != null) {
                            offersData = couponsAndOffers.getData();
                        } else {
                            offersData = null;
                        }
                        List<CouponsAndOffers.Data.Payment> payment;
                        if (offersData != null) {
                            payment = offersData.getPayment();
                        } else {
                            payment = null;
                        }
                        if (payment != null && !payment.isEmpty()) {
                            // Only the first payment with code CASH is kept. The flag is cleared
                            // first, so a later list without CASH leaves it false.
                            fragment.isPodOnCashEnabled = false;
                            fragment.podPayment = null;
                            for (CouponsAndOffers.Data.Payment payment1 : payment) {
                                if (payment1.getCode() != null && Intrinsics.areEqual(payment1.getCode(), "CASH")) {
                                    fragment.isPodOnCashEnabled = true;
                                    fragment.podPayment = payment1;
                                    break;
                                }
                            }
                            // The CASH offer value is shown as a percentage in
                            // appliedPaymentAmount. A value of 10.0 leaves a remainder of 0 after
                            // its floor is subtracted and prints (Get 10% off), while 7.5 leaves
                            // 0.5 and prints (Get 7.5% off).
                            if (fragment.isPodOnCashEnabled) {
                                FragmentBillDetailsBinding fragmentBillDetailsBinding2 = fragment.fragmentBillDetailsBinding;
                                fragmentBillDetailsBinding2.appliedPaymentAmount.setVisibility(View.VISIBLE);
                                CouponsAndOffers.Data.Payment payment2 = fragment.podPayment;
                                Double pValue1;
                                if (payment2 != null && (pValue1 = payment2.getValue()) != null) {
                                    double dVal = pValue1.doubleValue();
                                    CouponsAndOffers.Data.Payment cashPayment = fragment.podPayment;
                                    Double cashValue = cashPayment != null ? cashPayment.getValue() : null;
                                    Intrinsics.checkNotNull(cashValue);
                                    // a zero remainder means the discount is a whole number
                                    pValue1 = dVal - Math.floor(cashValue);
                                } else {
                                    pValue1 = null;
                                }
                                // areEqual compares the boxed remainder with 0.0 by equals, so a
                                // null remainder, which comes from a missing value, takes the else
                                // branch.
                                if (Intrinsics.areEqual(pValue1, 0.0)) {
                                    CouponsAndOffers.Data.Payment cashOffer = fragment.podPayment;
                                    Intrinsics.checkNotNull(cashOffer);
                                    Double cashPercent = cashOffer.getValue();
                                    fragment.fragmentBillDetailsBinding.appliedPaymentAmount.setText(Intrinsics.stringPlus("(Get ",
                                            cashPercent != null ? Integer.valueOf((int) cashPercent.doubleValue()) : null) + "% off)");
                                } else {
                                    fragment.fragmentBillDetailsBinding.appliedPaymentAmount.setText(Intrinsics.stringPlus("(Get ",
                                            fragment.podPayment != null ? fragment.podPayment.getValue() : null) + "% off)");
                                }
                            } else {
                                FragmentBillDetailsBinding fragmentBillDetailsBinding3 = fragment.fragmentBillDetailsBinding;
                                fragmentBillDetailsBinding3.appliedPaymentAmount.setVisibility(View.GONE);
                            }
                            // The NOW scan runs over the same list regardless of the CASH result.
                            // It logs each code it checks and stops at the first NOW.
                            fragment.isPayNowOfferEnabled = false;
                            fragment.payNowPayment = null;
                            for (CouponsAndOffers.Data.Payment payment1 : payment) {
                                Log.i(fragment.logTag, "credit is not enable : " + payment1.getCode());
                                // Only the first payment with code NOW is kept. Like the CASH
                                // flag, this one is cleared before the loop.
                                if (payment1.getCode() != null && Intrinsics.areEqual(payment1.getCode(), "NOW")) {
                                    fragment.isPayNowOfferEnabled = true;
                                    fragment.payNowPayment = payment1;
                                    break;
                                }
                            }
                            // The NOW offer is written into the deliveryCharges view under the
                            // same whole-number rule as the CASH label, so a value of 5.0 prints
                            // (Get 5% off).
                            if (fragment.isPayNowOfferEnabled) {
                                FragmentBillDetailsBinding payNowBinding = fragment.fragmentBillDetailsBinding;
                                payNowBinding.deliveryCharges.setVisibility(View.VISIBLE);
                                CouponsAndOffers.Data.Payment payNowPayment2 = fragment.payNowPayment;
                                Double pdValue;
                                if (payNowPayment2 != null && (pdValue = payNowPayment2.getValue()) != null) {
                                    double dVal2 = pdValue.doubleValue();
                                    CouponsAndOffers.Data.Payment payNowPayment3 = fragment.payNowPayment;
                                    Double payNowValue = payNowPayment3 != null ? payNowPayment3.getValue() : null;
                                    Intrinsics.checkNotNull(payNowValue);
                                    // a zero remainder means the discount is a whole number
                                    pdValue = dVal2 - Math.floor(payNowValue);
                                } else {
                                    pdValue = null;
                                }
                                if (Intrinsics.areEqual(pdValue, 0.0)) {
                                    CouponsAndOffers.Data.Payment payNowOffer = fragment.payNowPayment;
                                    Intrinsics.checkNotNull(payNowOffer);
                                    Double payNowPercent = payNowOffer.getValue();
                                    fragment.fragmentBillDetailsBinding.deliveryCharges.setText(Intrinsics.stringPlus("(Get ",
                                            payNowPercent != null ? Integer.valueOf((int) payNowPercent.doubleValue()) : null) + "% off)");
                                } else {
                                    fragment.fragmentBillDetailsBinding.deliveryCharges.setText(Intrinsics.stringPlus("(Get ",
                                            fragment.payNowPayment != null ? fragment.payNowPayment.getValue() : null) + "% off)");
                                }
                            } else {
                                FragmentBillDetailsBinding fragmentBillDetailsBinding4 = fragment.fragmentBillDetailsBinding;
                                fragmentBillDetailsBinding4.deliveryCharges.setVisibility(View.GONE);
                            }
                        }
                        List<CouponsAndOffers.Data.Cart> cart;
                        if (offersData != null) {
                            cart = offersData.getCart();
                        } else {
                            cart = null;
                        }
                        // A response without data or cart is treated as an empty cart.
                        if (cart == null) {
                            cart = new ArrayList<>();
                        }
                        // The fragment and the adapter end up holding the same list object, so
                        // later changes to couponsList also reach the adapter.
                        fragment.couponsList = cart;
                        // An empty cart shows the no-offers text, if that view exists, and hides
                        // the title. A non-empty cart does the reverse.
                        if (cart.isEmpty()) {
                            if (fragment.noOffersText != null) {
                                TextView textView1 = fragment.noOffersText;
                                if (textView1 != null) {
                                    textView1.setVisibility(View.VISIBLE);
                                }
                            }
                            TextView textView2 = fragment.titleText;
                            textView2.setVisibility(View.GONE);
                        } else {
                            if (fragment.noOffersText != null) {
                                TextView textView3 = fragment.noOffersText;
                                if (textView3 != null) {
                                    textView3.setVisibility(View.GONE);
                                }
                            }
                            TextView textView4 = fragment.titleText;
                            textView4.setVisibility(View.VISIBLE);
                        }
                        // The adapter is refreshed for every cart, so an empty response clears the
                        // previously shown offers.
                        if (fragment.couponsList != null) {
                            OffersAdapter offersAdapter = fragment.offersAdapter;
                            // The adapter's list is replaced outright, and notifyDataSetChanged
                            // redraws every row rather than working out item changes.
                            offersAdapter.coupons = fragment.couponsList;
                            offersAdapter.notifyDataSetChanged();
                        }
                        // showCouponSection runs on every successful response, an empty cart
                        // included.
                        fragment.showCouponSection();
                    } else if (resource.status != Status.ERROR) {
                        break;
                    }
                    fragment.isDataLoading = false;
                    fragment.showCartWhenLoaded();
                    break;
                // Every case number other than 0 to 3 lands here and reads the value as a
                // verification response.
                default:
                    if (resource.status == Status.SUCCESS) {
                        VerificationResponse verificationResponse = (VerificationResponse) resource.data;
                        TextView txtInvalidGST = null;
                        // A response code of 500 dismisses the loading dialog and, when limitCard
                        // contains it, reveals txtInvalidGST. The method then returns, so the
                        // dismissal at its end does not run a second time.
                        if ((verificationResponse != null && verificationResponse.getCode() == 500)) {
                            fragment.dismissLoadingDialog(fragment.hostActivity);
                            if (fragment.limitCard != null) {
                                FrameLayout frameLayout = fragment.limitCard;
                                View invalidGstView = null;
                                if (frameLayout != null) {
                                    invalidGstView = (View) frameLayout.findViewById(R.id.txtInvalidGST);
                                }
                                txtInvalidGST = (TextView) invalidGstView;
                            }
                            if (txtInvalidGST == null) {
                                return;
                            }
                            txtInvalidGST.setVisibility(View.VISIBLE);
                            return;
                        }
                        VerificationResponseData verificationData;
                        VerificationResponse verificationResponse1 = (VerificationResponse) resource.data;
                        if (verificationResponse1 != null) {
                            verificationData = verificationResponse1.getData();
                        } else {
                            verificationData = null;
                        }

                        // The save path runs only when the fragment's updateType equals GST and
                        // the response has data. The gstin goes to a toast before any field is
                        // checked.
                        if (Intrinsics.areEqual(fragment.updateType, "GST") && verificationData != null) {
                            String gstIn = verificationData.getGstin();
                            ToastUtils.showStyledToast(fragment.getContext(), gstIn, Toast.LENGTH_LONG);
                            // A null address from getAddr leaves the address text empty, which
                            // sends the flow to the invalid-number message below.
                            VerificationResponseAddr addr = verificationData.getPradr().getAddr();
                            String tradeNam = verificationData.getTradeNam();

                            StringBuilder sb3 = new StringBuilder();
                            if (addr != null) {
                                String bnm = addr.getBnm();
                                String st = addr.getSt();
                                String loc = addr.getLoc();
                                String bno = addr.getBno();
                                String stcd = addr.getStcd();
                                String dst = addr.getDst();
                                String city = addr.getCity();
                                String flno = addr.getFlno();
                                String lt = addr.getLt();
                                String pn = addr.getPncd();
                                String lg = addr.getLg();
                                // Each non-empty part is joined in this fixed order with single
                                // spaces. The first part has no leading space, so when bnm is
                                // missing the text starts with a space: st A and city B give " A
                                // B".
                                if (bnm != null && bnm.length() > 0) {
                                    sb3.append(bnm);
                                }
                                if (st != null && st.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(st);

                                }
                                if (loc != null && loc.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(loc);
                                }
                                if (bno != null && bno.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(bno);
                                }
                                if (stcd != null && stcd.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(stcd);
                                }
                                if (dst != null && dst.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(dst);
                                }
                                if (city != null && city.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(city);
                                }
                                if (flno != null && flno.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(flno);
                                }
                                if (lt != null && lt.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(lt);
                                }
                                if (pn != null && pn.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(pn);
                                }
                                if (lg != null && lg.length() > 0) {
                                    sb3.append(" ");
                                    sb3.append(lg);
                                }
                            }

                            // Saving needs a non-empty trade name, address text and gstin. If any
                            // of them fails, control falls through to the invalid-number message.
                            if (tradeNam != null && tradeNam.length() > 0 && sb3.toString() != null && sb3.toString().length() > 0) {
                                if (gstIn != null && gstIn.length() > 0) {
                                    AlertDialog alertDialog = fragment.alertDialog;
                                    // alertDialog is dereferenced without a null check.
                                    if (alertDialog.isShowing()) {
                                        // An open dialog is dismissed before the save starts.
                                        AlertDialog shownDialog = fragment.alertDialog;
                                        shownDialog.dismiss();
                                    }
                                    String SBString = sb3.toString();
                                    try {
                                        // The body has the form {shopId, verified false, gstn,
                                        // documents {GST: gst}}. The number is upper-cased under
                                        // Locale.ROOT, so the result does not depend on the device
                                        // language.
                                        HashMap<String, Object> jsonBody = new HashMap<>();
                                        String userEmail = fragment.userId;
                                        Intrinsics.checkNotNull(userEmail);
                                        jsonBody.put("shopId", userEmail);
                                        jsonBody.put("verified", Boolean.FALSE);
                                        Locale locale = Locale.ROOT;
                                        String g = gstIn.toUpperCase(locale);
                                        jsonBody.put("gstn", g);
                                        GST gst = new GST();
                                        String upperCase = gstIn.toUpperCase(locale);
                                        gst.setNumber(upperCase);
                                        gst.setName(tradeNam);
                                        gst.setAddress(SBString);
                                        // The document is marked ACCEPTED while the top-level
                                        // verified flag stays false.
                                        gst.setStatus("ACCEPTED");
                                        HashMap<String, Object> gstMap = new HashMap<>();
                                        gstMap.put("GST", gst);

                                        jsonBody.put("documents", gstMap);
                                        BillDetailsViewModel viewModel = fragment.billDetailsViewModel;
                                        if (viewModel != null) {
                                            String str = fragment.userId;
                                            Intrinsics.checkNotNull(str);
                                            // The returned LiveData is observed with the fragment
                                            // as lifecycle owner. ResultCallback receives the
                                            // gstin as received, not the upper-cased copy.
                                            LiveData verificationLiveData = viewModel.saveGstOnFirebase(str, jsonBody);
                                            if (verificationLiveData != null) {
                                                verificationLiveData.observe(fragment, new ResultCallback(fragment, gstIn));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception while building or sending the save ends
                                        // the method here, and so does the normal return below.
                                        // Neither path reaches the closing dismissLoadingDialog.
                                        return;
                                    }
                                    return;

                                }
                            }
                            // When a required part is missing, the invalid-number text is shown
                            // and control falls through to the closing dismissal.
                            txtInvalidGST = null;
                            if (fragment.limitCard != null) {
                                FrameLayout frameLayout = fragment.limitCard;
                                View invalidGstView = null;
                                if (frameLayout != null) {
                                    invalidGstView = frameLayout.findViewById(R.id.txtInvalidGST);
                                }
                                txtInvalidGST = (TextView) invalidGstView;
                            }
                            if (txtInvalidGST != null) {
                                txtInvalidGST.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reached when updateType is not GST or the response has no data, and
                            // shows the same invalid-number text.
                            txtInvalidGST = null;
                            if (fragment.limitCard != null) {
                                FrameLayout frameLayout = fragment.limitCard;
                                View invalidGstView = null;
                                if (frameLayout != null) {
                                    invalidGstView = frameLayout.findViewById(R.id.txtInvalidGST);
                                }
                                txtInvalidGST = (TextView) invalidGstView;
                            }
                            if (txtInvalidGST != null) {
                                txtInvalidGST.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (resource.status != Status.ERROR) {
                        return;
                    }
                    // Reached on ERROR and on the success paths that end by showing the
                    // invalid-number text.
                    fragment.dismissLoadingDialog(fragment.hostActivity);
            }
        } catch (JSONException e) {
            // Only the JSONObject.put calls in cases 0 and 2 declare JSONException. The exception
            // is rethrown as it is and leaves onChanged unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged, since the observer callback declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown. The
        // method never returns normally, and its RuntimeException return type only lets callers
        // write a throw statement.
        throw (T) thrown;
    }
}

/*
 * Collects the order amounts reported during checkout and then either jumps straight to the order
 * confirmation screen or launches the payment screen and waits for its result. The two discount
 * callbacks overwrite the stored amounts and sum the discounts into receivableAmount. They also
 * record which path was taken in fromPayNow, and the fee variant additionally decides when no
 * online payment is needed. onCheckoutConfirmed starts the payment screen through paymentLauncher,
 * whose result goes to a router registered in the constructor. openOrderPlaced copies the stored
 * fields into intent extras and closes this screen.
 */
package network.dropshop.pachistaka.ui.checkout.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.CartDiscountListener;
import app.callbacks.CheckoutListener;
import app.callbacks2.CallbackRouter;
import app.helpers.DebugLog;
import app.helpers.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Discount;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

public final class CheckoutActivity extends AppCompatActivity implements CartDiscountListener, CheckoutListener {
    public double deliveryCharges;
    public double billTotal;
    public String paymentMethod;
    public String orderId;
    public ArrayList<Discount> discounts;
    public double walletUsed;
    public double creditUsed;
    public String deliverySlot;
    public String refId;
    /**
     * Stays null until onDiscountAppliedWithFee sets it, and a null is still sent under the
     * creditUsedLt extra.
     */
    public Double creditUsedLt;
    public double receivableAmount;
    public double paidAmount;
    public String trxnId;
    /**
     * Set true by onDiscountApplied and false by onDiscountAppliedWithFee, then passed on as the
     * FromPayNow extra.
     */
    public boolean fromPayNow;
    public ActivityResultLauncher<Intent> paymentLauncher;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_checkout);
    }

    /**
     * The extra keys must match those OrderPlacedActivity reads; paymentMethod travels as "mode"
     * and refId as "CF_REF_ID". Fields no callback has set go out with their defaults, 0.0 or
     * null. Calling finish removes checkout, so pressing back on the confirmation screen does not
     * return here.
     */
    public final void openOrderPlaced() {
        Intent intent = new Intent(this, OrderPlacedActivity.class);
        intent.putExtra("receivableAmount", this.receivableAmount);
        intent.putExtra("billTotal", this.billTotal);
        intent.putExtra("deliveryCharges", this.deliveryCharges);
        intent.putExtra("mode", this.paymentMethod);
        intent.putExtra("orderId", this.orderId);
        intent.putExtra("creditUsed", this.creditUsed);
        intent.putExtra("walletUsed", this.walletUsed);
        intent.putExtra("paidAmount", this.paidAmount);
        intent.putExtra("trxnId", this.trxnId);
        intent.putExtra("discounts", this.discounts);
        intent.putExtra("deliverySlot", this.deliverySlot);
        intent.putExtra("CF_REF_ID", this.refId);
        intent.putExtra("creditUsedLt", this.creditUsedLt);
        intent.putExtra("FromPayNow", this.fromPayNow);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onDiscountApplied(String source, double updatedFinalAmount, double billTotal, double deliveryCharges, String paymentMethod, String orderId, ArrayList<Discount> discounts, double creditUsed, double walletUsed, String deliverySlot) {
        Log.i("CheckoutActivity", "onClickPayNow: listener");
        DebugLog.log("CheckoutActivity", "source " + source);
        DebugLog.log("CheckoutActivity", "updatedFinalAmount " + updatedFinalAmount);
        DebugLog.log("CheckoutActivity", "billTotal " + billTotal);
        DebugLog.log("CheckoutActivity", "deliveryCharges " + deliveryCharges);
        DebugLog.log("CheckoutActivity", "paymentMethod " + paymentMethod);
        DebugLog.log("CheckoutActivity", "orderId " + orderId);
        DebugLog.log("CheckoutActivity", "discounts " + discounts);
        DebugLog.log("CheckoutActivity", "creditUsed " + creditUsed);
        DebugLog.log("CheckoutActivity", "walletUsed " + walletUsed);

        // This callback only updates fields; unlike the fee variant, it never opens the next
        // screen. updatedFinalAmount is logged but not stored.
        this.billTotal = billTotal;
        this.fromPayNow = true;
        this.deliveryCharges = deliveryCharges;
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.discounts = discounts;
        this.creditUsed = creditUsed;
        this.walletUsed = walletUsed;
        this.deliverySlot = deliverySlot;
        double totalDiscount = 0.0D;

        Discount discount;
        // Sums every discount's value. For example, a billTotal of 500 with discounts of 50 and 20
        // gives a receivableAmount of 430. An empty list leaves receivableAmount equal to
        // billTotal, and a null list throws NullPointerException here after the fields above have
        // already changed.
        for (Iterator iterator = discounts.iterator(); iterator.hasNext(); totalDiscount += discount.getValue()) {
            discount = (Discount) iterator.next();
        }

        this.receivableAmount = billTotal - totalDiscount;
    }

    @Override
    public void onDiscountAppliedWithFee(String source, double updatedFinalAmount, double billTotal, double deliveryCharges, String paymentMethod, String orderId, ArrayList discounts, double creditUsed, double walletUsed, String deliverySlot, Double creditUsedLt) {
        // Unboxing throws NullPointerException when creditUsedLt is null, before any logging or
        // field change happens.
        double creditUsedLtValue = creditUsedLt;
        DebugLog.log("CheckoutActivity", "source " + source);
        DebugLog.log("CheckoutActivity", "updatedFinalAmount " + updatedFinalAmount);
        DebugLog.log("CheckoutActivity", "billTotal " + billTotal);
        DebugLog.log("CheckoutActivity", "deliveryCharges " + deliveryCharges);
        DebugLog.log("CheckoutActivity", "paymentMethod " + paymentMethod);
        DebugLog.log("CheckoutActivity", "orderId " + orderId);
        DebugLog.log("CheckoutActivity", "discounts " + discounts);
        DebugLog.log("CheckoutActivity", "creditUsed " + creditUsed);
        DebugLog.log("CheckoutActivity", "walletUsed " + walletUsed);
        DebugLog.log("CheckoutActivity", "creditUsedLt " + creditUsedLtValue);

        this.billTotal = billTotal;
        this.fromPayNow = false;
        this.deliveryCharges = deliveryCharges;
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.discounts = discounts;
        this.creditUsed = creditUsed;
        this.walletUsed = walletUsed;
        this.deliverySlot = deliverySlot;
        this.creditUsedLt = creditUsedLtValue;
        double totalDiscount = 0.0D;

        Discount discount;
        // This is the same summation as in onDiscountApplied, so receivableAmount is billTotal
        // minus the total of all discounts.
        for (Iterator iterator = discounts.iterator(); iterator.hasNext(); totalDiscount += discount.getValue()) {
            discount = (Discount) iterator.next();
        }

        this.receivableAmount = billTotal - totalDiscount;
        // Nothing left to pay online: go straight to the order confirmation
        if (Objects.equals(paymentMethod, "") || Objects.equals(paymentMethod, "CREDIT") || Objects.equals(paymentMethod, "PAY_ON_DELIVERY") || updatedFinalAmount < (double) 1) {
            // Nothing was charged online, so no paid amount or transaction id is recorded. For
            // example, an updatedFinalAmount of 0.5 takes this branch whatever the method is. A
            // value of 1.0 with any other method leaves the activity in place, waiting for
            // onCheckoutConfirmed.
            this.paidAmount = 0.0D;
            this.trxnId = null;
            this.openOrderPlaced();
        }

    }

    @Override
    public void onCheckoutConfirmed(String source, double dueAmount, String orderId, String readableOrderId, String offerId, double couponValue, double walletAmount) {
        // The loading dialog is dismissed before the payment screen opens, so it does not stay
        // over this activity.
        LoadingDialog.dismissLoading(this);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("dueAmount", dueAmount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("readableOrderId", readableOrderId);
        // offerId travels under the key couponCode.
        intent.putExtra("couponCode", offerId);
        intent.putExtra("couponValue", couponValue);
        intent.putExtra("walletAmount", walletAmount);
        // The payment result comes back to the CallbackRouter registered in the constructor; the
        // null argument means no launch options.
        this.paymentLauncher.launch(intent, null);
    }

    public CheckoutActivity() {
        // Registration happens during construction because it must occur before the activity
        // reaches STARTED; registering later throws IllegalStateException.
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackRouter(this));
        this.paymentLauncher = launcher;
    }
}

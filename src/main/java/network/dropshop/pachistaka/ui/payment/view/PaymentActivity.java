/*
 * Collects a payment-method choice, shows the rounded due amount, and then handles the checkout
 * result that arrives in onActivityResult. onCreate fills the fields from intent extras and the
 * stored shop and retailer ids, and the radio buttons and the two buttons hand this activity plus
 * an integer flag to shared listener classes. On success, a cart purchase returns the order
 * details to the caller; any other source starts a payments query listener and a countdown timer
 * while a loading dialog shows. Failures and cancellations show a non-cancelable alert. onStop
 * tears down the listener, the timer and both dialogs, and finishPayment is the shared exit once a
 * payment is confirmed.
 */
package network.dropshop.pachistaka.ui.payment.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.payment.callbacks.PaymentClickListener;
import app.payment.callbacks.PaymentTimer;
import app.payment.callbacks.PaymentToggleListener;

import app.helpers.AppLogger;
import app.prefs.SharedPrefs;
import app.util.AppUtils;
import app.util.ParamsFactory;
import app.billdetails.observers.DialogButtonColorListener;
import app.billdetails.observers.DialogClickListener;
import app.billdetails.observers.DismissDialogListener;
import instanceid.TaggedPayload;
import verification.PaymentVerificationListener;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.moe.pushlibrary.MoEHelper;

import java.util.Calendar;
import java.util.Date;

import network.dropshop.pachistaka.R;

public class PaymentActivity extends AppCompatActivity {
    public RadioButton googlePayRadio;
    public RadioButton phonePeRadio;
    public RadioButton otherRadio;
    public MaterialButton backButton;
    public MaterialButton payDuesButton;
    public TextView amountText;
    public Dialog loadingDialog;
    public AlertDialog alertDialog;
    public String shopId;
    public String customerId;
    public String source;
    public double dueAmount;
    public String orderId;
    public String orderAmount;
    public String referenceId;
    public String readableOrderId;
    public String couponCode;
    public double couponValue;
    public String currency;
    public String customerPhone;
    public double walletAmount;
    public String paymentId;

    /**
     * Live registration of the verification query, kept so onStop can remove it and stop further
     * snapshot callbacks.
     */
    public ListenerRegistration verifyListener;
    /**
     * The timer started alongside verification; onStop cancels it so it cannot tick after the
     * activity stops.
     */
    public CountDownTimer countDownTimer;

    /**
     * Base for the flags given to the listener classes: the toggle listeners get 0, 1 and 2 for
     * the three radios, and the click listeners get 0 for back and 1 for pay.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        AppLogger.logAppEvent("PAY_NOW", null, "PAY_NOW_PAYMENT_INITIATED");

        googlePayRadio = findViewById(R.id.rb_google_pay);
        phonePeRadio = findViewById(R.id.rb_phone_pe);
        otherRadio = findViewById(R.id.rb_other);
        backButton = findViewById(R.id.btnBackPayment);
        payDuesButton = findViewById(R.id.btn_pay_dues);
        amountText = findViewById(R.id.txtPayment);

        shopId = SharedPrefs.getFirstShopId(this);
        customerId = SharedPrefs.getRetailerId(this);
        source = getIntent().getStringExtra("source");
        dueAmount = getIntent().getDoubleExtra("dueAmount",0);
        orderId = getIntent().getStringExtra("orderId");
        readableOrderId = getIntent().getStringExtra("readableOrderId");
        couponCode = getIntent().getStringExtra("couponCode");
        couponValue = getIntent().getDoubleExtra("couponValue", 0);
        walletAmount = getIntent().getDoubleExtra("walletAmount", 0);


        // With no source or a zero due amount there is nothing to pay, so the screen closes before
        // any view is wired; the return keeps the rest of onCreate from running.
        if (source == null || dueAmount == 0) {
            finish();
            return;
        }

        // Cart checkouts label the button Proceed because the order details go back to the caller;
        // any other source pays outstanding dues.
        if (source.equals("CART_PAY_NOW")) {
            payDuesButton.setText("Proceed");
        } else {
            payDuesButton.setText("Pay Dues");
        }

        // Rounds to the nearest whole unit, with halves going up: 249.5 becomes 250 and 249.4
        // becomes 249, and the int cast below then prints it without decimals.
        dueAmount = Math.round(dueAmount);

        amountText.setText("Amount : " + getString(R.string.symbol_rupee) + (int) dueAmount);

        // The flag tells the shared listener which control fired; see DEFAULT_FLAG.
        backButton.setOnClickListener(new PaymentClickListener(this, DEFAULT_FLAG));

        googlePayRadio.setOnCheckedChangeListener(new PaymentToggleListener(this,DEFAULT_FLAG));

        phonePeRadio.setOnCheckedChangeListener(new PaymentToggleListener(this,DEFAULT_FLAG+1));

        otherRadio.setOnCheckedChangeListener(new PaymentToggleListener(this,DEFAULT_FLAG+2));

        payDuesButton.setOnClickListener(new PaymentClickListener(this, DEFAULT_FLAG+1));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("PaymentActivity", "onActivityResult: payment data : checkout");

        // These defaults cover a null result intent or missing extras: status stays null and msg
        // stays empty, and both are still logged at the end.
        String msg = "";
        String status = null;
        Bundle bundle = data != null ? data.getExtras() : null;
        if (bundle != null) {
            status = bundle.getString("txStatus");
            String mode = bundle.getString("paymentMode");
            String returnUrl = bundle.getString("returnUrl");
            String txTime = bundle.getString("txTime");
            String type = bundle.getString("type");
            String txMsg = bundle.getString("txMsg");
            String sign = bundle.getString("signature");
            // Joins every field of the checkout result into one pipe-separated line, which is
            // logged after the switch.
            msg  = "Status: " + status + " | PaymentMode: " + mode + " | ReturnUrl: " +
                    returnUrl + " | TxTime: " + txTime + " | Type: " + type + " | TxMsg: " +
                    txMsg + " | Signature: " + sign;

            if (status != null) {
                boolean isSuccess;
                // only successful and failed payments are reported to the event logger
                boolean logPaymentInfo = true;
                switch (status) {
                    case "SUCCESS":
                        isSuccess = true;
                        // On success the ids from the checkout result replace the orderId read
                        // from the launch intent, and these are the values finishPayment returns.
                        orderId = bundle.getString("orderId");
                        referenceId = bundle.getString("referenceId");
                        orderAmount = bundle.getString("orderAmount");

                        Log.i("PaymentActivity", "onActivityResult: " + status);
                        Log.i("PaymentActivity", "onActivityResult: " + orderId);
                        Log.i("PaymentActivity", "onActivityResult: " + referenceId);
                        Log.i("PaymentActivity", "onActivityResult: " + orderAmount);

                        String purchaseMode = source;
                        // Builds the analytics payload for the Payment event from the coupon code,
                        // the shop pincode, the purchase source and the current time.
                        TaggedPayload properties = ParamsFactory.createParamSet(6, "Promo Code", couponCode);
                        properties.putAttribute("Pincode", SharedPrefs.getShopPincode(this));
                        properties.putAttribute("Purchase Mode", purchaseMode);
                        properties.putAttribute("Purchase Date", new Date());
                        MoEHelper.getInstance(PaymentActivity.this).trackEvent("Payment", properties);

                        // Cart purchases skip verification: the order fields go back to the caller
                        // on this activity's own launch intent with RESULT_OK.
                        if (source.equals("CART_PAY_NOW")) {
                            Intent cartIntent = getIntent();
                            cartIntent.putExtra("source", "CART_PAY_NOW");
                            cartIntent.putExtra("orderId", orderId);
                            cartIntent.putExtra("orderAmount", orderAmount);
                            cartIntent.putExtra("referenceId", referenceId);
                            setResult(RESULT_OK, cartIntent);
                            finish();
                        } else {
                            // Verification needs a shop id. Without one no query listener is
                            // registered, but the timer below still starts.
                            if (SharedPrefs.getFirstShopId(this) != null) {
                                showLoading("Verifying Payment");

                                // Watches for this shop's payment records stamped at or after the
                                // moment the result arrived; descending order with limit 1 keeps
                                // only the newest match, and the listener receives this activity
                                // so it can act on it.
                                verifyListener = AppUtils.getPaymentsRef(this)
                                        .whereEqualTo("shopId", SharedPrefs.getFirstShopId(this))
                                        .whereGreaterThanOrEqualTo("timestamp", Calendar.getInstance().getTime())
                                        .orderBy("timestamp", Query.Direction.DESCENDING)
                                        .limit(1)
                                        .addSnapshotListener(new PaymentVerificationListener(this));
                            }

                            // Runs 15000 ms in total with a tick every 1000 ms, which bounds the
                            // wait for verification to fifteen ticks.
                            countDownTimer = new PaymentTimer(PaymentActivity.this,15000,1000);
                            countDownTimer.start();


                        }

                        break;
                    case "FAILED":
                        isSuccess = false;
                        // Failed payments leave logPaymentInfo true, so they are reported with
                        // success 0.
                        showAlert("Couldn't complete payment!", "Any amount deducted will be refunded in 5-7 business days.", "Go Back", "Try Again");

                        Log.i("PaymentActivity", "onActivityResult: payment failed");
                        break;
                    case "CANCELLED":
                        isSuccess = false;
                        // Cancellations, like unknown statuses, are left out of the payment-info
                        // event.
                        logPaymentInfo = false;
                        showAlert("Payment canceled!", "", "Go Back", "Try Again");
                        break;
                    default:
                        isSuccess = false;
                        logPaymentInfo = false;
                        break;
                }

                if (logPaymentInfo) {
                    AppEventsLogger logger = AppEventsLogger.newLogger(PaymentActivity.this);
                    Bundle params = new Bundle();
                    // Success is sent as 1 or 0 because the bundle parameter is an int.
                    params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, isSuccess ? 1 : 0);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);
                }
            }
        }
        // Runs for every result, including a null intent, in which case the logged status is null.
        AppLogger.logAppEvent("CASHFREE", null, "PAY_NOW_PAYMENT_STATUS: " + status);
        AppLogger.logAppEvent("CASHFREE", "10", msg);
        Log.i("PaymentActivity", "CASHFREE: " + msg);
    }

    @Override
    public void onStop() {
        // Removing the listener stops snapshot callbacks from reaching a stopped activity; the
        // null check covers sessions where verification never started.
        if (verifyListener != null) {
            verifyListener.remove();
        }

        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        dismissLoadingDialog();
        // Nulling the reference lets the next showAlert build a new dialog instead of taking its
        // early return.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onStop();
    }

    public final void showAlert(String title, String msg, String positiveButtonName, String negativeButtonName) {
        // Only one alert shows at a time: a call made while another is visible is dropped, not
        // queued.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(PaymentActivity.this);

        builder.setTitle(title);
        builder.setPositiveButton(positiveButtonName, new DialogClickListener(PaymentActivity.this));
        alertDialog = builder.create();
        alertDialog.setMessage(msg);

        // A null negative name gives a single-button alert, which is what finishPayment uses for
        // the success message.
        if (negativeButtonName != null) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeButtonName, DismissDialogListener.PAYMENT);
        }

        alertDialog.setOnShowListener(new DialogButtonColorListener(PaymentActivity.this));
        // The alert cannot be cancelled, so the user must press a button and the button listeners
        // decide what happens next.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void dismissLoadingDialog() {
        // Clearing the field means showLoading builds a fresh dialog after each dismissal.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    public final void finishPayment() {
        // Returns the same extras as the cart branch of onActivityResult; other sources get a
        // success alert with only a Go Back button.
        if (source.equals("CART_PAY_NOW")) {
            Intent cartIntent = getIntent();
            cartIntent.putExtra("source", "CART_PAY_NOW");
            cartIntent.putExtra("orderId", orderId);
            cartIntent.putExtra("orderAmount", orderAmount);
            cartIntent.putExtra("referenceId", referenceId);
            setResult(RESULT_OK, cartIntent);
            finish();
        } else {
            showAlert("Successful!", "Payment has been received.", "Go Back", null);
        }
    }

    public void showLoading(String title) {
        // Skips creating a second loading dialog while one is already visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new Dialog(PaymentActivity.this);
        // The window is null-checked before use; the transparent background leaves only the
        // layout's own content visible.
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The title view exists only after setContentView, so it is looked up once the layout is
        // set.
        TextView heading = loadingDialog.findViewById(R.id.txt_title);
        heading.setText(title);
    }
}

/*
 * Handles completion of three unrelated Firebase tasks, with the constructor used setting the kind
 * and the payload. Kind 0 scans a Firestore query of cart documents for the cart fragment and
 * deletes entries with neither name nor product id. Kind 1 logs a pin code topic subscription.
 * Kind 2 finishes OTP sign-in on the login fragment by updating its submit button, notifying its
 * listener and logging the outcome. The payload is cast back to the type its constructor took, so
 * kind and payload must stay paired.
 */
package app.billdetails.observers;

import android.util.Log;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import java.util.Iterator;

import app.helpers.ToastUtils;
import app.callbacks2.ResultDispatcher;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.AppUtils;
import app.login.OtpFragment;
import app.push2.OtpFragmentBinding;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    public final Object payload;

    public TaskCompleteListener(String pinCode) {
        this.kind = 1;
        this.payload = pinCode;
    }

    public TaskCompleteListener(CartFragment cartFragment) {
        this.kind = 0;
        this.payload = cartFragment;
    }

    public TaskCompleteListener(OtpFragment otpFragment) {
        this.kind = 2;
        this.payload = otpFragment;
    }

    @Override
    public final void onComplete(Task serverTimestamps) {
        // Kind 0 holds the CartFragment, kind 1 the pin code string, and any other value the
        // OtpFragment.
        switch (this.kind) {
            case 0:
                CartFragment cartFragment = (CartFragment) this.payload;
                int cartFlag = CartFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                Intrinsics.checkNotNullParameter(serverTimestamps, "task");
                // A failed query is ignored and nothing in the cart changes.
                if (serverTimestamps.isSuccessful()) {
                    try {
                        // An empty result skips the loop, and both paths return without further
                        // work.
                        if (((com.google.firebase.firestore.QuerySnapshot) serverTimestamps.getResult()).size() > 0) {
                            Iterator<com.google.firebase.firestore.QueryDocumentSnapshot> it = ((com.google.firebase.firestore.QuerySnapshot) serverTimestamps.getResult()).iterator();
                            while (it.hasNext()) {
                                com.google.firebase.firestore.QueryDocumentSnapshot next = it.next();
                                // toObject maps the document fields onto a CartItem. A null result
                                // throws NullPointerException, which the catch below prints.
                                Object converted = next.toObject(CartItem.class);
                                Intrinsics.checkNotNullExpressionValue(converted, "document.toObject(CartItem::class.java)");
                                CartItem cartItem = (CartItem) converted;
                                // Entries without a name and product id are removed from the cart
                                if (cartItem.getName() == null && cartItem.getProductId() == null && next.getId() != null) {
                                    // The document is addressed by its id inside the cart
                                    // collection for the fragment's shopId. Each delete starts on
                                    // its own, and ResultDispatcher runs on the fragment as each
                                    // one succeeds.
                                    com.google.firebase.firestore.DocumentReference reference = AppUtils.getCartItems(cartFragment.shopId).document(next.getId());
                                    reference.delete().addOnSuccessListener(new ResultDispatcher(cartFragment));
                                }
                            }
                            return;
                        }
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                String pinCode = (String) this.payload;
                int homeOffset = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(pinCode, "$pinCode");
                Intrinsics.checkNotNullParameter(serverTimestamps, "it");
                // The task's result and success flag are not read; the log line only carries the
                // pin code.
                Log.e("subscribeToTopicPinCode", "SUCCESS PIN CODE TOPIC" + pinCode);
                return;
            default:
                OtpFragment otpFragment = (OtpFragment) this.payload;
                int otpFlag = OtpFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(otpFragment, "this$0");
                Intrinsics.checkNotNullParameter(serverTimestamps, "task");
                // Success needs both a successful task and a non-null result; otherwise the
                // failure path below runs.
                if (serverTimestamps.isSuccessful() && serverTimestamps.getResult() != null) {
                    // The build string is the literal release, so neither comparison holds and
                    // this log line is not written.
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("LoginVerifyCodeFrag", "signInWithCredential:success");
                    }
                    OtpFragmentBinding otpFragmentBinding = otpFragment.binding;
                    // A null binding throws UninitializedPropertyAccessException before the button
                    // or the listener is touched.
                    if (otpFragmentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("otpFragmentBinding");
                        throw null;
                    }
                    ((MaterialButton) otpFragmentBinding.btnSubmit).setText(R.string.verified);
                    OtpFragment.Listener listener = otpFragment.listener;
                    // A null listener or a null phone number throws NullPointerException, so both
                    // must be set before sign-in completes.
                    Intrinsics.checkNotNull(listener);
                    String phoneNumber = otpFragment.phoneNumber;
                    Intrinsics.checkNotNull(phoneNumber);
                    listener.onPhoneNumber(phoneNumber);
                    // The success event passes null as its last argument, where the failure event
                    // passes the error text.
                    otpFragment.logEvent(otpFragment.phoneNumber, "otp_submit", "SUCCESS", null);
                    return;
                }
                Log.w("LoginVerifyCodeFrag", "signInWithCredential:failure", serverTimestamps.getException());
                String number = otpFragment.phoneNumber;
                Exception exception = serverTimestamps.getException();
                // The exception message is logged when present, and a failure without an exception
                // logs null.
                otpFragment.logEvent(number, "otp_submit", "FAILED", exception != null ? exception.getLocalizedMessage() : null);
                // Only invalid-credential errors change the UI. Other failures are logged and the
                // screen is left as it is.
                if (serverTimestamps.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                    ToastUtils.showStyledToast(otpFragment.activity, "Wrong OTP!", 0);
                    // The button then shows the wrong-OTP text; a null binding throws instead.
                    OtpFragmentBinding failedBinding = otpFragment.binding;
                    if (failedBinding != null) {
                        ((MaterialButton) failedBinding.btnSubmit).setText(R.string.wrong_opt);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("otpFragmentBinding");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}

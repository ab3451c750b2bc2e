/*
 * Runs when the fresh ID token for a credit application arrives. It packs the values that the
 * submit click captured into a JSON body and passes the body, with the token, to
 * WalletViewModel.submitCreditApplication. All inputs are fixed by the constructor, and of the
 * fragment this class reads only walletViewModel. If building the JSON fails, it closes the
 * loading dialog.
 */
package app.wallet.listeners;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import app.helpers.LoadingDialog;
import app.wallet.WalletViewModel;
import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitCreditCallback implements com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Typed as Object because the submit click passes the field Editables; JSONObject.put accepts
     * any object.
     */
    public final Object address;
    public final String dob;
    public final String email;
    public final String name;
    public final String panNumber;
    public final String phoneNumber;
    public final Object pinCode;
    public final String shopId;
    public final CreditApplyFormFragment fragment;

    public SubmitCreditCallback(String shopId, String panNumber, String name, String phoneNumber, String dob, Object address, Object pinCode, String email, CreditApplyFormFragment creditApplyFormFragment) {
        this.shopId = shopId;
        this.panNumber = panNumber;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.dob = dob;
        this.address = address;
        this.pinCode = pinCode;
        this.email = email;
        this.fragment = creditApplyFormFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        okhttp3.RequestBody requestBody;
        String shopId = this.shopId;
        String panNumber = this.panNumber;
        String name = this.name;
        String phoneNumber = this.phoneNumber;
        String dob = this.dob;
        Object address = this.address;
        Object pinCode = this.pinCode;
        String email = this.email;
        CreditApplyFormFragment fragment = this.fragment;
        com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) obj;
        int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(shopId, "$shopId");
        Intrinsics.checkNotNullParameter(panNumber, "$panNumber");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(phoneNumber, "$phoneNumber");
        Intrinsics.checkNotNullParameter(dob, "$dob");
        Intrinsics.checkNotNullParameter(address, "$address");
        Intrinsics.checkNotNullParameter(pinCode, "$pinCode");
        Intrinsics.checkNotNullParameter(email, "$email");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            // When tokenResult.getToken() is null, nothing is sent and the loading dialog is not dismissed.
            if (tokenResult.getToken() != null) {
                // The keys are fixed here; the pin code goes under "pincode", all lowercase,
                // unlike the camel-case keys around it.
                JSONObject queryString = new JSONObject();
                queryString.put("shopId", shopId);
                queryString.put("panNumber", panNumber);
                queryString.put("name", name);
                queryString.put("phoneNumber", phoneNumber);
                queryString.put("dob", dob);
                queryString.put("address", address);
                queryString.put("pincode", pinCode);
                queryString.put("email", email);
                String json = queryString.toString();
                Intrinsics.checkNotNullExpressionValue(json, "queryString.toString()");
                okhttp3.MediaType.Companion companion = okhttp3.MediaType.Companion;
                okhttp3.MediaType mediaType = companion.parse("application/json");
                Intrinsics.checkNotNullParameter(json, "$this$toRequestBody");
                // application/json names no charset, so the media type becomes "application/json;
                // charset=utf-8" and the body is encoded as UTF-8. A media type that did name a
                // charset would have that charset used instead.
                Charset charset = kotlin.text.Charsets.UTF_8;
                if (mediaType != null) {
                    Charset mediaCharset = mediaType.charset(null);
                    if (mediaCharset == null) {
                        mediaType = companion.parse(mediaType + "; charset=utf-8");
                    } else {
                        charset = mediaCharset;
                    }
                }
                byte[] bytes = json.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                int length = bytes.length;
                Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
                // The body spans the whole byte array, from offset 0 to its length.
                okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                requestBody = okhttp3.RequestBody.create(bytes, mediaType, 0, length);
                WalletViewModel walletViewModel = fragment.walletViewModel;
                if (walletViewModel != null) {
                    // The token is known to be non-null here, from the check above, so
                    // String.valueOf gives its own text.
                    String token = String.valueOf(tokenResult.getToken());
                    Intrinsics.checkNotNullParameter(token, "token");
                    Intrinsics.checkNotNullParameter(requestBody, "body");
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Returns once the request is handed off; the loading dialog stays open
                        // and is not closed in this class on this path.
                        walletViewModel.submitCreditApplication(token, requestBody);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // Throws when the fragment's walletViewModel was never set.
                    Intrinsics.throwUninitializedPropertyAccessException("walletViewModel");
                    throw null;
                }
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
            // A JSON error while building the body closes the loading dialog, since no request
            // follows.
            LoadingDialog.dismissLoading(fragment.requireActivity());
        }
    }
}

package app.wallet.listeners;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import app.helpers.LoadingDialog;
import app.wallet.WalletViewModel;
import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment;
import network.dropshop.pachistaka.ui.wallet.viewmodel.WalletViewModel$submitCreditApplication$1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when the user task succeeds. It builds the credit application JSON and starts the
 * submission in the wallet view model.
 */
public final class SubmitCreditCallback implements s7.e_2 {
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
    public final void e(Object obj) {
        dm.b0_2 requestBody;
        String shopId = this.shopId;
        String panNumber = this.panNumber;
        String name = this.name;
        String phoneNumber = this.phoneNumber;
        String dob = this.dob;
        Object address = this.address;
        Object pinCode = this.pinCode;
        String email = this.email;
        CreditApplyFormFragment fragment = this.fragment;
        y9.b_2 tokenResult = (y9.b_2) obj;
        int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
        rf.c_2.o(shopId, "$shopId");
        rf.c_2.o(panNumber, "$panNumber");
        rf.c_2.o(name, "$name");
        rf.c_2.o(phoneNumber, "$phoneNumber");
        rf.c_2.o(dob, "$dob");
        rf.c_2.o(address, "$address");
        rf.c_2.o(pinCode, "$pinCode");
        rf.c_2.o(email, "$email");
        rf.c_2.o(fragment, "this$0");
        try {
            // When tokenResult.a is null, nothing is sent and the loading dialog is not dismissed.
            if (tokenResult.a != null) {
                JSONObject queryString = new JSONObject();
                // Keys are sent as written; note "pincode" is lower-case, unlike the field name.
                queryString.put("shopId", shopId);
                queryString.put("panNumber", panNumber);
                queryString.put("name", name);
                queryString.put("phoneNumber", phoneNumber);
                queryString.put("dob", dob);
                // Address and pin code are the objects captured from the form fields.
                queryString.put("address", address);
                queryString.put("pincode", pinCode);
                queryString.put("email", email);
                String json = queryString.toString();
                rf.c_2.n(json, "queryString.toString()");
                dm.w_2.a_2 companion = dm.w_2.f;
                dm.w_2 mediaType = companion.b("application/json");
                rf.c_2.o(json, "$this$toRequestBody");
                Charset charset = sj.a_2.b;
                // The body uses the charset named by the media type. "application/json" names
                // none, so "; charset=utf-8" is added to the type and the default charset is kept.
                if (mediaType != null) {
                    Pattern pattern = dm.w_2.d;
                    Charset mediaCharset = mediaType.a(null);
                    if (mediaCharset == null) {
                        mediaType = companion.b(mediaType + "; charset=utf-8");
                    } else {
                        charset = mediaCharset;
                    }
                }
                byte[] bytes = json.getBytes(charset);
                rf.c_2.n(bytes, "(this as java.lang.String).getBytes(charset)");
                int length = bytes.length;
                rf.c_2.o(bytes, "$this$toRequestBody");
                em.d_2.c(bytes.length, 0, length);
                requestBody = new dm.b0_2(bytes, mediaType, length, 0);
                WalletViewModel walletViewModel = fragment.walletViewModel;
                if (walletViewModel != null) {
                    String token = String.valueOf(tokenResult.a);
                    rf.c_2.o(token, "token");
                    rf.c_2.o(requestBody, "body");
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        // The request runs in the view model's scope; its result reaches the
                        // fragment's observer, not this method.
                        xh.e_2.t(w8.d_2.j(walletViewModel), null, null, new WalletViewModel$submitCreditApplication$1(walletViewModel, token, requestBody, null), 3, null);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    rf.c_2.H("walletViewModel");
                    throw null;
                }
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
            LoadingDialog.dismissLoading(fragment.requireActivity());
        }
    }
}

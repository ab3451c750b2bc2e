package app.wallet.listeners;

import android.view.View;
import android.widget.ProgressBar;

import app.helpers.ToastUtils;
import app.wallet.WalletViewModel;

import java.nio.charset.Charset;

import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment;
import network.dropshop.pachistaka.ui.wallet.viewmodel.WalletViewModel$getCreditOrders$1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the auth token and sends the wallet requests of {@link RecentTransactionsFragment}.
 */
public final class WalletResultCallback implements s7.e_2 {
    public final int caseId;
    public final RecentTransactionsFragment fragment;

    /**
     * Every caseId stores the fragment the same way. caseId only selects which request e sends.
     */
    public WalletResultCallback(RecentTransactionsFragment fragment, int caseId) {
        this.caseId = caseId;
        switch (caseId) {
            default: {
                this.fragment = fragment;
            }
        }
    }

    /**
     * The result is cast to y9.b_2, and its field a carries the token. Case 0 requests credit
     * orders, and any other id requests shop details.
     */
    @Override
    public final void e(Object result) {
        RecentTransactionsFragment fragment;
        y9.b_2 getTokenResult;

        switch (caseId) {
            case 0:
                fragment = this.fragment;
                getTokenResult = (y9.b_2) result;
                try {
                    // With a null token nothing is sent, and paymentsProgress is left as it is.
                    if (getTokenResult.a != null) {
                        JSONObject queryString = new JSONObject();
                        // The body is {"shopId": <shopId>}.
                        queryString.put("shopId", fragment.shopId);
                        String queryString1 = queryString.toString();
                        // JSON body; utf-8 unless the media type names another charset
                        dm.w_2 mediaType = dm.w_2.a_2.b("application/json");
                        Charset charset = sj.a_2.b;
                        if (mediaType != null) {
                            Charset mediaCharset = mediaType.a(null);
                            if (mediaCharset == null) {
                                mediaType = dm.w_2.a_2.b(mediaType + "; charset=utf-8");
                            } else {
                                charset = mediaCharset;
                            }
                        }
                        byte[] bytes = queryString1.getBytes(charset);
                        int length = bytes.length;
                        em.d_2.c(bytes.length, 0, length);
                        dm.b0_2 requestBody = new dm.b0_2(bytes, mediaType, length, 0);

                        WalletViewModel walletViewModel = fragment.walletViewModel;
                        // The token is passed as the userId of the credit-orders request.
                        String userId = String.valueOf(getTokenResult.a);
                        try {
                            xh.e_2.t(w8.d_2.j(walletViewModel), null, null,
                                    new WalletViewModel$getCreditOrders$1(walletViewModel, userId, requestBody, null), 3, null);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }
                } catch (JSONException e2) {
                    // On a JSON failure, paymentsProgress is hidden so the spinner does not stay
                    // on.
                    e2.printStackTrace();
                    ProgressBar progressBar = fragment.paymentsProgress;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                fragment = this.fragment;
                getTokenResult = (y9.b_2) result;
                String token = getTokenResult.a;
                if (token != null) {
                    try {
                        JSONObject queryString = new JSONObject();
                        queryString.put("page", "PAYMENT");
                        queryString.put("shopId", fragment.shopId);
                        // Two equal literals always compare true, so the body always carries
                        // "prod": true and never a "table" key.
                        boolean release = "release".equals("release");
                        if (release) {
                            queryString.put("prod", true);
                        } else {
                            queryString.put("prod", false);
                            queryString.put("table", "demo");
                        }

                        String queryString1 = queryString.toString();
                        dm.w_2 mediaType = dm.w_2.a_2.b("application/json");
                        Charset charset = sj.a_2.b;
                        if (mediaType != null) {
                            Charset mediaCharset = mediaType.a(null);
                            if (mediaCharset == null) {
                                mediaType = dm.w_2.a_2.b(mediaType + "; charset=utf-8");
                            } else {
                                charset = mediaCharset;
                            }
                        }
                        byte[] bytes = queryString1.getBytes(charset);
                        int length = bytes.length;
                        em.d_2.c(bytes.length, 0, length);
                        dm.b0_2 requestBody = new dm.b0_2(bytes, mediaType, length, 0);

                        MiscViewModel miscViewModel = fragment.miscViewModel;
                        // No shop-detail request is made when miscViewModel is null.
                        if (miscViewModel != null) {
                            miscViewModel.getShopDetailUsingFlow(token, requestBody);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // A JSON failure is reported to the user with a toast instead of a silent
                        // return.
                        ToastUtils.showStyledToast(fragment.activity, "Something went wrong!", 1);
                    }
                }
                return;
        }
    }
}

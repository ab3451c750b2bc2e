/*
 * Handles a successful Firebase ID token fetch for the recent transactions screen by building a
 * JSON request body and passing it, with the token, to a view model. caseId 0 sends the shop id to
 * WalletViewModel.getCreditOrders, and any other value sends a PAYMENT page query to
 * MiscViewModel.getShopDetailUsingFlow. Both paths read shopId and the view models from the
 * fragment, and both do nothing when the token is null.
 */
package app.wallet.listeners;

import android.view.View;
import android.widget.ProgressBar;

import app.helpers.ToastUtils;
import app.wallet.WalletViewModel;

import java.nio.charset.Charset;

import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the auth token and sends the wallet requests of {@link RecentTransactionsFragment}.
 */
public final class WalletResultCallback implements com.google.android.gms.tasks.OnSuccessListener {
    /**
     * 0 requests credit orders, and any other value requests shop details.
     */
    public final int caseId;
    public final RecentTransactionsFragment fragment;

    /**
     * The single default branch stores the fragment for every caseId.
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
     * The result is cast to com.google.firebase.auth.GetTokenResult, and its field a carries the token. Case 0 requests credit
     * orders, and any other id requests shop details.
     */
    @Override
    public final void onSuccess(Object result) {
        RecentTransactionsFragment fragment;
        com.google.firebase.auth.GetTokenResult getTokenResult;

        switch (caseId) {
            case 0:
                fragment = this.fragment;
                getTokenResult = (com.google.firebase.auth.GetTokenResult) result;
                try {
                    if (getTokenResult.getToken() != null) {
                        // The body is the JSON object with the single key shopId, serialized by
                        // JSONObject.toString.
                        JSONObject queryString = new JSONObject();
                        queryString.put("shopId", fragment.shopId);
                        String queryString1 = queryString.toString();
                        // JSON body; utf-8 unless the media type names another charset
                        okhttp3.MediaType mediaType = okhttp3.MediaType.Companion.parse("application/json");
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        // parse returns null for an invalid type. Here application/json has no
                        // charset parameter, so the type becomes "application/json; charset=utf-8"
                        // and the bytes stay UTF-8.
                        if (mediaType != null) {
                            Charset mediaCharset = mediaType.charset(null);
                            if (mediaCharset == null) {
                                mediaType = okhttp3.MediaType.Companion.parse(mediaType + "; charset=utf-8");
                            } else {
                                charset = mediaCharset;
                            }
                        }
                        byte[] bytes = queryString1.getBytes(charset);
                        int length = bytes.length;
                        // Offset 0 and a count equal to the array length keep the range in bounds,
                        // so the body covers the whole encoded JSON.
                        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(bytes, mediaType, 0, length);

                        WalletViewModel walletViewModel = fragment.walletViewModel;
                        // The token string is the first argument, passed under the name userId.
                        String userId = String.valueOf(getTokenResult.getToken());
                        try {
                            walletViewModel.getCreditOrders(
                                    userId, requestBody);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    // On a JSON error the payments progress bar is hidden, when present, so the
                    // screen stops showing a load in progress.
                    ProgressBar progressBar = fragment.paymentsProgress;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                fragment = this.fragment;
                getTokenResult = (com.google.firebase.auth.GetTokenResult) result;
                String token = getTokenResult.getToken();
                if (token != null) {
                    try {
                        JSONObject queryString = new JSONObject();
                        // The query carries page PAYMENT and the shop id, then the prod flag
                        // below.
                        queryString.put("page", "PAYMENT");
                        queryString.put("shopId", fragment.shopId);
                        // Both literals are equal, so prod is set to true and the table key is not
                        // added.
                        boolean release = "release".equals("release");
                        if (release) {
                            queryString.put("prod", true);
                        } else {
                            queryString.put("prod", false);
                            queryString.put("table", "demo");
                        }

                        String queryString1 = queryString.toString();
                        // The same charset handling as case 0 yields an "application/json;
                        // charset=utf-8" body.
                        okhttp3.MediaType mediaType = okhttp3.MediaType.Companion.parse("application/json");
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        if (mediaType != null) {
                            Charset mediaCharset = mediaType.charset(null);
                            if (mediaCharset == null) {
                                mediaType = okhttp3.MediaType.Companion.parse(mediaType + "; charset=utf-8");
                            } else {
                                charset = mediaCharset;
                            }
                        }
                        byte[] bytes = queryString1.getBytes(charset);
                        int length = bytes.length;
                        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(bytes, mediaType, 0, length);

                        MiscViewModel miscViewModel = fragment.miscViewModel;
                        // miscViewModel may be null, and then no request is sent.
                        if (miscViewModel != null) {
                            miscViewModel.getShopDetailUsingFlow(token, requestBody);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // A JSON error shows a styled toast with a generic message through the
                        // fragment's activity.
                        ToastUtils.showStyledToast(fragment.activity, "Something went wrong!", 1);
                    }
                }
                return;
        }
    }
}

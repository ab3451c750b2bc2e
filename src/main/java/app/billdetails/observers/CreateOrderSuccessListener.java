/*
 * Runs when a Firebase ID-token request succeeds and places an order for the bill-details screen.
 * It builds a JSON order body from the fragment's shop id, selected discounts, credit and wallet
 * amounts and the retailer id stored in SharedPrefs. It encodes the body as an OkHttp request body
 * and sends it with the token through the fragment's cloud functions API. The reply is handled on
 * the main thread by a CreateOrderObserver that receives the captured subtotal, order id and
 * total. A null token result does nothing.
 */
package app.billdetails.observers;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import app.api.ShopApiService;
import app.helpers.LoadingDialog;
import app.prefs.SharedPrefs;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.dropshop.pachistaka.model.CreateOrder;
import network.dropshop.pachistaka.model.Discount;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreateOrderSuccessListener implements OnSuccessListener {
    public final BillDetailsFragment fragment;
    public final double grandTotal;
    public final String orderId;
    public final String source;
    public final double subtotal;

    public CreateOrderSuccessListener(BillDetailsFragment billDetailsFragment, String orderSource, String currentOrderId, double orderSubtotal, double orderTotal) {
        this.fragment = billDetailsFragment;
        this.source = orderSource;
        this.orderId = currentOrderId;
        this.subtotal = orderSubtotal;
        this.grandTotal = orderTotal;
    }

    @Override
    public final void onSuccess(Object result) {
        BillDetailsFragment billDetailsFragment = this.fragment;
        String orderSource = this.source;
        String currentOrderId = this.orderId;
        double orderSubtotal = this.subtotal;
        double orderTotal = this.grandTotal;
        GetTokenResult tokenResponse = (GetTokenResult) result;
        int defaultFlag = BillDetailsFragment.DEFAULT_FLAG;
        // Throws NullPointerException if the fragment, the source or the order id is null.
        Intrinsics.checkNotNullParameter(billDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(orderSource, "$source");
        Intrinsics.checkNotNullParameter(currentOrderId, "$orderId");
        // Without a token result, no body is built and no request is sent.
        if (tokenResponse != null) {
            try {
                JSONObject body = new JSONObject();
                JSONArray discounts = new JSONArray();
                body.put("shopId", billDetailsFragment.userId);
                // Both compared strings are the same literal, so prod is set to true and no table
                // key is added.
                if (Intrinsics.areEqual("release", "release")) {
                    body.put("prod", true);
                } else {
                    body.put("prod", false);
                    body.put("table", "demo");
                }
                // With no selected discounts, the discounts array is sent empty.
                if (billDetailsFragment.selectedDiscounts != null) {
                    ArrayList<Discount> discountList = billDetailsFragment.selectedDiscounts;
                    Intrinsics.checkNotNull(discountList);
                    Iterator<Discount> it = discountList.iterator();
                    while (it.hasNext()) {
                        Discount discount = it.next();
                        JSONObject discountJson = new JSONObject();
                        // Each discount becomes one object with code, value, offerId, offerType
                        // and isProductsExcluded, kept in list order.
                        discountJson.put("code", discount.getCode());
                        discountJson.put("value", discount.getValue());
                        discountJson.put("offerId", discount.getOfferId());
                        discountJson.put("offerType", discount.getOfferType());
                        discountJson.put("isProductsExcluded", discount.isProductsExcluded());
                        discounts.put(discountJson);
                    }
                }
                // PAY_NOW and POD orders send zero credit, and any other source sends the
                // fragment's creditAmount. With creditAmount 250.0, a PAY_NOW order sends 0 and
                // any other source sends 250.0.
                if (Intrinsics.areEqual(orderSource, "PAY_NOW") || Intrinsics.areEqual(orderSource, "POD")) {
                    body.put("creditUsed", 0);
                } else {
                    body.put("creditUsed", billDetailsFragment.creditAmount);
                }
                // walletUsed is taken from walletBalance for every source.
                body.put("walletUsed", billDetailsFragment.walletBalance);
                body.put("discounts", discounts);
                // payment is sent as an empty object, deliverySlot as an empty string and
                // deliveryCharges as 0.0.
                body.put("payment", new JSONObject());
                body.put("deliverySlot", "");
                body.put("deliveryCharges", 0.0d);
                body.put("source", "STOREFRONT-APP");
                body.put("version", "v2");
                body.put("userId", SharedPrefs.getRetailerId(billDetailsFragment.hostActivity));
                Log.e("createOrderPayNow", "BODY" + body);
                String queryString = body.toString();
                Intrinsics.checkNotNullExpressionValue(queryString, "queryString.toString()");
                MediaType.Companion companion = MediaType.Companion;
                MediaType mediaType = MediaType.parse("application/json");
                Intrinsics.checkNotNullParameter(queryString, "$this$toRequestBody");
                Charset charset = kotlin.text.Charsets.UTF_8;
                Single<CreateOrder> createOrderPay = null;
                // application/json names no charset, so "; charset=utf-8" is appended to the type
                // and UTF-8 is used for the bytes.
                if (mediaType != null) {
                    Charset declaredCharset = mediaType.charset(null);
                    if (declaredCharset == null) {
                        mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                    } else {
                        charset = declaredCharset;
                    }
                }
                byte[] bytes = queryString.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                int length = bytes.length;
                Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
                okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                RequestBody byteArrayRequestBody = RequestBody.create(bytes, mediaType, 0, length);
                ShopApiService shopApiService = billDetailsFragment.cloudFunctionsApi;
                // If the API field is null, createOrderPay stays null and nothing is subscribed,
                // so no request goes out.
                if (shopApiService != null) {
                    String token = tokenResponse.getToken();
                    // A null token string throws NullPointerException here, and the JSONException
                    // handler below does not catch it.
                    Intrinsics.checkNotNull(token);
                    createOrderPay = shopApiService.createOrderPay(token, byteArrayRequestBody);
                }
                if (createOrderPay != null) {
                    // The call runs on the io scheduler and its result is delivered on the main
                    // thread. The observer takes subtotal, order id, then total, in that order.
                    createOrderPay.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CreateOrderObserver(billDetailsFragment, orderSubtotal, currentOrderId, orderTotal));
                }
            } catch (JSONException exception) {
                // On a JSON error the loading dialog is dismissed and no request is made.
                // requireActivity throws if the fragment is detached.
                LoadingDialog.dismissLoading(billDetailsFragment.requireActivity());
                exception.printStackTrace();
            }
        }
    }
}

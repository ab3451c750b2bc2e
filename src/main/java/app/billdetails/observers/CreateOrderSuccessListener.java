package app.billdetails.observers;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.api.ShopApiService;
import app.helpers.LoadingDialog;
import app.prefs.SharedPrefs;
import net.jalvovia.ByteArrayRequestBody;
import net.jalvovia.MediaType;
import ei.ApiCall;
import network.dropshop.pachistaka.model.CreateOrder;
import network.dropshop.pachistaka.model.Discount;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import app.richpush.RichPushParser;
import s7.OnSuccessListener;
import y9.TokenResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when a token arrives. It builds the create-order JSON from the fragment's current state and
 * posts it through cloudFunctionsApi. UploadTask gets the reply along with the subtotal, order id
 * and total captured at construction.
 */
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
    public final void handleSuccess(Object result) {
        BillDetailsFragment billDetailsFragment = this.fragment;
        String orderSource = this.source;
        String currentOrderId = this.orderId;
        double orderSubtotal = this.subtotal;
        double orderTotal = this.grandTotal;
        TokenResponse tokenResponse = (TokenResponse) result;
        int defaultFlag = BillDetailsFragment.DEFAULT_FLAG;
        RichPushParser.requireNotNullParameter(billDetailsFragment, "this$0");
        RichPushParser.requireNotNullParameter(orderSource, "$source");
        RichPushParser.requireNotNullParameter(currentOrderId, "$orderId");
        // A null token response does nothing at all; the loading dialog is left as it is.
        if (tokenResponse != null) {
            try {
                JSONObject body = new JSONObject();
                JSONArray discounts = new JSONArray();
                // shopId is filled from userEmail.
                body.put("shopId", billDetailsFragment.userEmail);
                // prod is true when the build label is release; otherwise the request is marked
                // non-prod and names the demo table.
                if (RichPushParser.equalsNullable("release", "release")) {
                    body.put("prod", true);
                } else {
                    body.put("prod", false);
                    body.put("table", "demo");
                }
                // With no selected discounts the array is still sent, just empty.
                if (billDetailsFragment.selectedDiscounts != null) {
                    ArrayList<Discount> discountList = billDetailsFragment.selectedDiscounts;
                    RichPushParser.requireNonNullValue(discountList);
                    Iterator<Discount> it = discountList.iterator();
                    while (it.hasNext()) {
                        Discount discount = it.next();
                        JSONObject discountJson = new JSONObject();
                        discountJson.put("code", discount.getCode());
                        discountJson.put("value", discount.getValue());
                        discountJson.put("offerId", discount.getOfferId());
                        discountJson.put("offerType", discount.getOfferType());
                        discountJson.put("isProductsExcluded", discount.isProductsExcluded());
                        discounts.put(discountJson);
                    }
                }
                // PAY_NOW and POD orders send zero credit, while other sources send creditAmount.
                // walletBalance is sent for every source.
                if (RichPushParser.equalsNullable(orderSource, "PAY_NOW") || RichPushParser.equalsNullable(orderSource, "POD")) {
                    body.put("creditUsed", 0);
                } else {
                    body.put("creditUsed", billDetailsFragment.creditAmount);
                }
                body.put("walletUsed", billDetailsFragment.walletBalance);
                body.put("discounts", discounts);
                // Payment, delivery slot and delivery charges are always sent empty or zero.
                body.put("payment", new JSONObject());
                body.put("deliverySlot", "");
                body.put("deliveryCharges", 0.0d);
                body.put("source", "STOREFRONT-APP");
                body.put("version", "v2");
                body.put("userId", SharedPrefs.getRetailerId(billDetailsFragment.hostActivity));
                Log.e("createOrderPayNow", "BODY" + body);
                String queryString = body.toString();
                RichPushParser.requireNotNullMessage(queryString, "queryString.toString()");
                MediaType.Companion companion = MediaType.companion;
                MediaType mediaType = MediaType.Companion.parse("application/json");
                RichPushParser.requireNotNullParameter(queryString, "$this$toRequestBody");
                Charset charset = sj.Charsets.UTF_8;
                ApiCall<CreateOrder> createOrderPay = null;
                // If the media type declares no charset, "; charset=utf-8" is appended and UTF-8
                // encodes the body. A declared charset is used instead, so the header and the
                // bytes agree.
                if (mediaType != null) {
                    Pattern pattern = MediaType.PATTERN;
                    Charset declaredCharset = mediaType.charset(null);
                    if (declaredCharset == null) {
                        mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
                    } else {
                        charset = declaredCharset;
                    }
                }
                byte[] bytes = queryString.getBytes(charset);
                RichPushParser.requireNotNullMessage(bytes, "(this as java.lang.String).getBytes(charset)");
                int length = bytes.length;
                RichPushParser.requireNotNullParameter(bytes, "$this$toRequestBody");
                // Offset 0 with a count equal to the array length always passes this check.
                app.net.Util.checkOffsetAndCount(bytes.length, 0, length);
                ByteArrayRequestBody byteArrayRequestBody = new ByteArrayRequestBody(bytes, mediaType, length, 0);
                ShopApiService shopApiService = billDetailsFragment.cloudFunctionsApi;
                // Without cloudFunctionsApi no request is made and nothing is subscribed.
                if (shopApiService != null) {
                    String token = tokenResponse.token;
                    RichPushParser.requireNonNullValue(token);
                    createOrderPay = shopApiService.createOrderPay(token, byteArrayRequestBody);
                }
                if (createOrderPay != null) {
                    // The request runs on the IO scheduler, and UploadTask gets the result on the
                    // main thread.
                    createOrderPay.subscribeOn(yi.BackgroundSchedulers.IO).observeOn(fi.UiSchedulers.mainThread()).subscribe(new UploadTask(billDetailsFragment, orderSubtotal, currentOrderId, orderTotal));
                }
            } catch (JSONException exception) {
                LoadingDialog.dismissLoading(billDetailsFragment.requireActivity());
                exception.printStackTrace();
            }
        }
    }
}

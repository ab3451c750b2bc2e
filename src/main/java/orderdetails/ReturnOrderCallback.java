/*
 * Runs when a token request succeeds and turns the token into a return request. It builds JSON
 * from orderId, shopId and each item's product id and requested return quantity, encodes it as a
 * UTF-8 JSON request body, and passes the token and body to the fragment's view model through
 * returnOrderNew. A null token dismisses the loading dialog and sends nothing. A missing view
 * model returns quietly with the dialog still open. JSON errors dismiss the dialog and show a
 * toast. The debug logs compare the constant "release" with "local" and "staging", so they are not
 * emitted.
 */
package orderdetails;

import android.util.Log;

import com.google.firebase.auth.GetTokenResult;


import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okhttp3.internal.Util;

import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.ui.orders.view.ReturnFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;

import app.orders.OrderDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;


import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.text.Charsets;

public final class ReturnOrderCallback implements OnSuccessListener {
    public final String orderId;
    public final String shopId;
    public final List orderItemList;
    public final ReturnFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        String orderId = this.orderId;
        String shopId = this.shopId;
        List orderItemList = this.orderItemList;
        ReturnFragment fragment = this.fragment;
        // Any result that is not a GetTokenResult throws ClassCastException here, outside the try.
        GetTokenResult tokenResponse = (GetTokenResult) result;
        // A null orderId, orderItemList or fragment throws here. shopId is not checked.
        Intrinsics.checkNotNullParameter(orderId, "$orderId");
        Intrinsics.checkNotNullParameter(orderItemList, "$orderItemList");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        String token;
        RequestBody requestBody;
        OrderDetailsViewModel viewModel;
        try {
            token = tokenResponse.getToken();

            String tag = "token";
            String message = "token " + token;
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            // "release" never equals "local" or "staging", so this Log.e call is skipped. The same
            // holds for the other two log blocks.
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.e(tag, message);
            }

            tag = "orderId";
            message = "orderId " + orderId;
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.e(tag, message);
            }

            // Without a token no request can be made, so the loading dialog is closed and nothing
            // is sent.
            if (token == null) {
                LoadingDialog.dismissLoading(fragment.requireActivity());
                return;
            }

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonObject.put("orderId", orderId);
            // With org.json, putting a null value removes the key, so a null shopId leaves
            // "shopId" out of the body.
            jsonObject.put("shopId", shopId);
            // Unchecked cast: any element that is not an OrderItem throws ClassCastException,
            // which the JSONException handler does not catch.
            for (OrderItem item : (List<OrderItem>) orderItemList) {
                JSONObject itemObject = new JSONObject();
                itemObject.put("productId", item.getProductId());
                itemObject.put("quantity", item.getReturnRequestedQty());
                jsonArray.put(itemObject);
            }
            jsonObject.put("returnItems", jsonArray);
            // Both strings are "release", so "production" is always true.
            jsonObject.put("production", Intrinsics.areEqual("release", "release"));
            String queryString = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(queryString, "queryString.toString()");
            // The literal has no charset parameter, so the branch below rewrites it to
            // "application/json; charset=utf-8" and charset stays UTF-8.
            MediaType contentType = MediaType.Companion.parse("application/json");
            Intrinsics.checkNotNullParameter(queryString, "$this$toRequestBody");
            Charset charset = Charsets.UTF_8;
            if (contentType != null) {
                Charset parsedCharset = contentType.charset(null);
                if (parsedCharset == null) {
                    contentType = MediaType.Companion.parse(contentType + "; charset=utf-8");
                } else {
                    charset = parsedCharset;
                }
            }

            byte[] bytes = queryString.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
            // An offset of 0 with a count equal to the array length always passes this bounds
            // check.
            Util.checkOffsetAndCount(bytes.length, 0, length);
            // The body covers the whole encoded array, from byte 0 to length.
            requestBody = RequestBody.create(bytes, contentType, 0, length);

            tag = "BODY";
            message = "getTokenAndReturnOrder " + jsonObject;
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.e(tag, message);
            }

            // If the fragment has no view model yet, the method returns without sending or
            // dismissing the loading dialog.
            viewModel = fragment.orderViewModel;
            if (viewModel == null) {
                return;
            }
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        } catch (JSONException e) {
            e.printStackTrace();
            LoadingDialog.dismissLoading(fragment.requireActivity());
            ToastUtils.showStyledToast(fragment.activity, "Something went wrong!", 1);
            return;
        }

        // Failures from the view model call are split. A NullPointerException or JSONException is
        // printed and swallowed, and any other exception is rethrown.
        try {
            viewModel.returnOrderNew(
                    token, requestBody);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // JSONException is checked in Java, but compiled Kotlin may throw it undeclared
            if (!(e instanceof JSONException)) {
                // Runtime exceptions other than JSONException propagate to whoever delivered the
                // success callback.
                throw e;
            }
            e.printStackTrace();
        }
    }

    public ReturnOrderCallback(String orderId, String shopId, List orderItemList, ReturnFragment fragment) {
        this.orderId = orderId;
        this.shopId = shopId;
        this.orderItemList = orderItemList;
        this.fragment = fragment;
    }
}

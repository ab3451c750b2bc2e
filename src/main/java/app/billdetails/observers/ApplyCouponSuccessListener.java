/*
 * Runs when a Firebase ID-token request succeeds and uses the token to validate a coupon code. It
 * stores the token on the bill-details fragment and builds a JSON body with the code, a fixed
 * version number and the shop id. It then encodes the body as an OkHttp request body and passes
 * token, body and progress flag to the fragment's validateCoupon. The fragment, code and flag are
 * captured at construction and read only in onSuccess.
 */
package app.billdetails.observers;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApplyCouponSuccessListener implements OnSuccessListener {
    public final String couponCode;
    public final BillDetailsFragment fragment;
    public final boolean showProgress;

    public ApplyCouponSuccessListener(BillDetailsFragment billDetailsFragment, String appliedCouponCode, boolean progress) {
        this.fragment = billDetailsFragment;
        this.couponCode = appliedCouponCode;
        this.showProgress = progress;
    }

    @Override
    public final void onSuccess(Object result) {
        BillDetailsFragment billDetailsFragment = this.fragment;
        String appliedCouponCode = this.couponCode;
        boolean progress = this.showProgress;
        GetTokenResult tokenResponse = (GetTokenResult) result;
        int defaultFlag = BillDetailsFragment.DEFAULT_FLAG;
        // Throws NullPointerException if the fragment or the coupon code was null, before any
        // request is built.
        Intrinsics.checkNotNullParameter(billDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(appliedCouponCode, "$appliedCouponCode");
        try {
            // String.valueOf turns a null token into the text "null" rather than failing. The
            // value is kept on the fragment in gstNumber and reused as the first validateCoupon
            // argument.
            billDetailsFragment.gstNumber = String.valueOf(tokenResponse.getToken());
            JSONObject body = new JSONObject();
            body.put("code", appliedCouponCode);
            // version is sent as the number 36, not as a string.
            body.put("version", 36);
            body.put("shopId", billDetailsFragment.userId);
            String queryString = body.toString();
            Intrinsics.checkNotNullExpressionValue(queryString, "queryString.toString()");
            MediaType.Companion companion = MediaType.Companion;
            MediaType mediaType = MediaType.parse("application/json");
            Intrinsics.checkNotNullParameter(queryString, "$this$toRequestBody");
            Charset charset = kotlin.text.Charsets.UTF_8;
            // application/json declares no charset, so the type becomes "application/json;
            // charset=utf-8" and the bytes are UTF-8. A type that named a charset would be encoded
            // with that charset instead.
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
            // Checks offset 0 and the full length against the array size. With these values the
            // check passes.
            okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
            RequestBody byteArrayRequestBody = RequestBody.create(bytes, mediaType, 0, length);
            billDetailsFragment.validateCoupon(billDetailsFragment.gstNumber, byteArrayRequestBody, progress);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}

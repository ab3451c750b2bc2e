package app.billdetails.observers;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import net.jalvovia.ByteArrayRequestBody;
import net.jalvovia.MediaType;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import app.richpush.RichPushParser;
import s7.OnSuccessListener;
import y9.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once a token arrives, builds the coupon request for the given code and passes it to
 * validateCoupon together with the token and the progress flag.
 */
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
    public final void handleSuccess(Object result) {
        BillDetailsFragment billDetailsFragment = this.fragment;
        String appliedCouponCode = this.couponCode;
        boolean progress = this.showProgress;
        TokenResponse tokenResponse = (TokenResponse) result;
        int defaultFlag = BillDetailsFragment.DEFAULT_FLAG;
        RichPushParser.requireNotNullParameter(billDetailsFragment, "this$0");
        RichPushParser.requireNotNullParameter(appliedCouponCode, "$appliedCouponCode");
        try {
            // The token is stored in gstNumber and that field is what validateCoupon receives.
            // String.valueOf turns a null token into the text "null".
            billDetailsFragment.gstNumber = String.valueOf(tokenResponse.token);
            JSONObject body = new JSONObject();
            body.put("code", appliedCouponCode);
            body.put("version", 36);
            body.put("shopId", billDetailsFragment.userEmail);
            String queryString = body.toString();
            RichPushParser.requireNotNullMessage(queryString, "queryString.toString()");
            MediaType.Companion companion = MediaType.companion;
            MediaType mediaType = MediaType.Companion.parse("application/json");
            RichPushParser.requireNotNullParameter(queryString, "$this$toRequestBody");
            Charset charset = sj.Charsets.UTF_8;
            // A media type with no charset gets "; charset=utf-8" appended and UTF-8 encodes the
            // body. Otherwise the declared charset is used.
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
            app.net.Util.checkOffsetAndCount(bytes.length, 0, length);
            ByteArrayRequestBody byteArrayRequestBody = new ByteArrayRequestBody(bytes, mediaType, length, 0);
            billDetailsFragment.validateCoupon(billDetailsFragment.gstNumber, byteArrayRequestBody, progress);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}

/*
 * Requests products from a caller-given API path once a Firebase ID token is available. The JSON
 * body holds an optional tag plus the fragment's shop, warehouse and cluster values. The response
 * is handed on the main thread to HomeApiResponseHandler along with templateId. Any exception
 * inside the try is printed and dropped, and the fragment then gets no callback.
 */
package app.nav;

import android.util.Log;

import app.api.ShopApiService;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.internal.Util;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.text.Charsets;
import com.google.firebase.auth.GetTokenResult;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import network.dropshop.pachistaka.ui.product.view.ProductsFrag;

import org.json.JSONObject;

public final class PathProductsConsumer implements OnSuccessListener {
    public final String tag;
    public final ProductsFrag fragment;
    public final String path;
    public final String pathSuffix;
    public final String templateId;

    @Override
    public final void onSuccess(Object obj) {
        final String tag = this.tag;
        final ProductsFrag productsFrag = this.fragment;
        final String path = this.path;
        final String pathSuffix = this.pathSuffix;
        final String templateId = this.templateId;
        final GetTokenResult getTokenResult = (GetTokenResult) obj;

        int i = ProductsFrag.START_POSITION;
        Intrinsics.checkNotNullParameter(productsFrag, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(templateId, "$templateId");
        // These argument checks run before the try, so a null fragment, path, templateId or token
        // result escapes as an exception instead of being printed.
        Intrinsics.checkNotNullParameter(getTokenResult, "getTokenResult");
        try {
            String token = getTokenResult.getToken();
            JSONObject queryString = new JSONObject();
            boolean hasTag = false;
            // Null and empty tags are treated alike: neither adds a tag key.
            if (tag != null && tag.length() > 0) {
                hasTag = true;
            }
            if (hasTag) {
                queryString.put("tag", tag);
            }
            queryString.put("shopId", productsFrag.productName);
            queryString.put("warehouseId", productsFrag.warehouseId);
            queryString.put("cluster", productsFrag.shopCluster);
            String query = queryString.toString();
            Intrinsics.checkNotNullExpressionValue(query, "queryString.toString()");
            MediaType.Companion companion = MediaType.Companion;
            MediaType mediaType = MediaType.Companion.parse("application/json");
            Intrinsics.checkNotNullParameter(query, "$this$toRequestBody");
            Charset charset = Charsets.UTF_8;
            // If the parsed media type names no charset, utf-8 is appended and the body is encoded
            // as UTF-8; otherwise the named charset is used.
            if (mediaType != null) {
                Charset mediaCharset = mediaType.charset(null);
                if (mediaCharset == null) {
                    mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
                } else {
                    charset = mediaCharset;
                }
            }
            byte[] bytes = query.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
            // Offset 0 and count equal to the array length always pass this bounds check.
            Util.checkOffsetAndCount((long) bytes.length, 0, length);
            RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
            // pathSuffix appears only in this log line; the request itself is sent to path alone.
            Log.e("getProductsFromPath", "Home APIS PATH " + path + pathSuffix);
            Log.e("getProductsFromPath", "Home APIS BODY " + queryString);
            ShopApiService shopApiService = productsFrag.apiService;
            Intrinsics.checkNotNull(shopApiService);
            // A null token throws here and lands in the catch below, so no request is sent.
            Intrinsics.checkNotNull(token);
            // templateId is not sent in the body; it is handed to the response handler instead.
            shopApiService.fetchHomeApi(token, requestBody, path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeApiResponseHandler(templateId, productsFrag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PathProductsConsumer(String tag, ProductsFrag productsFrag, String path, String pathSuffix, String templateId) {
        this.tag = tag;
        this.fragment = productsFrag;
        this.path = path;
        this.pathSuffix = pathSuffix;
        this.templateId = templateId;
    }
}

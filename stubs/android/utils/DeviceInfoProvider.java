// Stand-in for the MoEngage SDK's request and device helpers (base URI of its REST API, request
// builder with the app id header, device info); the tree calls it utils.DeviceInfoProvider (also
// tf.DeviceInfoProvider, util.RequestUtils). The SDK is not served.
package utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.moengage.core.internal.rest.RequestBuilder;

import me.DeviceInfo;

public final class DeviceInfoProvider {

    private DeviceInfoProvider() {}

    public static Uri.Builder baseUri() {
        return new Uri.Builder().scheme("https").encodedAuthority("sdk-01.moengage.com");
    }

    public static RequestBuilder newRequest(Uri uri, RequestBuilder.RequestType requestType, String appId) {
        return new RequestBuilder(uri, requestType).addHeader("MOE-APPKEY", appId);
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        return new DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT);
    }
}

// Stand-in for the MoEngage SDK's advertising id reader (the tree calls it
// adid.AdvertisingIdReader). Google Play services' ads identifier library is not on the class
// path, so no id can be read and the result is empty.
package adid;

import android.content.Context;

public final class AdvertisingIdReader {

    private AdvertisingIdReader() {}

    public static AdvertisingInfo.AdvertisingIds get(Context context) {
        return new AdvertisingInfo.AdvertisingIds(null, 0);
    }
}

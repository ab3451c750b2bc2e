// Stand-in for the MoEngage SDK's advertising info model (the tree calls it adid.AdvertisingInfo).
// Not served.
package adid;

public final class AdvertisingInfo {

    private AdvertisingInfo() {}

    // Google advertising id and limit-ad-tracking flag (1 limited, 0 not).
    public static class AdvertisingIds {
        public final String gaid;
        public final int isLat;

        public AdvertisingIds(String gaid, int isLat) {
            this.gaid = gaid;
            this.isLat = isLat;
        }

        public boolean isEmpty() {
            return gaid == null || gaid.isEmpty();
        }
    }
}

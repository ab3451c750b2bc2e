// Stand-in for play-services' internal parcel writer constants (the tree calls it
// parcel.ParcelHelper; no public API): marker is the safe-parcel header id.
package parcel;

public final class ParcelHelper {

    public static final int marker = 0x4f45;

    private ParcelHelper() {}
}

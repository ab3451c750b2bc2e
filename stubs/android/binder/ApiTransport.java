// Stand-in for play-services-base's internal binder proxy base (the tree calls it
// binder.ApiTransport; no public API): it hands out parcels and holds the remote binder. The
// remote here is a local binder that logs what it receives, as Google Play services is absent.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class ApiTransport {

    public final IBinder remote = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            logging.Logger2.log("gms telemetry transaction " + code + " of " + data.dataSize() + " bytes (no Google Play services)");
            return true;
        }
    };

    public Parcel obtainParcel() {
        return Parcel.obtain();
    }
}

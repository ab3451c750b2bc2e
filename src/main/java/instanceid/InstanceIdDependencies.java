package instanceid;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import c6.Storage;
import ld.UserAgentPublisher;
import q9.FirebaseApp;
import qc.Provider;
import rc.Registrar;

/**
 * Holds what token requests need, plus a Storage built from the app at construction.
 */
public class InstanceIdDependencies {
    public final FirebaseApp app;
    public final Provider<HeartBeatInfo> heartBeatProvider;
    public final Registrar registrar;
    public final Storage storage;
    public final Provider<UserAgentPublisher> userAgentProvider;
    public final AppVersionInfo versionInfo;

    public InstanceIdDependencies(FirebaseApp firebaseApp, AppVersionInfo appVersionInfo, Provider<UserAgentPublisher> provider, Provider<HeartBeatInfo> provider2, Registrar registrar2) {
        int i = Storage.initMarker;
        // The app's a() runs before its field a is read to build the Storage.
        firebaseApp.a();
        // Each instance gets its own Storage; none is shared between instances.
        Storage storage2 = new Storage(firebaseApp.a);
        this.app = firebaseApp;
        this.versionInfo = appVersionInfo;
        this.storage = storage2;
        this.userAgentProvider = provider;
        this.heartBeatProvider = provider2;
        this.registrar = registrar2;
    }
}

package instanceid;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Holds what token requests need, plus an Rpc built from the app at construction.
 */
public class InstanceIdDependencies {
    public final FirebaseApp app;
    public final Provider<HeartBeatInfo> heartBeatProvider;
    public final FirebaseInstallationsApi registrar;
    public final Rpc storage;
    public final Provider<UserAgentPublisher> userAgentProvider;
    public final AppVersionInfo versionInfo;

    public InstanceIdDependencies(FirebaseApp firebaseApp, AppVersionInfo appVersionInfo, Provider<UserAgentPublisher> provider, Provider<HeartBeatInfo> provider2, FirebaseInstallationsApi registrar2) {
        // Each instance gets its own Rpc; none is shared between instances.
        Rpc storage2 = new Rpc(firebaseApp.getApplicationContext());
        this.app = firebaseApp;
        this.versionInfo = appVersionInfo;
        this.storage = storage2;
        this.userAgentProvider = provider;
        this.heartBeatProvider = provider2;
        this.registrar = registrar2;
    }
}

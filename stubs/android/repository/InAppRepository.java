// Stand-in for the MoEngage in-app module's repository (local state plus remote campaigns); the
// tree calls it repository.InAppRepository. Not served.
package repository;

import local.LocalRepository;
import model.GlobalState;
import remote.RemoteRepository;
import sdk.SdkComponent;

public class InAppRepository {

    public final LocalRepository local;

    public final RemoteRepository remote;

    public InAppRepository(LocalRepository local, RemoteRepository remote, SdkComponent component) {
        this.local = local;
        this.remote = remote;
    }

    public GlobalState getGlobalState() {
        return local.getGlobalState();
    }
}

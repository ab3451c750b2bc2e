// Stand-in for the MoEngage SDK's holder of the shared core repository (the tree calls it
// injection.RepositoryHolder). Not served.
package injection;

import repository.CoreRepository;

public final class RepositoryHolder {

    // Created by the first caller, under this class's lock.
    public static CoreRepository repository;

    private RepositoryHolder() {}
}

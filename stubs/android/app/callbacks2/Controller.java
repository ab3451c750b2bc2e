// Stand-in for a Firebase In-App Messaging (not served) internal: the proto storage client that
// the campaign cache and the impression store write through (kept in memory here). Name as the
// tree uses it.
package app.callbacks2;

import io.reactivex.Completable;

public class Controller {
    private volatile Object stored;

    // completes once the value is stored
    public Completable write(Object value) {
        return Completable.fromAction(() -> stored = value);
    }

    public Object read() {
        return stored;
    }
}

// Stand-in for a Firebase In-App Messaging (not served) internal: the step that caches the
// impression list once its write completed. Name as the tree uses it.
package i1;

import app.callbacks2.r0_2;
import app.callbacks2.v0_2;
import io.reactivex.functions.Action;

public final class b_2 implements Action {
    private final v0_2 client;
    private final r0_2 list;

    public b_2(v0_2 client, r0_2 list) {
        this.client = client;
        this.list = list;
    }

    @Override
    public void run() {
        client.cache = list;
    }
}

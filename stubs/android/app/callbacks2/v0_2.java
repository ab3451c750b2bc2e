// Stand-in for a Firebase In-App Messaging (not served) internal: the impression storage client,
// which writes the impression list through its storage client and then caches it. Name as the
// tree uses it.
package app.callbacks2;

public class v0_2 {
    public final Controller a;
    // the last list written, once the write completed
    public r0_2 cache;

    public v0_2(Controller storage) {
        this.a = storage;
    }
}

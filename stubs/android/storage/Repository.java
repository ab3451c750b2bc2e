// Stand-in for an SDK-internal (not served) holder whose step the app's ResultDispatcher marks
// done on success. Name as the tree uses it.
package storage;

public class Repository {
    public volatile boolean completed;
}

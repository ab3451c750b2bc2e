// Stand-in for an SDK-internal (not served) relay that hands a task's failure to its callback.
// Name as the tree uses it.
package relay;

public class ErrorRelay {
    public interface Callback {
        void onError(Exception e);
    }

    public final Callback callback;

    public ErrorRelay(Callback callback) {
        this.callback = callback;
    }
}

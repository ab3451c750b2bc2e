// Stand-in for an SDK-internal queued item replayed to a callback (scrambled name q6.j_2; the SDK
// class is unknown and not served).
package q6;

public class j_2 {

    public final Object value;

    public j_2(Object value) {
        this.value = value;
    }

    // Hands this item to the callback.
    public void a(c_2 callback) {
        callback.a(value);
    }
}

// Stand-in for firebase-auth's internal request carrying a ready-made API request (scrambled name
// app.push2.s9_2; Firebase Auth is not served).
package app.push2;

public class s9_2 {

    public ib_2<s9_2> n;
    public Object o;

    // A failure answer fails the pending task.
    public final ca_2.Callbacks b = e -> {
        if (n != null) {
            n.source.trySetException(e);
        }
    };

    public s9_2(Object request) {
        this.o = request;
    }
}

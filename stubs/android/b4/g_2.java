// Stand-in for an SDK-internal helper kept by z3.a_2 (scrambled name b4.g_2; the SDK class is
// unknown and not served). It records when it was made.
package b4;

public class g_2 {

    public final long createdAt = System.currentTimeMillis();
}

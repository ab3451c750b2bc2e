// Stand-in for an SDK-internal shared worker (a single-thread executor and its helper) that the
// tree's Holder creates once (scrambled name z3.a_2; the SDK class is unknown and not served).
package z3;

import java.util.concurrent.ExecutorService;

public class a_2 {

    // the shared instance
    public static a_2 c;

    public ExecutorService a;

    public b4.g_2 b;
}

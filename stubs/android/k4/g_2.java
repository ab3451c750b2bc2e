// Stand-in for an SDK-internal database handle the tree's Holder keeps (scrambled name k4.g_2; the
// SDK class is unknown and not served).
package k4;

public class g_2 {

    public final String name;

    public g_2(String name) {
        this.name = name;
    }
}

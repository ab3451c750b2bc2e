// Stand-in for the MoEngage in-app module's instance provider (scrambled name cg.a_2): holds the
// registered message listener b (a default one until the app sets its own). Not served.
package cg;

public class a_2 {

    private static a_2 instance;

    public qf.b_2 b = new qf.b_2();

    // getInstance()
    public static a_2 a() {
        synchronized (a_2.class) {
            if (instance == null) {
                instance = new a_2();
            }
            return instance;
        }
    }
}

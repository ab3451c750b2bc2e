// Stand-in for the MoEngage SDK's loader of the PushAmp+ module handler (the tree calls it
// pushamp.PushAmpRegistry): handler is null, the module is not present.
package pushamp;

public class PushAmpRegistry {

    private static PushAmpRegistry instance;

    // a PushAmpHandler, or null
    public Object handler;

    public static PushAmpRegistry getInstance() {
        synchronized (PushAmpRegistry.class) {
            if (instance == null) {
                instance = new PushAmpRegistry();
            }
            return instance;
        }
    }
}

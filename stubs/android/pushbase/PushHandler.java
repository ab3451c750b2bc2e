// Stand-in for the MoEngage push module's shared handler (created once under the class lock);
// the tree calls it pushbase.PushHandler. Not served.
package pushbase;

import com.moengage.pushbase.push.PushMessageListener;

public class PushHandler {

    public static PushHandler instance;

    public PushMessageListener messageListener = new PushMessageListener();
}

// Stand-in for the MoEngage PushAmp+ module's handler interface (the tree calls it
// pushamp.PushAmpHandler). Not served.
package pushamp;

import android.content.Context;

public interface PushAmpHandler {

    void onAppOpen(Context context);
}

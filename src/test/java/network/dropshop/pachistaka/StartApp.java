package network.dropshop.pachistaka;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test): starts the backend stand-in, launches the app from its launcher as
 * Android would, lets it route itself, prints what the user sees and saves the screen under
 * target/screens/. -Dport sets the backend's port (default 8765). The backend prints the one-time
 * codes it sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        app.startBackend(Integer.getInteger("port", 8765));
        try {
            app.launch();
            System.out.println(app.describe());
            System.out.println("screen saved: " + app.screenshot("start"));
        } finally {
            app.stop();
        }
    }
}

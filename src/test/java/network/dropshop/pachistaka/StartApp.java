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
 * codes it sends. -Dsteps="btnGetStarted,edtMobile=9876543210,btnGetOTP,edtOTP=@code,btnSubmit"
 * then acts as the user: a view id alone is a tap, id=text types into a field, and @code stands
 * for the code the backend sent to the number typed last. Each screen is printed and saved.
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
            String phone = null;
            int n = 0;
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.isBlank()) continue;
                System.out.println(app.describe());
                System.out.println("screen saved: " + app.screenshot("start-" + n++));
                System.out.println("> " + step);
                String[] idAndText = step.trim().split("=", 2);
                int id = app.current.getResources().getIdentifier(idAndText[0], "id", app.current.getPackageName());
                if (idAndText.length == 1) {
                    app.click(id);
                    continue;
                }
                String text = idAndText[1];
                if (text.equals("@code")) text = app.backend.auth.pendingCode("+91" + phone);
                if (text.matches("\\d{10}")) phone = text;
                app.type(id, text);
            }
            // The app may still be routing after the last step (a log-in's shop lookup).
            for (int i = 0; i < 5; i++) {
                app.settle();
                android.content.Intent next = org.robolectric.Shadows.shadowOf(app.current.getApplication()).getNextStartedActivity();
                if (next != null) app.follow(next);
            }
            for (android.content.Intent link : app.handedOver) System.out.println("handed to another app: " + link.getAction() + " " + link.getData());
            System.out.println(app.describe());
            System.out.println("screen saved: " + app.screenshot("start"));
        } finally {
            app.stop();
        }
    }
}

/*
 * Robolectric tests of what a launch shows when no one is logged in, and of how the language
 * picked on the welcome screen carries into LoginActivity. Each test starts the driver's backend
 * before it and stops it after, and checks the activity that app.click returns.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import network.dropshop.pachistaka.ui.entry.view.WelcomeScreenActivity;
import network.dropshop.pachistaka.ui.login.view.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void launcherWithNobodyLoggedInLeadsToTheMobileNumberScreen() {
        Activity welcome = app.launch();
        assertEquals(WelcomeScreenActivity.class, welcome.getClass());

        Activity login = app.click(R.id.btnGetStarted);
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(login.findViewById(R.id.edtMobile));
        // isShown also needs every ancestor to be visible, so this is a stronger check than the
        // non-null lookup above.
        assertTrue(login.findViewById(R.id.btnGetOTP).isShown());
    }

    @Test
    public void theLanguageChosenOnTheWelcomeScreenShowsOnTheNumberScreen() {
        app.launch();
        // Kannada is picked before Get Started, so the login screen opens in that language.
        app.click(R.id.rbKannada);
        Activity login = app.click(R.id.btnGetStarted);
        // The first locale in the login screen's configuration must have the language code kn.
        assertEquals("kn", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
        for (CharSequence text : new CharSequence[] {
                ((TextView) login.findViewById(R.id.entermobilenumbertxt)).getText(),
                ((TextView) login.findViewById(R.id.edtMobile)).getHint(),
                ((TextView) login.findViewById(R.id.btnGetOTP)).getText()}) {
            // Each text passes if at least one of its code points lies in the Kannada Unicode
            // block, so mixed text with a single Kannada character passes too.
            assertTrue(text + " is in Kannada", text.codePoints().anyMatch(c -> Character.UnicodeBlock.of(c) == Character.UnicodeBlock.KANNADA));
        }
    }
}

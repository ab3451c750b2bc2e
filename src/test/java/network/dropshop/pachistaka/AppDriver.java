package network.dropshop.pachistaka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;
import com.google.firebase.standin.StandInBackend;

/**
 * Drives the app in Robolectric the way Android would: the launcher activity from the manifest,
 * then each activity the app starts, with the backend stand-in on a free port of this machine.
 */
public final class AppDriver {

    public ShopBackend backend;
    public Activity current;

    /** Starts the backend on a copy of the stand-in's data and points the app at it. */
    public void startBackend(int port) throws IOException {
        File data = java.nio.file.Files.createTempDirectory("shop-data").toFile();
        for (File f : new File("stubs/data").listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        backend = ShopBackend.start(port, data);
        System.setProperty("pachistaka.backend", "http://127.0.0.1:" + backend.port() + "/");
    }

    public void stop() {
        if (backend != null) backend.stop();
        // Each test is a new process to the app: the next one makes its own default FirebaseApp.
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }

    /** Launches the manifest's launcher activity and follows the app's own routing. */
    public Activity launch() {
        startProviders();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(intent);
    }

    /** Android makes the manifest's content providers as the process starts; Robolectric only on first use. */
    private static void startProviders() {
        try {
            android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity of the intent, then every activity started after it, until none is. */
    public Activity follow(Intent intent) {
        while (intent != null) {
            try {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return current;
    }

    /** Runs the main looper until the app's calls to the backend have been answered and handled. */
    public void settle() {
        long start = System.currentTimeMillis();
        long end = start + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            if (System.currentTimeMillis() - start > 300 && shadowOf(Looper.getMainLooper()).isIdle()
                    && StandInBackend.isIdle() && backend.isQuiet(300)) break;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window on top: the last full-screen dialog fragment showing, else the activity's. */
    public View screen() {
        View top = current.getWindow().getDecorView();
        if (current instanceof FragmentActivity) {
            for (Fragment f : fragments(((FragmentActivity) current).getSupportFragmentManager().getFragments())) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    top = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                }
            }
        }
        return top;
    }

    /** Clicks a view of the current screen and follows any activity it starts. */
    public Activity click(int id) {
        screen().findViewById(id).performClick();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? follow(next) : current;
    }

    /** Taps the shown text, as a user would: the nearest view around it that takes clicks gets the tap. */
    public Activity clickText(String text) {
        View v = find(screen(), text);
        if (v == null) throw new AssertionError("not on screen: " + text + "\n" + describe());
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? follow(next) : current;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the launcher to the code screen with the number typed in; returns the code the backend sent. */
    public String askForCode(String phone) {
        launch();
        click(R.id.btnGetStarted);
        type(R.id.edtMobile, phone);
        click(R.id.btnGetOTP);
        String code = backend.auth.pendingCode("+91" + phone);
        if (code == null) throw new AssertionError("the backend sent no code to " + phone);
        return code;
    }

    /** Logs in and returns the screen the app shows once it has shown the expected one or given up. */
    public Activity logIn(String phone, Class<? extends Activity> expected) {
        type(R.id.edtOTP, askForCode(phone));
        click(R.id.btnSubmit);
        return waitFor(expected);
    }

    /** Follows the app until it shows an activity of the class, or 20 s have passed; returns what it shows. */
    public Activity waitFor(Class<? extends Activity> screen) {
        long end = System.currentTimeMillis() + 20000;
        while (!screen.isInstance(current) && System.currentTimeMillis() < end) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) follow(next);
        }
        return current;
    }

    /** Types text into a field of the current screen, as a user would. */
    public void type(int id, String text) {
        ((TextView) screen().findViewById(id)).setText(text);
        settle();
    }

    /** What the user sees: activity, fragments and the visible texts. */
    public String describe() {
        StringBuilder out = new StringBuilder("activity: ").append(current.getClass().getName()).append('\n');
        if (current instanceof FragmentActivity) {
            for (Fragment f : fragments(((FragmentActivity) current).getSupportFragmentManager().getFragments())) {
                out.append("fragment: ").append(f.getClass().getName()).append('\n');
            }
        }
        List<String> texts = new ArrayList<>();
        texts(screen(), texts);
        for (String t : texts) out.append("  ").append(t).append('\n');
        return out.toString();
    }

    private static List<Fragment> fragments(List<Fragment> list) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : list) {
            if (!f.isVisible()) continue;
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager().getFragments()));
        }
        return all;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.add("[field " + e.getResources().getResourceEntryName(e.getId()) + "] " + e.getText() + (e.getHint() != null ? " (" + e.getHint() + ")" : ""));
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** Saves the current screen as a PNG. */
    public File screenshot(String name) throws IOException {
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the payment gateway's screen (the current activity, started for a result by caller)
     * with the button of that text and hands its answer back at once, before the gateway's server
     * is heard from, as on a phone.
     */
    public Activity answerGateway(Activity caller, String button) {
        find(screen(), button).performClick();
        return returnResult(caller, current);
    }

    /** Hands a finished activity's result to the activity that started it for a result, as Android does. */
    public Activity returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        current = caller;
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? follow(next) : current;
    }
}

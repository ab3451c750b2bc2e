package network.dropshop.pachistaka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        phone();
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

    /** The intents the app handed to other apps (links, calls, mail), in order. */
    public final List<Intent> handedOver = new ArrayList<>();

    /** Starts the activity of the intent, then every activity started after it, until none is. */
    public Activity follow(Intent intent) {
        while (intent != null) {
            if (intent.getComponent() == null && !answerAsPhoneApp(intent)) { // a link, call or mail: Android hands it to another app
                handedOver.add(intent);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                continue;
            }
            try {
                if (intent.getComponent() != null) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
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
            actAsPhone(); // a finished activity's result first, as on a phone, where the network is slower
            shadowOf(Looper.getMainLooper()).idle();
            actAsPhone();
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

    /** Firebase Messaging's part: a message with these data reaches the manifest's messaging service. */
    public void deliverMessage(java.util.Map<String, String> data) {
        messagingService().onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("shop@fcm.googleapis.com").setData(data).build());
        settle();
    }

    /** Firebase Messaging's part: the device got a new registration token. */
    public void newToken(String token) {
        messagingService().onNewToken(token);
        settle();
    }

    /** The service that the manifest declares for MESSAGING_EVENT, created as Android creates it. */
    private com.google.firebase.messaging.FirebaseMessagingService messagingService() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0);
        if (service == null) throw new AssertionError("no service in the manifest takes MESSAGING_EVENT");
        try {
            return Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(com.google.firebase.messaging.FirebaseMessagingService.class), event).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The notification posted last, or null: Android 13 and later drop those of an app that does not ask for POST_NOTIFICATIONS. */
    public android.app.Notification lastNotification() throws android.content.pm.PackageManager.NameNotFoundException {
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked == null || !java.util.Arrays.asList(asked).contains(android.Manifest.permission.POST_NOTIFICATIONS)) return null;
        List<android.app.Notification> posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(posted.size() - 1);
    }

    /** Taps a notification: its PendingIntent is sent, as the notification shade does, and the app followed. */
    public Activity tap(android.app.Notification notification) throws android.app.PendingIntent.CanceledException {
        notification.contentIntent.send();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? follow(next) : current;
    }

    /** The phone is at lat, lng with location on, and the app may read it, as the user allows. */
    public void placePhone(double lat, double lng) {
        android.app.Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = application.getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(12);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Drags the map on the screen until its centre (the pin) is at lat, lng. */
    public void dragMap(double lat, double lng) {
        com.google.android.gms.standin.StandInMap.drag(new com.google.android.gms.maps.model.LatLng(lat, lng));
        settle();
    }

    /** Taps a view of the dialog shown last (a sheet or an alert over the screen) and follows any activity it starts. */
    public Activity clickInDialog(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? follow(next) : current;
    }

    // ---- The phone's part: the user's "Allow", a camera, the camera app, services and activity results ----

    /** An activity started for a result, with the intent and request code it was started with. */
    private static final class Opened {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Opened(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private Opened top;
    private final ArrayDeque<Opened> below = new ArrayDeque<>();
    private final Map<String, Service> services = new HashMap<>();
    private int startId;

    /** The phone has a camera and a media store; services are created and bound for real; a spinner's pick reaches its listener after layout. */
    private static void phone() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        System.setProperty("robolectric.bindRealServices", "true");
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    /** The request code the current activity started the intent with (-1: no result asked). */
    private int requestCodeOf(Intent intent) {
        int code = -1;
        for (ShadowActivity.IntentForResult r; current != null && (r = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            if (new Intent.FilterComparison(r.intent).equals(new Intent.FilterComparison(intent))) code = r.requestCode;
        }
        return code;
    }

    /** Starts an activity on top: the one below stops until it is back on top, a finishing one goes. */
    private void open(Class<? extends Activity> cls, Intent intent) {
        int requestCode = requestCodeOf(intent);
        if (top != null && top.controller.get() == current) {
            if (current.isFinishing()) {
                top.controller.pause().stop().destroy();
            } else {
                top.controller.pause().stop();
                below.push(top);
            }
        }
        top = new Opened(Robolectric.buildActivity(cls, intent), intent, requestCode);
        current = top.controller.setup().get();
    }

    /** After each step: services get their starts, finished activities hand their results to their callers. */
    private void actAsPhone() {
        startServices();
        while (top != null && current == top.controller.get() && current.isFinishing() && !below.isEmpty()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            Opened done = top;
            int resultCode = shadowOf(current).getResultCode();
            Intent result = shadowOf(current).getResultIntent();
            done.controller.pause().stop().destroy();
            top = below.pop();
            current = top.controller.get();
            top.controller.restart();
            if (done.requestCode >= 0) shadowOf(current).callOnActivityResult(done.requestCode, resultCode, result);
            top.controller.resume();
        }
    }

    /**
     * Android hands each start to the service's one instance, made by a bind or now. A bind leaves its
     * plain intent in Robolectric's list of starts too; the app starts its services with extras.
     */
    private void startServices() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getExtras() == null) continue;
            Service service = services.get(started.getComponent().getClassName());
            if (service == null) service = boundService(started.getComponent());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            services.put(started.getComponent().getClassName(), service);
            service.onStartCommand(started, 0, ++startId);
        }
    }

    /** The instance Robolectric made for a real bind of the component, if any. */
    private static Service boundService(ComponentName component) {
        try {
            Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Field bound = instrumentation.getClass().getDeclaredField("realBoundServices");
            bound.setAccessible(true);
            Field records = bound.getType().getDeclaredField("records");
            records.setAccessible(true);
            Object record = ((Map<?, ?>) records.get(bound.get(instrumentation))).get(component);
            if (record == null) return null;
            Field service = record.getClass().getDeclaredField("service");
            service.setAccessible(true);
            return (Service) service.get(record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks an item of the list dialog on top, as a user would, and follows any activity it starts. */
    public Activity pick(String item) {
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.contentEquals((CharSequence) list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? follow(next) : current;
    }

    /** The phone's permission dialog (the user taps "Allow"), camera app (a photo into the caller's file) and gallery (a picture it holds); false for other apps. */
    private boolean answerAsPhoneApp(Intent intent) {
        int requestCode = requestCodeOf(intent);
        ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            return true;
        }
        if (Intent.ACTION_PICK.equals(intent.getAction()) && MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(intent.getData())) {
            shadowOf(current).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(Gallery.add(photo())));
            return true;
        }
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) return false;
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = current.getContentResolver().openOutputStream(output)) {
            ImageIO.write(photo(), "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(current).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        return true;
    }

    /** A small picture: a light square on black. */
    private static BufferedImage photo() {
        BufferedImage photo = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        photo.getGraphics().fillRect(8, 8, 48, 48);
        return photo;
    }

    /** The phone's media store for its pictures (content://media/external/images/media/N): each row's file and bytes. */
    public static final class Gallery extends ContentProvider {
        private static final List<File> pictures = new ArrayList<>();

        /** Saves the picture as the gallery's next JPEG and returns its content Uri. */
        static Uri add(BufferedImage picture) {
            try {
                File file = File.createTempFile("IMG_", ".jpg");
                ImageIO.write(picture, "jpg", file);
                pictures.add(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.size());
        }

        private static File file(Uri uri) {
            return pictures.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            cursor.addRow(new Object[] {file(uri).getPath(), "image/jpeg"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }

    /** The phone's delivery of a broadcast (named in robolectric.properties): one set to another package (setPackage) reaches none of the app's receivers. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class PackageBroadcasts extends ShadowContextImpl {
        @Override
        @Implementation
        protected void sendBroadcast(Intent intent) {
            if (intent.getPackage() == null || intent.getPackage().equals(RuntimeEnvironment.getApplication().getPackageName())) super.sendBroadcast(intent);
        }
    }
}

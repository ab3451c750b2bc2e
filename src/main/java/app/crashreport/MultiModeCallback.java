/*
 * One class serves as many single-method callbacks, from cursor readers and JSON parsers to task
 * continuations and tab labelers, so one object type can be handed to many APIs. Each instance
 * carries an integer mode fixed at construction. The methods that vary switch on that mode and
 * fall back to a default branch for any mode they do not list. The other methods (extract, accept,
 * bind, test, onConfigureTab) ignore it. The static constants are shared, preconfigured instances,
 * and the final mode field is the only state they hold.
 */
package app.crashreport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import com.google.android.datatransport.Encoding;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.datatransport.Transformer;

import io.reactivex.functions.Action;
import app.functional.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import callbacks2.StartupState;

import io.reactivex.functions.Predicate;

import network.dropshop.pachistaka.ui.orders.view.OrdersFragment;

import relay.Message;
import relay.Relay;
import relay.Target;

import storage.CacheStore;

import persistence.EventStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import app.functional.Function;

import reportjson.ReportJsonParser;

import com.google.firebase.encoders.DataEncoder;

import reportmodel.ReportFile;

import payments.PaymentRuntime;

import dispatch.DispatchTask;
import dispatch.EventDispatcher;

import dispatch.SyncRequest;

public final class MultiModeCallback
        implements analytics.AnalyticsHook,
                   Transformer,
                   EventStore.Mapper,
                   Predicate,
                   EventHandler,
                   ReportJsonParser.ObjectParser,
                   ImmutableSortedMap.Builder.KeyTranslator,
                   Continuation,
                   LibraryVersionComponent.VersionExtractor,
                   Action,
                   Function,
                   Consumer,
                   OnFailureListener,
                   Relay.Binder,
                   TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Selects the branch taken in apply, parse, then and run. A mode that a switch does not name
     * takes that method's default path.
     */
    public final int mode;

    public MultiModeCallback(int mode) {
        this.mode = mode;
    }

    public static final MultiModeCallback PLAIN_READER = new MultiModeCallback(0x00);
    public static final MultiModeCallback DEFAULT_CONVERTER = new MultiModeCallback(0x02);
    public static final MultiModeCallback CURSOR_FIRST_LONG = new MultiModeCallback(0x03);
    public static final MultiModeCallback CURSOR_NULLABLE_LONG = new MultiModeCallback(0x04);
    public static final MultiModeCallback CURSOR_BLOB_CONCAT = new MultiModeCallback(0x05);
    public static final MultiModeCallback PASSTHROUGH_VALUE = new MultiModeCallback(0x06);
    public static final MultiModeCallback TAB_TITLE_ALL = new MultiModeCallback(0x07);
    public static final MultiModeCallback TAB_TITLE_PENDING = new MultiModeCallback(0x08);
    public static final MultiModeCallback TAB_TITLE_DELIVERED = new MultiModeCallback(0x09);
    public static final MultiModeCallback TAB_TITLE_RETURNED = new MultiModeCallback(0x0A);
    public static final MultiModeCallback TAB_TITLE_CANCELLED = new MultiModeCallback(0x0B);
    public static final MultiModeCallback TASK_RESULT_ID_TOKEN = new MultiModeCallback(0x0C);
    public static final MultiModeCallback TASK_RESULT_USER = new MultiModeCallback(0x0D);
    public static final MultiModeCallback LOG_WRITE_SUCCESS = new MultiModeCallback(0x0E);
    public static final MultiModeCallback APP_MIN_SDK = new MultiModeCallback(0x0F);
    public static final MultiModeCallback COLLECTION_ADAPTER = new MultiModeCallback(0x10);
    public static final MultiModeCallback LOG_RUNNER = new MultiModeCallback(0x11);
    public static final MultiModeCallback BOOLEAN_NEGATOR = new MultiModeCallback(0x12);
    public static final MultiModeCallback RESULT_SELECTOR = new MultiModeCallback(0x13);
    public static final MultiModeCallback CONTEXT_LABEL = new MultiModeCallback(0x14);
    public static final MultiModeCallback EXCEPTION_PASSTHROUGH = new MultiModeCallback(0x15);
    public static final MultiModeCallback CALLBACK_NOOP = new MultiModeCallback(0x16);
    public static final MultiModeCallback ANALYTICS_FLUSHER = new MultiModeCallback(0x17);

    @Override
    public void handle(Event event) {
        int level = config.Settings.level;

    }

    /**
     * Results by mode: 0x03 and 0x04 read the first long of the next cursor row; 0x05 concatenates
     * blobs; 0x0D reads a long from the current row; 0x11 returns record.toKey(); 0x14 returns the
     * bytes unchanged. Every other mode serializes a PerfMetric.
     */
    @Override
    public Object apply(Object value) {
        Object result = value;
        switch (mode) {
            // Advances one row and reads column 0. An empty cursor yields 0L, so the caller cannot
            // tell "no rows" from a stored zero.
            case 0x03: {
                Cursor cursor = (Cursor) value;
                Encoding encoding = EventStore.ENCODING;

                if (cursor.moveToNext()) {
                    long a = cursor.getLong(0x00);
                    result = a;
                } else {
                    result = 0L;
                }
                return result;
            }
            // Same read as mode 0x03, but an empty cursor yields null, which keeps "no rows" apart
            // from a stored 0.
            case 0x04: {
                Cursor cursor = (Cursor) value;
                Encoding encoding = EventStore.ENCODING;

                if (cursor.moveToNext()) {
                    long a = cursor.getLong(0x00);
                    result = Long.valueOf(a);
                } else {
                    result = null;
                }
                return result;
            }
            // Two passes: first gather column 0 of every row and sum the lengths, then allocate
            // the output once at the exact size. Example: blobs of 3 and 5 bytes give an 8-byte
            // array, with the first at offsets 0..2 and the second at 3..7. An empty cursor gives
            // a zero-length array.
            case 0x05: {
                Cursor cursor = (Cursor) value;
                Encoding encoding = EventStore.ENCODING;
                ArrayList<byte[]> arrayList = new ArrayList<>();
                int len = 0x00;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0x00);
                    arrayList.add(blob);
                    len += blob.length;
                }
                byte[] retBytes = new byte[len];
                int offset = 0x00;
                // Copies in cursor order, so each row's bytes start where the previous row's
                // ended.
                for (int i = 0x00; i < arrayList.size(); i++) {
                    byte[] bytes = arrayList.get(i);
                    System.arraycopy(bytes, 0x00, retBytes, offset, bytes.length);
                    offset += bytes.length;
                }
                return retBytes;
            }
            // Reads column 0 without moving the cursor, so the caller must already have positioned
            // it on a row.
            case 0x0D: {
                Cursor cursor = (Cursor) value;
                int i = CacheStore.schemaVersion;
                long s = cursor.getLong(0x00);

                return Long.valueOf(s);
            }
            case 0x11: {
                records.Record record = (records.Record) value;
                Object key = record.toKey();

                return key;
            }
            case 0x14: {
                byte[] bytes = (byte[]) value;

                return bytes;
            }
        }

        // Fallback for every unlisted mode: value must be a PerfMetric, and its serialized bytes
        // are returned.
        Object metric = ((com.google.firebase.perf.v1.PerfMetric) value).toByteArray();
        return metric;
    }

    // The map-key translator shares the mapping above.
    @Override
    public Object translate(Object key) {
        return apply(key);
    }

    /**
     * Delivers payload b to target a. The arguments must have those types, or the casts throw
     * ClassCastException.
     */
    @Override
    public void bind(Object a, Object b) {
        ((Target) a).receive((Message.Payload) b);
    }

    /**
     * Mode 0x08 reads a generic object, mode 0x09 builds a ReportFile, and every other mode reads
     * a generic value.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        switch (mode) {
            case 0x08: {
                Object b = ReportJsonParser.readObject(reader);
                return b;
            }
            // Reads one JSON object with two required properties: a string, and a Base64 string
            // that is decoded to bytes. Unknown keys are skipped. If a key repeats, the last value
            // wins.
            case 0x09: {
                DataEncoder encoder = ReportJsonParser.encoder;
                reader.beginObject();
                String s = null;

                byte[] a = null;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    Objects.requireNonNull(name);

                    switch (name) {
                        case "\u0066\u0069\u006c\u0065\u006e\u0061\u006d\u0065":
                            s = reader.nextString();
                            Objects.requireNonNull(s, "\u004e\u0075\u006c\u006c\u0020\u0066\u0069\u006c\u0065\u006e\u0061\u006d\u0065");
                            break;
                        case "\u0063\u006f\u006e\u0074\u0065\u006e\u0074\u0073":
                            a = Base64.decode(reader.nextString(), 0x00000002);
                            Objects.requireNonNull(a, "\u004e\u0075\u006c\u006c\u0020\u0063\u006f\u006e\u0074\u0065\u006e\u0074\u0073");
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Collects a fragment for each absent property, so a single IllegalStateException
                // reports both when neither appeared.
                String missing = "";
                if (s == null) {
                    missing = missing + "\u0020\u0066\u0069\u006c\u0065\u006e\u0061\u006d\u0065";
                }
                if (a == null) {
                    missing = missing.concat("\u0020\u0063\u006f\u006e\u0074\u0065\u006e\u0074\u0073");
                }
                if (!missing.isEmpty()) {
                    throw new java.lang.IllegalStateException(("\u004d\u0069\u0073\u0073\u0069\u006e\u0067\u0020\u0072\u0065\u0071\u0075\u0069\u0072\u0065\u0064\u0020\u0070\u0072\u006f\u0070\u0065\u0072\u0074\u0069\u0065\u0073\u003a").concat(missing));
                }
                return new ReportFile(s, a);
            }
            default: {
                Object b = ReportJsonParser.readValue(reader);
                return b;
            }
        }

    }

    /**
     * Returns the app's minSdkVersion as text. That ApplicationInfo field exists only from API
     * level 24 (0x18), so older devices and a missing ApplicationInfo both yield an empty string.
     */
    @Override
    public String extract(Object value) {
        Context context = (Context) value;
        ApplicationInfo info = context.getApplicationInfo();

        if (info != null && Build.VERSION.SDK_INT >= 0x00000018) {
            String minSdk = String.valueOf(info.minSdkVersion);
            return minSdk;
        } else {
            return "";
        }
    }

    @Override
    public void onFailure(Exception e) {

    }

    /**
     * Acts only for true. If the payment runtime is enabled, it queues a DispatchTask carrying a
     * new SyncRequest on the dispatcher's executor. False, or a disabled runtime, does nothing.
     * The value must be a non-null Boolean.
     */
    @Override
    public void accept(Object value) {
        if (((Boolean) value).booleanValue()) {
            PaymentRuntime runtime = PaymentRuntime.instance;

            if (runtime.enabled) {
                EventDispatcher dispatcher = runtime.dispatcher;
                SyncRequest request = new SyncRequest(runtime);
                dispatcher.executor.execute(new DispatchTask(dispatcher, request, 0x00000001));
            }

        }
    }

    /**
     * Mode 0x0C turns the outcome into a new Task, with the token as its result or the same
     * exception. That suits continueWithTask-style chaining. Every other mode returns the token
     * directly.
     */
    @Override
    public Object then(Task task) throws Exception {
        switch (mode) {
            case 0x0C: {
                if (task.isSuccessful()) {
                    String b = ((GetTokenResult) task.getResult()).getToken();
                    Object succeeded = Tasks.forResult(b);
                    return succeeded;
                } else {
                    Exception exception = task.getException();
                    Object failed = Tasks.forException(exception);
                    return failed;
                }
            }
        }

        // On failure, a no-signed-in-user exception becomes a null result instead of an error. Any
        // other exception is rethrown, so the continuation's task fails with it.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();

            if (!(exception instanceof FirebaseNoSignedInUserException)) {
                throw exception;
            } else {
                return null;
            }
        } else {
            String token = ((GetTokenResult) task.getResult()).getToken();
            return token;
        }
    }

    /**
     * Mode 0x0F only logs a debug message. Every other mode marks startup as ready.
     */
    @Override
    public void run() {
        switch (mode) {
            case 0x0F: {
                diagnostics.RxErrors.debug("\u0049\u006d\u0070\u0072\u0065\u0073\u0073\u0069\u006f\u006e\u0020\u0073\u0074\u006f\u0072\u0065\u0020\u0077\u0072\u0069\u0074\u0065\u0020\u0073\u0075\u0063\u0063\u0065\u0073\u0073");
                return;
            }
        }

        StartupState.ready = true;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        String title;
        int i = OrdersFragment.DEFAULT_TAB_INDEX;

        // Positions 0 to 4 get fixed labels. Any other position returns before tab.setText, so that tab
        // keeps its current text.
        switch (position) {
            case 0x00: {
                String label = "\u0041\u006c\u006c";
                title = label;
                break;
            }
            case 0x01: {
                String label = "\u0050\u0065\u006e\u0064\u0069\u006e\u0067";
                title = label;
                break;
            }
            case 0x02: {
                String label = "\u0044\u0065\u006c\u0069\u0076\u0065\u0072\u0065\u0064";
                title = label;
                break;
            }
            case 0x03: {
                String label = "\u0052\u0065\u0074\u0075\u0072\u006e\u0065\u0064";
                title = label;
                break;
            }
            case 0x04: {
                String label = "\u0043\u0061\u006e\u0063\u0065\u006c\u006c\u0065\u0064";
                title = label;
                break;
            }
            default:
                return;
        }
        tab.setText(title);

    }

    /**
     * Returns the logical negation. The value must be a non-null Boolean, or unboxing throws.
     */
    @Override
    public boolean test(Object value) {
        Boolean negated = !(Boolean) value;

        return negated;
    }
}

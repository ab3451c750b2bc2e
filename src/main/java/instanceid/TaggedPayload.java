/*
 * Packs unrelated small jobs into one class: each constructor sets kind and fills primary and
 * secondary, and each method casts those two fields to the types it expects, so calling a method
 * on an instance built for another kind fails with ClassCastException. The jobs include a Gson
 * response converter, shared-controller lookups from a context and config, an event attribute
 * builder, error-correction encoding over a Galois field with a cached list of generator
 * polynomials, condition checks, a file lock pair, and task continuations that clear pending
 * entries. Only toString and then branch on kind; the rest trust the caller.
 */
package instanceid;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.moe.pushlibrary.models.GeoLocation;
import com.moengage.core.internal.model.cryptography.CryptographyState;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import network.dropshop.pachistaka.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Converter;

import wc.PendingTaskHolder;

import ef.LogListener;
import logging.Logger2;
import gg.Background;
import he.GenericGF;
import he.GenericGFPoly;
import jf.FeatureFlags;
import jf.FeatureFlagsHolder;
import kg.ComponentStyle;
import me.DeviceInfo;
import mf.ControllerHolder;
import ne.EventPayload;
import oe.SdkConfig;
import app.campaign.CampaignManager;
import com.google.firebase.inject.Provider;
import qf.CoreController;
import app.richpush.AppContextHelper;
import sf.Delay;
import sf.DelayStrategy;
import utils.DeviceInfoProvider;
import utils.StringUtils;
import vm.DeviceInfoSource;
import xf.ConditionRule;
import xg.ConfigProvider;
import y3.LayoutBinding;
import vf.CampaignProcessor;

public class TaggedPayload implements Continuation, ConfigProvider, DeviceInfoSource, Converter {

    /**
     * Set once by each constructor to tell which pair primary and secondary hold; the int
     * constructor stores any value it is given.
     */
    public int kind;

    public Object primary; // meaning depends on kind

    public Object secondary; // meaning depends on kind

    @Override
    public Object convert(final Object value) throws IOException {
        // Kind 18: primary is the Gson instance and secondary the TypeAdapter for the target type.
        // The response body is closed in the finally block whether reading succeeds or throws.
        final ResponseBody responseBody = (ResponseBody) value;
        final Gson converter = (Gson)this.primary;
        Reader source = responseBody.charStream();
        // Without a char stream, the raw bytes are decoded with the content type's charset,
        // falling back to UTF-8 when there is no content type or it names no charset.
        if (source == null) {
            final BufferedSource source2 = responseBody.source();
            final MediaType contentType = responseBody.contentType();
            Charset set;
            if (contentType == null || (set = contentType.charset(StandardCharsets.UTF_8)) == null) {
                set = StandardCharsets.UTF_8;
            }
            source = new InputStreamReader(source2.inputStream(), set);
        }
        Objects.requireNonNull(converter);
        final JsonReader jsonReader = converter.newJsonReader(source);
        final Object result;
        try {
            result = ((TypeAdapter)this.secondary).read(jsonReader);
            // Rejects bodies with extra data after the value; for example, "{}{}" reads the first
            // object and then throws here.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        }
        finally {
            responseBody.close();
        }
        return result;
    }

    @Override
    public CampaignProcessor getCampaignProcessor() {
        // Kind 16. The first caller builds the shared CoreController with a zero delay strategy;
        // every later caller reuses the one in ControllerHolder, even if its own context or config
        // differs.
        final Context context = (Context)primary;
        final SdkConfig sdkConfig = (SdkConfig)secondary;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "config");
        CoreController coreController;
        if ((coreController = ControllerHolder.coreController) == null) {
            synchronized (ControllerHolder.class) {
                // The second check under the lock stops two threads that both saw null from each
                // building a controller.
                if ((coreController = ControllerHolder.coreController) == null) {
                    coreController = new CoreController(new DelayStrategy(new Delay(0)), new AppContextHelper(context, sdkConfig), sdkConfig);
                }
                ControllerHolder.coreController = coreController;
            }
        }
        return coreController.getCampaignProcessor();
    }

    @Override
    public void clearLastMessageSync() {
        // Uses the same lazy shared CampaignManager as the other sync-time methods; removing the
        // key makes getLastMessageSync return 0 afterwards.
        final Context context = (Context)primary;
        final SdkConfig sdkConfig = (SdkConfig)secondary;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "config");
        CampaignManager campaignManager;
        if ((campaignManager = ControllerHolder.campaignManager) == null) {
            synchronized (ControllerHolder.class) {
                if ((campaignManager = ControllerHolder.campaignManager) == null) {
                    campaignManager = new CampaignManager(context, sdkConfig);
                }
                ControllerHolder.campaignManager = campaignManager;
            }
        }
        campaignManager.removePref("last_message_sync");
    }

    @Override
    public boolean isEnabled() {
        final Context context = (Context)primary;
        final SdkConfig sdkConfig = (SdkConfig)secondary;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "config");
        CoreController coreController;
        if ((coreController = ControllerHolder.coreController) == null) {
            synchronized (ControllerHolder.class) {
                if ((coreController = ControllerHolder.coreController) == null) {
                    coreController = new CoreController(new DelayStrategy(new Delay(0)), new AppContextHelper(context, sdkConfig), sdkConfig);
                }
                ControllerHolder.coreController = coreController;
            }
        }
        return coreController.getStatus().enabled;
    }

    @Override
    public long getLastMessageSync() {
        final Context context = (Context)primary;
        final SdkConfig sdkConfig = (SdkConfig)secondary;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "config");
        CampaignManager campaignManager;
        if ((campaignManager = ControllerHolder.campaignManager) == null) {
            synchronized (ControllerHolder.class) {
                if ((campaignManager = ControllerHolder.campaignManager) == null) {
                    campaignManager = new CampaignManager(context, sdkConfig);
                }
                ControllerHolder.campaignManager = campaignManager;
            }
        }
        // Returns 0 when no sync time has been stored.
        return campaignManager.getLongPref("last_message_sync", 0L);
    }

    @Override
    public void setLastMessageSync(final long lng) {
        final Context context = (Context)primary;
        final SdkConfig sdkConfig = (SdkConfig)secondary;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "config");
        CampaignManager campaignManager;
        if ((campaignManager = ControllerHolder.campaignManager) == null) {
            synchronized (ControllerHolder.class) {
                if ((campaignManager = ControllerHolder.campaignManager) == null) {
                    campaignManager = new CampaignManager(context, sdkConfig);
                }
                ControllerHolder.campaignManager = campaignManager;
            }
        }
        // Overwrites any earlier value under the same key that getLastMessageSync reads.
        campaignManager.putLongPref("last_message_sync", lng);
    }

    @Override
    public FeatureFlags getFeatureFlags() {
        // Reads the static flags rather than this instance's fields, so it works for any kind.
        final FeatureFlagsHolder holder = FeatureFlagsHolder.INSTANCE;
        return FeatureFlagsHolder.flags;
    }

    @Override
    public long getFeatureLimit() {
        final FeatureFlagsHolder holder = FeatureFlagsHolder.INSTANCE;
        return FeatureFlagsHolder.flags.featureLimit;
    }

    public TaggedPayload(final Gson primary, final TypeAdapter secondary) {
        this.kind = 18;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Expects an EventPayload in primary and a log prefix string in secondary, as the int
     * constructor sets for any kind but 7. Blank names are dropped; GeoLocation, Date and Location
     * go to their own EventPayload methods, and every other value passes the c(s) check before
     * being stored. Exceptions are logged, never thrown.
     */
    public void addAttribute(final String s, final Object obj) {
        try {
            if (StringUtils.isBlank(s)) {
                return;
            }
            if (obj instanceof GeoLocation) {
                ((EventPayload)primary).g(s, (GeoLocation)obj);
                return;
            }
            if (obj instanceof Date) {
                ((EventPayload)primary).d(s, (Date)obj);
                return;
            }
            if (obj instanceof Location) {
                ((EventPayload)primary).f(s, (Location)obj);
                return;
            }
            final EventPayload eventPayload = (EventPayload)primary;
            Objects.requireNonNull(eventPayload);
            try {
                eventPayload.c(s);
                // The key is trimmed, so " city" and "city" overwrite each other.
                eventPayload.a.put(s.trim(), obj);
            }
            catch (Exception ex) {
                Logger2.error("EventPayload: putAttrObject() : Exception ", ex);
            }
        }
        catch (Exception ex2) {
            Logger2.error((String)secondary + " addAttributeInternal() : ", ex2);
        }
    }

    /**
     * Kind 5: secondary is a growing cache where index i holds the generator polynomial of degree
     * i, seeded with {1} by the constructor. Missing entries are built in order, each from the one
     * before multiplied by {1, primary.a[i - 1 + primary.f]}. For example, with only {1} cached
     * and n = 2, the loop runs for i = 1 and i = 2, adds two entries and returns the degree-2 one.
     * Entries are never removed, so later calls for the same or a smaller n read the cache
     * directly.
     */
    public GenericGFPoly getGeneratorPoly(final int n) {
        if (n >= ((List) secondary).size()) {
            GenericGFPoly genericGFPoly = (GenericGFPoly) ((List) secondary).get(((List) secondary).size() - 1);
            for (int i = ((List) secondary).size(); i <= n; ++i) {
                GenericGF genericGF = (GenericGF) primary;

                int size =  i - 1;
                int galoisMultiplierSize  = ((GenericGF)primary).f;
                int coefficients[] = new int[]{ 1, ((GenericGF)primary).a[size + galoisMultiplierSize] };
                GenericGFPoly temporary = new GenericGFPoly(genericGF, coefficients);

                if (!genericGFPoly.a.equals(genericGF)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                // When d() holds for either factor, the field's c replaces the product.
                if (genericGFPoly.d() || temporary.d()) {
                    genericGFPoly = genericGFPoly.a.c;
                }
                else {
                    final int[] b = genericGFPoly.b;
                    final int length = b.length;
                    final int[] b2 = temporary.b;
                    final int length2 = b2.length;
                    // The product of polynomials with length and length2 coefficients has length +
                    // length2 - 1 of them; for example, 3 and 2 give 4.
                    final int[] array = new int[length + length2 - 1];
                    for (int j = 0; j < length; ++j) {
                        final int n2 = b[j];
                        for (int k = 0; k < length2; ++k) {
                            final int n3 = j + k;
                            // Each coefficient pair is combined with the field's a(...) and
                            // accumulated by XOR into the slot for the summed degree j + k.
                            array[n3] ^= genericGFPoly.a.a(n2, b2[k]);
                        }
                    }
                    genericGFPoly = new GenericGFPoly(genericGFPoly.a, array);
                }
                ((List) secondary).add(genericGFPoly);
            }
        }
        return (GenericGFPoly) ((List) secondary).get(n);
    }

    /**
     * array holds the data symbols followed by n slots that receive the error-correction symbols;
     * for example, length 10 with n = 4 leaves 6 data symbols in array[0..5] and writes
     * array[6..9]. The data polynomial, after e(n, 1), is divided by the degree-n generator and
     * only the remainder is kept.
     */
    public void encode(final int[] array, final int n) {
        if (n == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        final int n2 = array.length - n;
        if (n2 <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        final GenericGFPoly generatorPoly = this.getGeneratorPoly(n);
        final int[] dataCoefficients = new int[n2];
        System.arraycopy(array, 0, dataCoefficients, 0, n2);
        final GenericGFPoly info = new GenericGFPoly((GenericGF) this.primary, dataCoefficients).e(n, 1);
        if (!info.a.equals(generatorPoly.a)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generatorPoly.d()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GenericGFPoly quotient = info.a.c;
        final int leadingTerm = generatorPoly.b(generatorPoly.c());
        final GenericGF field = info.a;
        Objects.requireNonNull(field);
        if (leadingTerm == 0) {
            throw new ArithmeticException();
        }
        // Computed once from the field's a, b and d tables and reused as the scale factor in every
        // division step.
        final int inverseLeadingTerm = field.a[field.d - field.b[leadingTerm] - 1];
        GenericGFPoly remainder;
        GenericGFPoly term;
        // Long division: each pass takes a scaled copy of the generator raised by the degree gap
        // and combines it into the remainder, stopping once the remainder's degree falls below the
        // generator's or d() holds for it.
        for (remainder = info; remainder.c() >= generatorPoly.c() && !remainder.d(); remainder = remainder.a(term)) {
            int degreeDifference = remainder.c() - generatorPoly.c();
            final int scale = info.a.a(remainder.b(remainder.c()), inverseLeadingTerm);
            term = generatorPoly.e(degreeDifference, scale);
            final GenericGF monomialField = info.a;
            Objects.requireNonNull(monomialField);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GenericGFPoly monomial;
            if (scale == 0) {
                monomial = monomialField.c;
            }
            else {
                // A monomial with degree gap g needs g + 1 coefficients with scale in front; for
                // example, a gap of 2 gives {scale, 0, 0}.
                degreeDifference++;
                final int[] monomialCoefficients = new int[degreeDifference];
                monomialCoefficients[0] = scale;
                monomial = new GenericGFPoly(monomialField, monomialCoefficients);
            }
            quotient = quotient.a(monomial);
        }
        // Only the remainder's coefficients are written out.
        final int[] b2 = new GenericGFPoly[] { quotient, remainder }[1].b;
        // A remainder with fewer than n coefficients is left-padded with zeros; for example, n = 4
        // and 3 coefficients put 0 in the first slot and the remainder in the last three.
        final int n5 = n - b2.length;
        for (int i = 0; i < n5; ++i) {
            array[n2 + i] = 0;
        }
        System.arraycopy(b2, 0, array, n2 + n5, b2.length);
    }

    @Override
    public String toString() {
        // Kinds 12, 13 and 15 print their two fields in fixed formats. Kind 14 prints the toJson4
        // object indented by 4 spaces, and falls back to the default form when that object is null
        // or serialising fails, as do all other kinds.
        switch (kind) {
            case 12:
                return "{\"Background\":{\"color\":" + ((Background) primary) + ", \"content\":\"" + ((String) secondary) + "\"}}";
            case 13:
                return "InAppComponent{content='" + ((String) primary) + '\'' + ", style=" + ((ComponentStyle) secondary) + '}';
            case 14:
                try {
                    JSONObject json = toJson4(this);
                    if (json != null) {
                        return json.toString(4);
                    }
                } catch (JSONException ex) {

                }
                return super.toString();
            case 15:
                return "activity: '" + ((Activity) primary).getClass().getSimpleName() + "', inAppCampaign: " + ((LayoutBinding) secondary);
            default:
                return super.toString();
        }
    }

    public boolean isConditionValid() {
        // Kind 11: primary is the rule. It needs operator, dataType and attributeName, a value
        // unless the operator is "exists", and a secondValue when the operator is "between". For
        // example, "between" with value 5 and no secondValue fails here.
        if(!(((ConditionRule)this.primary).operator != null && ((ConditionRule)this.primary).dataType != null &&
                ((ConditionRule)this.primary).attributeName != null &&
                (((ConditionRule)this.primary).operator.equals("exists") || ((ConditionRule)this.primary).value != null) && (!((ConditionRule)this.primary).operator.equals("between") || ((ConditionRule)this.primary).secondValue != null))) {
            return false;
        }

        // Only absolute datetime rules check value formats; both values must pass isDateValue when
        // a second one is present.
        if(((ConditionRule)this.primary).dataType.equals("datetime") && ((ConditionRule)this.primary).valueType.equals("absolute")) {
            boolean valid = this.isDateValue(((ConditionRule)this.primary).value);
            if(((ConditionRule)this.primary).secondValue != null) {
                valid = valid && this.isDateValue(((ConditionRule)this.primary).secondValue) ? true : false;
            }

            return valid;
        } else {
            return true;
        }
    }

    public boolean isValueValid() {
        // secondary is the value being tested against the rule's dataType; a null value, or a
        // dataType other than datetime and double, always passes.
        if(((ConditionRule)this.primary).dataType.equals("datetime") && this.secondary != null) {
            return this.isDateValue(this.secondary);
        }
        else if(((ConditionRule)this.primary).dataType.equals("double") && this.secondary != null) {
            return this.isNumeric(this.secondary);
        }

        return true;
    }

    public TaggedPayload(final String primary, final String[] array) {
        this.kind = 9;
        this.primary = primary;
        this.secondary = array;
    }

    /**
     * Returns this so calls can chain after setting the EventPayload's c and d flags.
     */
    public TaggedPayload setDefaults() {
        final EventPayload eventPayload = (EventPayload) this.primary;
        eventPayload.c = false;
        eventPayload.d = true;
        return this;
    }

    public TaggedPayload(final Activity activity, final LayoutBinding layoutBinding) {
        this.kind = 15;
        this.primary = activity;
        this.secondary = layoutBinding;
    }

    public TaggedPayload(final Context context, final Intent intent) {
        this.kind = 2;
        this.primary = context;
        this.secondary = intent;
    }

    public TaggedPayload(final Context c, final SdkConfig sdkConfig) {
        this.kind = 16;
        Intrinsics.checkNotNullParameter(c, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "config");
        this.primary = c;
        this.secondary = sdkConfig;
    }

    public TaggedPayload(final ConstraintLayout primary, final ImageView secondary) {
        this.kind = 17;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaggedPayload(final CryptographyState cryptographyState, final String secondary) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(cryptographyState, "state");
        this.primary = cryptographyState;
        this.secondary = secondary;
    }

    /**
     * Kind 7 gets an empty HashSet that logToListeners iterates as the listener set; any other
     * value gets a fresh EventPayload with "Core_Properties" as the log prefix that addAttribute
     * uses.
     */
    public TaggedPayload(final int n) {
        this.kind = n;
        if (n != 7) {
            this.primary = new EventPayload();
            this.secondary = "Core_Properties";
            return;
        }
        this.primary = new HashSet();
        this.secondary = "MoEngage_v11400";
    }

    /**
     * Accepts text that begins with a yyyy-MM-dd'T'HH:mm:ss timestamp or that parses as a double.
     * Because parse reads only a leading match, a timestamp followed by a zone letter still
     * passes, and "12.5" passes as a number. obj must be non-null.
     */
    public boolean isDateValue(final Object obj) {
        try {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(obj.toString());
        } catch (final ParseException ex) {
            try {
                Double.parseDouble(obj.toString());
            } catch (final NumberFormatException ex2) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null value leaves the payload unchanged, as does a value of a type that isSupportedType
     * rejects; the name itself must be non-null.
     */
    public TaggedPayload putAttribute(final String str, final Object obj) {
        Intrinsics.checkNotNullParameter(str, "attributeName");
        if (obj == null) {
            return this;
        }
        if (this.isSupportedType(obj)) {
            this.addAttribute(str, obj);
        }
        return this;
    }

    public long insertRow(final String str, final ContentValues obj) {
        Intrinsics.checkNotNullParameter(obj, "contentValue");
        try {
            // Kind 10: secondary is the helper and primary the log prefix. Returns the new row id,
            // or -1 after logging any exception.
            return ((SQLiteOpenHelper) this.secondary).getWritableDatabase().insert(str, null, obj);
        } catch (final Exception ex) {
            Logger2.error((String) this.primary + " insert() : ", ex);
            return -1L;
        }
    }

    public TaggedPayload(final String s, final JSONObject obj) {
        this.kind = 14;
        this.primary = s;
        this.secondary = obj;
    }

    public boolean isSupportedType(final Object obj) {
        // Anything outside this list, such as a Short or a Character, is rejected even though it
        // is a number or text.
        return obj instanceof String || obj instanceof Integer || obj instanceof Long || obj instanceof Double || obj instanceof Float || obj instanceof Boolean || obj instanceof Date || obj instanceof GeoLocation || obj instanceof JSONArray || obj instanceof JSONObject || obj instanceof Location;
    }

    public TaggedPayload(final SQLiteOpenHelper sqLiteOpenHelper) {
        this.kind = 10;
        this.secondary = sqLiteOpenHelper;
        this.primary = "Core_BaseDao";
    }

    /**
     * True for any value whose toString parses as a double, including "1e3" and "NaN".
     */
    public boolean isNumeric(final Object obj) {
        try {
            Double.parseDouble(obj.toString());
            return true;
        } catch (final Exception ex) {
            return false;
        }
    }

    public TaggedPayload(final ConditionRule primary, final Object secondary) {
        this.kind = 11;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaggedPayload(final String primary, final ComponentStyle secondary) {
        this.kind = 13;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Delegates with a null secondary; s and n are not kept.
     */
    public TaggedPayload(final CryptographyState cryptographyState, final String s, final int n) {
        this(cryptographyState, null);
    }

    public TaggedPayload(final Background primary, final String secondary) {
        this.kind = 12;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Seeds the cache with the constant polynomial {1} at index 0; getGeneratorPoly extends from
     * the last entry and would fail on an empty list.
     */
    public TaggedPayload(final GenericGF primary) {
        this.kind = 5;
        this.primary = primary;
        final List secondary = new ArrayList();
        this.secondary = secondary;
        secondary.add(new GenericGFPoly(primary, new int[] { 1 }));
    }

    /**
     * Kind 7: primary is the listener set. Each listener that accepts the level and tag gets the
     * message, with " : " and the stack trace appended when t is non-null. Any exception ends
     * delivery to the remaining listeners and is dropped.
     */
    public void logToListeners(final int i, final String s, String str, final Throwable t) {
        try {
            for (final LogListener logListener : (Set<LogListener>) primary) {
                if (logListener.isLoggable(i, s)) {
                    if (t != null) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(" : ");
                        sb.append(Log.getStackTraceString(t));
                        logListener.log(i, s, sb.toString(), t);
                        continue;
                    }
                    logListener.log(i, s, str, t);
                }
            }
        } catch (final Exception ex) {
        }
    }

    public TaggedPayload(final PendingPairs primary, final Pair secondary) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builds {"action_name": primary, "attributes": secondary}, using an empty object when
     * secondary is null. Logs and returns null on failure, for example when primary is not a
     * String.
     */
    public static JSONObject toJson4(final TaggedPayload taggedPayload) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", (String) taggedPayload.primary);
            JSONObject jsonObject2;
            if ((jsonObject2 = (JSONObject) taggedPayload.secondary) == null) {
                jsonObject2 = new JSONObject();
            }
            jsonObject.put("attributes", (Object) jsonObject2);
            return jsonObject;
        } catch (final Exception ex) {
            Logger2.error("TriggerCondition toJson() : Exception ", ex);
            return null;
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // primary must be a Context, as in kinds 2 and 16.
        return DeviceInfoProvider.getDeviceInfo((Context)primary);
    }

    public TaggedPayload(final PendingTaskHolder primary, final String secondary) {
        this.kind = 3;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaggedPayload(final FileChannel primary, final FileLock secondary) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaggedPayload(final Provider primary) {
        this.kind = 4;
        // Wrapped so that each single map call is synchronized.
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.primary = primary;
    }

    @Override
    public Object then(final Task firebaseTaskSource) {
        // Kind 0 removes its pair from pendingPairs.pending, and the default branch removes its
        // key from the PendingTaskHolder, each under that holder's lock, then passes the task
        // through unchanged. On Android O and above, when the task's result is 402, kind 2 replays
        // the intent through FcmBroadcastProcessor and maps that outcome to 403 whatever it is;
        // otherwise the task passes through. Any kind other than 0 and 2 is handled as kind 3.
        switch (this.kind) {
            case 0:
                final PendingPairs pendingPairs = (PendingPairs) this.primary;
                final Pair pair = (Pair) this.secondary;
                synchronized (pendingPairs) {
                    pendingPairs.pending.remove(pair);
                    return firebaseTaskSource;
                }
            case 2:
                final Context context = (Context) this.primary;
                final Intent intent = (Intent) this.secondary;
                // getResult throws if the task failed, and the cast needs an Integer result.
                return PlatformVersion.isAtLeastO() && ((Integer) firebaseTaskSource.getResult()).intValue() == 402
                        ? new FcmBroadcastProcessor(context).process(intent).continueWith(Runnable::run, task -> 403)
                        : firebaseTaskSource;
            default:
                final PendingTaskHolder pendingTaskHolder = (PendingTaskHolder) this.primary;
                final String s = (String) this.secondary;
                synchronized (pendingTaskHolder) {
                    pendingTaskHolder.pending.remove(s);
                    return firebaseTaskSource;
                }
        }
    }

    public static TaggedPayload bindBackButton(final View view) {
        // view must be the ConstraintLayout root; a missing child is reported by resource name in
        // the NullPointerException.
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back_button);
        if (imageView != null) {
            return new TaggedPayload((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.back_button)));
    }


    /**
     * Opens or creates the named file under the app's files directory and blocks until its
     * whole-file lock is granted. On IOException, Error or an overlapping lock in this process,
     * whatever was obtained is released and null is returned, so callers must handle getting no
     * lock.
     */
    public static TaggedPayload acquireLock(final Context context, final String pathname) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), pathname), "rw").getChannel();
            lock = channel.lock();
            return new TaggedPayload(channel, lock);
        }
        catch (IOException | Error | OverlappingFileLockException ex) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", (Throwable)ex);
            if (lock != null) {
                try {
                    lock.release();
                }
                catch (IOException ex2) {}
            }
            if (channel != null) {
                try {
                    channel.close();
                }
                catch (IOException ex3) {}
            }
            return null;
        }
    }

    public void releaseLock() {
        // Releases the lock before closing its channel; an IOException is logged rather than
        // thrown.
        try {
            ((FileLock)this.secondary).release();
            ((FileChannel)this.primary).close();
        }
        catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", (Throwable)ex);
        }
    }


}

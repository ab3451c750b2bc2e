/*
 * Acts as a multipurpose helper whose three untyped fields take a different meaning depending on
 * which constructor built the instance. One configuration posts an inbox sync request and turns
 * the response's messagesInfo array into campaign maps through a CampaignParser. Another keeps
 * per-campaign lists of reason timestamps in a HashMap guarded by a lock object, then snapshots,
 * clears and enqueues them on a lazily created shared StatsUploader. Others wrap the "pref_moe"
 * SharedPreferences, save bitmaps under an MD5 file name, or resolve and invoke a public method by
 * reflection. Each method casts the fields to the types its own constructor stored, so calling it
 * on an instance built another way fails with ClassCastException.
 */
package app.campaign;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.moengage.core.internal.rest.RequestBuilder;

import app.inapp.SdkHolder;

import app.rules.RuleMatch;

import app.core.Holder;

import logging.Logger2;

import evaluation.ConditionEvaluator;
import evaluation.EnvironmentTrigger;

import model.CampaignContext;
import model.CampaignPayload;
import model.CampaignStats;
import model.StatsModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.DeviceInfoProvider;
import utils.StringUtils;

import kotlin.collections.CollectionsKt;

import instanceid.TaggedPayload;

import sync.SyncRequest;
import sync.SyncResult;

import remote.CampaignConfig;
import remote.CampaignParser;
import remote.CampaignSource;

import networking.NetworkResponse;

import jf.FeatureFlagsHolder;

import storage.FileStorage;

import oe.SdkConfig;

import payload.RequestPayload;

import repository.StatsUploader;

import storage.StatsStorage;

import network.StatsNetwork;

/**
 * Instances are not interchangeable: a method works only on an instance built by the constructor
 * that stored the field types it casts to.
 */
public class CampaignManager implements CampaignSource {

    @Override
    public SyncResult fetchCampaigns(SyncRequest syncRequest) {
        // Relies on the int constructor with 5, where holder is the log tag string and state is
        // the CampaignParser.
        Logger2.log((String) holder + " fetchCampaignsFromServer() : Will fetch campaigns from server.");
        CampaignParser parser = (CampaignParser) state;
        NetworkResponse response;
        try {
            Uri uri = DeviceInfoProvider.baseUri()
                    .appendEncodedPath("v1/getAndroidInboxMessages")
                    .build();

            RequestBuilder request = DeviceInfoProvider.newRequest(uri,
                    RequestBuilder.RequestType.POST, (String) syncRequest.appId);
            // The caller's payload JSONObject is changed in place; these keys are added to it, not
            // to a copy.
            RequestPayload payload = (RequestPayload) syncRequest.payload;
            ((JSONObject) payload.data).put("on_app_open", syncRequest.onAppOpen);
            ((JSONObject) payload.data).put("model", Build.MODEL);
            ((JSONObject) payload.data).put("last_updated", Long.toString(syncRequest.lastUpdated));
            // The server receives the enriched payload nested under "query_params"; last_updated
            // goes as a decimal string rather than a number.
            JSONObject requestBody = new JSONObject();
            requestBody.put("query_params", (JSONObject) payload.data);
            request.c = requestBody;
            // Any failure while building or executing the request leaves response null, which the
            // next block reports as a failed sync.
            response = new com.moengage.core.internal.rest.b_2(request.a()).e();
        } catch (Exception e) {
            Logger2.error("PushAmp_3.2.00_ApiManager fetchCampaignsFromServer() : Exception ", e);
            response = null;
        }
        SyncResult result;
        try {
            // Anything other than HTTP 200 counts as failure, even a 204 with no body.
            if (response == null || response.statusCode != 200) {
                Logger2.info("PushAmp_3.2.00_ResponseParser parseSyncResponse() : Sync Failed.");
                result = new SyncResult(false);
            } else if ((String) response.body == null) {
                Logger2.info("PushAmp_3.2.00_ResponseParser parseSyncResponse() :  No response campaigns to show.");
                result = new SyncResult(true);
            } else {
                JSONObject responseJson = new JSONObject((String) response.body);
                // The server's on_app_open flag, false when absent, is handed to the parser for
                // every message.
                boolean onAppOpen = responseJson.optBoolean("on_app_open", false);
                if (!responseJson.has("messagesInfo")) {
                    result = new SyncResult(true);
                } else {
                    JSONArray messages = responseJson.getJSONArray("messagesInfo");
                    ArrayList<Map<String, String>> campaigns = new ArrayList<>();
                    for (int i = 0; i < messages.length(); i++) {
                        // Messages the parser rejects come back null and are skipped, so the list
                        // can be shorter than the array.
                        Map<String, String> campaign = parser.parseCampaign(messages.getJSONObject(i), onAppOpen);
                        if (campaign != null) {
                            campaigns.add(campaign);
                        }
                    }
                    result = new SyncResult(true, campaigns);
                }
            }
        } catch (Exception e) {
            Logger2.error("PushAmp_3.2.00_ResponseParser parseSyncResponse() : Exception ", e);
            result = new SyncResult(false);
        }
        return result;
    }

    public boolean isStatsEnabled() {
        return FeatureFlagsHolder.flags.statsEnabled;
    }

    /**
     * Needs the default int constructor, where state is a HashMap keyed by campaign id and holder
     * is the lock. Example: recording reason "r" for campaign "c1" at "t1" creates {r:[t1]}; a
     * second call at "t2" appends, giving [t1, t2]. Repeated timestamps are kept.
     */
    public void recordReason(CampaignContext campaignContext, String timestamp, String reason) {
        final Object lock = holder;
        // The same lock guards the snapshot in writeStatsToStorage2, so entries added here are
        // never lost between copying and clearing.
        synchronized (lock) {
            // With stats disabled nothing is recorded, even if pending stats remain in the map.
            if (!isStatsEnabled()) {
                return;
            }
            CampaignStats campaignStats = (CampaignStats) ((Map) state).get(campaignContext.campaignId);
            if (campaignStats == null) {
                CampaignStats campaignStats2 = new CampaignStats();
                Map map = campaignStats2.reasons;
                map.put(reason, CollectionsKt.mutableListOf(new String[]{timestamp}));
                ((Map) state).put(campaignContext.campaignId, campaignStats2);
                return;
            }
            List<String> list = campaignStats.reasons.get(reason);
            if (list == null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(timestamp);
                Map map2 = campaignStats.reasons;
                map2.put(reason, arrayList);
            }
            else {
                list.add(timestamp);
            }
        }
    }

    /**
     * Turns pending stats into one JSON object keyed by campaign id and hands it to the upload
     * queue; the in-memory map is emptied so the same entries are not sent twice.
     */
    public void writeStatsToStorage2(Context context, SdkConfig config) {
        try {
            // Disabling stats also drops anything already collected.
            if (!isStatsEnabled()) {
                Logger2.info((String) tag + " writeStatsToStorage() : Stats upload is disabled, will not store stats.");
                ((Map) state).clear();
                return;
            }
            else {
                // This emptiness check runs without the lock, so a record made right after it
                // waits for the next call.
                if (((Map) state).isEmpty()) {
                    Logger2.info((String) tag + " writeStatsToStorage() : No stats to store");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // The copy and the clear happen under the lock together. If statsToJson throws
                // inside the loop, the clear is skipped, so the stats stay for a later attempt and
                // the error is only logged.
                synchronized (holder) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) state).entrySet()) {
                        jsonObject.put((String) entry.getKey(), (Object) statsToJson(
                                (CampaignStats) entry.getValue()));
                    }
                    if (jsonObject.length() != 0) {
                        ((Map) state).clear();
                    }
                }
                Logger2.info((String) tag + " writeStatsToStorage() : Recorded Stats - " + jsonObject);
                // Enqueueing happens outside the lock so recording threads are not blocked by the
                // uploader.
                if (jsonObject.length() == 0) {
                    return;
                }
                else {
                    StatsUploader lgStatsUploader = SdkHolder.statsUploader;
                    // Double-checked creation on the SdkHolder class lock; a second thread
                    // re-reads the shared field inside the block and reuses the uploader the first
                    // one stored.
                    if (lgStatsUploader == null) {
                        synchronized (SdkHolder.class) {
                            lgStatsUploader = SdkHolder.statsUploader;
                            if (lgStatsUploader == null) {
                                // The uploader's own CampaignManager is built with 3, so its
                                // fields are immutable empty collections.
                                StatsUploader lgStatsUploader2 = new StatsUploader(new StatsStorage(context, config), new StatsNetwork(), new CampaignManager(3));
                                SdkHolder.statsUploader = lgStatsUploader2;
                                lgStatsUploader = lgStatsUploader2;
                            }
                        }
                    }
                    StatsModel statModel = new StatsModel(StringUtils.getAppId(),
                            StringUtils.getDeviceId(), jsonObject);
                    lgStatsUploader.taskHandler.enqueue(statModel);
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.error((String) tag + " writeStatsToStorage() : ", e);
        }
    }


    /**
     * Picks a configuration by n: 3 gives empty Kotlin collections, 5 gives the campaign sync
     * setup, and any other value gives the stats logger with a fresh HashMap and lock object.
     */
    public CampaignManager(int n)
    {
        switch (n) {
            case 3: {
                EmptyList emptyList = (EmptyList) (tag = EmptyList.INSTANCE);
                Set set = EmptySet.INSTANCE;
                state = set;
                holder = emptyList;
                break;
            }
            case 5:
                tag = new CampaignConfig();
                state = new CampaignParser();
                holder = "PushAmp_3.2.00_RemoteRepository";
                break;
            default:
                tag = "InApp_5.2.0_StatsLogger";
                state = new HashMap();
                holder = new Object();
                break;
        }
    }


    /**
     * Preference-wrapper configuration; every get, put and remove method below reads tag as this
     * SharedPreferences.
     */
    public CampaignManager(Context context, SdkConfig config) {
        state = context;
        holder = config;
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "pref_moe",
                Context.MODE_PRIVATE
        );
        tag = sharedPreferences;
    }

    /**
     * Stores the trigger in holder and the trigger log tag in tag.
     */
    public CampaignManager(Context context, EnvironmentTrigger event) {
        state = context;
        holder = event;
        tag = "InApp_5.2.0_ShowTriggerInApp";
    }

    // Looks up a public method, walking up to the superclass while the class itself is not public
    public static Method findMethod(Class<?> clazz, String str, Class[] paramTypes) {
        // Returns null when the hierarchy runs out, for example when no public class above a
        // non-public one declares the method. Only the PUBLIC modifier bit (0x1) is checked, and
        // interfaces are never searched.
        if (clazz == null) {
            return null;
        }
        Method publicMethod = null;
        try {
            if ((clazz.getModifiers() & 0x1) == 0x0) {
                return findMethod(clazz.getSuperclass(), str, paramTypes);
            }
            final Method method = clazz.getMethod(str, paramTypes);
            if ((method.getModifiers() & 0x1) != 0x0) {
                publicMethod = method;
            }
            return publicMethod;
        }
        catch (NoSuchMethodException ex) {
            return null;
        }
    }


    /**
     * Stores its arguments as given; the JSON object goes in state.
     */
    public CampaignManager(String tag, JSONObject state, String holder) {
        this.tag = tag;
        this.state = state;
        this.holder = holder;
    }


    /**
     * Every match in one call shares the same timestamp; matches whose payload has no campaign
     * context are skipped.
     */
    public void recordCampaignStats(final List<? extends RuleMatch> list, final String s) {
        if (!this.isStatsEnabled()) {
            return;
        }
        final String timestamp = StringUtils.currentTimestamp();
        for (final RuleMatch ruleMatch : list) {
            final CampaignContext context = ruleMatch.payload.context;
            if (context != null) {
                this.recordReason(context, timestamp, s);
            }
        }
    }

    /**
     * Example: reasons {r:[t1, t2]} becomes {"r":["t1","t2"]}. The method takes no lock itself and
     * relies on its caller holding one.
     */
    public JSONObject statsToJson(final CampaignStats campaignStats) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final Map<String, List<String>> reasons = campaignStats.reasons;
        for (final Map.Entry<String, List<String>> entry : reasons.entrySet()) {
            final String s = entry.getKey();
            final List<String> list = entry.getValue();
            jsonObject.put(s, (Object) this.toJsonArray(list));
        }
        return jsonObject;
    }

    /**
     * A missing or empty condition object passes, so the result is true. Any exception during
     * evaluation is logged and gives false.
     */
    public boolean evaluateCondition2(final Holder trigger, final JSONObject jsonObject) {
        boolean booleanValue = false;
        try {
            Logger2.info((String) tag + " execute() : Attribute JSON for evaluation " + jsonObject);
            final Object value = trigger.value;
            if (((TaggedPayload) value).secondary == null || ((JSONObject) ((TaggedPayload) value).secondary).length() == 0) {
                return true;
            }
            booleanValue = new ConditionEvaluator((JSONObject) ((TaggedPayload) trigger.value).secondary, jsonObject, 1).evaluate();
        }
        catch (Exception ex) {
            Logger2.error((String) tag + " evaluateCondition() : ", ex);
        }
        Logger2.info((String) tag + " evaluateCondition() : Evaluation result: " + booleanValue);
        return booleanValue;
    }

    /**
     * These accessors only work on an instance from the (Context, SdkConfig) constructor, since
     * tag must be the SharedPreferences.
     */
    public boolean getBooleanPref(final String s, final boolean b) {
        return ((SharedPreferences)tag).getBoolean(s, b);
    }

    public int getIntPref(final String s, final int n) {
        return ((SharedPreferences)tag).getInt(s, n);
    }

    public long getLongPref(final String s, final long n) {
        return ((SharedPreferences)tag).getLong(s, n);
    }

    /**
     * Needs the (Class, String, Class[]) constructor: state is the method name, holder the
     * parameter types, and tag the required return type, with null accepting any. Example: a
     * required String.class rejects a method returning Object, and Boolean.class rejects one
     * returning primitive boolean.
     */
    public Method resolveMethod(final Class<?> clazz) {
        final String s = (String) state;
        if (s == null) {
            return null;
        }
        final Method method = findMethod(clazz, s, (Class[])holder);
        if (method == null) {
            return null;
        }
        final Class clazz2 = (Class) tag;
        if (clazz2 != null && !clazz2.isAssignableFrom(method.getReturnType())) {
            return null;
        }
        return method;
    }

    public String getStringPref(final String s, final String defaultValue) {
        return ((SharedPreferences)tag).getString(s, defaultValue);
    }

    /**
     * Returns null when no matching method exists or access is refused. Errors from the invoked
     * method are unwrapped: a RuntimeException is rethrown as is, and anything else is wrapped in
     * an AssertionError.
     */
    public Object invokeOptional(final Object o, final Object... args) {
        try {
            final Method method = this.resolveMethod(o.getClass());
            Object invoke = null;
            if (method != null) {
                try {
                    invoke = method.invoke(o, args);
                }
                catch (IllegalAccessException ex) {}
            }
            return invoke;
        }
        catch (InvocationTargetException ex2) {
            final Throwable targetException = ex2.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException)targetException;
            }
            final AssertionError assertionError = new AssertionError((Object)"Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    public Object invokeOrThrow(final Object o, final Object... args) {
        try {
            final Method method = this.resolveMethod(o.getClass());
            // The AssertionError thrown here is caught below and rethrown unchanged by
            // sneakyThrow.
            if (method == null) {
                throw new AssertionError((Object)("Method " + (String) state + " not supported for object " + o));
            }
            try {
                return method.invoke(o, args);
            }
            catch (IllegalAccessException initCause) {
                final AssertionError assertionError = new AssertionError((Object)("Unexpectedly could not call: " + method));
                assertionError.initCause(initCause);
                throw assertionError;
            }
        }
        catch (Throwable thrown) {
            // Lets an InvocationTargetException from invoke escape without being declared; it
            // reaches the caller still wrapped.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Same as invokeOrThrow, except an InvocationTargetException from the call is unwrapped the
     * way invokeOptional does it.
     */
    public Object invokeUnwrapped(final Object o, final Object... args) {
        try {
            // invokeOrThrow passes InvocationTargetException on undeclared; this lets the catch below compile
            if (false) {
                throw (InvocationTargetException) null;
            }
            return this.invokeOrThrow(o, args);
        }
        catch (InvocationTargetException ex) {
            final Throwable targetException = ex.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException)targetException;
            }
            final AssertionError assertionError = new AssertionError((Object)"Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Keeps the list's order, so timestamps appear in the order they were recorded.
     */
    public JSONArray toJsonArray(final List<String> list) {
        final JSONArray jsonArray = new JSONArray();
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(iterator.next());
        }
        return jsonArray;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, without
     * reporting failure.
     */
    public void putBooleanPref(final String s, final boolean b) {
        ((SharedPreferences)tag).edit().putBoolean(s, b).apply();
    }

    public void putIntPref(final String s, final int n) {
        ((SharedPreferences)tag).edit().putInt(s, n).apply();
    }

    public void putLongPref(final String s, final long n) {
        ((SharedPreferences)tag).edit().putLong(s, n).apply();
    }

    public void putStringPref(final String s, final String value) {
        ((SharedPreferences)tag).edit().putString(s, value).apply();
    }

    public void removePref(final String s) {
        ((SharedPreferences)tag).edit().remove(s).apply();
    }

    /**
     * The stored file is named by the MD5 of the image URL, so saving the same URL again replaces
     * the file. The result comes from checking that the file exists after the write.
     */
    public boolean saveImage2(String s, String imageUrl, Bitmap bmp) {
        try {
            final String md5 = StringUtils.md5(imageUrl);
            ((FileStorage)holder).saveBitmap(s, md5, bmp);
            return ((FileStorage)holder).exists(s, md5);
        }
        catch (NoSuchAlgorithmException ex) {
            Logger2.error((String) tag + " saveImage() : ", ex);
            return false;
        }
    }



    /**
     * Image-saving configuration; holder is the FileStorage that saveImage2 writes through.
     */
    public CampaignManager(final Context context) {
        this.state = context;
        this.tag = "RichPush_2.3.00_ImageManager";
        this.holder = new FileStorage(context);
    }

    /**
     * Reflective-call configuration used by resolveMethod and the invoke methods.
     */
    public CampaignManager(Class tag, String state, Class[] holder) {
        this.tag = tag;
        this.state = state;
        this.holder = holder;
    }


    public void recordCampaign(CampaignPayload campaignPayload, String timestamp, String reason) {
        // A payload without a campaign context records nothing.
        if (campaignPayload.getContext() != null) {
            recordReason(campaignPayload.getContext(), timestamp, reason);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause. The RuntimeException return type lets callers write "throw sneakyThrow(x)" as
        // the end of a path.
        throw (T) thrown;
    }


    /**
     * Their types depend on the constructor that ran; see each constructor for what it stores
     * here.
     */
    public Object state; public Object tag; public Object holder;

}

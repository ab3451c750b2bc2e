/*
 * Holds one payload whose role is chosen by the integer type, and each method casts payload to the
 * kind it expects. getInstance builds a shared instance with type 0, whose payload is the
 * reflectively loaded in-app handler, or null if loading fails. accept sends a Binder call for
 * type 3, a token request for type 5, and a plain request for every other type, then finishes the
 * supplied task. The JSON methods build or backfill report batch bodies. createBatch2 and addMeta
 * both add a request id hashed from batch id, request time and device unique id, and
 * updateBatchIfRequired2 treats that id as the sign that a batch is already done.
 */
package app.reports;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.SessionEventsState;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Validate;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.firebase_auth_api.zzmm;
import com.moengage.inapp.internal.InAppHandlerImpl;

import auth.ClientProvider;
import app.push2.NotificationText;
import auth.RequestHolder;
import auth.ResultCallback;
import auth.SessionSettings;
import auth.SignInRequest;

import binder.ApiTransport;

import client.ApiClient;
import client.ClientOptions;

import oe.SdkConfig;

import qf.CoreController;

import app.richpush.AppContextHelper;
import kotlin.jvm.internal.Intrinsics;

import jf.FeatureFlags;
import jf.FeatureFlagsHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptySet;

import logging.Logger2;

import model.BatchMeta;
import model.CategoryCardAdapter;
import model.DevicePreferences;
import model.InfoCardsAdapter;
import model.Session;
import model.SessionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parcel.ParcelHelper;

import parsing.SettingsParser;

import okhttp3.ConnectionPool;

import mf.ControllerHolder;

import push.ReportsStorage;

import sf.Delay;
import sf.DelayStrategy;

import settings.SettingsResult;

import storage.BatchData;

import tasks.TaskSource;

import telemetry.ApiCallbacks;
import telemetry.ApiCommon;
import telemetry.ApiService;

import utils.StringUtils;

/**
 * Multi-purpose holder: {@code type} selects which role {@code payload} plays.
 */
public class AppOpenRegistry implements RemoteCall {

	/**
	 * Shared instance built by getInstance with type 0, so its payload is the in-app handler when
	 * loading succeeds and null otherwise.
	 */
	public static AppOpenRegistry instance;

	/**
	 * The first null check avoids taking the lock once the instance exists; the second, inside the
	 * lock, stops two threads from both constructing. Checked exceptions declared by the int
	 * constructor are rethrown unchecked through sneakyThrow.
	 */
	public static AppOpenRegistry getInstance() {
		try {
			if (instance == null) {
				synchronized (AppOpenRegistry.class) {
					if (instance == null) {
						instance = new AppOpenRegistry(0);
					}
				}
			}
			return instance;
		} catch (IllegalAccessException | InstantiationException e) {
			throw sneakyThrow(e);
		}
	}
	/**
	 * Set by the constructors: 2 map, 3 TelemetryData, 4 SessionSettings, 5 SignInRequest, 6
	 * RequestHolder, 7 ReportsStorage, 8 SettingsParser, 9 Object, 10 Map, 11 empty set, 12
	 * ConnectionPool; any other value from the int constructor means the in-app handler.
	 */
	public int type;
	/**
	 * Untyped, so calling a method meant for another type makes its cast throw ClassCastException.
	 */
	public Object payload;

	public AppOpenRegistry(int type) throws IllegalAccessException, InstantiationException {
		this.type = type;
		if (type == 2) {
			payload = new HashMap<>();
		} else if (type == 9) {
			payload = new Object();
		} else if (type == 11) {
			payload = EmptySet.INSTANCE;
		} else if (type == 12) {
			// Example: keeps at most 5 idle connections, each for up to 5 minutes.
			payload = createPool(5, 5L, TimeUnit.MINUTES);
		} else {
			try {
				// Any Exception from creating the instance or casting it is logged and leaves
				// payload null, which isInAppEnabled reads as disabled.
				payload = (AppOpenListener) InAppHandlerImpl.class.newInstance();

				Logger2.info("Core_InAppManager loadInAppHandler InApp Module present");
			} catch (Exception e) {
				Logger2.info("Core_InAppManager loadInAppHandler : InApp Module not present ");
			}
		}
	}

	/**
	 * Builds a pool with the given limits and delegates to the ConnectionPool constructor, giving
	 * type 12.
	 */
	public AppOpenRegistry(int size, long duration, TimeUnit timeUnit) {
		this(createPool(size, duration, timeUnit));
	}

	public AppOpenRegistry(SettingsParser payload) {
		type = 8;
		this.payload = payload;
	}

	public AppOpenRegistry(TelemetryData payload) {
		type = 3;
		this.payload = payload;
	}

	public AppOpenRegistry(ConnectionPool payload) {
		type = 12;
		this.payload = payload;
	}

	public AppOpenRegistry(ReportsStorage payload) {
		type = 7;
		this.payload = payload;
	}

	public AppOpenRegistry(Map payload) {
		type = 10;
		this.payload = payload;
	}

	public AppOpenRegistry(SessionSettings sessionSettings) {
		type = 4;
		payload = sessionSettings;
	}

	public AppOpenRegistry(SignInRequest payload) {
		type = 5;
		this.payload = payload;
	}

	public AppOpenRegistry(RequestHolder payload) {
		type = 6;
		this.payload = payload;
	}

	private static ConnectionPool createPool(int size, long duration, TimeUnit timeUnit) {
		// Throws before the pool is built if timeUnit is null.
		Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
		return new ConnectionPool(size, duration, timeUnit);
	}

	/**
	 * Builds a request body from a batch: each event's details become one entry in viewsInfo, and
	 * viewsCount is their number. Meta comes from createMetaJson, identifiers are added only when
	 * present, and a request id is added last. Any exception outside the identifiers block is
	 * logged, and the method returns null.
	 */
	public JSONObject createBatch2(BatchData batch) {
		try {
			JSONObject reqJson = new JSONObject();
			JSONArray viewsArray = new JSONArray();
			for (InfoCardsAdapter moeEvent : (List<InfoCardsAdapter>) batch.events) {
				viewsArray.put(new JSONObject(moeEvent.details));
			}

			reqJson.put("viewsCount", viewsArray.length())
					.put("viewsInfo", viewsArray);

			reqJson.put("meta", createMetaJson((BatchMeta) batch.meta));
			NotificationText identifiers = (NotificationText) batch.identifiers;
			JSONObject identifiersJson = new JSONObject();
			try {
				String userId = identifiers.userId;
				if (userId != null) {
					identifiersJson.put("moe_user_id", userId);
				}
				String segmentId = identifiers.segmentId;
				if (segmentId != null) {
					identifiersJson.put("segment_id", segmentId);
				}
			} catch (Exception e) {
				Logger2.error("Core_ReportsBatchHelper getIdentifiers() : Exception: ", e);
			}
			// An identifiers object with neither user id nor segment id is dropped, so the key is
			// left out rather than sent empty.
			if (identifiersJson.length() <= 0) {
				identifiersJson = null;
			}
			if (identifiersJson != null) {
				reqJson.put("identifiers", identifiersJson);
			}

			// Example: batch id "b1", time "t1" and unique id "u1" hash the string "b1t1u1", so
			// the same three values always give the same id. A null part is concatenated as
			// "null".
			String valueToHash = ((BatchMeta) batch.meta).batchId + ((BatchMeta) batch.meta).requestTime
					+ ((NotificationText) batch.identifiers).uniqueId;

			final String requestId = StringUtils.hash(valueToHash);

			reqJson.put("MOE-REQUEST-ID", requestId);

			return reqJson;
		} catch (Exception e) {
			Logger2.error("Core_ReportsBatchHelper createBatch() : Exception: ", e);
		}

		return null;
	}

	/**
	 * Called with the client and a task source. Types other than 3 and 5 fall to default, which
	 * expects a RequestHolder payload.
	 */
	@Override
	public void accept(Object client2, Object taskSource) {
		switch (type) {
			case 3: {
				Parcelable telemetrydata = (TelemetryData) payload;
				ApiClient apicallbacks = (ApiCallbacks) client2;
				TaskSource tasksource = (TaskSource) taskSource;
				// Reading the field initialises the API definition
				Object api = ApiCommon.API;
				ApiTransport transport = (ApiService) apicallbacks.getService();
				Parcel parcel = transport.obtainParcel();
				int marker = ParcelHelper.marker;
				// A leading 0 means no value and a 1 means the parcel follows, so the receiver
				// knows whether to read an object.
				if (telemetrydata == null) {
					parcel.writeInt(0);
				} else {
					parcel.writeInt(1);
					telemetrydata.writeToParcel(parcel, 0);
				}
				try {
					// One-way transaction: no reply parcel
					transport.remote.transact(1, parcel, null, 1);
				} catch (RemoteException e) {
					// The RemoteException is rethrown unchanged but unchecked; finally still
					// recycles the parcel.
					throw sneakyThrow(e);
				} finally {
					parcel.recycle();
				}
				// Flag 1 makes the call one-way, so no reply is read, and the task is completed
				// with null as soon as the send returns.
				tasksource.task.setResult(null);
				return;
			}

			case 5: {
				SignInRequest params = (SignInRequest) payload;
				ClientProvider clientOptions = (ClientProvider) client2;
				TaskSource taskSource3 = (TaskSource) taskSource;
				// A ResultCallback tied to this request and task is stored on the request before
				// the call is sent.
				params.callback = new ResultCallback<>(params, taskSource3);
				clientOptions.getService().sendTokenRequest(
						new zzmm(params.user.getToken(), params.requestData),
						params.callbacks);
				return;
			}

			default: {
				RequestHolder params = (RequestHolder) payload;
				ClientProvider clientOptions = (ClientProvider) client2;
				TaskSource taskSource2 = (TaskSource) taskSource;
				params.callback = new ResultCallback<>(params, taskSource2);
				clientOptions.getService().sendRequest(params.requestData, params.callbacks);
				return;
			}
		}

	}

	/**
	 * Requires type 2. Returns the cached state for the pair, or creates one from the app's
	 * attribution identifiers and anonymous device id; sdkInitialized is checked before the
	 * application context is read. The put runs on both paths, so the result is always cached.
	 */
	public synchronized SessionEventsState getLogger(AccessTokenAppIdPair accessTokenAppIdPair) {
		SessionEventsState logger = ((HashMap<AccessTokenAppIdPair, SessionEventsState>) payload).get(accessTokenAppIdPair);
		if (logger == null) {
			Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
			Validate.sdkInitialized();
			Context applicationContext = FacebookSdk.getApplicationContext();
			logger = new SessionEventsState(
					AttributionIdentifiers.getAttributionIdentifiers(applicationContext),
					AppEventsLogger.getAnonymousAppDeviceGUID(applicationContext));
		}

		((HashMap<AccessTokenAppIdPair, SessionEventsState>) payload).put(accessTokenAppIdPair, logger);
		return logger;
	}

	/**
	 * True only when the handler loaded, remote config does not mark the SDK disabled, and both
	 * feature flags are set. On first use it lazily creates the shared CoreController under a
	 * double-checked lock.
	 */
	public boolean isInAppEnabled(Context context) {
		FeatureFlagsHolder holder = FeatureFlagsHolder.INSTANCE;
		FeatureFlags featureFlag = FeatureFlagsHolder.flags;
		AppOpenListener handler = (AppOpenListener) payload;
		boolean inAppEnabled = false;
		if (handler != null) {
			SdkConfig config = SdkConfig.getConfig();
			// Throws if context is null, but only when a handler exists.
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(config, "config");
			CoreController coreInstance = ControllerHolder.instance;
			if (coreInstance == null) {
				synchronized (ControllerHolder.class) {
					coreInstance = ControllerHolder.instance;
					if (coreInstance == null) {
						coreInstance = new CoreController(new DelayStrategy(new Delay(0)),
								new AppContextHelper(context, config), config);
					}
					ControllerHolder.instance = coreInstance;
				}
			}
			if (!coreInstance.getRemoteConfig().sdkDisabled && featureFlag.inAppEnabled && featureFlag.enabled) {
				inAppEnabled = true;
			}
		}
		return inAppEnabled;
	}

	/**
	 * Requires type 8. getInt throws JSONException if settings_version is missing or not an int.
	 * Version 3 picks one parser configuration and any other value picks the other, and either is
	 * applied to the payload and the JSON.
	 */
	public SettingsResult parseSettings(JSONObject settings3) throws JSONException {
		// Settings version 3 uses its own parser
		return (settings3.getInt("settings_version") != 3 ? new SettingsParser(6) : new SettingsParser(25))
				.b((SettingsParser) payload, settings3);
	}

	/**
	 * Any exception while reading the old meta discards it. The old meta object is then replaced,
	 * keeping only bid, request_time and dev_pref, and the request id is computed as in
	 * createBatch2.
	 */
	public JSONObject addMeta(JSONObject batchJson, NotificationText events) throws JSONException {
		BatchMeta meta = null;

		try {
			if (batchJson.has("meta")) {
				JSONObject metaJson = batchJson.getJSONObject("meta");
				DevicePreferences devPref = null;
				if (metaJson.has("dev_pref")) {
					JSONObject devPrefJson = metaJson.getJSONObject("dev_pref");
					devPref = new DevicePreferences(devPrefJson.has("e_t_p"),
							devPrefJson.has("in_app_p"), devPrefJson.has("push_p"));
				}
				meta = new BatchMeta(devPref, metaJson.optString("bid", null),
						metaJson.optString("request_time", null));
			}
		} catch (Exception e) {
			Logger2.error("Core_ReportsBatchHelper batchMetaFromJson() : Exception: ", e);
			meta = null;
		}

		// Example: a batch with no meta gets a new batch id and the current time. One whose meta
		// has a time but an empty bid keeps the time and gets only a new id.
		if (meta == null) {
			meta = new BatchMeta(null, StringUtils.newBatchId(), StringUtils.currentTime());
		} else {
			if (StringUtils.isEmpty(meta.batchId)) {
				meta.batchId = StringUtils.newBatchId();
			}
			if (StringUtils.isEmpty(meta.requestTime)) {
				meta.requestTime = StringUtils.currentTime();
			}
		}

		JSONObject metaJson = new JSONObject();

		metaJson.put("bid", meta.batchId);
		metaJson.put("request_time", meta.requestTime);

		JSONObject pref = devicePreferencesJson2(meta.devicePreferences);
		if (pref != null) {
			metaJson.put("dev_pref", pref);
		}

		batchJson.put("meta", metaJson);


		String valueToHash = meta.batchId + meta.requestTime + events.uniqueId;

		final String requestId = StringUtils.hash(valueToHash);

		batchJson.put("MOE-REQUEST-ID", requestId);

		return batchJson;
	}

	/**
	 * On an exception, returns whatever keys were added before it.
	 */
	public JSONObject createMetaJson(BatchMeta batchMeta) {
		JSONObject metaJson = new JSONObject();
		try {
			metaJson.put("bid", batchMeta.batchId);
			metaJson.put("request_time", batchMeta.requestTime);
			JSONObject dev_pref = devicePreferencesJson2(batchMeta.devicePreferences);
			if (dev_pref != null) {
				metaJson.put("dev_pref", dev_pref);
			}

			if (batchMeta.deviceAddFailed) {
				metaJson.put("dev_add_res", "failure");
			}

			Session session = batchMeta.session;
			if (session != null) {
				JSONArray sourceArray = new JSONArray();
				SessionSource source = session.source;
				if (source != null) {
					if (!SessionSource.isEmpty(source)) {
						JSONObject sourceJson = SessionSource.toJson(session.source);
						if (StringUtils.isNonEmpty(sourceJson)) {
							sourceArray.put(sourceJson);
						}
					}
				}
				// Written whenever a session exists, even as an empty array when the source is
				// missing or empty.
				metaJson.put("source", sourceArray);

				JSONObject sessionJson = Session.toJson(session);
				if (sessionJson != null) {
					if (sessionJson.has("source_array")) {
						sessionJson.remove("source_array");
					}
					if (sessionJson.has("last_interaction_time")) {
						sessionJson.remove("last_interaction_time");
					}
					// Example: background_initiated 0 is removed and 1 is kept, so the flag
					// appears only when true.
					if (sessionJson.has("background_initiated")
							&& sessionJson.getInt("background_initiated") != 1) {
						sessionJson.remove("background_initiated");
					}
					metaJson.put("session", sessionJson);
				}
			}

		} catch (Exception e) {
			Logger2.error("Core_ReportsBatchHelper metaJson() : Exception: ", e);
		}

		return metaJson;
	}

	/**
	 * The presence of MOE-REQUEST-ID marks the batch as already updated. Otherwise meta and the id
	 * are added and the batch is written back to the repository, but only when its id is not -1.
	 * The same batch object is returned, and exceptions are only logged.
	 */
	public CategoryCardAdapter updateBatchIfRequired2(Context context, CategoryCardAdapter originalBatch) {

		try {
			JSONObject batchJson = originalBatch.batchData;

			if (batchJson.has("MOE-REQUEST-ID")) {
				Logger2.info("Core_ReportsBatchHelper updateBatchIfRequired() : Batch already updated. No update required.");

			} else {
				Logger2.info("Core_ReportsBatchHelper updateBatchIfRequired() : Batch does not have request id and time will " +
						"add it now.");
				SdkConfig config = SdkConfig.getConfig();
				Intrinsics.checkNotNullParameter(config, "config");
				CoreController coreInstance = ControllerHolder.instance;
				if (coreInstance == null) {
					synchronized (ControllerHolder.class) {
						coreInstance = ControllerHolder.instance;
						if (coreInstance == null) {
							coreInstance = new CoreController(new DelayStrategy(new Delay(0)),
									new AppContextHelper(context, config), config);
						}
						ControllerHolder.instance = coreInstance;
					}
				}

				NotificationText eventBatch = coreInstance.getBatchIdentifiers();

				batchJson = addMeta(batchJson, eventBatch);

				originalBatch.batchData = batchJson;

				if (originalBatch.id != -1L) {
					coreInstance.repository.updateBatch(originalBatch);
				}
			}
		} catch (Exception e) {
			Logger2.error("Core_ReportsBatchHelper updateBatchIfRequired() : Exception: ", e);

		}

		return originalBatch;
	}

	/**
	 * Returns null for null input or when no flag is set, so callers leave dev_pref out. Example:
	 * only push opted out gives {"push_p":false}.
	 */
	public JSONObject devicePreferencesJson2(DevicePreferences devicePreferences) {
		JSONObject devPrefJson = new JSONObject();

		if (devicePreferences == null) {
			return null;
		}

		try {
			if (devicePreferences.trackingOptedOut) {
				devPrefJson.put("e_t_p", false);
			}
			if (devicePreferences.pushOptedOut) {
				devPrefJson.put("push_p", false);
			}
			if (devicePreferences.inAppOptedOut) {
				devPrefJson.put("in_app_p", false);
			}
		} catch (Exception e) {
			Logger2.error("Core_ReportsBatchHelper devicePreferencesJson() : Exception: ", e);
		}

		if (devPrefJson.length() <= 0) {
			return null;
		}

		return devPrefJson;
	}


	/**
	 * Plain lookup that never creates an entry; returns null when the pair is absent.
	 */
	public synchronized SessionEventsState findLogger(AccessTokenAppIdPair accessTokenAppIdPair) {
		return ((HashMap<AccessTokenAppIdPair, SessionEventsState>) payload).get(accessTokenAppIdPair);
	}

	/**
	 * Returns the map's key set view, which reflects later puts. The lock covers only this call,
	 * not later iteration.
	 */
	public synchronized Set<AccessTokenAppIdPair> getPairs() {
		return ((HashMap<AccessTokenAppIdPair, SessionEventsState>) payload).keySet();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original checked exception is thrown unchanged.
		// The return type only lets callers write throw sneakyThrow(e); nothing is ever returned.
		throw (T) thrown;
	}

}

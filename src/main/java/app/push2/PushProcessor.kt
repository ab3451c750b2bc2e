package app.push2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log

import com.moe.pushlibrary.MoEHelper
import com.moengage.rtt.internal.RttReceiver

import java.util.Calendar
import java.util.IllegalFormatException
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

import appstate.AppOpenRegistry
import campaigns.Campaign
import campaigns.DndTime
import config.SdkConfig
import app.holder.ServiceHolder
import intents.PendingIntentUtils
import local.LocalCampaignRepository
import logging.Logger2
import logs.ErrorLogHelper
import logs.LogHelper
import logs.MessageBuilder
import net.HttpClient
import notification.NotificationData
import pushbase.NotificationHolder
import push.notify.PushHelper
import pushdata.PushManager
import pushdata.PushStore
import app.network.CampaignApiRepository
import services.CampaignService
import sync.SyncController
import tasks.FirebaseTaskSource
import tasks.TaskContinuation
import topics.TopicOperation
import topics.TopicSubscriber
import instanceid.TaggedPayload
import utils.StringUtils

class PushProcessor : TaskContinuation<TopicSubscriber, Void> {
	var tag: String? = null

	constructor(flag: Int) {
		// A flag of 4 selects the RTT tag; every other flag selects the PushBase tag.
		tag = if (flag != 4) {
			"PushBase_5.3.00_PushProcessor"
		} else {
			"RTT_1.2.00_PushProcessor"
		}
	}

	/**
	 * flag 1 prefixes the name with the user and process ids, flag 2 keeps it as given,
	 * any other flag validates the name first.
	 */
	constructor(tag: String?, flag: Int) {
		when (flag) {
			1 -> {
				val prefix = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] "
				val name = tag.toString()
				// For example, uid 10123, pid 4567 and name "X" give "UID: [10123]  PID: [4567]
				// X". A null tag becomes the name "null".
				this.tag = if (name.length != 0) prefix + name else prefix
			}
			2 -> this.tag = tag
			else -> {
				com.google.android.gms.common.internal.c_2.g(tag)
				this.tag = tag
			}
		}
	}

	override fun then(subscriber: TopicSubscriber): FirebaseTaskSource<Void> {
		val task = subscriber.scheduleOperation(
			TopicOperation(
				"S",
				tag
			)
		)
		// The scheduled task is returned as is, without waiting for it to finish.
		subscriber.startSyncIfNecessary()
		return task
	}

	/**
	 * Applies the payload's debug flag to the push store and the SDK config.
	 */
	fun configureFromPayload(context: Context, notificationPayload: NotificationData) {
		val sdkConfig = SdkConfig.getConfig()
		// The holder is read again inside the lock, so two threads racing here still share one
		// PushManager.
		val pushManager = NotificationHolder.pushManager ?: synchronized(NotificationHolder::class.java) {
			val manager = NotificationHolder.pushManager ?: PushManager(PushStore(context, sdkConfig), sdkConfig)
			NotificationHolder.pushManager = manager
			manager
		}
		pushManager.store.setDebugLogsEnabled(notificationPayload.enableDebugLogs)
		if (notificationPayload.enableDebugLogs) {
			// Enabling debug logs also forces retryCount to 5 and enables push. A payload with
			// debug off does not undo this.
			SdkConfig.getConfig().pushConfig.retryCount = 5
			SdkConfig.getConfig().pushConfig.isEnabled = true
		}
	}

	fun trackScheduled(context: Context, campaign: Campaign) {
		val properties = TaggedPayload(6)
		properties.putAttribute("campaign_id", campaign.id)
		properties.setDefaults()
		MoEHelper.a(context).l(
			"DT_CAMPAIGN_SCHEDULED",
			properties
		)
	}

	/**
	 * Schedules a delayed campaign, otherwise shows it offline.
	 */
	fun processOfflineNotification(context: Context, campaign: Campaign) {
		try {
			// A positive delay schedules the campaign with offline=true and shows nothing now. A
			// zero or negative delay shows it at once.
			if (campaign.schedule.delay > 0L) {
				scheduleNotification2(context, campaign, true)
				return
			}
			showOfflineNotification2(context, campaign)
		} catch (e: Exception) {
			ErrorLogHelper.logError(StringBuilder(), tag, " processOfflineNotification() : ", e)
		}
	}

	/**
	 * Schedules the notification to show at the time as specified in the campaign with a delay
	 *
	 * @param context  the execution context
	 * @param campaign notification payload
	 * @param offline passed on to the receiver as the offline flag
	 */
	fun scheduleNotification2(context: Context, campaign: Campaign, offline: Boolean) {
		try {
			Logger2.log("$tag scheduleNotification() : Scheduling Notification $campaign")
			// A null payload neither schedules nor tracks the campaign.
			if (campaign.payload == null) {
				return
			}
			trackScheduled(context, campaign)
			val broadcast = Intent(context, RttReceiver::class.java)
			broadcast.action = "MOE_ACTION_SHOW_NOTIFICATION"
			broadcast.putExtra("MOE_CAMPAIGN_ID", campaign.id)
			broadcast.putExtra("MOE_NOTIFICATION_PAYLOAD", campaign.payload.toString())
			broadcast.putExtra("isOffline", offline)
			// The request code is the current time in milliseconds truncated to Int. Alarms
			// scheduled in different milliseconds get separate pending intents.
			val pendingIntent: PendingIntent = PendingIntentUtils.getBroadcastPendingIntent(context,
				System.currentTimeMillis().toInt(), broadcast
			)
			val alarmManager: AlarmManager =
				context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
			// RTC_WAKEUP uses wall-clock time and wakes the device when now + delay is reached.
			alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + campaign.schedule.delay] =
				pendingIntent
		} catch (e: Exception) {
			ErrorLogHelper.logError(StringBuilder(), tag, " scheduleNotification() : ", e)
		}
	}

	/**
	 * Displays the notification with the payload
	 *
	 * @param context  the execution context
	 * @param campaign notification payload
	 */
	fun showBundleNotification(context: Context, campaign: Campaign) {
		// A payload that yields no bundle shows nothing and leaves the stats unchanged.
		val bundle: Bundle? = StringUtils.toBundle(campaign.payload)
		if (bundle != null) {
			val pushHelper = PushHelper.instance ?: synchronized(PushHelper::class.java) {
				val helper = PushHelper.instance ?: PushHelper()
				PushHelper.instance = helper
				helper
			}
			pushHelper.handlePushPayload2(context, bundle)
			val campaignService: CampaignService = getCampaignService(context)
			val currentTime: Long = System.currentTimeMillis()
			// The last show time, lastShownTime and count change only after the payload has gone
			// to the push helper.
			campaignService.campaignRepository.setLastShowTime(currentTime)
			val stats = campaign.stats
			stats.lastShownTime = currentTime
			stats.count += 1L
			campaignService.campaignRepository.saveCampaign(campaign)
		}
	}


	/**
	 * Shows the notifications offline from the SDK data, given conditions are met
	 *
	 * @param context  the execution context
	 * @param campaign notification payload
	 */
	@Throws(JSONException::class)
	fun showOfflineNotification2(context: Context, campaign: Campaign) {
		Logger2.log("$tag showOfflineNotification() : Will try to show notification offline. $campaign")
		if (campaign.payload == null) {
			return
		}
		val campaignService: CampaignService = getCampaignService(context)
		val dndTime: DndTime = campaignService.campaignRepository.getDndTime()
		// The current time is read in GMT, so DND start and end must be GMT times.
		val gmtCal: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
		val currentHour: Int = gmtCal.get(Calendar.HOUR_OF_DAY)
		val currentMin: Int = gmtCal.get(Calendar.MINUTE)
		var shouldShow = false
		//Checking for DND
		val payload = campaign.payload
		// Only silent campaigns with a non-empty payload can be shown offline. Any other campaign
		// leaves shouldShow false and returns.
		if (payload != null && payload.length() != 0 && campaign.schedule.isSilent) {
			var isDndActive = false
			val dndStart: Long = dndTime.start
			val dndEnd: Long = dndTime.end
			// DND counts as inactive when either bound is -1, both are 0, or the bounds are equal.
			if (dndEnd != -1L && dndStart != -1L && !(dndStart == 0L && dndEnd == 0L) && dndEnd != dndStart) {
				var dndEndHour = 0
				var dndEndMin = 0
				var dndStartHour = 0
				var dndStartMin = 0
				// times are stored as HHMM
				if (dndStart != 0L) {
					val dndStartTime: Int = dndStart.toInt()
					// For example, 2230 gives hour 22 and minute 30. A bound of 0 stays at 00:00.
					dndStartHour = dndStartTime / 100
					dndStartMin = dndStartTime % 100
				}
				if (dndEnd != 0L) {
					val dndEndTime: Int = dndEnd.toInt()
					dndEndHour = dndEndTime / 100
					dndEndMin = dndEndTime % 100
				}
				isDndActive = when {
					// The window wraps midnight. With 2230 to 0700, DND is active at 22:45, 03:00
					// and 07:00, and inactive at 12:00.
					dndStartHour > dndEndHour -> {
						(dndStartHour < currentHour || dndEndHour > currentHour
								|| dndStartHour == currentHour && currentMin >= dndStartMin
								|| dndEndHour == currentHour && currentMin <= dndEndMin)
					}
					// This is a same-day window. With 0900 to 1700, DND is active from 09:00
					// through 17:00.
					dndStartHour < dndEndHour -> {
						(currentHour > dndStartHour && currentHour < dndEndHour
								|| dndStartHour == currentHour && currentMin >= dndStartMin
								|| dndEndHour == currentHour && currentMin <= dndEndMin)
					}
					else -> {
						(dndStartHour == dndEndHour && currentHour == dndStartHour
								&& currentMin >= dndStartMin && currentMin <= dndEndMin)
					}
				}
			}
			if (!isDndActive) {
				shouldShow = true
			}
		}
		//Checking for DND ends
		if (!shouldShow) {
			return
		}
		//update payload for offline handling
		campaign.payload?.put("shownOffline", true)
		val campaignPayload = campaign.payload
		if (campaignPayload != null) {
			// getString throws JSONException when the key is missing, so this method throws rather
			// than showing.
			val campaignId: String? = campaignPayload.getString("gcm_campaign_id")
			if (campaignId != null) {
				// The shown payload carries a new id built from the original id, "DTSDK" and the
				// current millis. The tracked event keeps the original id.
				campaign.payload?.put(
					"gcm_campaign_id",
					MessageBuilder.create(campaignId, "DTSDK").append(System.currentTimeMillis()).toString()
				)

				val properties = TaggedPayload(6)
				properties.putAttribute("gcm_campaign_id", campaignId)
				properties.setDefaults()
				MoEHelper.a(context).l(
					"NOTIFICATION_OFFLINE_MOE",
					properties
				)

				//store and show notification
				showBundleNotification(context, campaign)
			}
		}
	}

	/**
	 * Shows a stored campaign with the given payload if it has not expired yet.
	 *
	 * @param context       the execution context
	 * @param campaignId    notification payload id as a campaignId
	 * @param notification  notification payload
	 * @param offline true to also try showing it offline
	 */
	@Throws(JSONException::class)
	fun showStoredNotification(
		context: Context,
		campaignId: String?,
		notification: String?,
		offline: Boolean
	) {
		// A null or empty id or notification does nothing.
		if (StringUtils.isNullOrEmpty(campaignId) || StringUtils.isNullOrEmpty(
				notification
			)
		) {
			return
		}
		val campaignService: CampaignService = getCampaignService(context)
		val campaign = campaignService.campaignRepository.getCampaignById2(campaignId)
		if (campaign == null) {
			return
		}
		// Expiry is compared with epoch milliseconds, so an expired campaign is dropped silently.
		if (campaign.expiry < System.currentTimeMillis()) {
			return
		}
		// The stored payload is replaced by the given text. Malformed JSON throws JSONException.
		campaign.payload = JSONObject(notification)
		if (offline) {
			showOfflineNotification2(context, campaign)
		} else {
			showBundleNotification(context, campaign)
		}
	}

	/**
	 * sync data or config if the bundle requests it.
	 *
	 * @param context the execution context
	 */
	fun serverSyncIfRequired2(context: Context, payload: Bundle) {
		try {
			Logger2.log("$tag serverSyncIfRequired() : Sync APIs if required.")
			if (payload.containsKey("moe_sync")) {
				val moeSyncJson: String? = payload.getString("moe_sync")
				if (moeSyncJson == null) {
					return
				}
				val moeSyncPayload: JSONObject = JSONObject(moeSyncJson)
				// An empty sync object, or one without "type", triggers no sync.
				if (moeSyncPayload.length() == 0 || moeSyncPayload.has(
						"type"
					) == false
				) {
					return
				}

				val requestType: String? = moeSyncPayload.getString("type")
				Logger2.log("$tag serverSyncIfRequired() : Request type: $requestType")
				// Request types other than "data" and "config" are ignored.
				when (requestType) {
					"data" -> {
						SyncController.getInstance(context).syncData()
					}
					"config" -> {
						SyncController.getInstance(context).syncConfig()
					}
				}
			}
		} catch (e: Exception) {
			// Malformed moe_sync JSON ends up here, so the push handling continues.
			ErrorLogHelper.logError(StringBuilder(), tag, " serverSyncIfRequired() : ", e)
		}
	}

	@Throws(JSONException::class)
	fun toJson(): JSONObject {
		val json = JSONObject()
		json.put("appSignatureHash", tag)
		return json
	}

	/**
	 * log given string and format arguments at DEBUG
	 *
	 * @param str to format and log
	 * @param args format arguments
	 */
	fun logDebug(str: String, vararg args: Any?): Int {
		var logStatus = 0
		// Each log method writes only when "PlayCore" is loggable at its level. It returns 0
		// otherwise, or Log's result when it writes.
		if (Log.isLoggable("PlayCore", Log.DEBUG)) {
			logStatus = Log.d("PlayCore", formatMessage(tag, str, *args))
		}
		return logStatus
	}

	/**
	 * log given string at ERROR
	 */
	fun logError(str: String, vararg args: Any?): Int {
		var logStatus = 0
		if (Log.isLoggable("PlayCore", Log.ERROR)) {
			logStatus = Log.e("PlayCore", formatMessage(tag, str, *args))
		}
		return logStatus
	}

	/**
	 * log exception and the given string at ERROR
	 */
	fun logErrorWithThrowable(throwable: Throwable?, str: String, vararg args: Any?): Int {
		var logStatus = 0
		if (Log.isLoggable("PlayCore", Log.ERROR)) {
			logStatus =
				Log.e("PlayCore", formatMessage(tag, str, *args), throwable)
		}
		return logStatus
	}

	/**
	 * log given string at INFO
	 */
	fun logInfo(str: String, vararg args: Any?): Int {
		var logStatus = 0
		if (Log.isLoggable("PlayCore", Log.INFO)) {
			logStatus = Log.i("PlayCore", formatMessage(tag, str, *args))
		}
		return logStatus
	}

	/**
	 * log given string at WARN
	 */
	fun logWarning(str: String, vararg args: Any?): Int {
		var logStatus = 0
		if (Log.isLoggable("PlayCore", Log.WARN)) {
			logStatus = Log.w("PlayCore", formatMessage(tag, str, *args))
		}
		return logStatus
	}

	private fun getCampaignService(context: Context): CampaignService {
		return ServiceHolder.campaignService ?: synchronized(ServiceHolder::class.java) {
			val service = ServiceHolder.campaignService ?: CampaignService(
				CampaignApiRepository(HttpClient(4)),
				LocalCampaignRepository(context, SdkConfig.getConfig()),
				AppOpenRegistry(11),
				SdkConfig.getConfig()
			)
			ServiceHolder.campaignService = service
			service
		}
	}

	companion object {
		/**
		 * Shows the notification, scheduling it first when the campaign has a delay.
		 *
		 * @param processor the processor whose tag is logged
		 * @param context  the execution context
		 * @param campaign notification payload
		 */
		@JvmStatic
		fun showNotification2(
			processor: PushProcessor,
			context: Context,
			campaign: Campaign,
			isOffline: Boolean,
			notificationType: Int
		) {
			Logger2.log(processor.tag + " showNotification() : " + campaign)
			if (campaign.payload == null) {
				LogHelper.log(StringBuilder(), processor.tag, " showNotification() : Campaign payload is null or empty")
				return
			}
			// Like processOfflineNotification, a delayed campaign is only scheduled, here with
			// offline=false, and not shown now.
			if (campaign.schedule.delay > 0L) {
				processor.scheduleNotification2(context, campaign, false)
				return
			}
			processor.showBundleNotification(context, campaign)
		}

		@JvmStatic
		fun formatMessage(tag: String?, message: String, vararg args: Any?): String {
			var formatted = message
			// Without args the message is used verbatim, so a '%' in it is not interpreted. ("T",
			// "a %d", 5) gives "T : a 5". ("T", "a %d", "x") fails to format and gives "T : a %d
			// [x]".
			if (args.size > 0) {
				try {
					formatted = String.format(Locale.US, message, *args)
				} catch (ife: IllegalFormatException) {
					Log.e("PlayCore", "Unable to format $message", ife)
					formatted = message + " [" +
							TextUtils.join(", ", args) + "]"
				}
			}
			return tag + " : " + formatted
		}
	}
}

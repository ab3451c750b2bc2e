/*
 * Tracks analytics events and handles push notification clicks. It gates each event by SDK state
 * and data-tracking rules, updates the session, caches the event and flushes at batch size. It
 * also dismisses clicked notifications, runs the notification's actions or default redirection,
 * and forwards events and pushes to in-app and RTT handlers. Several shared singletons are created
 * lazily under a class lock on first use: the controller, push handler, task executor, event cache
 * and RTT manager. In trackEvent3 the checks run in a fixed order: name, SDK enabled, whitelist or
 * blacklist, then session update, then caching, then the batch flush.
 */
package app.push

import push.ActionParser
import analytics.AnalyticsHelper
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import cache.EventCache
import campaign.Campaign
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage
import jf.FeatureFlags
import jf.FeatureFlagsHolder
import qf.CoreController
import dispatcher.DataCacheHolder
import dispatcher.MoEDispatcher
import executor.TaskExecutor
import app.reports.AppOpenRegistry
import com.moengage.inapp.internal.InAppHandlerImpl as InAppHandler
import inapp.InAppHelper
import mf.ControllerHolder
import logging.Logger2
import model.Event
import notification.NotificationClickHelper
import org.json.JSONException
import parser.NotificationParser
import payload.PayloadUtils
import pushbase.PushHandler
import app.richpush.AppContextHelper
import repository.Delay
import sf.DelayStrategy
import rtt.RttListener
import rtt.RttManager
import oe.SdkConfig
import tasks.LogNotificationClickTask
import utils.StringUtils

/**
 * The variant only chooses the log tag; any value other than 1, 2 or 3 leaves tag null, which then
 * appears as the text "null" in every message built from it.
 */
class EventDispatcher(variant: Int) {
    /**
     * Prefix used in the log messages written by the methods below.
     */
    var tag: String? = null

    init {
        tag = when (variant) {
            1 -> "Core_EventHandler"
            2 -> "PushBase_5.3.00_ClickHandler"
            3 -> "RTT_1.2.00_Evaluator"
            else -> null
        }
    }

    /**
     * Returns true only if the campaign is of type "general", has expiry >= lastInteractionTime,
     * has status "active", is not stale, was not shown too recently, and is still under its show
     * limit. Every other path builds a log line and returns false. For example, with delay=1000,
     * lastUpdated=5000 and lastInteractionTime=7000, 6000 < 7000, so the campaign counts as stale.
     */
    fun canShowTriggerMessage2(campaign: Campaign, delay: Long, lastInteractionTime: Long): Boolean {
        val sb: StringBuilder
        var message: String
        when {
            campaign.campaignType != "general" -> {
                sb = StringBuilder()
                sb.append(tag)
                sb.append(" canShowTriggerMessage() : ")
                sb.append(campaign.campaignName)
                sb.append(" is not of type ")
                message = "general. Cannot show"
            }
            campaign.expiry >= lastInteractionTime && campaign.status == "active" -> {
                val shownInfo = campaign.shownInfo

                when {
                    // A delay of 0 turns off the staleness check completely, whatever lastUpdated
                    // holds.
                    shownInfo.lastUpdated + delay < lastInteractionTime && delay != 0.toLong() -> {
                        sb = StringBuilder()
                        sb.append(tag)
                        sb.append(" canShowTriggerMessage() : ")
                        sb.append(campaign.campaignName)
                        message = " has not been updated in a while. Cannot show without update"
                    }
                    // With lastShownTime=10000, stats.delay=500 and lastInteractionTime=10300,
                    // 10500 > 10300, so the campaign is still inside its quiet period.
                    shownInfo.lastShownTime + campaign.stats.delay > lastInteractionTime -> {
                        sb = StringBuilder()
                        sb.append(tag)
                        sb.append(" canShowTriggerMessage() : ")
                        sb.append(campaign.campaignName)
                        message = " was shown recently. Cannot show now"
                    }
                    // The constant -9090909 and a count below stats.maxCount are the only cases
                    // that allow showing.
                    shownInfo.count == -9090909.toLong() || shownInfo.count < campaign.stats.maxCount -> {
                        return true
                    }
                    else -> {
                        sb = StringBuilder()
                        sb.append("canShowTriggerMessage() : ")
                        sb.append(campaign.campaignName)
                        message =
                            " has been shown maximum number of times. Cannot be shown again"
                    }
                }
            }
            else -> {
                sb = StringBuilder()
                sb.append(tag)
                sb.append(" canShowTriggerMessage() : ")
                sb.append(campaign.campaignName)
                message = " is no longer active cannot show"
            }
        }

        // Each rejecting branch sets both sb and message, so the combined text is always defined
        // when this line is reached.
        val finalMessage = sb.append(message).toString()
        Logger2.info(finalMessage)
        return false
    }

    /**
     * Shows an in-app message only when the event has a name and that name is in the configured
     * trigger list.
     */
    fun showInAppIfRequired(context: Context, event: Event, sdkInstance: FeatureFlags) {
        val item2 = event.name
        if (item2 != null && containsEvent(item2, sdkInstance)) {
            InAppHelper.getInstance().showInApp2(context)
        }
    }

    /**
     * Looks for an exact membership match of the name in sdkInstance.triggerEvents.
     */
    fun containsEvent(eventName: String, sdkInstance: FeatureFlags): Boolean {
        val triggerList = sdkInstance.triggerEvents

        return triggerList.contains(eventName)
    }

    /**
     * Runs three stages in order: the in-app handler hook, the session update and the RTT trigger.
     * Only the session stage is wrapped in try, so its failures are logged and the RTT stage still
     * runs. A failure in the in-app stage propagates to the caller.
     */
    fun updateSessionInfo(context: Context, event: Event) {
        val appOpenRegistry = AppOpenRegistry.getInstance()

        if (appOpenRegistry.isInAppEnabled(context)) {
            (appOpenRegistry.payload as InAppHandler).onEventTracked(context, event)
        }

        val sessionHandler: AnalyticsHelper = AnalyticsHelper.getInstance(context)
        try {
            Logger2.verbose("Core_AnalyticsHelper onEventTracked() : Will update last interaction time if required. Event: " + event.details)
            val sdkConfig = SdkConfig.getConfig()
            // shared controller, created on first use
            val controller = ControllerHolder.controller ?: synchronized(ControllerHolder::class.java) {
                val created = ControllerHolder.controller
                    ?: CoreController(DelayStrategy(sf.Delay(0)), AppContextHelper(context, sdkConfig), sdkConfig)
                ControllerHolder.controller = created
                created
            }
            if (!controller.getStatus().enabled) {
                Logger2.verbose("Core_AnalyticsHelper onEventTracked() : SDK disabled")
            } else if (!event.isInteractive) {
                Logger2.verbose("Core_AnalyticsHelper onEventTracked() : No operation required. Tracked event is non-interactive")
            } else if ("EVENT_ACTION_USER_ATTRIBUTE" != event.name) {
                // A missing session passes 0L as its last interaction time to the expiry check.
                if (!sessionHandler.isSourceProcessed && sessionHandler.sessionHelper.isSessionExpired(
                        sessionHandler.session?.lastInteractionTime ?: 0L,
                        FeatureFlagsHolder.flags.sessionInactiveTime,
                        System.currentTimeMillis()
                    )
                ) {
                    Logger2.verbose("Core_AnalyticsHelper onEventTracked() : Source not processed yet. Will create new session")
                    sessionHandler.startNewSession(context, null)
                } else if (MoEngage.isAppForeground()) {
                    Logger2.verbose("Core_AnalyticsHelper updateSession() : App is in foreground no action required.")
                } else {
                    val session = sessionHandler.session
                    if (session == null) {
                        Logger2.verbose("Core_AnalyticsHelper onEventTracked() : No previous session. Will create a new session")
                        sessionHandler.startNewSession(context, null)
                    } else if (!sessionHandler.sessionHelper.isSessionExpired(
                            session.lastInteractionTime,
                            FeatureFlagsHolder.flags.sessionInactiveTime,
                            System.currentTimeMillis()
                        )
                    ) {
                        // An unexpired background session is extended by stamping the current time
                        // as its last interaction.
                        val currentTimeMillis = System.currentTimeMillis()
                        sessionHandler.session?.lastInteractionTime = currentTimeMillis
                    } else {
                        Logger2.verbose("Core_AnalyticsHelper onEventTracked() : Session has expired.")
                        sessionHandler.startNewSession(context, null)
                    }
                }
            } else {
                Logger2.verbose("Core_AnalyticsHelper updateSession() : Need not update session info since user attribute is tracked.")
            }
        } catch (e: Exception) {
            Logger2.logException("Core_AnalyticsHelper onEventTracked() : Exception: ", e)
        }

        // The RTT manager is created once under the class lock. The second null check stops a
        // racing thread from replacing it.
        if (RttManager.instance == null) {
            synchronized(RttManager::class.java) {
                if (RttManager.instance == null) {
                    RttManager.instance = RttManager()
                }
            }
        }
        val rttManager = RttManager.instance as RttManager
        val rttListener: RttListener? = rttManager.getHandler(context)

        val eventName = event.name
        val attribute = event.attributes
        // The RTT trigger fires only when the event has both a name and attributes and a listener
        // exists for this context.
        if (eventName != null && attribute != null && rttListener != null) {
            rttListener.showTrigger(context, event)
        }
    }

    /**
     * A payload with "moe_action" runs its listed actions. Any other payload is marked with
     * moe_isDefaultAction=true in the caller's own bundle before being passed to the listener for
     * redirection.
     */
    @Throws(JSONException::class)
    fun handleNotificationClick(activity: Activity, payload: Bundle) {
        Logger2.verbose("$tag onClick() : ")

        if (payload.containsKey("moe_action")) {
            performActions(activity, payload)
        } else {
            payload.putBoolean("moe_isDefaultAction", true)
            val pushHandler = PushHandler.instance ?: synchronized(PushHandler::class.java) {
                val created = PushHandler.instance ?: PushHandler()
                PushHandler.instance = created
                created
            }
            val pushMessageListener = pushHandler.messageListener
            pushMessageListener.onHandleRedirection(activity, payload)
        }
    }

    /**
     * Does nothing when the activity has no intent or the intent has no extras. Otherwise it
     * parses the payload, may cancel the notification, queues click logging, and informs the click
     * helper, in that order.
     */
    fun dismissNotificationAfterClick2(activity: Activity) {
        val intent = activity.intent
        if (intent != null) {
            val pushPayload = intent.extras
            if (pushPayload != null) {
                val pushHandler = PushHandler.instance ?: synchronized(PushHandler::class.java) {
                    val created = PushHandler.instance ?: PushHandler()
                    PushHandler.instance = created
                    created
                }
                val messageListener = pushHandler.messageListener

                val lo = activity.applicationContext

                Logger2.verbose(messageListener.tag + " dismissNotificationAfterClick() : Will attempt to dismiss notification.")

                // -1 marks a missing id, and it blocks the cancel call below.
                val notId = pushPayload.getInt("MOE_NOTIFICATION_ID", -1)

                val pushBaseInstanceProvider = NotificationParser()
                val baseAttr = pushBaseInstanceProvider.parse(lo, pushPayload)
                val sb1 = StringBuilder()
                sb1.append(messageListener.tag)
                sb1.append(" dismissNotificationAfterClick() : Should dismiss notification: ")
                sb1.append(baseAttr.shouldDismissOnClick)
                sb1.append(" Notification id: ")
                sb1.append(notId)

                Logger2.verbose(sb1.toString())
                // Persistent notifications are never cancelled here. A non-persistent one is
                // cancelled only if it has a real id and asks to be dismissed on click.
                if (!baseAttr.isPersistent) {
                    if (notId != -1 && baseAttr.shouldDismissOnClick) {
                        (lo.getSystemService("notification") as NotificationManager).cancel(notId)
                    }
                }
                val lo1 = activity.applicationContext
                val rc = activity.intent
                Logger2.verbose(messageListener.tag + " logNotificationClicked() : Will track notification click.")
                val toastro = TaskExecutor.instance ?: synchronized(TaskExecutor::class.java) {
                    val created = TaskExecutor.instance ?: TaskExecutor()
                    TaskExecutor.instance = created
                    created
                }
                // Click tracking runs on the shared executor and is queued whether or not the
                // notification was cancelled.
                toastro.submit(LogNotificationClickTask(lo1, rc))

                NotificationClickHelper.onNotificationClicked(activity.applicationContext, pushPayload)
            }
        }
    }


    @Throws(JSONException::class)
    fun performActions(activity: Activity, payload: Bundle) {
        val actions = PayloadUtils.getActions(payload)
        val delay = Delay(1)

        val JSONObjectParser = ActionParser()
        for (i in 0 until actions.length()) {
            val actionJson = actions.getJSONObject(i)
            val action = JSONObjectParser.parseAction(actionJson)
            if (action == null) {
                continue
            }
            try {
                if (StringUtils.isNullOrBlank(action.actionType)) {
                    continue
                }
                Logger2.verbose(delay.tag + " onActionPerformed() : Action: " + action)
                val actionType = action.actionType

                // Navigate, remindLater, snooze, share and call get the Activity. Copy, custom,
                // track and dismiss get the application context. Unknown types are only logged.
                when (actionType) {
                    "navigate" -> {
                        delay.handleNavigate(activity, action)
                    }
                    "copy" -> {
                        val context = activity.applicationContext
                        delay.handleCopy(context, action)
                    }
                    "custom" -> {
                        val context = activity.applicationContext
                        delay.handleCustomAction(context, action)
                    }
                    "remindLater" -> delay.handleRemindLater(activity, action)
                    "snooze" -> delay.handleSnooze(activity, action)
                    "track" -> {
                        val context = activity.applicationContext
                        delay.handleTrack(context, action)
                    }
                    "share" -> delay.handleShare(activity, action)
                    "call" -> delay.handleCall(activity, action)
                    "dismiss" -> {
                        val context = activity.applicationContext
                        delay.handleDismiss(context, action)
                    }
                    else -> Logger2.error(delay.tag + " onActionPerformed() : Did not find a suitable action.")
                }

            } catch (e: Exception) {
                Logger2.error(delay.tag + " onActionPerformed() : ", e)
            }
        }
    }

    /**
     * Acts only when the payload has "moe_inapp" or "moe_inapp_cid". It uses the dispatcher's
     * stored context rather than the argument, and any exception is logged and swallowed.
     */
    fun showInAppFromPush2(currentContext: Context, pushPayload: Bundle) {
        if (pushPayload.containsKey("moe_inapp") || pushPayload.containsKey("moe_inapp_cid")) {
            val instance = MoEDispatcher.getInstance(currentContext)
            try {
                val appOpenRegistry = AppOpenRegistry.getInstance()
                val dispatcherContext = instance.context
                if (appOpenRegistry.isInAppEnabled(dispatcherContext)) {
                    (appOpenRegistry.payload as InAppHandler).showInAppFromPush(dispatcherContext, pushPayload)
                }
            } catch (e: Exception) {
                Logger2.logException("Core_MoEDispatcher showInAppFromPush() : ", e)
            }
        }
    }

    /**
     * An event with a null name is dropped before any SDK state is read.
     */
    fun trackEvent3(context: Context, item2: Event) {
        try {
            Logger2.verbose(tag + " trackEvent() : " + item2)

            if (item2.name == null) {
                return
            }

            val sdkConfig = SdkConfig.getConfig()

            val controller = ControllerHolder.controller ?: synchronized(ControllerHolder::class.java) {
                val CoreController1 = ControllerHolder.controller
                    ?: CoreController(DelayStrategy(sf.Delay(0)), AppContextHelper(context, sdkConfig), sdkConfig)
                ControllerHolder.controller = CoreController1
                CoreController1
            }


            // A disabled SDK stops tracking before the data-tracking preference or the flags are
            // consulted.
            if (!controller.getStatus().enabled) {
                Logger2.verbose(tag + " trackEvent() : Sdk disabled")
                return
            }
            val flags = FeatureFlagsHolder.flags
            val optedOut = controller.getDataTrackingPreference().isDataTrackingOptedOut

            val WhiteList = flags.gdprWhitelistEvents
            val BlockList = flags.blackListEvents
            val eventName = item2.name

            // when data tracking is opted out only whitelisted events pass, otherwise all but blacklisted ones
            var canTrackEvent = false
            // When opted out, only whitelisted names pass and the blacklist is ignored. For
            // example, with whitelist {"A"}, "A" is tracked and "B" is dropped. When not opted
            // out, every name passes except blacklisted ones.
            if (optedOut) {
                canTrackEvent = WhiteList.contains(eventName)
            } else if (!BlockList.contains(eventName)) {
                canTrackEvent = true
            }
            if (!canTrackEvent) {
                val st = StringBuilder()
                val st1 = st.append(tag)
                st1.append(" trackEvent() Cannot track event ")
                st1.append(item2.name)
                Logger2.info(st.toString())
                return
            }
            // The session, in-app and RTT handling run before the event is stored in the cache.
            updateSessionInfo(context, item2)

            val MoEDataCacheManager = DataCacheHolder.cache ?: synchronized(DataCacheHolder::class.java) {
                val created = DataCacheHolder.cache ?: EventCache(context)
                DataCacheHolder.cache = created
                created
            }
            MoEDataCacheManager.insertEvent(item2)
            // The counter grows by one for each cached event and is read below to decide when to
            // flush.
            MoEDataCacheManager.eventCounter++
            showInAppIfRequired(context, item2, flags)

            Logger2.verbose("$tag trackEvent() : Cache counter: ${MoEDataCacheManager.eventCounter}")

            // The flush fires only when the counter equals batchSize exactly. For example, with
            // batchSize 30, the flush comes on the 30th cached event.
            if (MoEDataCacheManager.eventCounter == flags.batchSize) {
                Logger2.verbose("$tag trackEvent() : Batch count reached will flush events")
                MoEDispatcher.getInstance(context).flushEvents()
            }
        } catch (e: Exception) {
            Logger2.error(tag + " trackEvent() : ", e)
        }
    }
}

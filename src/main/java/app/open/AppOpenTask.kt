/*
 * Runs the app-open flow as a synchronous core task: it tracks an activity-start event, notifies
 * the geofence, app-open listener, push, RTT and push-amp handlers, then marks the app open in the
 * shared repository store and syncs advertising IDs. The repository comes from RepositoryHolder,
 * created once under a lock and reused by both execute and syncAdvertisingId. Advertising ID sync
 * compares freshly read values with the stored ones and writes user attributes and store entries
 * only for values that changed.
 */
package app.open

import android.content.Context

import com.moe.pushlibrary.MoEHelper
import com.moengage.core.internal.executor.TaskResult
import com.moengage.core.internal.push.PushManager
import com.moengage.core.internal.push.pushamp.PushAmpManager

import logging.Logger

import utils.StringUtils

import instanceid.TaggedPayload

import executor.CoreTask

import oe.SdkConfig

import injection.RepositoryHolder

import repository.CoreRepository

import remote.ApiManager
import remote.RemoteRepository

import local.LocalRepository

import adid.AdvertisingIdReader
import adid.AdvertisingInfo.AdvertisingIds

import app.core.GeofenceHandler
import app.core.Holder

import jf.FeatureFlagsHolder

import app.reports.AppOpenListener
import app.reports.AppOpenRegistry

import rtt.RttManager

import pushamp.PushAmpHandler
import pushamp.PushAmpRegistry

/**
 * This class will hold the logic of app open flow started from
 * context.
 */
class AppOpenTask(appContext: Context) : CoreTask(appContext) {
    override val taskName: String
        get() = TASK_NAME

    // Returns the shared repository, creating it on first use.
    private fun getController(context: Context, config: SdkConfig): CoreRepository {
        // The fast path reads without locking; the holder is checked again inside the lock, so two
        // threads that both pass this check still create at most one repository.
        val repository = RepositoryHolder.repository
        if (repository != null) {
            return repository
        }
        synchronized(RepositoryHolder::class.java) {
            val current = RepositoryHolder.repository
                ?: CoreRepository(RemoteRepository(ApiManager(0)), LocalRepository(context, config), config)
            RepositoryHolder.repository = current
            return current
        }
    }

    /**
     * Does nothing when GAID collection is opted out or the reader returns no IDs. Otherwise the
     * GAID is written only if the new one is non-empty and differs from the stored one, and the
     * tracking flag only if it changed; for example, stored false and read true writes MOE_ISLAT
     * as "true".
     */
    fun syncAdvertisingId() {
        val controller = getController(context, SdkConfig.get())
        if (!SdkConfig.get().gaidConfig.isEnabled) {
            Logger.debug("Core_AppOpenTask : Opted out of GAID Collection")
            return
        }
        val oldAdId = controller.gaid
        val oldIsLat = controller.store.getAdTrackingStatus()

        // get both ids together
        val latestAdvertisingIds: AdvertisingIds = AdvertisingIdReader.get(context)
        if(latestAdvertisingIds.isEmpty()){
            return
        }

        if (!StringUtils.isNullOrEmpty(latestAdvertisingIds.gaid) && (StringUtils.isNullOrEmpty(oldAdId) || latestAdvertisingIds.gaid != oldAdId)) {
            MoEHelper.getInstance(context).setUserAttribute("MOE_GAID", latestAdvertisingIds.gaid)
            controller.store.storeGaid(latestAdvertisingIds.gaid)
        }

        if (latestAdvertisingIds.isLat != oldIsLat) {
            MoEHelper.getInstance(context).setUserAttribute("MOE_ISLAT", latestAdvertisingIds.isLat.toString())
            controller.store.storeAdTrackingStatus(latestAdvertisingIds.isLat)
        }
    }

    /**
     * One try block wraps every step, so an exception from any handler is logged and skips the
     * later steps, including the store update and the advertising ID sync; the task result is
     * returned either way.
     */
    public override fun execute() : TaskResult {
        try {
            MoEHelper.getInstance(context).trackEvent("EVENT_ACTION_ACTIVITY_START", TaggedPayload(6))

            val instance = Holder.getSharedInstance()
            val appContext = context

            //push the openApp call to GeofenceHandler
            if (appContext != null) {
                val flags = FeatureFlagsHolder.flags
                // Geofence handling runs only when the feature flags are enabled, geofencing is
                // flagged on, and the SDK config enables it.
                if (flags.isEnabled && flags.isGeofenceEnabled && SdkConfig.get().geofenceConfig.isEnabled) {
                    (instance.value as GeofenceHandler?)?.onAppOpen(appContext)
                }
            }
            (AppOpenRegistry.getInstance().payload as AppOpenListener?)?.onAppOpen(context)
            //push the openApp call to the PushAmpHandler
            PushAmpManager.getInstance().onAppOpen(context)
            //internally handle this event to notify push manager
            PushManager.getInstance().b(context)
            //Call RTT handler onAppOpen
            RttManager.getInstance().getHandler(context)?.onAppOpen(context)

            //Call PushAmpAPI Helper AppOpen
            (PushAmpRegistry.getInstance().handler as PushAmpHandler?)?.onAppOpen(context)

            getController(context, SdkConfig.get()).store.onAppOpen()
            syncAdvertisingId()

        } catch (e: Exception) {
            Logger.error("Core_AppOpenTask execute() : ", e)
        }
        return result
    }

    /**
     * Reports the task as synchronous.
     */
    override val isAsync: Boolean
        get() = false

    companion object {
        private const val TASK_NAME = "APP_OPEN"
    }
}

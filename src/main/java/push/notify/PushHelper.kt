package push.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper

import logging.Logger

import executor.TaskExecutor

import jobs.PushPayloadTask

import handler.ChannelHandler

import utils.StringUtils

class PushHelper {
    /**
     * Run through all the steps required to show the push notification.
     */
    fun handlePushPayload(
        context: Context,
        pushPayload: Bundle,
    ) {
        try {
            // On the main thread the work goes to the executor so building the notification does
            // not block the UI. On any other thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TaskExecutor.getInstance()
                    .submit(PushPayloadTask(context, "SHOW_NOTIFICATION", pushPayload))
            } else {
                ChannelHandler.getInstance().pushHandler.handle(context, pushPayload)
            }
        } catch (e: Exception) {
            Logger.error("PushBase_5.3.00_PushHelper handlePushPayload() : ", e)
        }
    }

    /**
     * Extracts a message from map based push payload and shows push notification.
     *
     * @param context The context
     * @param pushPayload The push payload
     */
    fun handleMapPushPayload(
        context: Context,
        pushPayload: Map<String, String>,
    ) {
        try {
            // A null conversion means there is nothing to show, so it returns quietly.
            val bundlePayload = StringUtils.mapToBundle(pushPayload) ?: return
            handlePushPayload(context, bundlePayload)
        } catch (e: Exception) {
            Logger.error("PushBase_5.3.00_PushHelper handlePushPayload() : ", e)
        }
    }

    /**
     * Creates a notification channel
     *
     * @param context The context
     * @param id   The required channel id
     * @param name The required name
     * @param enableVibration Enable/Disable vibration
     * @param silent Set channel to be silent or not
     */
    fun createChannel(
        context: Context,
        id: String,
        name: String,
        enableVibration: Boolean,
        silent: Boolean,
    ) {
        // Notification channels exist only from Android O (API 26), so below that this does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // An existing channel with this id is left as is, so later calls with other names or flags
        // do not change it.
        if (NotificationUtils.channelExists(context, id)) {
            return
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)

        channel.enableVibration(enableVibration)
        if (silent) {
            // Null sound and attributes make the channel play no sound. Vibration is set on its
            // own above.
            channel.setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        private var instance: PushHelper? = null

        @JvmStatic
        fun getInstance(): PushHelper {
            // Reads the field once so the null check and the return see the same value.
            val localInstance = instance
            if (localInstance != null) {
                return localInstance
            } else {
                synchronized(PushHelper::class.java) {
                    // Checks again under the lock so concurrent first calls create only one
                    // instance.
                    return instance ?: PushHelper().also { instance = it }
                }
            }
        }
    }
}

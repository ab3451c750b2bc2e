// Stand-in for the MoEngage push module's LogNotificationClickTask: records a notification click
// (campaign id and time) as the "NOTIFICATION_CLICKED_MOE" event. Not served.
package tasks

import android.content.Context
import android.content.Intent

import com.moe.pushlibrary.MoEHelper
import com.moengage.core.internal.executor.TaskResult

import executor.CoreTask
import ne.EventPayload

class LogNotificationClickTask(context: Context, private val intent: Intent?) : CoreTask(context) {

    override val taskName: String = "LOG_NOTIFICATION_CLICK"

    override val isAsync: Boolean = false

    override fun execute(): TaskResult {
        val extras = intent?.extras ?: return result
        val attributes = EventPayload()
        attributes.a.put("gcm_campaign_id", extras.getString("gcm_campaign_id"))
        attributes.a.put("clicked_time", System.currentTimeMillis())
        MoEHelper.getInstance(context).trackEvent("NOTIFICATION_CLICKED_MOE", attributes)
        return TaskResult(true)
    }
}

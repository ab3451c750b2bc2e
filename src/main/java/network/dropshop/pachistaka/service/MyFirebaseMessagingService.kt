/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * SplashScreenActivity, and records refreshed device tokens. onMessageReceived hands MoEngage
 * pushes to the MoEngage SDK; for every other message it reads the title, body, image URL and a
 * JSON payload into fields and passes them to notifyMsgImage. notifyMsgImage either gives the
 * image load to Glide with a NotificationImageTarget or calls showNotification directly without a
 * bitmap. showNotification fills the intent, pendingIntent and notificationBuilder fields on each
 * call, then posts the notification. onNewToken writes the token to Firestore when a user is
 * signed in, and always writes it to the "retailer" preferences.
 */
package network.dropshop.pachistaka.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.Notification
import network.dropshop.pachistaka.model.Payload
import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity
import com.google.gson.Gson
import upload.NotificationImageTarget
import upload.TokenFailureListener
import upload.OnTokenSuccessListener
import app.util.AppUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * These fields live on the service instance, so they keep their values between messages; only
     * payload is reset at the start of each non-MoEngage message.
     */
    private var imageUri: Uri? = null
    private var payload: Payload? = null
    lateinit var intent: Intent
    lateinit var pendingIntent: PendingIntent
    lateinit  var notificationBuilder:NotificationCompat.Builder
    var title: String? = null
    var body: String? = null

   companion object {
       const val FLAG_NONE=0
   }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val pushHelper = MoEPushHelper.getInstance()
        val pushPayload = remoteMessage.data
        var isFromMoEngage = false
        try {
            // Only the data key "push_from" with the exact value "moengage" marks a push as
            // MoEngage's; a missing key leaves the flag false.
            if (pushPayload.containsKey("push_from") && "moengage" == pushPayload["push_from"]) {
                isFromMoEngage = true
            }
        } catch (e: Exception) {
            Log.e(pushHelper.javaClass.simpleName, " isFromMoEngagePlatform() : ", e)
        }

        if (isFromMoEngage) {
            // MoEngage pushes are passed whole to its SDK, and this class builds no notification
            // for them.
            MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, remoteMessage.data)
        } else {
            val fromMessage = "From: " + remoteMessage.from
            // debug output is written only for local and staging builds
            if ("release" == "local" || "release" == "staging") {
                Log.e("MyFirebaseMsgService", fromMessage)
            }

            payload = null
            if (remoteMessage.data.isNotEmpty()) {
                // Both entries are JSON strings inside the data map; Gson returns null for a null
                // string, so a missing key gives a null payload or notification instead of an
                // exception.
                val pay = remoteMessage.data["payload"]
                val notify = remoteMessage.data["notification"]
                val converter = Gson()
                payload = converter.fromJson(pay, Payload::class.java)
                val notification = converter.fromJson(notify, Notification::class.java)
                title = notification?.title
                body = notification?.body
                imageUri = if (notification?.imageUrl != null) Uri.parse(notification.imageUrl) else null
            }

            // When the message also has a notification part, its title, body and image URL
            // overwrite the values read from the data map; the payload from the data map is kept.
            if (remoteMessage.notification != null) {
                val bodyMessage = "Message Notification Body: " + remoteMessage.notification!!.imageUrl
                if ("release" == "local" || "release" == "staging") {
                    Log.e("MyFirebaseMsgService", bodyMessage)
                }

                title = remoteMessage.notification!!.title
                body = remoteMessage.notification!!.body
                imageUri = remoteMessage.notification!!.imageUrl
            }

            notifyMsgImage(
                title,
                body,
                imageUri,
                payload
            )

        }
    }

    override fun onNewToken(token: String) {
        val tokenMessage = "Refreshed token: $token"
        if ("release" == "local" || "release" == "staging") {
            Log.e("MyFirebaseMsgService", tokenMessage)
        }
        // The token is sent to Firestore only for a signed-in user. SetOptions.merge changes just
        // the deviceToken field of that user's retailer document and keeps its other fields.
        if (AppUtils.getCurrentUser() != null) {
            val userID = AppUtils.getCurrentUserId()
            val retailer:MutableMap<String,Any> = HashMap()
            retailer["deviceToken"]=token
            AppUtils.getRetailersRef().document(userID).set(retailer, com.google.firebase.firestore.SetOptions.merge()).addOnSuccessListener(OnTokenSuccessListener(this,token)).addOnFailureListener(TokenFailureListener(this))

        }
        // The token is saved locally whether or not a user is signed in.
        val preferences= this.getSharedPreferences("retailer", Context.MODE_PRIVATE).edit()
        preferences.putString("deviceToken",token)
        preferences.apply()

    }

    /**
     * The one-element array is the holder handed to NotificationImageTarget along with the title,
     * message and payload. With no image URI, the notification is shown at once without a picture.
     */
    private fun notifyMsgImage(title:String?, msg:String?, uri:Uri?, payload: Payload?) {
        val bitmap = arrayOfNulls<Bitmap>(1)
        if (uri != null) {
                Glide.with(applicationContext).asBitmap().load(uri)
                    .into(NotificationImageTarget(this, bitmap,title,msg,payload))
        } else showNotification(title, msg, null, payload)
    }

    /**
     * Builds the tap intent from the payload, wraps it in a PendingIntent, and posts the
     * notification with a big picture when a bitmap is given and with expanded text otherwise.
     */
    fun showNotification(notifyTitle: String?, message: String?, bitmap: Bitmap?, payload: Payload?) {
        if (payload != null) {
            intent = Intent(this, SplashScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            Log.e("MyFirebaseMsgService", "type " + payload.type)
            val type = payload.type
            // Each known type adds its id extra under a type-specific key, plus NOTIFICATION_TYPE.
            // An unknown type, or a null or empty type, leaves the intent with no extras, so it
            // just opens the splash screen.
            if (!type.isNullOrEmpty()) {
                when (type) {
                    "PRODUCT" -> {
                        Log.e("MyFirebaseMsgService", "ProductId " + payload.productId)
                        intent.putExtra("productId", payload.productId)
                        intent.putExtra("NOTIFICATION_TYPE", type)
                    }
                    "CATEGORY" -> {
                        intent.putExtra("catId", payload.catId)
                        intent.putExtra("NOTIFICATION_TYPE", type)
                    }
                    "BRANDS" -> {
                        intent.putExtra("brandId", payload.brandId)
                        intent.putExtra("NOTIFICATION_TYPE", type)
                    }
                    "DUE" -> {
                        Log.e("MyFirebaseMsgService", "OrderId " + payload.orderId)
                        intent.putExtra("ORDER_ID", payload.orderId)
                        intent.putExtra("NOTIFICATION_TYPE", type)
                    }
                    "SUPPORT" -> {
                        intent.putExtra("NOTIFICATION_TYPE", type)
                    }
                    "CART" ->{
                        intent.putExtra("NOTIFICATION_TYPE", type)
                        intent.putExtra("NOTIFICATION_TYPE", type)
                    }
                }
            }
        } else intent = Intent(this, SplashScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is random in 1..100, so two notifications usually get separate
        // PendingIntents; when codes collide, FLAG_UPDATE_CURRENT replaces the older extras with
        // these. FLAG_IMMUTABLE stops other apps from changing the intent.
        pendingIntent = PendingIntent.getActivity(this, 1 + (Math.random() * 100).toInt(), /* Request code */intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (bitmap != null) {
            notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notification_status)
                    .setColor(resources.getColor(R.color.get_started_button_color))
                    .setContentTitle(notifyTitle)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(notifyTitle).bigText(message))
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
        } else {
            notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notification_status)
                    .setColor(resources.getColor(R.color.get_started_button_color))
                    .setContentTitle(notifyTitle)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(notifyTitle).bigText(message))
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The id falls in 1..100, for example Math.random() 0.537 gives 53.7, truncated to 53,
        // plus 1 = 54; a new notification with an id that is already showing replaces that one.
        val id = 1 + (Math.random() * 100).toInt()
        Log.e("RANDOM", "RANDOM$id")
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O; creating a channel whose id already exists
            // does not create a second one.
            val channel = NotificationChannel(channelId,
                    "General",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(id /* ID of notification */, notificationBuilder.build())
    }
}

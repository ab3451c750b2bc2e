/*
 * Decides whether a rich push notification can be shown with one of the supported templates,
 * combining the template names read from the notification with a capability check from RxErrors on
 * the context. One shared controller is handed out through getInstance, which creates it lazily
 * under a class lock.
 */
package garbeto.internal

import android.content.Context
import app.push2.CampaignMapper
import compat.RxErrors
import logging.Logger2
import notification.NotificationData
import utils.StringUtils

class GarbeToController {
    private val TAG = "RichPush_2.3.00_GarbeToController"

    /**
     * Returns false at once for a push that is not rich; otherwise the result is true only when
     * the name check passes and RxErrors.isSupported accepts the context, and the outcome is
     * logged in every case.
     */
    fun isTemplateSupported2(context: Context?, notificationData: NotificationData): Boolean {
        var isTemplateSupported = false
        val campaignMapper = CampaignMapper(2)
        if (notificationData.isRichPush) {
            val templateName: String? = campaignMapper.getTemplateType(notificationData)
            val templateType: String? = campaignMapper.getCarouselTemplateType(notificationData)
            // The first name is checked against the simple templates, the second against the carousel ones
            val isTypeSupported = when {
                // When both names are present the final branch accepts a match in either set; for
                // example, name "imageBanner" with carousel type "imageCarousel" is true through
                // both sets.
                StringUtils.isEmpty(templateName) && StringUtils.isEmpty(templateType) -> false
                StringUtils.isEmpty(templateType) && simpleTemplateTypes.contains(templateName) -> true
                StringUtils.isEmpty(templateName) && carouselTemplateTypes.contains(templateType) -> true
                else -> simpleTemplateTypes.contains(templateName) || carouselTemplateTypes.contains(templateType)
            }
            if (isTypeSupported && RxErrors.isSupported(
                    context
                )
            ) {
                isTemplateSupported = true
            }
        }
        Logger2.verbose("$TAG isTemplateSupported() : Template Supported? $isTemplateSupported")
        return isTemplateSupported
    }

    companion object {
        val  simpleTemplateTypes =  setOf(
            "stylizedBasic",
            "imageBanner"
        )
        /**
         * Holds the simple set's two names plus imageCarousel, so stylizedBasic and imageBanner
         * pass either check.
         */
        val carouselTemplateTypes =  setOf(
            "stylizedBasic",
            "imageCarousel",
            "imageBanner"
        )

        /**
         * Created on the first getInstance call; the null check is repeated inside the lock so
         * that two threads passing the outer check together still create only one controller.
         */
        private var instance: GarbeToController? = null
        fun getInstance(): GarbeToController {
            if (instance == null) {
                synchronized(GarbeToController::class.java) {
                    if (instance == null) {
                        instance = GarbeToController()
                    }
                }
            }
            return instance as GarbeToController
        }
    }
}

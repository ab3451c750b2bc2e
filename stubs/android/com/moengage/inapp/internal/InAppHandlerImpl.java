// Stand-in for the MoEngage in-app module's com.moengage.inapp.internal.InAppHandlerImpl (the
// handler the core loads by class when the module is present). It keeps the controller's
// current activity up to date and asks it to show in-apps on app open; campaigns never arrive
// because MoEngage's servers cannot be reached.
package com.moengage.inapp.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.reports.AppOpenListener;
import logging.Logger2;
import model.InAppMessage;
import model.Event;
import model.InAppMessageData;
import model.PriceTextHelper;

public class InAppHandlerImpl implements AppOpenListener {

    public InAppHandlerImpl() {
    }

    @Override
    public void initialize(Context context, PriceTextHelper helper) {
        Logger2.log("InApp_InAppHandlerImpl initialize()");
    }

    @Override
    public void onAppOpen(Context context) {
        InAppController controller = InAppController.getInstance();
        if (controller.h()) {
            controller.l(context);
        } else {
            controller.c = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        InAppController.getInstance().unregisterActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity resumedActivity) {
        InAppController controller = InAppController.getInstance();
        controller.registerActivity(resumedActivity);
        if (controller.c) {
            controller.l(resumedActivity);
        }
    }

    @Override
    public void onNotification(Context context, Bundle notification) {
        Logger2.log("InApp_InAppHandlerImpl onNotification() : " + notification);
    }

    @Override
    public void onLogout(Context context) {
        InAppController.getInstance().c = false;
    }

    // Self-handled in-apps are built from the data as given.
    @Override
    public InAppMessage buildInAppMessage(InAppMessageData inAppMessageData) {
        if (inAppMessageData == null) {
            return null;
        }
        return new InAppMessage(inAppMessageData.campaignId, inAppMessageData.payload);
    }

    @Override
    public void onSessionStart(Context context) {
        onAppOpen(context);
    }

    // a tracked event may trigger an in-app; none are synced, so it is only logged
    public void onEventTracked(Context context, Event event) {
        Logger2.log("InApp_InAppHandlerImpl onEventTracked() : " + event.name);
    }

    // an in-app named by a push ("moe_inapp_cid") is shown when one may be shown now
    public void showInAppFromPush(Context context, Bundle pushPayload) {
        Logger2.log("InApp_InAppHandlerImpl showInAppFromPush() : " + pushPayload.getString("moe_inapp_cid"));
        InAppController controller = InAppController.getInstance();
        if (controller.h()) {
            controller.l(context);
        }
    }
}

// Stand-in for the MoEngage in-app module's com.moengage.inapp.internal.InAppController (not
// served). It tracks the current activity and the in-app views shown on it; campaigns come from
// MoEngage's servers, which cannot be reached, so there is never a campaign to show. Member
// letters are the tree's (the SDK's own names are not public).
package com.moengage.inapp.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import logging.Logger2;
import model.CampaignPayload;

public class InAppController {

    private static InAppController instance;

    // c: a show was asked for while it could not happen
    public boolean c;

    // f: main-thread handler for callbacks
    public final Handler f = new Handler(Looper.getMainLooper());

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private String shownCampaignId;

    public static InAppController getInstance() {
        synchronized (InAppController.class) {
            if (instance == null) {
                instance = new InAppController();
            }
            return instance;
        }
    }

    public void registerActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void unregisterActivity(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    // name of the current activity, or null
    public String e() {
        Activity activity = currentActivity.get();
        return activity == null ? null : activity.getClass().getName();
    }

    // a campaign was closed
    public void g(CampaignPayload campaign) {
        Logger2.log("InApp_InAppController onInAppClosed() : " + (campaign == null ? null : campaign.campaignId));
        if (campaign != null && campaign.campaignId.equals(shownCampaignId)) {
            shownCampaignId = null;
        }
    }

    // whether an in-app may be shown now: an activity is in front and none is showing
    public boolean h() {
        return currentActivity.get() != null && shownCampaignId == null;
    }

    // removes a shown campaign's view
    public void j(CampaignPayload campaign, Context context, View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Logger2.log("InApp_InAppController dismissInApp() : " + (campaign == null ? null : campaign.campaignId));
    }

    // shows the best campaign for the current screen, if any
    public void l(Context context) {
        c = false;
        Logger2.log("InApp_InAppController showInApp() : no campaigns available, MoEngage servers are not reachable");
    }
}

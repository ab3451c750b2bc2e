// Stand-in for the MoEngage push module's com.moengage.pushbase.push.PushMessageListener: where
// a notification click is redirected. Not served. The default opens the app's launcher activity
// with the payload as extras.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import logging.Logger2;

public class PushMessageListener {

    public final String tag = "PushBase_5.3.00_PushMessageListener";

    public void onHandleRedirection(Activity activity, Bundle payload) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            Logger2.log(tag + " onHandleRedirection() : No launcher activity.");
            return;
        }
        intent.putExtras(payload);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

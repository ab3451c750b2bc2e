// Stand-in for the MoEngage in-app module's JavaScript bridge of HTML campaigns (scrambled name
// eg.a_2, exposed to pages as "moengageInternal"): pages can track events and close the
// campaign. Not served.
package eg;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import layout.ViewDimension;
import logging.Logger2;

public class a_2 {

    public final Activity activity;

    public final gg.d_2 campaign;

    public final ViewDimension viewDimension;

    public a_2(Activity activity, gg.d_2 campaign, ViewDimension viewDimension) {
        this.activity = activity;
        this.campaign = campaign;
        this.viewDimension = viewDimension;
    }

    @JavascriptInterface
    public void trackEvent(String eventName) {
        Logger2.log("InApp_HtmlJsInterface trackEvent() : " + eventName);
        MoEHelper.getInstance(activity).trackEvent(eventName, null);
    }

    @JavascriptInterface
    public void dismissMessage() {
        activity.runOnUiThread(() -> InAppController.getInstance().g(campaign));
    }
}

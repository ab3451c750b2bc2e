/*
 * Entry point for trying to show an in-app message, reached through a lazily created singleton.
 * showInApp2 first builds the shared InAppModule in SdkHolder if none exists, then stops if the
 * module reports itself disabled. Otherwise it asks InAppController's h(). If h() is true, it
 * passes the context to l(). If not, it sets the controller's c field to true. Any exception is
 * logged and never reaches the caller.
 */
package inapp;

import android.content.Context;

import com.moengage.inapp.internal.InAppController;

import app.inapp.SdkHolder;

import logging.Logger2;

import java.util.LinkedHashSet;
import java.util.Set;

import inapp.image.InAppModule;

import mg.InAppConfig;

import ng.ImageCache;

import oe.SdkConfig;

import app.campaign.WorkerPool;

import listeners.CampaignListener;

import qf.JobScheduler;

public final class InAppHelper {

    public final String logTag = "InApp_5.2.0_MoEInAppHelper";

    public static InAppHelper instance;

    public JobScheduler scheduler = new JobScheduler(1);

    public final Set<CampaignListener> listeners = new LinkedHashSet<>();

    /**
     * Delegates to InstanceHolder, so every caller gets the same InAppHelper.
     */
    public static InAppHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public InAppHelper() {
    }

    public static final class InstanceHolder {
        public static InAppHelper getInstance() {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from each creating one.
            if (instance == null) {
                synchronized (InAppHelper.class) {
                    if (instance == null) {
                        instance = new InAppHelper();
                    }
                    return instance;
                }
            }
            return instance;
        }
    }

    public final void showInApp2(final Context context) {
        try {
            Logger2.log(logTag + " showInApp() : Inside showInApp() will try to show in-app if possible.");
            SdkConfig config = SdkConfig.getConfig();
            // Lazily creates the shared in-app module.
            InAppModule module = SdkHolder.module;
            // Same double-checked pattern on SdkHolder.module, so concurrent callers share one
            // module built from this context and the current SdkConfig.
            if (module == null) {
                synchronized (SdkHolder.class) {
                    module = SdkHolder.module;
                    if (module == null) {
                        module = new InAppModule(new InAppConfig(context, config), new ImageCache(), new WorkerPool(3));
                    }
                    SdkHolder.module = module;
                }
            }
            // A disabled module ends the call before InAppController is touched.
            if (!module.isModuleEnabled()) {
                Logger2.log(logTag + " showInApp() : InApp Module is disabled. Cannot show in-app.");
                return;
            }
            InAppController controller = InAppController.getInstance();
            if (controller.h()) {
                Logger2.log(logTag + " showInApp() : Will try to show in-app");
                InAppController.getInstance().l(context);
                return;
            }
            Logger2.log(logTag + " showInApp() : Either campaign sync is pending or campaign cannot be shown because of" +
                    " global delay.");
            // Reached only when h() is false; the log above gives campaign sync or global delay as
            // the causes.
            InAppController.getInstance().c = true;
        } catch (Exception e) {
            Logger2.error(logTag + " showInApp() : ", e);
        }
    }
}

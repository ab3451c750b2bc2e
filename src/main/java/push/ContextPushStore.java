/*
 * Implements PushStore by passing each call to one CoreController shared through
 * ControllerHolder.instance, which is created on first use from this store's context and config.
 * Because the controller is shared, a later ContextPushStore with a different context or config
 * reuses whichever controller was built first.
 */
package push;

import android.content.Context;

import vf.CampaignProcessor;

import oe.SdkConfig;

import qf.CoreController;

import sf.Delay;
import sf.DelayStrategy;

import mf.ControllerHolder;

import app.richpush.AppContextHelper;

public final class ContextPushStore implements PushStore {

    public final Context context;

    public final SdkConfig config;

    @Override
    public CampaignProcessor getStore() {
        return getController().getCampaignProcessor();
    }

    @Override
    public boolean isEnabled() {
        return getController().getStatus().enabled;
    }

    @Override
    public void setToken(String token) {
        getController().repository.putString("registration_id", token);
    }

    @Override
    public String getToken() {
        return getController().getPushTokens().fcmToken;
    }

    // Lazily creates the shared controller, locking on the holder class
    private CoreController getController() {
        // Checked once without the lock so calls after creation skip synchronization, then again
        // inside it so two racing threads do not both build a controller.
        CoreController controller = ControllerHolder.instance;
        if (controller == null) {
            synchronized (ControllerHolder.class) {
                controller = ControllerHolder.instance;
                if (controller == null) {
                    controller = new CoreController(new DelayStrategy(new Delay(0)), new AppContextHelper(context, config), config);
                }
                ControllerHolder.instance = controller;
            }
        }
        return controller;
    }

    public ContextPushStore(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }
}

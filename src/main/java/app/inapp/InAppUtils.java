/*
 * Static helpers for in-app display: they log the in-app state, read screen and status-bar sizes,
 * and check whether the Glide classes needed for GIF support are present. Only the state logger
 * touches shared state. It lazily creates the InAppRepository held in SdkHolder.instance and reads
 * the global state from it.
 */
package app.inapp;

import android.content.Context;
import android.util.DisplayMetrics;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import kotlin.jvm.internal.Intrinsics;
import oe.SdkConfig;
import layout.ViewDimension;
import local.LocalRepository;
import logging.Logger;
import model.GlobalState;
import remote.RemoteRepository;
import repository.InAppRepository;
import sdk.SdkComponent;
import time.TimeUtils;

import java.util.ArrayList;
import java.util.Objects;

public class InAppUtils {

    /**
     * hasGifSupport2 returns true only if every class named here can be loaded.
     */
    public static final String[] glideClassNames = {"com.bumptech.glide.load.resource.gif.GifDrawable",
            "com.bumptech.glide.Glide"};

    static {
        ArrayList<String> inAppSupported = new ArrayList<>();
        inAppSupported.add("HMD Global");
        inAppSupported.add("OnePlus");
    }

    public static void logCurrentInAppState2(Context context) {
        Logger.print(new StringBuilder("InApp_5.2.0_InAppUtils logCurrentInAppState() : Current Activity Name: ")
                .append(InAppController.getInstance().e()).toString());
        Objects.requireNonNull(MoEHelper.getInstance(context));
        Logger.print("InApp_5.2.0_InAppUtils logCurrentInAppState() : No context set.");
        SdkConfig sdkConfig = SdkConfig.getConfig();
        // These checks throw if context or config is null, before any repository is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
        // Lazily create the shared repository
        InAppRepository repository = SdkHolder.instance;
        // The volatile field is read once without the lock and again under the SdkHolder class
        // lock, so concurrent first calls build just one repository.
        if (repository == null) {
            synchronized (SdkHolder.class) {
                repository = SdkHolder.instance;
                if (repository == null) {
                    repository = new InAppRepository(new LocalRepository(context, sdkConfig), new RemoteRepository(),
                            new SdkComponent(3));
                }
                SdkHolder.instance = repository;
            }
        }
        GlobalState globalState = repository.getGlobalState();
        Logger.print(new StringBuilder("InApp_5.2.0_InAppUtils logCurrentInAppState() : Global Delay: ")
                .append(globalState.globalDelay).append("\n Last campaign shown at: ")
                .append(TimeUtils.formatTime(globalState.lastShownTime)).append("\n Current time: ")
                .append(TimeUtils.formatTime(globalState.currentTime)).toString());
    }

    public static ViewDimension getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width and height come from the resources' display metrics, in pixels.
        return new ViewDimension(displayMetrics.widthPixels, displayMetrics.heightPixels, 3);
    }

    public static int getStatusBarHeight(Context context) {

        int statusBarHeight = 0;
        // getIdentifier returns 0 when no such dimension exists, so the height then stays 0
        // instead of failing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean hasGifSupport2() {
        try {
            ClassLoader classLoader = InAppUtils.class.getClassLoader();
            for (String className : glideClassNames) {
                // Passing false loads each class without running its static initialisers. A
                // missing class throws ClassNotFoundException, which is caught below.
                Class clazz = Class.forName(className, false, classLoader);
                if (clazz == null) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            Logger.print("InApp_5.2.0_InAppUtils hasGifSupport() Glide library not found");
            return false;
        }
    }
}

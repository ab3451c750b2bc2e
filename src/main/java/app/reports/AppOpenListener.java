package app.reports;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import model.InAppMessage;
import model.InAppMessageData;
import model.PriceTextHelper;

/**
 * Implemented by the in-app module. {@link AppOpenRegistry} loads it reflectively when the module is present.
 */
public interface AppOpenListener {
	/**
	 * Implemented by InAppHandlerImpl, which AppOpenRegistry creates through its no-argument
	 * constructor, so that constructor must stay accessible.
	 */
	void initialize(Context context, PriceTextHelper helper);

	/**
	 * This method is called when an application has been opened.
	 * @param context The current context
	 */
	void onAppOpen(Context context);

	void onActivityPaused(Activity activity);

	void onActivityResumed(Activity resumedActivity);

	void onNotification(Context context, Bundle notification);
	/**
	 * This method is called when the user logs out.
	 * @param context The current context
	 */
	void onLogout(Context context);

	/**
	 * Called on the registry's in-app handler when one loaded; a null payload there means no
	 * implementation exists.
	 */
	InAppMessage buildInAppMessage(InAppMessageData inAppMessageData);

	void onSessionStart(Context context);
}

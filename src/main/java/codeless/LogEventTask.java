/*
 * On the executor thread, this Runnable checks that the SDK is initialized, then logs the stored
 * event name and parameter bundle through a new AppEventsLogger for the application context.
 */
package codeless;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import com.facebook.internal.Validate;

public final class LogEventTask implements Runnable {
  public final String eventName;
  public final Bundle parameters;
  public LogEventTask(String eventName, Bundle parameters) { this.eventName = eventName; this.parameters = parameters; }
  @Override public void run() { Validate.sdkInitialized(); AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(this.eventName, this.parameters); } }

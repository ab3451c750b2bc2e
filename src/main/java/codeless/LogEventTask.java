package codeless;

import android.os.Bundle;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashSet;

import validation.Validate;

/**
 * Logs one event on whatever thread executes it, after the SDK initialization check.
 */
public final class LogEventTask implements Runnable {
  public final String eventName;
  public final Bundle parameters;
  public LogEventTask(String eventName, Bundle parameters) { this.eventName = eventName; this.parameters = parameters; }
  @Override public void run() { HashSet<LoggingBehavior> behaviors = com.facebook.c_2.a; Validate.sdkInitialized(); AppEventsLogger.c(com.facebook.c_2.i).a.d(this.eventName, this.parameters); } }

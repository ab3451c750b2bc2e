/*
 * Pairs a FeatureManager callback with an event name as a BindingRegistry observer. It holds both
 * values and adds no behaviour of its own.
 */
package codeless;

public final class EventCallback implements BindingRegistry.Observer {
    public final com.facebook.internal.FeatureManager.Callback callback;
    public final String eventName;
    public EventCallback(com.facebook.internal.FeatureManager.Callback callback, String eventName) { this.callback = callback; this.eventName = eventName; } }

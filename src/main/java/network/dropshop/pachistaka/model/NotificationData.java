/*
 * Pairs a Notification with a Payload in one holder. Both start null and are only stored and
 * returned, and the empty constructor allows reflection-based creation.
 */
package network.dropshop.pachistaka.model;

public class NotificationData {
    
    private Notification notification;
    private Payload payload;
    
    public NotificationData() {
    }
    
    public Notification getNotification() {
        return notification;
    }
    
    public void setNotification(Notification notification) {
        this.notification = notification;
    }
    
    public Payload getPayload() {
        return payload;
    }
    
    public void setPayload(Payload payload) {
        this.payload = payload;
    }
    
}

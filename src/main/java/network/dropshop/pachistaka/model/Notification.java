package network.dropshop.pachistaka.model;

/**
 * The notification part of a push payload: title, body and an optional image URL.
 */
public class Notification {
    private String title;
    private String body;
    private String imageUrl;

    public Notification() {
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

package network.dropshop.pachistaka.model;

/**
 * Photo of the shop front: its URL and review status.
 */
public class ShopImage {
    private String url;
    private String status;

    public ShopImage() {
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

package network.dropshop.pachistaka.model;

/**
 * Colours of a home card as colour strings (for example "#FFFFFF"): background, title and
 * description text.
 */
public class CardColours {
    private String bg;
    private String title;
    private String desc;

    public CardColours() {
    }

    public String getBg() {
        return bg;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

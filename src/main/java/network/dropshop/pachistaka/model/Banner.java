/*
 * Holds one banner's content and display settings: header and sub-header text with their colours,
 * an image, a link with where it opens, and a background colour. Three flags decide whether it is
 * shown, whether it is clickable and whether it is an image banner. All fields are plain values
 * set by setters, and nothing checks how they combine.
 */
package network.dropshop.pachistaka.model;

public class Banner {
    private String header;
    private String img;
    /**
     * The link is stored whether or not clickable is true.
     */
    private String link;
    /**
     * The flags are boxed Boolean, so an unset flag reads null rather than false. Unboxing one in
     * an if or with ! throws NullPointerException.
     */
    private Boolean imgBanner;
    private String subHeader;
    private Boolean show;
    private Boolean clickable;
    /**
     * Kept as a free string; no value set limits it.
     */
    private String openIn;
    /**
     * Colours are kept as raw strings; nothing here parses or checks their format.
     */
    private String headerColor;
    private String subHeaderColor;
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public Boolean getClickable() {
        return clickable;
    }

    public String getHeader() {
        return header;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getImg() {
        return img;
    }

    public Boolean getImgBanner() {
        return imgBanner;
    }

    public String getLink() {
        return link;
    }

    public String getOpenIn() {
        return openIn;
    }

    public Boolean getShow() {
        return show;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public String getSubHeaderColor() {
        return subHeaderColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgBanner(Boolean imgBanner) {
        this.imgBanner = imgBanner;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOpenIn(String openIn) {
        this.openIn = openIn;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public void setSubHeaderColor(String subHeaderColor) {
        this.subHeaderColor = subHeaderColor;
    }
}

/*
 * Describes one home-screen banner. It holds image, icon and background colour strings, a type, an
 * actionId, an index number and the two flags action and show.
 */
package network.dropshop.pachistaka.model;

public class HomeScreenBanner {

    /**
     * Boxed Boolean here and in show: a missing value stays null, and writing if (getAction())
     * then throws NullPointerException, so test it with Boolean.TRUE.equals.
     */
    private Boolean action;
    private String actionId;
    private String bannerId;
    private String bgColor;
    private String icon;
    private String img;
    /**
     * Primitive int, so a banner without indexNo reads as 0, the same as a banner whose index
     * really is 0.
     */
    private int indexNo;
    private Boolean show;
    private String type;

    public Boolean getAction() {
        return action;
    }

    public String getActionId() {
        return actionId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public Boolean getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public void setAction(Boolean action) {
        this.action = action;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }
}

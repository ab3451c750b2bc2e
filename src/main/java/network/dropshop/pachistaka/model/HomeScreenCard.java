/*
 * Describes one home-screen card. It holds text, icon, id, tag, template and type strings, a
 * colour set, an index number, a raw list of pages, a path and two Boolean flags. Values are only
 * stored and returned; no method checks or links them.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

public class HomeScreenCard {
    
    private Boolean action;
    /**
     * The field is named colors but its accessors are getCardColours and setCardColours, so a
     * field-based mapper uses the key colors while a getter-based one uses cardColours.
     */
    private CardColours colors;
    private String desc;
    private String icon;
    private String id;
    /**
     * Primitive int, so a card without indexNo reads as 0.
     */
    private int indexNo;
    /**
     * Raw List with no element type, so the compiler checks nothing and each element must be cast
     * by the caller, failing at run time on a wrong cast.
     */
    private List pages;
    private String path;
    /**
     * Boxed like action, so an absent flag is null and unboxing it throws NullPointerException.
     */
    private Boolean show;
    private String tag;
    private String templateType;
    private String title;
    private String type;
    
    public HomeScreenCard() {
    }
    
    public Boolean getAction() {
        return action;
    }
    
    public CardColours getCardColours() {
        return colors;
    }
    
    public String getDesc() {
        return desc;
    }
    
    public String getIcon() {
        return icon;
    }
    
    public String getId() {
        return id;
    }
    
    public int getIndexNo() {
        return indexNo;
    }
    
    public List getPages() {
        return pages;
    }
    
    public String getPath() {
        return path;
    }
    
    public Boolean getShow() {
        return show;
    }
    
    public String getTag() {
        return tag;
    }
    
    public String getTemplateType() {
        return templateType;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getType() {
        return type;
    }
    
    public void setAction(Boolean action) {
        this.action = action;
    }
    
    public void setCardColours(CardColours colors) {
        this.colors = colors;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public void setIcon(String icon) {
        this.icon = icon;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }
    
    public void setPages(List pages) {
        this.pages = pages;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public void setShow(Boolean show) {
        this.show = show;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Stores one FAQ entry, made up of a title, a description, a priority number and a video link,
 * with public constants naming those four fields.
 */
package network.dropshop.pachistaka.model;

public class FAQ {
    
    private String desc;
    /**
     * Primitive int, so an entry without a priority reads as 0; nothing here orders entries by it.
     */
    private int priority;
    private String title;
    /**
     * Null when the entry carries no video link.
     */
    private String vidLink;
    
    // TAGS
    public static final String DESC = "desc";
    public static final String PRIORITY = "priority";
    public static final String TITLE = "title";
    public static final String VID_LINK = "vidLink";
    
    // Possible Values
    private static final String TEXT = "TEXT";
    private static final String VID = "VID";
    
    public FAQ() {
    }
    
    public String getDesc() {
        return desc;
    }
    
    public int getPriority() {
        return priority;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getVidLink() {
        return vidLink;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setVidLink(String vidLink) {
        this.vidLink = vidLink;
    }
}

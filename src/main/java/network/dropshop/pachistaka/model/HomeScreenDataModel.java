/*
 * Describes one home-screen section: a title, tag and template id, a host and path pair, a limit,
 * and a raw list of data items.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

public class HomeScreenDataModel {
    
    /**
     * Raw List, so element types are unchecked and callers must cast each item.
     */
    private List data;
    private String host;
    /**
     * Primitive int, so an absent limit reads as 0; nothing here applies it to data.
     */
    private int limit;
    private String path;
    private String tag;
    private String templateId;
    private String title;
    
    public HomeScreenDataModel() {
    }
    
    public List getData() {
        return data;
    }
    
    public String getHost() {
        return host;
    }
    
    public int getLimit() {
        return limit;
    }
    
    public String getPath() {
        return path;
    }
    
    public String getTag() {
        return tag;
    }
    
    public String getTemplateId() {
        return templateId;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setData(List data) {
        this.data = data;
    }
    
    public void setHost(String host) {
        this.host = host;
    }
    
    public void setLimit(int limit) {
        this.limit = limit;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
}

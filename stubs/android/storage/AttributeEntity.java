// Stand-in for the MoEngage SDK's stored user attribute row; the tree calls it
// storage.AttributeEntity. Not served.
package storage;

public class AttributeEntity {

    public final String name;
    public final String value;
    public final long lastTrackedTime;
    public final String dataType;

    public AttributeEntity(String name, String value, long lastTrackedTime, String dataType) {
        this.name = name;
        this.value = value;
        this.lastTrackedTime = lastTrackedTime;
        this.dataType = dataType;
    }
}

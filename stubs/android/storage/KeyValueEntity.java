// Stand-in for the MoEngage SDK's stored key-value row; the tree calls it storage.KeyValueEntity.
// Not served.
package storage;

public class KeyValueEntity {

    public final String name;
    public final String value;

    public KeyValueEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

/*
 * Pairs a document id with its Source record. The leading underscores keep the field names equal
 * to the _id and _source keys that a field-based mapper such as Gson reads.
 */
package network.dropshop.pachistaka.model;

public class Hits {
    private String _id;
    private Source _source;

    public Hits(){
        
    }

    public String get_id() {
        return _id;
    }

    public Source get_source() {
        return _source;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_source(Source _source) {
        this._source = _source;
    }
}

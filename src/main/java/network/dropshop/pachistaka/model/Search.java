/*
 * Wraps a single HitsObject, reached through getHits and setHits and null until set.
 */
package network.dropshop.pachistaka.model;

public class Search {
    private HitsObject hits;

    public HitsObject getHits() {
        return hits;
    }

    public void setHits(HitsObject hits) {
        this.hits = hits;
    }
}

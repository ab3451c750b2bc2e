package network.dropshop.pachistaka.model;

import java.util.List;

/**
 * The hits block of a search reply: the matching products, each as a Hits entry.
 */
public class HitsObject {
    private List<Hits> hits;

    public HitsObject() {
    }

    public List<Hits> getHits() {
        return hits;
    }

    public void setHits(List<Hits> hits) {
        this.hits = hits;
    }
}

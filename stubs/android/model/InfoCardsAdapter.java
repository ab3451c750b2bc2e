// Stand-in for the MoEngage SDK's stored data point (one tracked event as JSON text); the tree
// calls it model.InfoCardsAdapter. Not served.
package model;

public class InfoCardsAdapter {

    public final long id;
    public final String details;

    public InfoCardsAdapter(long id, String details) {
        this.id = id;
        this.details = details;
    }
}

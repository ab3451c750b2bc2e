package cart;

/**
 * Cart repository state read by the shared failure handler: whether a cart update is running.
 */
public class CartRepository {
    public volatile boolean updating;
}

package app.data;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;

import app.util.AppUtils;
import network.dropshop.pachistaka.model.CartItem;

/**
 * Cart data source of the cart screen. It writes quantity changes of the shop's cart items to
 * carts/{shopId}/cartItems, one document per product id.
 */
public final class Repository {
    // Which data source the factory was given; the cart screen passes 2.
    public final int source;

    public Repository(int source) {
        this.source = source;
    }

    /**
     * A quantity of 0 deletes the item's document; any other quantity is merged in with the shop
     * id and the update time, as the other cart writers do.
     */
    public void updateCartItem(CartItem cartItem, int quantity, String shopId) {
        WriteBatch batch = AppUtils.newWriteBatch();
        DocumentReference document = AppUtils.getCartItems(shopId).document(cartItem.getProductId());
        if (quantity == 0) {
            batch.delete(document);
        } else {
            HashMap<String, Object> data = new HashMap<>();
            data.put("totalQty", quantity);
            data.put("updatedAt", FieldValue.serverTimestamp());
            data.put("shopId", shopId);
            batch.set(document, data, SetOptions.merge());
        }
        batch.commit();
    }
}

/*
 * Keeps a live Firestore listener on the cart collection of the first saved shop. On every
 * snapshot it refreshes the shared cartItems list, the cart-empty flag and the totalQty count in
 * the cart preferences, then calls back with the items and their count. Each call to loadCartItems
 * replaces the previous listener, so only one is active at a time.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.SharedPrefs;
import app.util.AppUtils;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import network.dropshop.pachistaka.model.CartItem;

public class CartLoader {

    public interface CartLoadCallback {
        void onCartLoaded(List<CartItem> cartItems, int cartCount);
    }

    /**
     * Replaced by each non-empty snapshot; an empty snapshot leaves the previous list in place
     * while reporting a count of 0.
     */
    public static List<CartItem> cartItems = new ArrayList<>();

    private static ListenerRegistration cartListener;

    public static void loadCartItems(Context context, CartLoadCallback callback) {
        String shopId = SharedPrefs.getFirstShopId(context);
        // Without a saved shop id no listener is attached and the callback is never called.
        if (shopId != null && !shopId.isEmpty()) {
            if (cartListener != null) {
                cartListener.remove();
            }
            cartListener = AppUtils.getCartItems(shopId).addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
                    QuerySnapshot value = (QuerySnapshot) snapshot;
                    // A snapshot with an error is dropped without calling back.
                    if (error == null) {
                        try {
                            if (value == null || value.isEmpty()) {
                                try {
                                    SharedPrefs.setCartEmpty(context, true);
                                    callback.onCartLoaded(cartItems, 0);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                List<CartItem> items = value.toObjects(CartItem.class);
                                cartItems = items;
                                int size = items.size();
                                if (cartItems != null && size > 0) {
                                    SharedPrefs.setCartEmpty(context, false);
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("cart", 0);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Stores the number of cart documents, not the sum of their
                                    // quantities: two products with 5 units each give 2.
                                    editor.putInt("totalQty", size);
                                    editor.apply();
                                } else {
                                    SharedPrefs.setCartEmpty(context, true);
                                }
                                callback.onCartLoaded(cartItems, cartItems.size());
                            }
                        } catch (Exception e) {
                            // Any failure while mapping the documents still calls back, with a
                            // count of 0.
                            callback.onCartLoaded(cartItems, 0);
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}

/*
 * Writes a shop's cart entries to Firestore through write batches that hold a single operation
 * each. setCartItem copies a full product snapshot into the cart document keyed by the product id.
 * updateCartQuantity either deletes that document for a quantity of 0 or merges in only the
 * quantity fields built by buildQuantityUpdate. Both commit asynchronously and pass the outcome to
 * CartEventConsumer and a failure logger on the main thread.
 */
package app.helpers;

import android.content.Context;
import android.util.Log;

import app.billdetails.observers.FailureLogListener;
import app.callbacks4.FailureLogger;
import utils.CurrencyUtils;
import app.util.AppUtils;

import cart.CartEventConsumer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.model.Product;

import kotlin.jvm.internal.Intrinsics;

public class CartUpdater {
    
    /**
     * Because the set uses merge, calling this again for a product already in the cart overwrites
     * the copied fields and addedAt rather than adding a second entry.
     */
    public static void setCartItem(Context context, String source, Product product, int quantity, String shopId) {
        WriteBatch batch = AppUtils.newWriteBatch();
        HashMap<String, Object> cartItem = new HashMap<>();
        cartItem.put("productId", product.getProductId());
        cartItem.put("name", product.getName());
        cartItem.put("mrp", product.getMrp());
        // Prices and tax rates are stored as returned by CurrencyUtils.format; mrp goes in
        // unchanged.
        cartItem.put("sellingPrice", CurrencyUtils.format(product.getSellingPrice()));
        cartItem.put("offerPrice", CurrencyUtils.format(product.getOfferPrice()));

        cartItem.put("upc", product.getUpc());
        cartItem.put("moq", product.getMoq());
        cartItem.put("qtyMax", product.getQtyMax());
        cartItem.put("qtyIncrement", product.getQtyIncrement());
        cartItem.put("inStock", product.getInStock());
        cartItem.put("coverImg", product.getCoverImg());
        cartItem.put("cgst", CurrencyUtils.format(product.getCgst()));
        cartItem.put("gst", CurrencyUtils.format(product.getGst()));
        cartItem.put("sgst", CurrencyUtils.format(product.getSgst()));
        cartItem.put("igst", CurrencyUtils.format(product.getIgst()));
        cartItem.put("shopId", shopId);
        cartItem.put("addedAt", FieldValue.serverTimestamp());
        cartItem.put("totalQty", quantity);

        cartItem.put("hsn", product.getHsn());
        cartItem.put("cutoffTime", product.isCutoffTime());

        cartItem.put("cutoffStartTime", product.getCutoffStartTime());
        cartItem.put("cutoffEndTime", product.getCutoffEndTime());
        cartItem.put("noCredit", product.isNoCredit());
        cartItem.put("showMargin", product.isShowMargin());
        cartItem.put("brandId", product.getBrandId());
        cartItem.put("brandName", product.getBrandName());
        cartItem.put("catId", product.getCatId());

        cartItem.put("catName", product.getCatName());
        cartItem.put("subCatId", product.getSubCatId());
        cartItem.put("subCatName", product.getSubCatName());
        cartItem.put("isOfferExcluded", product.getOfferExcluded());

        // These three fields are written only when present, so with merge a null value leaves any
        // stored value untouched.
        if (product.getExpiryDate() != null) {
            cartItem.put("expiryDate", product.getExpiryDate());
        }
        if (product.getType() != null) {
            cartItem.put("type", product.getType());
        }
        if (product.getMerchantId() != null) {
            cartItem.put("merchantId", product.getMerchantId());
        }

        batch.set(AppUtils.getCartItems(shopId).document(product.getProductId()), cartItem, SetOptions.merge());
        Task<Void> commitTask = batch.commit();
        CartEventConsumer successListener = new CartEventConsumer(context, product, quantity, source);
        Task<Void> task = commitTask;
        // Both listeners are dispatched on the main thread, not on a Firestore background
        // executor.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, FailureLogger.addToCartFailure);
    }


    public static void updateCartQuantity(Context context, String source, Product product, int quantity, String shopId, int roomQuantity) {
        String message = "QTY " + quantity;
        // Debug output only for local and staging builds
        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
            Log.e("TOTAL", message);
        }
        WriteBatch batch = AppUtils.newWriteBatch();
        // A quantity of 0 removes the document entirely; any other value, negative included, is
        // merged in.
        if (quantity == 0) {
            batch.delete(AppUtils.getCartItems(shopId).document(product.getProductId()));
        } else {
            // Only totalQty, updatedAt and shopId change; the product fields written by
            // setCartItem stay as they are.
            batch.set(AppUtils.getCartItems(shopId).document(product.getProductId()), buildQuantityUpdate(quantity, shopId), SetOptions.merge());
        }
        Task<Void> commitTask = batch.commit();
        Task<Void> task = commitTask;
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnFailureListener(executor, FailureLogListener.ADD_TO_CART);
        // Unlike in setCartItem, the success consumer here also receives roomQuantity.
        task.addOnSuccessListener(executor, new CartEventConsumer(roomQuantity, context, source, product, 1));
    }

    /**
     * updatedAt holds a server-timestamp sentinel that is resolved at commit, not a client clock
     * value.
     */
    public static Map<String, Object> buildQuantityUpdate(int quantity, String shopId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("totalQty", quantity);
        data.put("updatedAt", FieldValue.serverTimestamp());
        data.put("shopId", shopId);
        return data;
    }
}

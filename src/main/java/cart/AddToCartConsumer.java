/*
 * When the add-to-cart task succeeds, sends an add_to_cart event to Firebase Analytics built from
 * the stored product and quantity. It then writes two error-level log lines and hands the same
 * product to CurrencyUtils.recordAddToCart and AppUtils.trackAddToCart. All state comes from the
 * constructor, and the task result is not read.
 */
package cart;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.os.BundleKt;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.Pair;

import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;

import app.util.AppUtils;

import utils.CurrencyUtils;

public final class AddToCartConsumer implements OnSuccessListener {
    public final MiscRepository repository;
    public final Context context;
    public final Product product;
    public final int quantity;
    public final String page;

    @Override
    public final void onSuccess(Object result) {
        Context context = this.context;
        Product product = this.product;
        int qty = this.quantity;
        String page = this.page;
        String productId = product.getProductId();
        String itemName = product.getName();
        String brand = product.getBrandName();
        double mrp = product.getMrp();
        double price = product.getOfferPrice();

        // The two string constants are equal, so this block runs on every success.
        if ("release".equals("release")) {
            Bundle itemBundle = BundleKt.bundleOf(new Pair<>("item_id", productId), new Pair<>("item_name", itemName));
            itemBundle.putString("item_brand", brand);
            // The item's price key carries the MRP, while the event's value below uses the offer
            // price.
            itemBundle.putDouble("price", mrp);
            Bundle valuesBundle = new Bundle();
            valuesBundle.putString("currency", "INR");
            // Value is offer price times quantity, for example 199.5 × 3 = 598.5, passed through
            // CurrencyUtils.formatTwoDecimalPlaces and read back as a double.
            Number valueToSum = CurrencyUtils.formatTwoDecimalPlaces(price * qty);
            valuesBundle.putDouble("value", valueToSum.doubleValue());
            valuesBundle.putInt("quantity", qty);
            // The event lists exactly one item, the bundle built above.
            valuesBundle.putParcelableArray("items", new Parcelable[]{itemBundle});
            FirebaseAnalytics.getInstance(context).logEvent("add_to_cart", valuesBundle);
        }

        Log.e("MiscRepository", "addToCartRepo: addToCartSuccessful");
        Log.e("MiscRepository", "addToCartRepo: " + product.getBrandName());
        // These two calls run after the analytics block, and both use the offer price rather than
        // the MRP.
        CurrencyUtils.recordAddToCart(context, product.getProductId(), product.getOfferPrice());
        AppUtils.trackAddToCart(context, page, product.getCatName(), product.getCatId(), product.getName(), product.getProductId(), product.getSubCatName(), product.getSubCatId(), product.getBrandName(), product.getBrandId(), product.getOfferPrice(), qty, product.getCoverImg());
    }

    public AddToCartConsumer(MiscRepository repository, Context context, Product product, int quantity, String page) {

        this.repository = repository;
        this.context = context;
        this.product = product;
        this.quantity = quantity;
        this.page = page;
    }
}

/*
 * Reports a cart change to analytics once its task succeeds, with the path chosen by kind. Kinds 0
 * and 1 behave the same: the sign of quantity decides between AppUtils.trackAddToCart and
 * trackRemoveFromCart, and a zero quantity reports nothing. Any other kind, including the 2 set by
 * the four-argument constructor, logs a Firebase add_to_cart event with an INR value, then calls
 * CurrencyUtils.recordAddToCart and AppUtils.trackAddToCart. The task result itself is never read.
 */
package cart;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;

import network.dropshop.pachistaka.model.Product;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnSuccessListener;

import utils.CurrencyUtils;

public final class CartEventConsumer implements OnSuccessListener {
    public final int kind;
    public final int quantity;
    public final Context context;
    public final String page;
    public final Product product;

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                // A positive quantity is an addition and is passed through unchanged.
                if (quantity > 0) {
                    AppUtils.trackAddToCart(context, page, product.getCatName(), product.getCatId(), product.getName(), product.getProductId(), product.getSubCatName(), product.getSubCatId(), product.getBrandName(), product.getBrandId(), product.getOfferPrice(), quantity, product.getCoverImg());
                } else if (quantity < 0) {
                    // Removals are tracked with a positive count, so a quantity of -2 is reported
                    // as 2.
                    AppUtils.trackRemoveFromCart(context, page, product.getCatName(), product.getCatId(), product.getName(), product.getProductId(), product.getSubCatName(), product.getSubCatId(), product.getBrandName(), product.getBrandId(), product.getOfferPrice(), quantity * -1, product.getCoverImg());
                }
                return;
            case 1:
                if (quantity > 0) {
                    AppUtils.trackAddToCart(context, page, product.getCatName(), product.getCatId(), product.getName(), product.getProductId(), product.getSubCatName(), product.getSubCatId(), product.getBrandName(), product.getBrandId(), product.getOfferPrice(), quantity, product.getCoverImg());
                } else if (quantity < 0) {
                    AppUtils.trackRemoveFromCart(context, page, product.getCatName(), product.getCatId(), product.getName(), product.getProductId(), product.getSubCatName(), product.getSubCatId(), product.getBrandName(), product.getBrandId(), product.getOfferPrice(), quantity * -1, product.getCoverImg());
                }
                return;
            default:
                // Reached for kind 2 and any value other than 0 or 1; quantity is used as given,
                // so unlike the branches above, a zero quantity still logs an event.
                String productId = product.getProductId();
                String itemName = product.getName();
                String brand = product.getBrandName();
                double mrp = product.getMrp();
                double price = product.getOfferPrice();

                Bundle itemBundle = new Bundle();
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, brand);
                // The item's price is the MRP, while the value below is built from the offer
                // price.
                itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, mrp);

                Bundle valuesBundle = new Bundle();
                valuesBundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                // Value is offer price × quantity sent through
                // CurrencyUtils.formatTwoDecimalPlaces; for example, 250.0 × 2 gives 500.0 before
                // formatting.
                valuesBundle.putDouble(FirebaseAnalytics.Param.VALUE, CurrencyUtils.formatTwoDecimalPlaces(price * quantity));
                valuesBundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
                valuesBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{itemBundle});

                (FirebaseAnalytics.getInstance(context)).logEvent("add_to_cart", valuesBundle);

                CurrencyUtils.recordAddToCart(context, product.getProductId(), product.getOfferPrice());
                AppUtils.trackAddToCart(context, page, product.getCatName(), product.getCatId(), product.getName(), product.getProductId(), product.getSubCatName(), product.getSubCatId(), product.getBrandName(), product.getBrandId(), product.getOfferPrice(), quantity, product.getCoverImg());
                return;
        }

    }

    /**
     * Takes kind last; pass 0 or 1 for the signed add/remove tracking, or any other value for the
     * full add_to_cart path.
     */
    public CartEventConsumer(int quantity, Context context, String page, Product product, int kind) {

        this.kind = kind;
        this.quantity = quantity;
        this.context = context;
        this.page = page;
        this.product = product;
    }

    /**
     * Fixes kind at 2, so a listener built here always takes the default add_to_cart path.
     */
    public CartEventConsumer(Context context, Product product, int quantity, String page) {
        this.kind = 2;
        this.context = context;
        this.product = product;
        this.quantity = quantity;
        this.page = page;

    }
}

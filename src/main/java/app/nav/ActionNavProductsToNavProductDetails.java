/*
 * Holds the arguments of the products-to-details navigation action. The constructor stores them in
 * one map under the destination's argument names. getArguments copies that map into a Bundle, and
 * the getters, equals, hashCode and toString all read the same map.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Product;

/**
 * Navigation action from the products list to product details. PRODUCT and prev may be null;
 * PRODUCT_ID is required. The fourth constructor argument is not used.
 */
public class ActionNavProductsToNavProductDetails implements NavDirections {
    /**
     * Raw map, so each read casts. The constructor puts all three keys, so every containsKey check
     * in getArguments holds.
     */
    public final HashMap arguments = new HashMap();

    public ActionNavProductsToNavProductDetails(Product product, String productId, String prev, Object unused) {
        // Only PRODUCT_ID is checked; a null product or prev is stored and later written to the
        // Bundle as null.
        if (productId == null) {
            throw new IllegalArgumentException("Argument \"PRODUCT_ID\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("PRODUCT", product);
        this.arguments.put("PRODUCT_ID", productId);
        this.arguments.put("prev", prev);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("PRODUCT")) {
            Product product = (Product) this.arguments.get("PRODUCT");
            // A null product goes in through putParcelable whatever Product implements, because
            // casting null always succeeds. A non-null one goes in as Parcelable if Product
            // implements it, else as Serializable, else the next branch throws.
            if (Parcelable.class.isAssignableFrom(Product.class) || product == null) {
                bundle.putParcelable("PRODUCT", (Parcelable) Parcelable.class.cast(product));
            } else if (Serializable.class.isAssignableFrom(Product.class)) {
                bundle.putSerializable("PRODUCT", (Serializable) Serializable.class.cast(product));
            } else {
                throw new UnsupportedOperationException(Product.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("PRODUCT_ID")) {
            bundle.putString("PRODUCT_ID", (String) this.arguments.get("PRODUCT_ID"));
        }
        if (this.arguments.containsKey("prev")) {
            bundle.putString("prev", (String) this.arguments.get("prev"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_products_to_nav_product_details;
    }

    public Product getProduct() {
        return (Product) this.arguments.get("PRODUCT");
    }

    public String getProductId() {
        return (String) this.arguments.get("PRODUCT_ID");
    }

    public String getPrev() {
        return (String) this.arguments.get("prev");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals this
        // one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActionNavProductsToNavProductDetails that = (ActionNavProductsToNavProductDetails) o;
        return this.arguments.equals(that.arguments);
    }

    @Override
    public int hashCode() {
        // The action id is one constant, so two actions with equal argument maps always get equal
        // hashes.
        return this.arguments.hashCode() * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ActionNavProductsToNavProductDetails(actionId=" + getActionId() + "){PRODUCT=" + getProduct()
                + ", PRODUCTID=" + getProductId() + ", prev=" + getPrev() + "}";
    }
}

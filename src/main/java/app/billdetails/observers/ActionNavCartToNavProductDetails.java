/*
 * Carries the arguments for the navigation action from the cart screen to product details: a
 * Product, a required product id and a "prev" string. The constructor fills a HashMap with all
 * three keys, and getArguments turns that map into a Bundle for the navigation framework. The
 * getters, equals, hashCode and toString all read from the same map. Product is written as
 * Parcelable or Serializable depending on which interface its class implements, checked at run
 * time.
 */
package app.billdetails.observers;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Product;
import androidx.navigation.NavDirections;

public class ActionNavCartToNavProductDetails implements NavDirections {
    public final HashMap arguments;

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("PRODUCT")) {
            Product product = (Product) this.arguments.get("PRODUCT");
            // isAssignableFrom tests the Product class itself, not the instance. A null product
            // also takes this branch, because casting null to Parcelable is allowed, and a null
            // entry is stored.
            if (Parcelable.class.isAssignableFrom(Product.class) || product == null) {
                bundle.putParcelable("PRODUCT", (Parcelable) Parcelable.class.cast(product));
            } else if (Serializable.class.isAssignableFrom(Product.class)) {
                bundle.putSerializable("PRODUCT", (Serializable) Serializable.class.cast(product));
            } else {
                // Thrown when Product implements neither interface and the value is non-null, so
                // getArguments fails instead of returning a partial Bundle.
                throw new UnsupportedOperationException(Product.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("PRODUCT_ID")) {
            bundle.putString("PRODUCT_ID", (String) this.arguments.get("PRODUCT_ID"));
        }
        // prev may hold null, which putString stores as a null entry under the key.
        if (this.arguments.containsKey("prev")) {
            bundle.putString("prev", (String) this.arguments.get("prev"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_cart_to_nav_product_details;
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
        if (o == null || ActionNavCartToNavProductDetails.class != o.getClass()) {
            return false;
        }
        ActionNavCartToNavProductDetails actionNavCartToNavProductDetails = (ActionNavCartToNavProductDetails) o;
        // Key presence is compared before the values, so a missing key and a key mapped to null
        // are not equal.
        if (this.arguments.containsKey("PRODUCT") != actionNavCartToNavProductDetails.arguments.containsKey("PRODUCT")) {
            return false;
        }
        // Null-aware comparison: two null products match, a null and a non-null do not, and
        // non-null products are compared with Product.equals.
        if (getProduct() != null ? !getProduct().equals(actionNavCartToNavProductDetails.getProduct()) : actionNavCartToNavProductDetails.getProduct() != null) {
            return false;
        }
        if (this.arguments.containsKey("PRODUCT_ID") != actionNavCartToNavProductDetails.arguments.containsKey("PRODUCT_ID")) {
            return false;
        }
        if (getProductId() != null ? !getProductId().equals(actionNavCartToNavProductDetails.getProductId()) : actionNavCartToNavProductDetails.getProductId() != null) {
            return false;
        }
        if (this.arguments.containsKey("prev") != actionNavCartToNavProductDetails.arguments.containsKey("prev")) {
            return false;
        }
        return getPrev() != null ? getPrev().equals(actionNavCartToNavProductDetails.getPrev()) : actionNavCartToNavProductDetails.getPrev() == null;
    }

    @Override
    public int hashCode() {
        int productIdHash = 0;
        // Fields are hashed in the order product, id, prev, each folded in by multiplying by 31.
        // With a null product and a null prev the result is (961 + id hash) * 961 + action id. For
        // an id whose hash is 0 that is 923521 plus the action id.
        int hashCode = (31 + (getProduct() != null ? getProduct().hashCode() : 0)) * 31;
        if (getProductId() != null) {
            productIdHash = getProductId().hashCode();
        }
        return (((hashCode + productIdHash) * 31 + (getPrev() != null ? getPrev().hashCode() : 0)) * 31) + R.id.action_nav_cart_to_nav_product_details;
    }

    @Override
    public String toString() {
        // The key PRODUCT_ID is printed as PRODUCTID.
        return "ActionNavCartToNavProductDetails(actionId=" + R.id.action_nav_cart_to_nav_product_details + "){PRODUCT=" + getProduct() + ", PRODUCTID=" + getProductId() + ", prev=" + getPrev() + "}";
    }

    /**
     * PRODUCT is stored even when null, and prev is stored the same way. Only a null productId is
     * refused, with IllegalArgumentException.
     */
    public ActionNavCartToNavProductDetails(Product product, String productId, String prev, NavArgsMarker marker) {
        HashMap argumentMap = new HashMap();
        this.arguments = argumentMap;
        argumentMap.put("PRODUCT", product);
        if (productId != null) {
            argumentMap.put("PRODUCT_ID", productId);
            argumentMap.put("prev", prev);
            return;
        }
        throw new IllegalArgumentException("Argument \"PRODUCT_ID\" is marked as non-null but was passed a null value.");
    }
}

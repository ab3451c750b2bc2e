/*
 * Holds the arguments for the product details screen, read once from a navigation Bundle: a
 * Product under "PRODUCT", an id string under "PRODUCT_ID" and a string under "prev". fromBundle
 * validates the keys in that order and copies the values into a map, and the getters cast them
 * back out. equals, hashCode and toString all work from those three getters, so two instances
 * match when their three values do.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.model.Product;

public class ProductDetailsFragArgs {

    /**
     * Raw map from argument key to value. Only fromBundle fills it, so an instance made with the
     * default constructor returns null from every getter.
     */
    public final HashMap arguments = new HashMap();

    public static ProductDetailsFragArgs fromBundle(Bundle bundle) {
        ProductDetailsFragArgs productDetailsFragArgs = new ProductDetailsFragArgs();
        // Set before reading so the Bundle can rebuild the Product with the app's class loader.
        bundle.setClassLoader(ProductDetailsFragArgs.class.getClassLoader());
        // Keys are checked one at a time, so when several are missing only the first of PRODUCT,
        // PRODUCT_ID and prev is reported.
        if (!bundle.containsKey("PRODUCT")) {
            throw new IllegalArgumentException("Required argument \"PRODUCT\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Product.class) || Serializable.class.isAssignableFrom(Product.class)) {
            // Only the key has to exist; a null Product is accepted and stored.
            Product product = (Product) bundle.get("PRODUCT");
            productDetailsFragArgs.arguments.put("PRODUCT", product);
            if (!bundle.containsKey("PRODUCT_ID")) {
                throw new IllegalArgumentException("Required argument \"PRODUCT_ID\" is missing and does not have an android:defaultValue");
            } else {
                String productId = bundle.getString("PRODUCT_ID");
                // Unlike PRODUCT and prev, the id may not be null.
                if (productId == null) {
                    throw new IllegalArgumentException("Argument \"PRODUCT_ID\" is marked as non-null but was passed a null value.");
                }
                productDetailsFragArgs.arguments.put("PRODUCT_ID", productId);
                if (!bundle.containsKey("prev")) {
                    throw new IllegalArgumentException("Required argument \"prev\" is missing and does not have an android:defaultValue");
                }
                String prev = bundle.getString("prev");
                productDetailsFragArgs.arguments.put("prev", prev);
                return productDetailsFragArgs;
            }
        } else {
            throw new UnsupportedOperationException(Product.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ProductDetailsFragArgs.class != obj.getClass()) {
            return false;
        }
        ProductDetailsFragArgs productDetailsFragArgs = (ProductDetailsFragArgs) obj;
        // Key presence is compared before values. Instances built by fromBundle always hold all
        // three keys, so this only tells them apart from default-constructed ones.
        if (this.arguments.containsKey("PRODUCT") != productDetailsFragArgs.arguments.containsKey("PRODUCT")) {
            return false;
        }
        if (getProduct() != null) {
            if (!getProduct().equals(productDetailsFragArgs.getProduct())) {
                return false;
            }
        } else if (productDetailsFragArgs.getProduct() != null) {
            return false;
        }
        if (this.arguments.containsKey("PRODUCT_ID") != productDetailsFragArgs.arguments.containsKey("PRODUCT_ID")) {
            return false;
        }
        if (getProductId() != null) {
            if (!getProductId().equals(productDetailsFragArgs.getProductId())) {
                return false;
            }
        } else if (productDetailsFragArgs.getProductId() != null) {
            return false;
        }
        if (this.arguments.containsKey("prev") != productDetailsFragArgs.arguments.containsKey("prev")) {
            return false;
        }
        if (getPrev() != null) {
            if (!getPrev().equals(productDetailsFragArgs.getPrev())) {
                return false;
            }
        } else if (productDetailsFragArgs.getPrev() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the three values with multiplier 31, counting null as 0. With all three null the
        // result is 31 * 31 * 31 = 29791, consistent with equals treating nulls as equal.
        return (((((1 * 31) + (getProduct() != null ? getProduct().hashCode() : 0)) * 31) + (getProductId() != null ? getProductId().hashCode() : 0)) * 31) + (getPrev() != null ? getPrev().hashCode() : 0);
    }

    public String toString() {
        return "ProductDetailsFragArgs{PRODUCT=" + getProduct() + ", PRODUCTID=" + getProductId() + ", prev=" + getPrev() + "}";
    }
}

/*
 * Builds the navigation actions that leave the home screen, each as an androidx NavDirections.
 * Each constructor fills a string-keyed argument map that later becomes a Bundle. A caller hands
 * one of these objects to the navigation controller, which reads getActionId to pick the graph
 * action and getArguments for the destination's values. Static factories cover the products list
 * and product details, while the search, order details and view-all-brands actions are built with
 * their constructors. Equality and hashing use the argument map plus the action id, so two
 * directions built from equal values are interchangeable.
 */
package app.callbacks4;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.model.Category;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.Product;

/**
 * Holds the nested direction types and the two static factories; it keeps no state of its own.
 */
public class HomeNavDirections {
    // Sub-categories and brands are forwarded as given; either may be null
    public static ActionNavToProducts toProducts(Category[] subCategories, String catId, String catName, String type, String brandId, Brand[] brs, int index, String path, String tag, String prev) {
        // Passes all ten values straight through in the constructor's order, so index ends up
        // under the position key.
        return new ActionNavToProducts(subCategories, catId, catName, type, brandId, brs, index, path, tag, prev);
    }

    /**
     * Product and prev may be null, but a null id makes the constructor throw
     * IllegalArgumentException, so no direction is returned.
     */
    public static ActionNavHomeToNavProductDetails toProductDetails(Product product, String id, String prev) {
        return new ActionNavHomeToNavProductDetails(product, id, prev);
    }

    /**
     * Direction to the products screen carrying category, brand and origin details. The
     * constructor puts all ten keys, so each getter finds its key unless the public map is changed
     * from outside.
     */
    public static class ActionNavToProducts implements NavDirections {
        /**
         * Raw map from argument name to value, read by getArguments, the getters, equals and
         * hashCode. Keys other than the ones getArguments checks for are never copied into the
         * Bundle.
         */
        public final HashMap arguments = new HashMap();

        /**
         * Nulls are stored as real entries, so containsKey is true for every key even when its
         * value is null. getArguments then writes that null into the Bundle instead of leaving the
         * key out.
         */
        public ActionNavToProducts(Category[] subCategories, String catId, String catName, String type, String brandId, Brand[] brands, int position, String path, String tag, String prev) {
            this.arguments.put("subCategories", subCategories);
            this.arguments.put("catId", catId);
            this.arguments.put("catName", catName);
            this.arguments.put("type", type);
            this.arguments.put("brandId", brandId);
            this.arguments.put("brands", brands);
            // Boxed so the map can hold it; getPosition and getArguments unbox it with intValue.
            this.arguments.put("position", Integer.valueOf(position));
            this.arguments.put("path", path);
            this.arguments.put("tag", tag);
            this.arguments.put("prev", prev);
        }

        /**
         * Builds a new Bundle on each call, so a change to the map after one call shows up in the
         * next.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("subCategories")) {
                // Passing Category[] to putParcelableArray compiles only because Category is
                // Parcelable; the brands entry relies on Brand being Parcelable in the same way.
                __result.putParcelableArray("subCategories", (Category[]) this.arguments.get("subCategories"));
            }
            if (this.arguments.containsKey("catId")) {
                __result.putString("catId", (String) this.arguments.get("catId"));
            }
            if (this.arguments.containsKey("catName")) {
                __result.putString("catName", (String) this.arguments.get("catName"));
            }
            if (this.arguments.containsKey("type")) {
                __result.putString("type", (String) this.arguments.get("type"));
            }
            if (this.arguments.containsKey("brandId")) {
                __result.putString("brandId", (String) this.arguments.get("brandId"));
            }
            if (this.arguments.containsKey("brands")) {
                __result.putParcelableArray("brands", (Brand[]) this.arguments.get("brands"));
            }
            if (this.arguments.containsKey("position")) {
                // Unboxing here would throw NullPointerException for a null position entry, which
                // the constructor never stores because it boxes a primitive.
                __result.putInt("position", ((Integer) this.arguments.get("position")).intValue());
            }
            if (this.arguments.containsKey("path")) {
                __result.putString("path", (String) this.arguments.get("path"));
            }
            if (this.arguments.containsKey("tag")) {
                __result.putString("tag", (String) this.arguments.get("tag"));
            }
            if (this.arguments.containsKey("prev")) {
                __result.putString("prev", (String) this.arguments.get("prev"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the graph action; it is also the last term checked by equals and the
            // last term added by hashCode.
            return R.id.action_nav_to_products;
        }

        public Category[] getSubCategories() {
            return (Category[]) this.arguments.get("subCategories");
        }

        public String getCatId() {
            return (String) this.arguments.get("catId");
        }

        public String getCatName() {
            return (String) this.arguments.get("catName");
        }

        public String getType() {
            return (String) this.arguments.get("type");
        }

        public String getBrandId() {
            return (String) this.arguments.get("brandId");
        }

        public Brand[] getBrands() {
            return (Brand[]) this.arguments.get("brands");
        }

        public int getPosition() {
            // Unboxes without a null check, so it relies on the constructor having put a boxed int
            // under position.
            return ((Integer) this.arguments.get("position")).intValue();
        }

        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public String getTag() {
            return (String) this.arguments.get("tag");
        }

        public String getPrev() {
            return (String) this.arguments.get("prev");
        }

        /**
         * Compares the ten arguments in a fixed order. For each one it first checks that both maps
         * hold the key, then compares the values, treating two nulls as equal. The first mismatch
         * returns false, and the action id is compared last.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // The classes must match exactly, so an instance of a subclass never equals this one.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavToProducts that = (ActionNavToProducts) object;
            // Key presence is checked apart from the value because a missing key and a key mapped
            // to null both read back as null from get.
            if (this.arguments.containsKey("subCategories") != that.arguments.containsKey("subCategories")) {
                return false;
            }
            if (getSubCategories() != null) {
                // Arrays.equals compares element by element, so two separately built Category
                // arrays with equal elements still match, where plain equals on arrays would
                // compare identity.
                if (!Arrays.equals(getSubCategories(), that.getSubCategories())) {
                    return false;
                }
            } else if (that.getSubCategories() != null) {
                return false;
            }
            if (this.arguments.containsKey("catId") != that.arguments.containsKey("catId")) {
                return false;
            }
            if (getCatId() != null) {
                if (!getCatId().equals(that.getCatId())) {
                    return false;
                }
            } else if (that.getCatId() != null) {
                return false;
            }
            if (this.arguments.containsKey("catName") != that.arguments.containsKey("catName")) {
                return false;
            }
            if (getCatName() != null) {
                if (!getCatName().equals(that.getCatName())) {
                    return false;
                }
            } else if (that.getCatName() != null) {
                return false;
            }
            if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null) {
                if (!getType().equals(that.getType())) {
                    return false;
                }
            } else if (that.getType() != null) {
                return false;
            }
            if (this.arguments.containsKey("brandId") != that.arguments.containsKey("brandId")) {
                return false;
            }
            if (getBrandId() != null) {
                if (!getBrandId().equals(that.getBrandId())) {
                    return false;
                }
            } else if (that.getBrandId() != null) {
                return false;
            }
            if (this.arguments.containsKey("brands") != that.arguments.containsKey("brands")) {
                return false;
            }
            if (getBrands() != null) {
                if (!Arrays.equals(getBrands(), that.getBrands())) {
                    return false;
                }
            } else if (that.getBrands() != null) {
                return false;
            }
            // Three checks are merged here: position presence, the two positions as ints, and path
            // presence. Any one that differs ends the comparison.
            if (this.arguments.containsKey("position") != that.arguments.containsKey("position") || getPosition() != that.getPosition() || this.arguments.containsKey("path") != that.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null) {
                if (!getPath().equals(that.getPath())) {
                    return false;
                }
            } else if (that.getPath() != null) {
                return false;
            }
            if (this.arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
                return false;
            }
            if (getTag() != null) {
                if (!getTag().equals(that.getTag())) {
                    return false;
                }
            } else if (that.getTag() != null) {
                return false;
            }
            if (this.arguments.containsKey("prev") != that.arguments.containsKey("prev")) {
                return false;
            }
            if (getPrev() != null) {
                if (!getPrev().equals(that.getPrev())) {
                    return false;
                }
            } else if (that.getPrev() != null) {
                return false;
            }
            // Both sides are the same class at this point, so they return the same constant and
            // the result is true once every argument has matched.
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result;
            int result2;
            int result3;
            int result4;
            int result5;
            int result6;
            // Folds each field with the usual 31 multiplier, in the same order as equals. Null
            // fields add 0, and int overflow simply wraps. Arrays.hashCode hashes contents, so
            // arrays with equal contents, as equals compares them, give equal hashes.
            int result12 = ((((1 * 31) + Arrays.hashCode(getSubCategories())) * 31) + (getCatId() != null ? getCatId().hashCode() : 0)) * 31;
            if (getCatName() != null) {
                result = getCatName().hashCode();
            } else {
                result = 0;
            }
            int result13 = (result12 + result) * 31;
            if (getType() != null) {
                result2 = getType().hashCode();
            } else {
                result2 = 0;
            }
            int result14 = (result13 + result2) * 31;
            if (getBrandId() != null) {
                result3 = getBrandId().hashCode();
            } else {
                result3 = 0;
            }
            // Unlike the earlier steps, this sum is not multiplied yet. The multiply comes on the
            // next line before brands is added, so each field still gets its own factor of 31.
            int result15 = result14 + result3;
            if (getBrands() != null) {
                result4 = Arrays.hashCode(getBrands());
            } else {
                result4 = 0;
            }
            // Position is added as its raw int. With everything else equal, positions 2 and 3 give
            // hashes that differ by 31 to the fourth power, 923521, because four more multiplies
            // by 31 follow.
            int result16 = ((((((result15 * 31) + result4) * 31) + getPosition()) * 31) + (getPath() != null ? getPath().hashCode() : 0)) * 31;
            if (getTag() != null) {
                result5 = getTag().hashCode();
            } else {
                result5 = 0;
            }
            int result17 = (result16 + result5) * 31;
            if (getPrev() != null) {
                result6 = getPrev().hashCode();
            } else {
                result6 = 0;
            }
            // The action id is the final term and is added without a further multiply.
            int result18 = ((result17 + result6) * 31) + R.id.action_nav_to_products;
            return result18;
        }

        @Override
        public String toString() {
            // Arrays are concatenated with their default toString, which prints the array type and
            // an identity hash rather than the elements.
            return "ActionNavToProducts(actionId=" + getActionId() + "){subCategories=" + getSubCategories() + ", catId=" + getCatId() + ", catName=" + getCatName() + ", type=" + getType() + ", brandId=" + getBrandId() + ", brands=" + getBrands() + ", position=" + getPosition() + ", path=" + getPath() + ", tag=" + getTag() + ", prev=" + getPrev() + "}";
        }
    }

    /**
     * Direction to the search screen with a type and an id; a null for either is stored and passed
     * on as a null string.
     */
    public static class ActionNavHomeToNavSearch implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavHomeToNavSearch(String type, String id) {
            this.arguments.put("type", type);
            this.arguments.put("id", id);
        }

        /**
         * Callers pass a third argument; the search screen reads only type and id, so it is not
         * stored.
         */
        public ActionNavHomeToNavSearch(String type, String id, String extra) {
            this(type, id);
        }

        @Override
        public Bundle getArguments() {
            // Copies only type and id into the Bundle; any other map entry is not forwarded.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("type")) {
                __result.putString("type", (String) this.arguments.get("type"));
            }
            if (this.arguments.containsKey("id")) {
                __result.putString("id", (String) this.arguments.get("id"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_home_to_nav_search;
        }

        public String getType() {
            return (String) this.arguments.get("type");
        }

        public String getId() {
            return (String) this.arguments.get("id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavHomeToNavSearch that = (ActionNavHomeToNavSearch) object;
            if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null) {
                if (!getType().equals(that.getType())) {
                    return false;
                }
            } else if (that.getType() != null) {
                return false;
            }
            if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null) {
                if (!getId().equals(that.getId())) {
                    return false;
                }
            } else if (that.getId() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Stays 0 for a null id, matching how a null type is handled on the next line.
            int i = 0;
            // With type and id both null this step gives 31, the next gives 961, and the result is
            // 29791 plus the action id.
            int result4 = (1 * 31) + (getType() != null ? getType().hashCode() : 0);
            if (getId() != null) {
                i = getId().hashCode();
            }
            int result5 = (result4 * 31) + i;
            int result6 = (result5 * 31) + R.id.action_nav_home_to_nav_search;
            return result6;
        }

        @Override
        public String toString() {
            return "ActionNavHomeToNavSearch(actionId=" + getActionId() + "){type=" + getType() + ", id=" + getId() + "}";
        }
    }

    /**
     * Direction to product details: PRODUCT_ID is required, while the product object and prev may
     * be null.
     */
    public static class ActionNavHomeToNavProductDetails implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionNavHomeToNavProductDetails(Product product, String productId, String prev) {
            // PRODUCT is put before the id check; when the check fails the exception leaves the
            // constructor, so the partly filled object is never handed out.
            this.arguments.put("PRODUCT", product);
            if (productId != null) {
                this.arguments.put("PRODUCT_ID", productId);
                this.arguments.put("prev", prev);
                return;
            }
            // A null productId ends here, so toProductDetails(product, null, prev) throws instead
            // of returning a direction.
            throw new IllegalArgumentException("Argument \"PRODUCT_ID\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("PRODUCT")) {
                Product product = (Product) this.arguments.get("PRODUCT");
                // The branch depends on the declared Product class, not the instance, so every
                // non-null product takes the same branch. A null product takes the Parcelable
                // branch and is stored as a null entry.
                if (Parcelable.class.isAssignableFrom(Product.class) || product == null) {
                    __result.putParcelable("PRODUCT", (Parcelable) Parcelable.class.cast(product));
                } else if (Serializable.class.isAssignableFrom(Product.class)) {
                    __result.putSerializable("PRODUCT", (Serializable) Serializable.class.cast(product));
                } else {
                    // Reached only when Product implements neither Parcelable nor Serializable,
                    // and then it fires for every non-null product each time getArguments runs.
                    throw new UnsupportedOperationException(Product.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("PRODUCT_ID")) {
                __result.putString("PRODUCT_ID", (String) this.arguments.get("PRODUCT_ID"));
            }
            if (this.arguments.containsKey("prev")) {
                __result.putString("prev", (String) this.arguments.get("prev"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_home_to_nav_product_details;
        }

        public Product getProduct() {
            return (Product) this.arguments.get("PRODUCT");
        }

        /**
         * Returns the required id, which is non-null for any object whose construction finished,
         * unless the public map is later changed.
         */
        public String getPRODUCTID() {
            return (String) this.arguments.get("PRODUCT_ID");
        }

        public String getPrev() {
            return (String) this.arguments.get("prev");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavHomeToNavProductDetails that = (ActionNavHomeToNavProductDetails) object;
            if (this.arguments.containsKey("PRODUCT") != that.arguments.containsKey("PRODUCT")) {
                return false;
            }
            if (getProduct() != null) {
                if (!getProduct().equals(that.getProduct())) {
                    return false;
                }
            } else if (that.getProduct() != null) {
                return false;
            }
            if (this.arguments.containsKey("PRODUCT_ID") != that.arguments.containsKey("PRODUCT_ID")) {
                return false;
            }
            if (getPRODUCTID() != null) {
                if (!getPRODUCTID().equals(that.getPRODUCTID())) {
                    return false;
                }
            } else if (that.getPRODUCTID() != null) {
                return false;
            }
            if (this.arguments.containsKey("prev") != that.arguments.containsKey("prev")) {
                return false;
            }
            if (getPrev() != null) {
                if (!getPrev().equals(that.getPrev())) {
                    return false;
                }
            } else if (that.getPrev() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result;
            int result4 = 0;
            int result5 = (1 * 31) + (getProduct() != null ? getProduct().hashCode() : 0);
            if (getPRODUCTID() != null) {
                result = getPRODUCTID().hashCode();
            } else {
                result = 0;
            }
            int result6 = (result5 * 31) + result;
            if (getPrev() != null) {
                result4 = getPrev().hashCode();
            }
            // Product, id and prev each add their own factor of 31 in the same order equals checks
            // them, and the action id is added after the last multiply.
            int result7 = ((result6 * 31) + result4) * 31;
            int result8 = result7 + R.id.action_nav_home_to_nav_product_details;
            return result8;
        }

        @Override
        public String toString() {
            return "ActionNavHomeToNavProductDetails(actionId=" + getActionId() + "){PRODUCT=" + getProduct() + ", PRODUCTID=" + getPRODUCTID() + ", prev=" + getPrev() + "}";
        }
    }

    /**
     * Direction to order details carrying an order object and its id; unlike product details,
     * neither value is checked for null.
     */
    public static class ActionNavHomeToNavOrderDetails implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Both entries are stored even when null, so both keys are present for equals and
         * getArguments.
         */
        public ActionNavHomeToNavOrderDetails(Order order, String orderId) {
            this.arguments.put("ORDERS", order);
            this.arguments.put("orderId", orderId);
        }

        /**
         * Callers pass a third argument; the order details screen reads only ORDERS and orderId,
         * so it is not stored.
         */
        public ActionNavHomeToNavOrderDetails(Order order, String orderId, Object extra) {
            this(order, orderId);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("ORDERS")) {
                Order order = (Order) this.arguments.get("ORDERS");
                // Uses the same class-based choice as PRODUCT: Order goes in as Parcelable if its
                // class implements it, otherwise as Serializable. A null order is stored as a null
                // Parcelable.
                if (Parcelable.class.isAssignableFrom(Order.class) || order == null) {
                    __result.putParcelable("ORDERS", (Parcelable) Parcelable.class.cast(order));
                } else if (Serializable.class.isAssignableFrom(Order.class)) {
                    __result.putSerializable("ORDERS", (Serializable) Serializable.class.cast(order));
                } else {
                    // Thrown from getArguments, not the constructor, so an unsupported Order type
                    // fails only when the direction is used to navigate.
                    throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("orderId")) {
                __result.putString("orderId", (String) this.arguments.get("orderId"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_home_to_nav_order_details;
        }

        public Order getOrder() {
            return (Order) this.arguments.get("ORDERS");
        }

        public String getOrderId() {
            return (String) this.arguments.get("orderId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavHomeToNavOrderDetails that = (ActionNavHomeToNavOrderDetails) object;
            if (this.arguments.containsKey("ORDERS") != that.arguments.containsKey("ORDERS")) {
                return false;
            }
            if (getOrder() != null) {
                if (!getOrder().equals(that.getOrder())) {
                    return false;
                }
            } else if (that.getOrder() != null) {
                return false;
            }
            if (this.arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
                return false;
            }
            if (getOrderId() != null) {
                if (!getOrderId().equals(that.getOrderId())) {
                    return false;
                }
            } else if (that.getOrderId() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result;
            int result4 = (1 * 31) + (getOrder() != null ? getOrder().hashCode() : 0);
            if (getOrderId() != null) {
                result = getOrderId().hashCode();
            } else {
                result = 0;
            }

            int result2a = (result4 * 31) + result;
            // Follows the same scheme as the search direction: the order's hash, then the id's
            // hash, then the action id, with each step multiplied by 31.
            int result6 = (result2a * 31) + R.id.action_nav_home_to_nav_order_details;
            return result6;
        }

        @Override
        public String toString() {
            return "ActionNavHomeToNavOrderDetails(actionId=" + getActionId() + "){ORDERS=" + getOrder() + ", orderId=" + getOrderId() + "}";
        }
    }

    /**
     * Direction to the view-all-brands screen carrying a path and a title, either of which may be
     * null.
     */
    public static class ActionHomeToViewAllBrands implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionHomeToViewAllBrands(String path, String title) {
            this.arguments.put("path", path);
            this.arguments.put("title", title);
        }

        /**
         * Callers pass a third argument; ViewAllBrandsFragmentArgs reads only path and title, so it
         * is not stored.
         */
        public ActionHomeToViewAllBrands(String path, String title, String extra) {
            this(path, title);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("path")) {
                __result.putString("path", (String) this.arguments.get("path"));
            }
            if (this.arguments.containsKey("title")) {
                __result.putString("title", (String) this.arguments.get("title"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_home_to_view_all_brands;
        }

        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHomeToViewAllBrands that = (ActionHomeToViewAllBrands) object;
            if (this.arguments.containsKey("path") != that.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null) {
                if (!getPath().equals(that.getPath())) {
                    return false;
                }
            } else if (that.getPath() != null) {
                return false;
            }
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null) {
                if (!getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result;
            // With path and title both null the final value is 29791 plus the action id, as in the
            // search direction.
            int result4 = (1 * 31) + (getPath() != null ? getPath().hashCode() : 0);
            if (getTitle() != null) {
                result = getTitle().hashCode();
            } else {
                result = 0;
            }
            int result2a = (result4 * 31) + result;
            int result5 = (result2a * 31) + R.id.action_home_to_view_all_brands;
            return result5;
        }

        @Override
        public String toString() {
            return "ActionHomeToViewAllBrands(actionId=" + getActionId() + "){path=" + getPath() + ", title=" + getTitle() + "}";
        }
    }
}

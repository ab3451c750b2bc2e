/*
 * Turns a slash-separated deep link such as PRODUCT/123 into a navigation call. The first segment
 * picks the destination, and for the four kinds that need an id, an extract method pulls it from
 * the second segment. Links that are null, unknown or malformed navigate nowhere. The exception is
 * ORDER_DETAILS without an id, which opens the orders list.
 */
package app.helpers;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.callbacks4.HomeNavDirections;

import network.dropshop.pachistaka.R;

public class DeepLinkNavigator {



    public static void navigateToDeepLink(String source, String deepLink, NavController navController) {
        if (deepLink != null) {
            String[] deepLinkParts = deepLink.split("/");
            // String.split drops trailing empty strings, so a link made only of slashes, such as
            // "/", yields an empty array, and reading element 0 would then throw.
            if (deepLinkParts.length > 0) {
                // NavController.navigate throws IllegalArgumentException when the action is
                // unknown from the current destination. That exception is caught here; any other
                // exception propagates, except for PROFILE.
                try {
                    // Matching is case-sensitive, and a first segment that is not listed falls
                    // through without navigating.
                    switch (deepLinkParts[0]) {
                        case "PRODUCT":
                            String productId = extractProductId(deepLink);
                            if (productId != null) {
                                navController.navigate(HomeNavDirections.toProductDetails(null, productId,source));
                            }
                            break;
                        case "CATEGORY":
                            String categoryId = extractCategoryId(deepLink);
                            if (categoryId != null) {
                                // The category id goes in the second argument with list type
                                // CATEGORY, while BRAND links below put their id in the fifth
                                // argument with type BRANDS.
                                navController.navigate(HomeNavDirections.toProducts(null, categoryId,
                                        null, "CATEGORY",
                                        null, null, 0, null, null,source));
                            }
                            break;

                        case "BRAND":
                            String brandId = extractBrandId(deepLink);
                            if (brandId != null) {
                                navController.navigate(HomeNavDirections.toProducts(null, null,
                                        null, "BRANDS",
                                        brandId, null, 0, null, null,source));
                            }
                            break;
                        case "SUPPORT":
                            navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_support));
                            break;
                        case "POLICIES":
                            navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_to_policies));
                            break;
                        case "TRANSACTIONS":
                            navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_to_transactions));
                            break;
                        case "ORDER":
                            navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_to_orders));
                            break;
                        case "ORDER_DETAILS":
                            String orderId = extractOrderDetailsId(deepLink);
                            if (orderId != null) {
                                navController.navigate(new HomeNavDirections.ActionNavHomeToNavOrderDetails(null, orderId,null));
                            }else{
                                navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_to_orders));
                            }
                            break;
                        case "PROFILE":
                            // PROFILE has its own catch for any Exception, so a failure there is
                            // printed and swallowed.
                            try {
                                navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_to_profile));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            break;
                        case "CART":
                            navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_checkout));
                            break;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Accepts exactly two segments. PRODUCT/123 gives 123, and so does PRODUCT/123/, because the
     * trailing empty part is dropped. PRODUCT/ or PRODUCT/1/2 gives null.
     */
    public static String extractProductId(String deepLink) {
        String[] deepLinkParts = deepLink.split("/");
        if (deepLinkParts.length == 2 && deepLinkParts[0].equals("PRODUCT")){
            return deepLinkParts[1];
        }
        return null;
    }

    /**
     * Same two-segment rule as extractProductId, with CATEGORY as the first segment.
     */
    public static String extractCategoryId(String deepLink) {
        String[] deepLinkParts = deepLink.split("/");
        if (deepLinkParts.length == 2 && deepLinkParts[0].equals("CATEGORY")){
            return deepLinkParts[1];
        }
        return null;
    }
    /**
     * Same two-segment rule, with BRAND as the first segment.
     */
    public static String extractBrandId(String deepLink) {
        String[] deepLinkParts = deepLink.split("/");
        if (deepLinkParts.length == 2 && deepLinkParts[0].equals("BRAND")){
            return deepLinkParts[1];
        }
        return null;
    }
    /**
     * Same rule with ORDER_DETAILS; a null result makes navigateToDeepLink open the orders list
     * instead.
     */
    public static String extractOrderDetailsId(String deepLink) {
        String[] deepLinkParts = deepLink.split("/");
        if (deepLinkParts.length == 2 && deepLinkParts[0].equals("ORDER_DETAILS")){
            return deepLinkParts[1];
        }
        return null;
    }
}

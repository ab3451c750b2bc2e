package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import network.dropshop.pachistaka.model.Address;
import network.dropshop.pachistaka.model.AppUtil;
import network.dropshop.pachistaka.model.Location;

/**
 * The app's stored values, kept in the same private preference files and keys that screens also
 * read directly: "retailer" (who is signed in), "shop" (the shop, its address, GST and support
 * contacts), "cart" (isEmpty), "MISC" (serviceable_pincodes) and "APP" (the app settings from
 * utils/app). Several getters are synonyms, as the screens call them.
 */
public final class SharedPrefs {

    static final String RETAILER = "retailer";
    static final String SHOP = "shop";
    static final String CART = "cart";
    static final String MISC = "MISC";
    static final String APP = "APP";

    private SharedPrefs() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // ----- retailer -----

    /**
     * Stores who is signed in. A null value removes what was stored under that key.
     */
    public static void saveRetailerInfo(Context context, String retailerId, String firstName, String lastName, String phoneNumber) {
        prefs(context, RETAILER).edit()
                .putString("retailerId", retailerId)
                .putString("firstName", firstName)
                .putString("lastName", lastName)
                .putString("phoneNumber", phoneNumber)
                .apply();
    }

    /**
     * Stores the retailer's shop ids; null clears them.
     */
    public static void storeShopIds(Context context, Set<String> shopIds) {
        prefs(context, RETAILER).edit()
                .putStringSet("shopIds", shopIds == null ? null : new HashSet<>(shopIds))
                .apply();
    }

    /**
     * The first stored shop id, or null when none is stored.
     */
    public static String getFirstShopId(Context context) {
        Set<String> shopIds = prefs(context, RETAILER).getStringSet("shopIds", null);
        if (shopIds == null) {
            return null;
        }
        Iterator<String> iterator = shopIds.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /** Same as getFirstShopId. */
    public static String readShopId(Context context) {
        return getFirstShopId(context);
    }

    /** Same as getFirstShopId. */
    public static String getShopId(Context context) {
        return getFirstShopId(context);
    }

    public static String getRetailerId(Context context) {
        return prefs(context, RETAILER).getString("retailerId", null);
    }

    /** Same as getRetailerId. */
    public static String getUserId(Context context) {
        return getRetailerId(context);
    }

    public static String getRetailerFirstName(Context context) {
        return prefs(context, RETAILER).getString("firstName", null);
    }

    /** Same as getRetailerFirstName. */
    public static String getName(Context context) {
        return getRetailerFirstName(context);
    }

    public static String getRetailerPhone(Context context) {
        return prefs(context, RETAILER).getString("phoneNumber", null);
    }

    /** Same as getRetailerPhone. */
    public static String getPhoneNumber(Context context) {
        return getRetailerPhone(context);
    }

    /** Same as getRetailerPhone: the shop is reached on the retailer's number. */
    public static String getShopContact(Context context) {
        return getRetailerPhone(context);
    }

    /** The email the screens store under "email". */
    public static String getRetailerEmail(Context context) {
        return prefs(context, RETAILER).getString("email", null);
    }

    /** Same as getRetailerEmail. */
    public static String getEmail(Context context) {
        return getRetailerEmail(context);
    }

    // ----- shop -----

    /**
     * Stores the shop's name, address, GSTIN, verification state, location, warehouse and
     * cluster. A null address or location leaves the stored one as it was.
     */
    public static void saveShopDetails(Context context, String name, Address address, String gstn, boolean verified,
                                       boolean verificationPending, Location location, String warehouseId, String cluster) {
        SharedPreferences.Editor editor = prefs(context, SHOP).edit();
        editor.putString("name", name);
        if (address != null) {
            editor.putString("line1", address.getLine1());
            editor.putString("landmark", address.getLandmark());
            editor.putString("city", address.getCity());
            editor.putString("state", address.getState());
            editor.putString("pincode", address.getPincode());
        }
        editor.putString("GST", gstn);
        editor.putBoolean("verified", verified);
        editor.putBoolean("verification_pending", verificationPending);
        if (location != null) {
            editor.putFloat("lat", (float) location.getLat());
            editor.putFloat("lng", (float) location.getLng());
        }
        editor.putString("warehouseId", warehouseId);
        editor.putString("cluster", cluster);
        editor.apply();
    }

    public static String getShopName(Context context) {
        return prefs(context, SHOP).getString("name", null);
    }

    public static String getShopLine1(Context context) {
        return prefs(context, SHOP).getString("line1", null);
    }

    public static String getShopLandmark(Context context) {
        return prefs(context, SHOP).getString("landmark", null);
    }

    public static String getShopCity(Context context) {
        return prefs(context, SHOP).getString("city", null);
    }

    public static String getShopState(Context context) {
        return prefs(context, SHOP).getString("state", null);
    }

    public static String getShopPincode(Context context) {
        return prefs(context, SHOP).getString("pincode", null);
    }

    /** Same as getShopLine1. */
    public static String getLine1(Context context) {
        return getShopLine1(context);
    }

    /** Same as getShopLandmark. */
    public static String getLandmark(Context context) {
        return getShopLandmark(context);
    }

    /** Same as getShopCity. */
    public static String getCity(Context context) {
        return getShopCity(context);
    }

    /** Same as getShopState. */
    public static String getState(Context context) {
        return getShopState(context);
    }

    /** Same as getShopPincode. */
    public static String getPincode(Context context) {
        return getShopPincode(context);
    }

    /**
     * The stored address parts that are not empty, joined with ", ", or null when none is stored.
     */
    public static String getAddress(Context context) {
        StringBuilder builder = new StringBuilder();
        String[] parts = {getShopLine1(context), getShopLandmark(context), getShopCity(context),
                getShopState(context), getShopPincode(context)};
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(part);
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    public static String getWarehouseId(Context context) {
        return prefs(context, SHOP).getString("warehouseId", null);
    }

    /** Same as getWarehouseId. */
    public static String readShopWarehouseId(Context context) {
        return getWarehouseId(context);
    }

    public static String getShopCluster(Context context) {
        return prefs(context, SHOP).getString("cluster", null);
    }

    /** Same as getShopCluster. */
    public static String readShopCluster(Context context) {
        return getShopCluster(context);
    }

    /** Stores the shop's GSTIN under "GST", where the bill screens read it. */
    public static void saveGst(Context context, String gstn) {
        prefs(context, SHOP).edit().putString("GST", gstn).apply();
    }

    /** Same as saveGst. */
    public static void saveGstNumber(Context context, String gstn) {
        saveGst(context, gstn);
    }

    /** Whether the shop has a drug licence on file. */
    public static void saveShopFlag(Context context, boolean hasDrugLicence) {
        prefs(context, SHOP).edit().putBoolean("drug_licence", hasDrugLicence).apply();
    }

    public static boolean getShopFlag(Context context) {
        return prefs(context, SHOP).getBoolean("drug_licence", false);
    }

    /** Stores the support contacts under the keys the support screen reads. */
    public static void saveSupportContacts(Context context, String email, String phone, String whatsapp) {
        prefs(context, SHOP).edit()
                .putString("support_email", email)
                .putString("support_phone", phone)
                .putString("support_whatsapp", whatsapp)
                .apply();
    }

    public static String getSupportWhatsapp(Context context) {
        return prefs(context, SHOP).getString("support_whatsapp", null);
    }

    // ----- cart -----

    public static void setCartEmpty(Context context, boolean isEmpty) {
        prefs(context, CART).edit().putBoolean("isEmpty", isEmpty).apply();
    }

    // ----- MISC -----

    /** A value of the "MISC" preferences, "" when absent. */
    public static String getMiscString(Context context, String key) {
        return prefs(context, MISC).getString(key, "");
    }

    // ----- APP -----

    /**
     * Stores the app settings read from utils/app. A null AppUtil stores nothing.
     */
    public static void saveAppUtil(Context context, AppUtil appUtil) {
        if (appUtil == null) {
            return;
        }
        prefs(context, APP).edit()
                .putInt("DELIVERY_DAYS", appUtil.getDeliveryDays())
                .putInt("RETURN_DAYS", appUtil.getReturnDays())
                .putInt("MIN_VERSION", appUtil.getMinVersion())
                .putBoolean("UNDER_MAINTENANCE", appUtil.isUnderMaintenance())
                .putString("UNDER_MAINTENANCE_MSG", appUtil.getUnderMaintenanceMsg())
                .putBoolean("CREDIT_ENABLED", appUtil.isCreditEnabled())
                .apply();
    }

    /** Same as saveAppUtil. */
    public static void saveAppConfig(Context context, AppUtil appUtil) {
        saveAppUtil(context, appUtil);
    }

    public static int getDeliveryDays(Context context) {
        return prefs(context, APP).getInt("DELIVERY_DAYS", 0);
    }

    public static boolean isCreditEnabled(Context context) {
        return prefs(context, APP).getBoolean("CREDIT_ENABLED", false);
    }
}

package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.model.Category;

/**
 * From the all-brands list to the products screen, with the products screen's arguments in its
 * order. Every value is stored, nulls included, so the Bundle carries each key.
 */
public class ActionViewAllBrands implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Callers pass an eleventh argument; ProductsFragArgs reads only the first ten, so it is not
     * stored.
     */
    public ActionViewAllBrands(Category[] subCategories, String catId, String catName, String type, String brandId, Brand[] brands, int position, String path, String tag, String prev, String extra) {
        this.arguments.put("subCategories", subCategories);
        this.arguments.put("catId", catId);
        this.arguments.put("catName", catName);
        this.arguments.put("type", type);
        this.arguments.put("brandId", brandId);
        this.arguments.put("brands", brands);
        this.arguments.put("position", Integer.valueOf(position));
        this.arguments.put("path", path);
        this.arguments.put("tag", tag);
        this.arguments.put("prev", prev);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        __result.putParcelableArray("subCategories", (Category[]) this.arguments.get("subCategories"));
        __result.putString("catId", (String) this.arguments.get("catId"));
        __result.putString("catName", (String) this.arguments.get("catName"));
        __result.putString("type", (String) this.arguments.get("type"));
        __result.putString("brandId", (String) this.arguments.get("brandId"));
        __result.putParcelableArray("brands", (Brand[]) this.arguments.get("brands"));
        __result.putInt("position", (Integer) this.arguments.get("position"));
        __result.putString("path", (String) this.arguments.get("path"));
        __result.putString("tag", (String) this.arguments.get("tag"));
        __result.putString("prev", (String) this.arguments.get("prev"));
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_view_all_brands_to_nav_products;
    }
}

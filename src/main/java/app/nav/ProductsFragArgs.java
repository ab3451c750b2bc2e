package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashMap;

import network.dropshop.pachistaka.model.Brand;

/**
 * Navigation arguments for ProductsFrag, read from the Bundle that HomeNavDirections.ActionNavToProducts
 * builds. Keys that are absent read as null (position as 0).
 */
public class ProductsFragArgs {

    public final HashMap arguments = new HashMap();

    public static ProductsFragArgs fromBundle(Bundle bundle) {
        ProductsFragArgs args = new ProductsFragArgs();
        // The Brand array is unmarshalled with the app's classes.
        bundle.setClassLoader(ProductsFragArgs.class.getClassLoader());
        args.arguments.put("catId", bundle.getString("catId"));
        args.arguments.put("catName", bundle.getString("catName"));
        args.arguments.put("type", bundle.getString("type"));
        args.arguments.put("brandId", bundle.getString("brandId"));
        Parcelable[] brands = bundle.getParcelableArray("brands");
        // A parcelled array comes back as Parcelable[], so it is copied into a Brand[].
        args.arguments.put("brands", brands == null ? null : Arrays.copyOf(brands, brands.length, Brand[].class));
        args.arguments.put("position", bundle.getInt("position", 0));
        args.arguments.put("path", bundle.getString("path"));
        args.arguments.put("tag", bundle.getString("tag"));
        args.arguments.put("prev", bundle.getString("prev"));
        return args;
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
        return (Integer) this.arguments.get("position");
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
}

package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import network.dropshop.pachistaka.R;

/**
 * Navigation action from the products list to the search screen, scoped by the list's filter:
 * type (the filter kind) and id (its value). The search screen reads only those two, so the third
 * constructor argument is not stored.
 */
public class ProductsToDetailsDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ProductsToDetailsDirections(String type, String id, String extra) {
        this.arguments.put("type", type);
        this.arguments.put("id", id);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("type")) {
            bundle.putString("type", (String) this.arguments.get("type"));
        }
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_products_to_nav_search;
    }

    public String getType() {
        return (String) this.arguments.get("type");
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.arguments.equals(((ProductsToDetailsDirections) o).arguments);
    }

    @Override
    public int hashCode() {
        return this.arguments.hashCode() * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ProductsToDetailsDirections(actionId=" + getActionId() + "){type=" + getType() + ", id=" + getId() + "}";
    }
}

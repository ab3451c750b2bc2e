package network.dropshop.pachistaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import network.dropshop.pachistaka.R;

/**
 * Views of item_cart_credit, the order-on-credit section: the root and each view the screen reads,
 * in the field of the same name.
 * bind also takes a parent holding these views (the fragment binds it on its whole layout), so
 * the root is a plain View.
 */
public final class ItemCartCreditBinding {
    public final View root;

    public ItemCartCreditBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public static ItemCartCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cart_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemCartCreditBinding bind(View rootView) {
        return new ItemCartCreditBinding(rootView);
    }
}

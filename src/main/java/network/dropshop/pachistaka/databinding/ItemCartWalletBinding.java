package network.dropshop.pachistaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import network.dropshop.pachistaka.R;

/**
 * Views of item_cart_wallet, the wallet section: the root and each view the screen reads, in the
 * field of the same name.
 * bind also takes a parent holding these views (the fragment binds it on its whole layout), so
 * the root is a plain View.
 */
public final class ItemCartWalletBinding {
    public final View root;
    public final MaterialCheckBox walletCheckBox;

    public ItemCartWalletBinding(View root, MaterialCheckBox walletCheckBox) {
        this.root = root;
        this.walletCheckBox = walletCheckBox;
    }

    public View getRoot() {
        return root;
    }

    public static ItemCartWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cart_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemCartWalletBinding bind(View rootView) {
        int[] ids = {R.id.wallet_check_box};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        return new ItemCartWalletBinding(rootView, (MaterialCheckBox) views[0]);
    }
}

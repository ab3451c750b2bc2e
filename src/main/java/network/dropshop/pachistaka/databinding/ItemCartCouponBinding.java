package network.dropshop.pachistaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import network.dropshop.pachistaka.R;

/**
 * Views of item_cart_coupon, the coupon section: the root and each view the screen reads, in the
 * field of the same name.
 * bind also takes a parent holding these views (the fragment binds it on its whole layout), so
 * the root is a plain View.
 */
public final class ItemCartCouponBinding {
    public final View root;
    public final TextView appliedCouponText;
    public final LinearLayout applyCouponLayout;
    public final ImageView cancelCouponImage;
    public final TextView couponListIcon;
    public final ImageView percentageIcon;
    public final TextView titleText;

    public ItemCartCouponBinding(View root, TextView appliedCouponText, LinearLayout applyCouponLayout, ImageView cancelCouponImage, TextView couponListIcon, ImageView percentageIcon, TextView titleText) {
        this.root = root;
        this.appliedCouponText = appliedCouponText;
        this.applyCouponLayout = applyCouponLayout;
        this.cancelCouponImage = cancelCouponImage;
        this.couponListIcon = couponListIcon;
        this.percentageIcon = percentageIcon;
        this.titleText = titleText;
    }

    public View getRoot() {
        return root;
    }

    public static ItemCartCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cart_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemCartCouponBinding bind(View rootView) {
        int[] ids = {R.id.applied_coupon_text, R.id.apply_coupon_layout, R.id.cancel_coupon_image, R.id.coupon_list_icon, R.id.percentage_icon, R.id.title_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        return new ItemCartCouponBinding(rootView, (TextView) views[0], (LinearLayout) views[1], (ImageView) views[2], (TextView) views[3], (ImageView) views[4], (TextView) views[5]);
    }
}

/*
 * Binds the coupon layout's child views to typed fields in one step. bind looks up eleven views by
 * resource id below the given root view and stops at the first one that is missing, throwing a
 * NullPointerException that names that id's resource. The constructor runs only when every lookup
 * succeeds, and the root itself must be a ConstraintLayout.
 */
package ui.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import network.dropshop.pachistaka.R;

import androidx.viewbinding.ViewBindings;

public final class CouponViewBinding {
    public final ImageView cancelCouponImage;
    public final ConstraintLayout applyCouponLayout;
    public final TextView appliedCouponText;
    public final ImageView couponListIcon;
    /**
     * The view passed to bind, cast to ConstraintLayout; the other view fields hold views found
     * below it.
     */
    public final ConstraintLayout root;
    public final TextView subTitleText;
    public final ImageView percentageIcon;
    public final ConstraintLayout appliedCouponLayout;
    public final TextView titleText;
    public final ImageView couponIcon;

    /**
     * Stores the references without checking them; they are guaranteed non-null only when this is
     * called through bind.
     */
    public CouponViewBinding(ConstraintLayout root, MaterialButton applyCouponButton, ConstraintLayout applyCouponLayout, ConstraintLayout appliedCouponLayout, EditText couponEditText, ImageView cancelCouponImage, ImageView couponIcon, ImageView couponListIcon, ImageView percentageIcon, TextView appliedCouponText, TextView subTitleText, TextView titleText) {
        this.root = root;
        this.applyCouponLayout = applyCouponLayout;
        this.appliedCouponLayout = appliedCouponLayout;
        this.cancelCouponImage = cancelCouponImage;
        this.couponIcon = couponIcon;
        this.couponListIcon = couponListIcon;
        this.percentageIcon = percentageIcon;
        this.appliedCouponText = appliedCouponText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    public static CouponViewBinding bind(View view) {
        // id is reassigned before each lookup so that, when a lookup returns null and control
        // falls through to the throw, it still holds the id of the view that was missing.
        int id = R.id.btn_apply;
        // findChildViewById searches below view rather than matching view itself, so each id must
        // exist inside the coupon layout.
        MaterialButton applyCouponButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (applyCouponButton != null) {
            id = R.id.cl_apply_coupon;
            ConstraintLayout applyCouponLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (applyCouponLayout != null) {
                id = R.id.cl_coupon_applied;
                ConstraintLayout appliedCouponLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (appliedCouponLayout != null) {
                    id = R.id.edt_coupon;
                    EditText couponEditText = (EditText) ViewBindings.findChildViewById(view, id);
                    if (couponEditText != null) {
                        id = R.id.img_cancel_coupon;
                        ImageView cancelCouponImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (cancelCouponImage != null) {
                            id = R.id.img_coupon_icon;
                            ImageView couponIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (couponIcon != null) {
                                id = R.id.img_coupon_list;
                                ImageView couponListIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (couponListIcon != null) {
                                    id = R.id.img_percentage_icon;
                                    ImageView percentageIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (percentageIcon != null) {
                                        id = R.id.txt_coupon_applied;
                                        TextView appliedCouponText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (appliedCouponText != null) {
                                            id = R.id.txt_sub_title;
                                            TextView subTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (subTitleText != null) {
                                                id = R.id.txt_title;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    // The root is cast here, so binding a root of any
                                                    // other type fails with a ClassCastException rather
                                                    // than the missing-view error.
                                                    return new CouponViewBinding((ConstraintLayout) view, applyCouponButton, applyCouponLayout, appliedCouponLayout, couponEditText, cancelCouponImage, couponIcon, couponListIcon, percentageIcon, appliedCouponText, subTitleText, titleText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if txt_sub_title is absent, id still
        // holds R.id.txt_sub_title, and its full resource name ends up in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

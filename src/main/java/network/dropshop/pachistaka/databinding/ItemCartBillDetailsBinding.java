/*
 * Holds typed references to the bill section's text views so the cart screen can set them without
 * looking each one up again. inflate builds the layout, adds it to the parent itself if asked, and
 * hands the new root to bind. bind looks up each id in a fixed order and passes the found views to
 * the constructor by position, so the id array and the constructor's parameter list must stay in
 * the same order.
 */
package network.dropshop.pachistaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import network.dropshop.pachistaka.R;

/**
 * Views of item_cart_bill_details, the bill section: the root and each view the screen reads, in
 * the field of the same name.
 * bind also takes a parent holding these views (the fragment binds it on its whole layout), so
 * the root is a plain View.
 */
public final class ItemCartBillDetailsBinding {
    /**
     * The view given to bind, which may be a larger layout than item_cart_bill_details itself.
     */
    public final View root;
    public final TextView appliedMain;
    public final TextView appliedMainAmount;
    public final TextView appliedSub;
    public final TextView deliveryChargesAmount;
    public final TextView deliveryTime;
    public final TextView finalValue;
    public final TextView gstAmount;
    public final TextView gstin;
    public final TextView issuedGstin;
    public final TextView offerAmount;
    public final TextView offerAmountTitle;
    public final TextView offerApplicableAmount;
    public final TextView orderValueAmount;
    public final TextView walletApplied;
    public final TextView walletAppliedAmount;

    public ItemCartBillDetailsBinding(View root, TextView appliedMain, TextView appliedMainAmount, TextView appliedSub, TextView deliveryChargesAmount, TextView deliveryTime, TextView finalValue, TextView gstAmount, TextView gstin, TextView issuedGstin, TextView offerAmount, TextView offerAmountTitle, TextView offerApplicableAmount, TextView orderValueAmount, TextView walletApplied, TextView walletAppliedAmount) {
        this.root = root;
        this.appliedMain = appliedMain;
        this.appliedMainAmount = appliedMainAmount;
        this.appliedSub = appliedSub;
        this.deliveryChargesAmount = deliveryChargesAmount;
        this.deliveryTime = deliveryTime;
        this.finalValue = finalValue;
        this.gstAmount = gstAmount;
        this.gstin = gstin;
        this.issuedGstin = issuedGstin;
        this.offerAmount = offerAmount;
        this.offerAmountTitle = offerAmountTitle;
        this.offerApplicableAmount = offerApplicableAmount;
        this.orderValueAmount = orderValueAmount;
        this.walletApplied = walletApplied;
        this.walletAppliedAmount = walletAppliedAmount;
    }

    public View getRoot() {
        return root;
    }

    public static ItemCartBillDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards makes inflate return the section's own root
        // rather than the parent, so bind searches the right view; the parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.item_cart_bill_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemCartBillDetailsBinding bind(View rootView) {
        // Index i here must match the i-th view argument at the constructor call below: index 0 is
        // applied_main and index 14 is wallet_applied_amount, so a new view needs its id and its
        // argument added at the same position.
        int[] ids = {R.id.applied_main, R.id.applied_main_amount, R.id.applied_sub, R.id.delivery_charges_amount, R.id.delivery_time, R.id.final_value, R.id.gst_amount, R.id.gstin, R.id.issued_gstin, R.id.offer_amount, R.id.offer_amount_title, R.id.offer_applicable_amount, R.id.order_value_amount, R.id.wallet_applied, R.id.wallet_applied_amount};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The search covers the root's children and their descendants, so an id on the root
            // view itself is not matched.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The full resource name ("package:type/entry") makes the failing layout id easy
                // to find.
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        // Each cast throws ClassCastException if the view found under that id is not a TextView;
        // for example, views[5] must be the final_value text view.
        return new ItemCartBillDetailsBinding(rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13], (TextView) views[14]);
    }
}

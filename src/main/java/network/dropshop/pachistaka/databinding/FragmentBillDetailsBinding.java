/*
 * Turns the bill details layout into one object of typed views. inflate builds the layout and
 * calls bind. bind finds all sixteen children by id, stopping at the first missing one, then wraps
 * the five included sections with their own bindings. getRoot returns the outer ConstraintLayout.
 */
package network.dropshop.pachistaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import network.dropshop.pachistaka.R;

/**
 * Views of fragment_bill_details, the bill details screen: the root and each view the screen
 * reads, in the field of the same name; included sections as their own bindings.
 */
public final class FragmentBillDetailsBinding {
    public final ConstraintLayout root;
    public final TextView appliedPaymentAmount;
    /**
     * Included sections are kept as their own bindings, so their inner views are reached through
     * them, as with walletView's fields.
     */
    public final ItemCartBillDetailsBinding billDetailsView;
    public final ImageView btnBackToCart;
    public final ItemCartCouponBinding cartCouponView;
    public final ConstraintLayout clCart;
    public final ItemCartCreditBinding creditView;
    public final ItemCreditLimitBinding creditViewLt;
    public final TextView deliveryCharges;
    public final ImageView imgWhatsappBillDetails;
    public final LinearLayout layoutPayNow;
    public final LinearLayout llCreditBillDetails;
    public final MaterialButton proceedButton;
    public final TextView txtFinalValueAmtBottom;
    public final TextView txtOrderOnCredit;
    public final TextView txtPaymentPod;
    public final ItemCartWalletBinding walletView;

    /**
     * Only stores its arguments in order. bind is what supplies them from a real view tree.
     */
    public FragmentBillDetailsBinding(ConstraintLayout root, TextView appliedPaymentAmount, ItemCartBillDetailsBinding billDetailsView, ImageView btnBackToCart, ItemCartCouponBinding cartCouponView, ConstraintLayout clCart, ItemCartCreditBinding creditView, ItemCreditLimitBinding creditViewLt, TextView deliveryCharges, ImageView imgWhatsappBillDetails, LinearLayout layoutPayNow, LinearLayout llCreditBillDetails, MaterialButton proceedButton, TextView txtFinalValueAmtBottom, TextView txtOrderOnCredit, TextView txtPaymentPod, ItemCartWalletBinding walletView) {
        this.root = root;
        this.appliedPaymentAmount = appliedPaymentAmount;
        this.billDetailsView = billDetailsView;
        this.btnBackToCart = btnBackToCart;
        this.cartCouponView = cartCouponView;
        this.clCart = clCart;
        this.creditView = creditView;
        this.creditViewLt = creditViewLt;
        this.deliveryCharges = deliveryCharges;
        this.imgWhatsappBillDetails = imgWhatsappBillDetails;
        this.layoutPayNow = layoutPayNow;
        this.llCreditBillDetails = llCreditBillDetails;
        this.proceedButton = proceedButton;
        this.txtFinalValueAmtBottom = txtFinalValueAmtBottom;
        this.txtOrderOnCredit = txtOrderOnCredit;
        this.txtPaymentPod = txtPaymentPod;
        this.walletView = walletView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentBillDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build layout params from parent
        // without attaching the view; the view is added by hand below.
        View root = inflater.inflate(R.layout.fragment_bill_details, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it. With
        // false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentBillDetailsBinding bind(View rootView) {
        // This order fixes each view's index in views, and the constructor call below reads them
        // by index. Inserting or reordering an id means shifting every index after it.
        int[] ids = {R.id.applied_payment_amount, R.id.bill_details_view, R.id.btn_back_to_cart, R.id.cart_coupon_view, R.id.cl_cart, R.id.credit_view, R.id.credit_view_lt, R.id.delivery_charges, R.id.img_whatsapp_bill_details, R.id.layout_pay_now, R.id.ll_credit_bill_details, R.id.proceed_button, R.id.txt_final_value_amt_bottom, R.id.txt_order_on_credit, R.id.txt_payment_pod, R.id.wallet_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the descendants of rootView, not only its direct
            // children.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full name, such as
                // network.dropshop.pachistaka:id/cl_cart. Only the first missing id is reported.
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        // rootView is cast unchecked, so a root of another type throws ClassCastException. Indices
        // 1, 3, 5, 6 and 15 go through their sections' bind methods; the rest are plain casts.
        return new FragmentBillDetailsBinding((ConstraintLayout) rootView, (TextView) views[0], ItemCartBillDetailsBinding.bind(views[1]), (ImageView) views[2], ItemCartCouponBinding.bind(views[3]), (ConstraintLayout) views[4], ItemCartCreditBinding.bind(views[5]), ItemCreditLimitBinding.bind(views[6]), (TextView) views[7], (ImageView) views[8], (LinearLayout) views[9], (LinearLayout) views[10], (MaterialButton) views[11], (TextView) views[12], (TextView) views[13], (TextView) views[14], ItemCartWalletBinding.bind(views[15]));
    }
}

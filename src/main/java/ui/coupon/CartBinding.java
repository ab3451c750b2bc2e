/*
 * Finds and type-checks all 23 child views of the cart layout and fails at once if any is missing,
 * but keeps only 14 of them plus the root. inflate builds the layout and hands it to bind, which
 * looks up each id, casts the view and passes it to the constructor by position.
 */
package ui.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import network.dropshop.pachistaka.R;

/**
 * Views of fragment_cart. The constructor takes every view of the layout in layout order; only
 * the views the cart screen reads are kept.
 */
public final class CartBinding {
    /**
     * The inflated root view itself, not a child of it; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clCart;
    public final ConstraintLayout clEmptyCart;
    public final ImageView imgWhatsappCart;
    public final LinearLayout llAddress;
    public final MaterialCardView materialCardProfit;
    public final ProgressBar pbEmptyCart;
    public final RelativeLayout rlEmpty;
    public final RecyclerView rvCart;
    public final TextView txtCartProfit;
    public final TextView txtDeliverTo;
    public final TextView txtDeliveringAddress;
    public final TextView txtFinalValueAmtBottom;
    public final TextView txtMakePayment;
    public final TextView txtViewDetailedBill;

    /**
     * Parameters follow the ids array in bind: after root, parameter i+1 is views[i], counting
     * from 0. Nine of them, such as btnBackCart, cartToolbar and txtEmpty1, are accepted only so
     * that bind checks they exist, and are not stored.
     */
    public CartBinding(ConstraintLayout root, MaterialButton btnBackCart,
                       CardView cardBottom, Toolbar cartToolbar,
                       ConstraintLayout clCart, ConstraintLayout clEmptyCart,
                       ImageView imgEmptyCart, ImageView imgWhatsappCart,
                       LinearLayout llAddress, LinearLayout llBottom,
                       LinearLayout llFinalAmtBottom, MaterialCardView materialCardProfit,
                       ProgressBar pbEmptyCart, RelativeLayout rlEmpty,
                       RecyclerView rvCart, TextView txtCart,
                       TextView txtCartProfit, TextView txtDeliverTo,
                       TextView txtDeliveringAddress, TextView txtEmpty1,
                       TextView txtEmpty2, TextView txtFinalValueAmtBottom,
                       TextView txtMakePayment, TextView txtViewDetailedBill) {
        this.root = root;
        this.clCart = clCart;
        this.clEmptyCart = clEmptyCart;
        this.imgWhatsappCart = imgWhatsappCart;
        this.llAddress = llAddress;
        this.materialCardProfit = materialCardProfit;
        this.pbEmptyCart = pbEmptyCart;
        this.rlEmpty = rlEmpty;
        this.rvCart = rvCart;
        this.txtCartProfit = txtCartProfit;
        this.txtDeliverTo = txtDeliverTo;
        this.txtDeliveringAddress = txtDeliveringAddress;
        this.txtFinalValueAmtBottom = txtFinalValueAmtBottom;
        this.txtMakePayment = txtMakePayment;
        this.txtViewDetailedBill = txtViewDetailedBill;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout params; the view
        // is added by hand afterward, and a null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    public static CartBinding bind(View rootView) {
        // Order matters: index i here must match the cast and the constructor position of views[i]
        // below. For example, index 6 is imgWhatsappCart and index 13 is rv_cart, and a missing id
        // earlier in the array is reported before a later one.
        int[] ids = {R.id.btnBackCart, R.id.card_bottom, R.id.cartToolbar, R.id.cl_cart, R.id.cl_empty_cart,
                R.id.img_empty_cart, R.id.imgWhatsappCart, R.id.ll_address, R.id.ll_bottom, R.id.ll_final_amt_bottom,
                R.id.materialCardProfit, R.id.pb_empty_cart, R.id.rl_empty, R.id.rv_cart, R.id.txtCart,
                R.id.txtCartProfit, R.id.txt_deliver_to, R.id.txt_delivering_address, R.id.txt_empty_1,
                R.id.txt_empty_2, R.id.txt_final_value_amt_bottom, R.id.txt_make_payment, R.id.txtViewDetailedBill};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop throws at the first null, so the views after it are never looked up.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName returns the id's full name, of the form package:id/rv_cart, for
                // the message.
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        // The root is cast last. A root that is not a ConstraintLayout, or a child whose class
        // differs from its slot, throws ClassCastException here even though every id was found.
        return new CartBinding((ConstraintLayout) rootView, (MaterialButton) views[0], (CardView) views[1],
                (Toolbar) views[2], (ConstraintLayout) views[3], (ConstraintLayout) views[4], (ImageView) views[5],
                (ImageView) views[6], (LinearLayout) views[7], (LinearLayout) views[8], (LinearLayout) views[9],
                (MaterialCardView) views[10], (ProgressBar) views[11], (RelativeLayout) views[12],
                (RecyclerView) views[13], (TextView) views[14], (TextView) views[15], (TextView) views[16],
                (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20],
                (TextView) views[21], (TextView) views[22]);
    }
}

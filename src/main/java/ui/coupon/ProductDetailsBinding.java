/*
 * Inflates or wraps the product details layout and resolves its 31 child views into typed fields,
 * so screen code can read views without repeated lookups. inflate creates the view tree and passes
 * it to bind. bind finds each child, checks that it is present, casts it, then calls the
 * constructor with the root and the children in the same order. A missing child stops binding with
 * a NullPointerException, and a view of the wrong type with a ClassCastException.
 */
package ui.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import network.dropshop.pachistaka.R;

/**
 * Holds the child views of the product details layout (fragment_product_details), found once by
 * bind. cartBadge is the cart counter badge, txtCartCounterBadgeProduct names the same view.
 */
public final class ProductDetailsBinding {
    /**
     * The layout's root itself; bind casts the view it is given to ConstraintLayout, so the
     * layout's root must keep that type.
     */
    public final ConstraintLayout root;
    public final MaterialButton btnBuyNow;
    /**
     * btnCart and btnShare are ImageViews despite their prefix, and only btnBuyNow is a
     * MaterialButton; turning either into a button class in the layout breaks its cast in bind.
     */
    public final ImageView btnCart;
    public final ImageView btnShare;
    /**
     * Found through the id txtCartCounterBadgeProduct, not an id named cartBadge.
     */
    public final TextView cartBadge;
    public final ImageView gif;
    public final ImageView imgBack;
    public final ImageView imgCODDetails;
    public final ImageView imgClock;
    public final ImageView imgWhatsappProductDetails;
    public final ImageView marginImage;
    /**
     * The product photo pager; tabLayoutForPhotos is a separate view, and the binding does not
     * link the two.
     */
    public final ViewPager2 productImageViewPager;
    public final TabLayout tabLayoutForPhotos;
    public final TextView txtCODDetails;
    public final TextView txtCutoffTime;
    public final TextView txtDescDetails;
    public final TextView txtDescTitle;
    public final TextView txtGST;
    public final TextView txtMOQProductDetails;
    /**
     * txtMRP/txtMRPKey, txtOfferPrice/txtOfferPriceKey and txtPrice/txtPriceKey are pairs of
     * separate TextViews, each looked up on its own.
     */
    public final TextView txtMRP;
    public final TextView txtMRPKey;
    public final TextView txtMargin;
    public final TextView txtOfferPrice;
    public final TextView txtOfferPriceKey;
    public final TextView txtOutOfStockProductDetails;
    public final TextView txtPrice;
    public final TextView txtPriceKey;
    public final TextView txtProductNameDetails;
    public final TextView txtReturnPolicyFour;
    public final TextView txtTotalSaving;
    public final TextView txtTotalValue;
    /**
     * Bound to the id pbProductDetails, so the field name and the layout id differ.
     */
    public final ProgressBar progressBar;
    /**
     * Not a constructor parameter: the constructor copies cartBadge into it, so both fields always
     * reference the same TextView, and a change made through one shows through the other.
     */
    public final TextView txtCartCounterBadgeProduct;

    /**
     * Takes the root and 31 children in bind's lookup order, 32 parameters in all, by position.
     * The eighteen TextViews from txtCODDetails to txtTotalValue sit in a row, so two swapped
     * arguments there compile and silently bind the wrong view.
     */
    public ProductDetailsBinding(ConstraintLayout root, MaterialButton btnBuyNow, ImageView btnCart, ImageView btnShare, TextView cartBadge, ImageView gif, ImageView imgBack, ImageView imgCODDetails, ImageView imgClock, ImageView imgWhatsappProductDetails, ImageView marginImage, ViewPager2 productImageViewPager, TabLayout tabLayoutForPhotos, TextView txtCODDetails, TextView txtCutoffTime, TextView txtDescDetails, TextView txtDescTitle, TextView txtGST, TextView txtMOQProductDetails, TextView txtMRP, TextView txtMRPKey, TextView txtMargin, TextView txtOfferPrice, TextView txtOfferPriceKey, TextView txtOutOfStockProductDetails, TextView txtPrice, TextView txtPriceKey, TextView txtProductNameDetails, TextView txtReturnPolicyFour, TextView txtTotalSaving, TextView txtTotalValue, ProgressBar progressBar) {
        this.root = root;
        this.btnBuyNow = btnBuyNow;
        this.btnCart = btnCart;
        this.btnShare = btnShare;
        this.cartBadge = cartBadge;
        this.gif = gif;
        this.imgBack = imgBack;
        this.imgCODDetails = imgCODDetails;
        this.imgClock = imgClock;
        this.imgWhatsappProductDetails = imgWhatsappProductDetails;
        this.marginImage = marginImage;
        this.productImageViewPager = productImageViewPager;
        this.tabLayoutForPhotos = tabLayoutForPhotos;
        this.txtCODDetails = txtCODDetails;
        this.txtCutoffTime = txtCutoffTime;
        this.txtDescDetails = txtDescDetails;
        this.txtDescTitle = txtDescTitle;
        this.txtGST = txtGST;
        this.txtMOQProductDetails = txtMOQProductDetails;
        this.txtMRP = txtMRP;
        this.txtMRPKey = txtMRPKey;
        this.txtMargin = txtMargin;
        this.txtOfferPrice = txtOfferPrice;
        this.txtOfferPriceKey = txtOfferPriceKey;
        this.txtOutOfStockProductDetails = txtOutOfStockProductDetails;
        this.txtPrice = txtPrice;
        this.txtPriceKey = txtPriceKey;
        this.txtProductNameDetails = txtProductNameDetails;
        this.txtReturnPolicyFour = txtReturnPolicyFour;
        this.txtTotalSaving = txtTotalSaving;
        this.txtTotalValue = txtTotalValue;
        this.progressBar = progressBar;
        // A second reference to the badge view, set so that code using the longer name gets the
        // same object as cartBadge.
        this.txtCartCounterBadgeProduct = cartBadge;
    }

    public ConstraintLayout getRoot() {
        // Returns the same root that bind was given or inflate created.
        return root;
    }

    /**
     * Always returns a binding whose root is the newly inflated view, never the parent.
     */
    public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that its layout params apply while attachToParent is false; the
        // view is added afterward only if asked, and a null parent with attachToParent true throws
        // NullPointerException at addView.
        View view = inflater.inflate(R.layout.fragment_product_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after any attach, so with attachToParent true a missing view throws while
        // the tree is already in the parent.
        return bind(view);
    }

    /**
     * Looks up each child by ID in field order; the first one missing stops the lookup and its
     * resource name is given in the exception. The given view must be a ConstraintLayout.
     */
    public static ProductDetailsBinding bind(View view) {
        // id is shared by every lookup and reassigned before each one, so the throw always names
        // the view that was just missing; its initial 0 is never read.
        int id = 0;
        id = R.id.btnBuyNow;
        // findChildViewById returns a plain View that is cast here to the expected class. A layout
        // view of another class fails with ClassCastException before the null check, while an
        // absent view yields null and reaches the check.
        MaterialButton btnBuyNow = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (btnBuyNow == null) {
            // The message is "Missing required view with ID: " followed by the full resource name,
            // of the form package:id/btnBuyNow.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.btnCart;
        ImageView btnCart = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnCart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.btnShare;
        ImageView btnShare = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnShare == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The badge is looked up fourth, between btnShare and gif, matching its position in the
        // constructor.
        id = R.id.txtCartCounterBadgeProduct;
        TextView cartBadge = (TextView) ViewBindings.findChildViewById(view, id);
        if (cartBadge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.gif;
        ImageView gif = (ImageView) ViewBindings.findChildViewById(view, id);
        if (gif == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.imgBack;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.imgCODDetails;
        ImageView imgCODDetails = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgCODDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.imgClock;
        ImageView imgClock = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgClock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // One of eight ImageView lookups, all with the same cast, so a view replaced in the layout
        // by a class that is not an ImageView throws here.
        id = R.id.imgWhatsappProductDetails;
        ImageView imgWhatsappProductDetails = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgWhatsappProductDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.marginImage;
        ImageView marginImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (marginImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Cast to ViewPager2, not the older ViewPager, so the layout must declare this class for
        // the cast to pass.
        id = R.id.productImageViewPager;
        ViewPager2 productImageViewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (productImageViewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tabLayoutForPhotos;
        TabLayout tabLayoutForPhotos = (TabLayout) ViewBindings.findChildViewById(view, id);
        if (tabLayoutForPhotos == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtCODDetails;
        TextView txtCODDetails = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtCODDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtCutoffTime;
        TextView txtCutoffTime = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtCutoffTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtDescDetails;
        TextView txtDescDetails = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtDescDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtDescTitle;
        TextView txtDescTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtDescTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtGST;
        TextView txtGST = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtGST == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Each block repeats the same three steps: find, cast, null test. Adding a view needs its
        // own block here, plus a field, a constructor parameter and an assignment, all at the
        // matching position.
        id = R.id.txtMOQProductDetails;
        TextView txtMOQProductDetails = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtMOQProductDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtMRP;
        TextView txtMRP = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtMRP == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtMRPKey;
        TextView txtMRPKey = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtMRPKey == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtMargin;
        TextView txtMargin = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtMargin == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtOfferPrice;
        TextView txtOfferPrice = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtOfferPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtOfferPriceKey;
        TextView txtOfferPriceKey = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtOfferPriceKey == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtOutOfStockProductDetails;
        TextView txtOutOfStockProductDetails = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtOutOfStockProductDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtPrice;
        TextView txtPrice = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtPriceKey;
        TextView txtPriceKey = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtPriceKey == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtProductNameDetails;
        TextView txtProductNameDetails = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtProductNameDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtReturnPolicyFour;
        TextView txtReturnPolicyFour = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtReturnPolicyFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtTotalSaving;
        TextView txtTotalSaving = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtTotalSaving == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtTotalValue;
        TextView txtTotalValue = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtTotalValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Looked up last, under pbProductDetails, and passed to the constructor as its final
        // argument.
        id = R.id.pbProductDetails;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root is cast only after all 31 lookups, so a root other than ConstraintLayout fails
        // here only once every child was found. cartBadge is passed once, and the constructor also
        // stores it as txtCartCounterBadgeProduct.
        return new ProductDetailsBinding((ConstraintLayout) view, btnBuyNow, btnCart, btnShare, cartBadge, gif, imgBack, imgCODDetails, imgClock, imgWhatsappProductDetails, marginImage, productImageViewPager, tabLayoutForPhotos, txtCODDetails, txtCutoffTime, txtDescDetails, txtDescTitle, txtGST, txtMOQProductDetails, txtMRP, txtMRPKey, txtMargin, txtOfferPrice, txtOfferPriceKey, txtOutOfStockProductDetails, txtPrice, txtPriceKey, txtProductNameDetails, txtReturnPolicyFour, txtTotalSaving, txtTotalValue, progressBar);
    }
}

/*
 * Plain holder of view references: the constructor takes fourteen views, stores each in its own
 * field, then copies some of them into the alias fields, so every alias is the very same object as
 * its source field. All fields are final and set only here, so an alias and its source can never
 * point at different views. Nothing is inflated or looked up in this class, and getRoot hands back
 * the root layout passed in.
 */
package ui.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the child views of the products layout (fragment_products). ProductsFrag finds the views
 * itself and passes them to the constructor. Some views are read under a second name by the
 * observers and listeners of the products screen; those fields hold the same view.
 */
public final class ProductsFragBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnBackProducts;
    public final Toolbar cartToolbar;
    public final ConstraintLayout clProducts;
    public final View dividerSubCat;
    public final EditText edtSearch;
    public final MaterialButton imgCartProducts;
    public final MaterialCardView materialCardProfit;
    public final ProgressBar pbMoreProducts;
    public final ProgressBar pbProducts;
    public final RecyclerView rvProducts;
    public final RecyclerView rvSubCategories;
    public final TextView txtCartCounterBadge;
    public final TextView txtHeaderProducts;

    // Second names of the same views.
    public final ProgressBar loadMoreView;
    /**
     * loadingProgress, loadingView and progressBar are three names for pbProducts, so a visibility
     * change made through one shows under all three.
     */
    public final ProgressBar loadingProgress;
    public final ProgressBar loadingView;
    public final ProgressBar progressBar;
    /**
     * productsContainer and productsRecyclerView both hold rvProducts; an adapter set through
     * either is the one seen through the other.
     */
    public final RecyclerView productsContainer;
    public final RecyclerView productsRecyclerView;
    /**
     * subCategoryView and filterRecyclerView both hold rvSubCategories.
     */
    public final RecyclerView subCategoryView;
    public final RecyclerView filterRecyclerView;
    public final TextView cartCount;
    public final TextView brandTitle;
    public final ConstraintLayout refreshLayout;

    /**
     * Argument order must match the caller's: several neighbours share a type (two
     * MaterialButtons, two ProgressBars, two RecyclerViews, two TextViews), so swapping two of
     * them still compiles but binds the wrong view.
     */
    public ProductsFragBinding(ConstraintLayout root, MaterialButton btnBackProducts, Toolbar cartToolbar, ConstraintLayout clProducts, View dividerSubCat, EditText edtSearch, MaterialButton imgCartProducts, MaterialCardView materialCardProfit, ProgressBar pbMoreProducts, ProgressBar pbProducts, RecyclerView rvProducts, RecyclerView rvSubCategories, TextView txtCartCounterBadge, TextView txtHeaderProducts) {
        this.root = root;
        this.btnBackProducts = btnBackProducts;
        this.cartToolbar = cartToolbar;
        this.clProducts = clProducts;
        this.dividerSubCat = dividerSubCat;
        this.edtSearch = edtSearch;
        this.imgCartProducts = imgCartProducts;
        this.materialCardProfit = materialCardProfit;
        this.pbMoreProducts = pbMoreProducts;
        this.pbProducts = pbProducts;
        this.rvProducts = rvProducts;
        this.rvSubCategories = rvSubCategories;
        this.txtCartCounterBadge = txtCartCounterBadge;
        this.txtHeaderProducts = txtHeaderProducts;
        // The aliases read the constructor arguments, not earlier fields, so their order among
        // themselves does not matter.
        this.loadMoreView = pbMoreProducts;
        this.loadingProgress = pbProducts;
        this.loadingView = pbProducts;
        this.progressBar = pbProducts;
        this.productsContainer = rvProducts;
        this.productsRecyclerView = rvProducts;
        this.subCategoryView = rvSubCategories;
        this.filterRecyclerView = rvSubCategories;
        this.cartCount = txtCartCounterBadge;
        this.brandTitle = txtHeaderProducts;
        // The products list sits in clProducts; pull-to-refresh is turned on and off there.
        this.refreshLayout = clProducts;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Presents a full-screen dialog that lists products, asks for further pages as the list nears its
 * end, and pushes quantity changes made in the list into the cart. onAttach stores the host
 * activity and onCreate sets the dialog style. onCreateView then binds the views, reads the
 * navigation arguments, chooses the first request from the source type, and installs the scroll
 * and click listeners. Every request first gets a refreshed Firebase ID token, then passes this
 * fragment to a consumer object that runs on the main thread. The scroll listener reads the fields
 * filterType, categoryId, subCategoryId, brandId, marginType and marginId to decide what the next
 * page request is for.
 */
package network.dropshop.pachistaka.ui.product.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ShopApiService;

import app.prefs.SharedPrefs;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moe.pushlibrary.MoEHelper;

import ui.coupon.ProductsFragBinding;

import app.callbacks.ProductClickListener;
import app.callbacks.QuantityChangeListener;

import app.ui.adapters.BrandsAdapter;
import app.ui.adapters.CategoriesAdapter;

import apiclient.ApiClient;

import app.helpers.CartLoader;
import app.helpers.CartUpdater;
import app.helpers.ToastUtils;

import app.callbacks3.FailureHandler;

import app.nav.PathProductsConsumer;
import app.nav.MoreProductsConsumer;
import app.nav.ProductsErrorListener;
import app.nav.ProductsFragArgs;
import app.nav.ProductsListener;
import app.nav.ProductsClickListener;

import app.adapter.ProductAdapter2;

import app.util.AppUtils;
import app.util.ParamsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.NotImplementedError;

import kotlin.collections.CollectionsKt;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Category;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.utils.Constants;

import utils.CurrencyUtils;

import androidx.viewbinding.ViewBindings;
import instanceid.TaggedPayload;

/**
 * Shows the products of a category, sub category, brand or margin list, loads more of them
 * while scrolling and keeps the cart quantities of the listed products in sync.
 */
public final class ProductsFrag extends DialogFragment {
    /**
     * Set in onCreateView once every required child view has been found; the other methods reach
     * the views through it.
     */
    public ProductsFragBinding productBinding;
    /**
     * Backing list handed to the product adapter. Quantity changes replace entries in it by
     * adapter position, so its indexes must match the adapter's positions.
     */
    public ArrayList<Product> products;
    public ProductAdapter2 productAdapter;
    /**
     * Filled from the navigation arguments in onCreateView. sourceType selects the first request,
     * and marginType with marginId selects the margin path instead of the plain filter request.
     */
    public String categoryId, categoryName, brandId, sourceType, marginType, marginId;
    public Activity activity;
    /**
     * Shared with the adapter and read by the quantity listener, keyed by product id. A product
     * whose id has no entry makes the unboxing in the listener throw, which that listener catches.
     */
    public HashMap<String, Integer> productQuantities;
    /**
     * Both default to an empty string, so they stay non-null when onCreateView finds no context to
     * read the shop values from.
     */
    public String warehouseId = "";
    public String shopCluster = "";
    public ShopApiService apiService;
    public static final int START_POSITION = 0;
    public int listPosition = START_POSITION;
    public String pendingName;
    public String productName;
    /**
     * Set by the scroll listener before it asks for the next page. While it is true, further
     * scrolls request nothing.
     */
    public boolean isLoadingMore;
    /**
     * Replaced in onCreateView by a mutable copy of the brands argument. The brand selection loop
     * matches brandId against this copy.
     */
    public List<Brand> brands = new ArrayList<>();
    public final ArrayList<Category> categories = new ArrayList<>();
    public final List<Category> subCategories = new ArrayList<>();
    /**
     * Sent as the "Previous Page" attribute of the page view event. It defaults to an empty string
     * until the argument overwrites it.
     */
    public String previousPage = "";
    public CategoriesAdapter gridBinding;
    public String subCategoryId;
    /**
     * Reassigned from sourceType, and to "SUB_CATEGORY" when a sub category is tapped. The scroll
     * listener uses it to choose which id the next page is fetched for.
     */
    public String filterType;
    public String filterValue;
    /**
     * Passed as the extra argument of page requests for categories and sub categories; nothing in
     * this file assigns it.
     */
    public String filterExtra;
    /**
     * Derived in onCreateView together with filterValue: "CATEGORY" with categoryId, or "BRAND"
     * with brandId, or null when the matching id is missing.
     */
    public String filterKind;
    /**
     * Only set to true within this file, by fetchFilteredProducts. The category click listener
     * reports it through isLocked.
     */
    public boolean isSubCategoryActive;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    /**
     * Logs the selection of a product item to Firebase Analytics.
     */
    public final void logItemSelect(int position, Product product) {

        // Item fields follow the analytics select_item item layout. The category is always sent
        // empty, and the price is the product's MRP rather than its offer price.
        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", product.getProductId());
        itemBundle.putString("item_name", product.getName());
        itemBundle.putString("item_category", "");
        itemBundle.putString("item_brand", product.getBrandName());
        itemBundle.putDouble("price", product.getMrp());

        Bundle params = new Bundle();
        // The list position is sent as the list id, so tapping the fourth product (position 3)
        // logs item_list_id "3".
        params.putString("item_list_id", String.valueOf(position));
        params.putString("item_list_name", "Home screen list");
        params.putParcelableArray("items", new Parcelable[]{itemBundle});

        // requireActivity throws IllegalStateException if the fragment is not attached when a
        // selection is logged.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("select_item", params);
    }

    /**
     * Requests the products of a margin list once the user's token is available.
     */
    public final void fetchMargins(String path, String sub_path, String type, String tag) {
        // Without a signed-in user nothing is requested, and no failure handler runs.
        if (AppUtils.getCurrentUser() != null) {
            // Passing true forces a token refresh, so each request waits for a fresh token rather
            // than a cached one.
            com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
            PathProductsConsumer consumer = new PathProductsConsumer(tag, this, path, sub_path, type);
            com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> task = tokenTask;
            // Both listeners run on the main thread, so the consumer may touch the views directly.
            Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, consumer);
            task.addOnFailureListener(executor, FailureHandler.PRODUCTS);
        }
    }

    /**
     * Requests the products for the given id and filter type once the user's token is available.
     */
    public final void fetchFilteredProducts(String id, String filterType) {
        // Set before the user check, so sub category clicks report locked even when no request
        // follows.
        isSubCategoryActive = true;

        if (AppUtils.getCurrentUser() != null) {
            com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
            // Unlike fetchProducts, this passes 1 as the consumer's last argument and 1 to the
            // error listener; the paging call passes 0 to both.
            MoreProductsConsumer consumer = new MoreProductsConsumer(this, filterType, id, 1);
            com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> task = tokenTask;
            Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, consumer);
            task.addOnFailureListener(executor, new ProductsErrorListener(this, 1));
        }
    }

    /**
     * Requests the next page of products while the list is scrolled.
     */
    public static final void fetchProducts(ProductsFrag frag, String id, String filterType, String extra) {
        // Static and given the fragment explicitly, so the anonymous scroll listener can call it
        // with ProductsFrag.this.
        if (AppUtils.getCurrentUser() != null) {
            com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
            // The same consumer class as fetchFilteredProducts, built with 0 instead of 1 for the
            // paging case.
            MoreProductsConsumer consumer = new MoreProductsConsumer(frag, filterType, id, 0);
            com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> task = tokenTask;
            Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, consumer);
            task.addOnFailureListener(executor, new ProductsErrorListener(frag, 0));
        }
    }


    /**
     * One listener class fills several roles here: 1 for product clicks, 0 for brand clicks, and 2
     * for the cart load in onStart.
     */
    public final ProductClickListener productClickListener = new ProductsListener(this, 1);

    /**
     * Updates the cart when the quantity of a listed product is increased or decreased.
     */
    public final QuantityChangeListener quantityChangeListener = new QuantityChangeListener() {
        @Override
        public void onProductQuantityChanged(Constants.QuantityAction action, Product product, int position) {
            ArrayList<Product> arrayList;

            try {
                // Ensure product ID and name are not null
                if (product.getProductId() == null || product.getName() == null) {
                    return;
                }
                // Read on every change and passed to the cart update as the shop to update.
                String firstShopId = SharedPrefs.getFirstShopId(ProductsFrag.this.activity);

                HashMap<String, Integer> quantities = ProductsFrag.this.productQuantities;
                if (quantities != null) {
                    // Unboxing the stored count throws NullPointerException when the product id is
                    // missing from the map. The catch below swallows it, so nothing changes.
                    int value = quantities.get(product.getProductId());
                    // Any action other than PLUS is handled as a decrease.
                    if (action == Constants.QuantityAction.PLUS) {
                        // Stay within the stock and the maximum quantity
                        if (value >= Math.min(product.getInStock(), product.getQtyMax()) || value + product.getQtyIncrement() > Math.min(product.getInStock(), product.getQtyMax())) {
                            return;
                        }
                        value += product.getQtyIncrement();

                        // The cart update needs a non-empty id, a non-empty name and a positive
                        // offer price. A NaN price also fails the negated test, so it is refused
                        // too.
                        if (product.getProductId() == null || Objects.equals(product.getProductId(), "")
                                || product.getName() == null || Objects.equals(product.getName(), "")
                                || !(product.getOfferPrice() > 0.0)) {

                            ToastUtils.showStyledToast(ProductsFrag.this.getContext(), "Try again!", 1);
                            return;
                        }
                        Objects.requireNonNull(ProductsFrag.this.activity);
                        // The new total and the increment are both passed, so the cart update
                        // receives the change as well as the result.
                        CartUpdater.updateCartQuantity(ProductsFrag.this.activity, "Product List", product, value, firstShopId, product.getQtyIncrement());
                        // The product's own quantity is updated only after the cart update call,
                        // so a refused change leaves it as it was.
                        product.setQty(value);
                    } else {
                        // At or below the minimum order quantity the item is removed entirely.
                        // With moq 2, a count of 2 drops straight to 0 instead of to 1.
                        if (value <= 0 || value <= product.getMoq()) {
                            // At the minimum quantity the product is removed from the cart

                            if (product.getProductId() == null || Objects.equals(product.getProductId(), "")
                                    || product.getName() == null || Objects.equals(product.getName(), "")
                                    || !(product.getOfferPrice() > 0.0)) {

                                ToastUtils.showStyledToast(ProductsFrag.this.getContext(), "Try again!", 1);

                            } else {
                                Objects.requireNonNull(ProductsFrag.this.activity);
                                // The change reported for a removal is minus the minimum order
                                // quantity, not minus the increment.
                                CartUpdater.updateCartQuantity(ProductsFrag.this.activity, "Product List", product, 0, firstShopId, -product.getMoq());
                                product.setQty(0);
                            }


                        } else {
                            // Above the minimum the count steps down by the increment, so 5 with
                            // increment 1 becomes 4.
                            value -= product.getQtyIncrement();


                            if (product.getProductId() == null || Objects.equals(product.getProductId(), "")
                                    || product.getName() == null || Objects.equals(product.getName(), "")
                                    || !(product.getOfferPrice() > 0.0)) {

                                ToastUtils.showStyledToast(ProductsFrag.this.getContext(), "Try again!", 1);
                            } else {
                                // Update cart for decrement action
                                Objects.requireNonNull(ProductsFrag.this.activity);
                                CartUpdater.updateCartQuantity(ProductsFrag.this.activity, "Product List", product, value, firstShopId, -product.getQtyIncrement());
                                product.setQty(value);
                            }
                        }
                    }

                    // This runs on every path that reaches here, including the refused ones, and
                    // writes the same product object back at its position. That position must be a
                    // valid index, because only NullPointerException is caught.
                    arrayList = products;
                    Objects.requireNonNull(arrayList);
                    arrayList.set(position, product);
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onOrderItemQuantityChanged(Constants.QuantityAction action, OrderItem orderItem, int position) {
        }

        @Override
        public void onCartItemQuantityChanged(Constants.QuantityAction action, CartItem cartItem, int position) {
        }

        @Override
        public void onItemRemoved(int position) {
            throw new NotImplementedError("An operation is not implemented: Not yet implemented");
        }
    }  ;


    /**
     * Built with 0, the brand role of the shared listener class.
     */
    public final BrandsAdapter.BrandClickListener brandClickListener = new ProductsListener(this, 0);


    public final CategoriesAdapter.CategoryClickListener categoryClickListener = new CategoriesAdapter.CategoryClickListener() {

        @Override
        public void onCategoryClick(View view, String categoryId, int position) {
            //show products as per selected sub category;
            filterType = "SUB_CATEGORY";
            // Stored so that later page requests from the scroll listener fetch the tapped sub
            // category rather than the original category.
            ProductsFrag.this.subCategoryId = categoryId;
            // Through fetchFilteredProducts this also sets isSubCategoryActive, which isLocked
            // below returns to the adapter.
            fetchFilteredProducts(categoryId, "SUB_CATEGORY");

        }

        @Override
        public boolean isLocked() {
            return ProductsFrag.this.isSubCategoryActive;
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up one by one, and id always holds the id being looked up. When a
        // lookup fails, the code falls through to the exception at the end, which names that
        // view's resource.
        View rootView = inflater.inflate(R.layout.fragment_products, container, false);
        int id = R.id.btnBackProducts;
        MaterialButton btnBack = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnBackProducts);
        if (btnBack != null) {
            id = R.id.cartToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.cartToolbar);
            if (toolbar != null) {
                id = R.id.cl_products;
                ConstraintLayout clProducts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_products);
                if (clProducts != null) {
                    id = R.id.dividerSubCat;
                    View divider = ViewBindings.findChildViewById(rootView, R.id.dividerSubCat);
                    if (divider != null) {
                        id = R.id.edtSearch;
                        EditText edtSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.edtSearch);
                        if (edtSearch != null) {
                            id = R.id.imgCartProducts;
                            MaterialButton imgCart = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.imgCartProducts);
                            if (imgCart != null) {
                                id = R.id.materialCardProfit;
                                MaterialCardView cardProfit = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.materialCardProfit);
                                if (cardProfit != null) {
                                    id = R.id.pbMoreProducts;
                                    ProgressBar pbMore = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbMoreProducts);
                                    if (pbMore != null) {
                                        id = R.id.pbProducts;
                                        ProgressBar pbProducts = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbProducts);
                                        if (pbProducts != null) {
                                            id = R.id.rv_products;
                                            RecyclerView rvProducts = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_products);
                                            if (rvProducts != null) {
                                                id = R.id.rvSubCategories;
                                                RecyclerView rvSubCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvSubCategories);
                                                if (rvSubCategories != null) {
                                                    id = R.id.txtCartCounterBadge;
                                                    TextView txtBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtCartCounterBadge);
                                                    if (txtBadge != null) {
                                                        id = R.id.txtHeaderProducts;
                                                        TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtHeaderProducts);
                                                        if (txtHeader != null) {
                                                            // Only reached when all thirteen child views exist;
                                                            // the inflated root is cast to ConstraintLayout for
                                                            // the binding.
                                                            productBinding = new ProductsFragBinding((ConstraintLayout) rootView, btnBack, toolbar,
                                                                    clProducts, divider, edtSearch, imgCart, cardProfit, pbMore, pbProducts,
                                                                    rvProducts, rvSubCategories, txtBadge, txtHeader);
                                                            // Each argument is read by parsing the bundle again.
                                                            // The local brands array shadows the brands field
                                                            // until the field is assigned below.
                                                            Brand[] brands = ProductsFragArgs.fromBundle(requireArguments()).getBrands();
                                                            categoryId = ProductsFragArgs.fromBundle(requireArguments()).getCatId();
                                                            sourceType = ProductsFragArgs.fromBundle(requireArguments()).getType();
                                                            brandId = ProductsFragArgs.fromBundle(requireArguments()).getBrandId();
                                                            categoryName = ProductsFragArgs.fromBundle(requireArguments()).getCatName();
                                                            ProductsFragArgs.fromBundle(requireArguments()).getPosition();
                                                            marginType = ProductsFragArgs.fromBundle(requireArguments()).getPath();
                                                            marginId = ProductsFragArgs.fromBundle(requireArguments()).getTag();
                                                            previousPage = ProductsFragArgs.fromBundle(requireArguments()).getPrev();

                                                            Context ctx = this.getContext();

                                                            if (ctx != null) {
                                                                // Without a context both values keep their empty
                                                                // defaults.
                                                                this.warehouseId = SharedPrefs.readShopWarehouseId(ctx);
                                                                this.shopCluster = SharedPrefs.readShopCluster(ctx);
                                                            }

                                                            apiService = (ShopApiService) ApiClient.create(4, "https://app.marketplace.example/", ShopApiService.class);

                                                            this.pendingName = null;

                                                            String type = sourceType;
                                                            if (type != null) {
                                                                // Copying the source type makes it the first filter
                                                                // the scroll listener pages with. A null source
                                                                // leaves filterType null.
                                                                filterType = type;
                                                            }

                                                            // activity is already set here, because onAttach
                                                            // runs before onCreateView in the fragment
                                                            // lifecycle.
                                                            this.productName = SharedPrefs.getFirstShopId(this.activity);
                                                            this.products = new ArrayList<>();
                                                            // The main spinner is shown before any request is
                                                            // issued.
                                                            this.productBinding.pbProducts.setVisibility(View.VISIBLE);

                                                            //will store all the shop products;
                                                            this.productQuantities = new HashMap<>();

                                                            // Orientation 1 is vertical; the brand strip below
                                                            // uses 0, which is horizontal.
                                                            this.productBinding.rvProducts.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));

                                                            // The adapter shares the products list and the
                                                            // quantities map, so changes made through these
                                                            // fields are what it displays.
                                                            this.productAdapter = new ProductAdapter2(this.products, this.productClickListener, this.productQuantities, quantityChangeListener, sourceType);
                                                            this.productBinding.rvProducts.setAdapter(productAdapter);

                                                            // For categories the header falls back to
                                                            // "Products". A margin path takes precedence over
                                                            // the category id request, and filterType equals
                                                            // "CATEGORY" here.
                                                            if (sourceType != null && Objects.equals(sourceType, "CATEGORY")) {
                                                                String name = categoryName;
                                                                if (name != null) {
                                                                    productBinding.txtHeaderProducts.setText(name);
                                                                } else {
                                                                    productBinding.txtHeaderProducts.setText("Products");
                                                                }

                                                                if (marginType != null) {
                                                                    fetchMargins(marginType, categoryName, "CATEGORY", marginId);
                                                                } else {
                                                                    fetchFilteredProducts(categoryId, filterType);
                                                                }

                                                            } else {
                                                                if (sourceType != null && Objects.equals(sourceType, "BRANDS")) {
                                                                    if (categoryName != null) {
                                                                        productBinding.txtHeaderProducts.setText(categoryName);
                                                                    } else {
                                                                        productBinding.txtHeaderProducts.setText("Find as per Brands");
                                                                    }

                                                                    // A brands argument that is null or empty skips the
                                                                    // brand strip; the margin request is then made only
                                                                    // if a margin path was given.
                                                                    if (brands != null && brands.length != 0) {
                                                                        // The array is copied into a mutable list, which
                                                                        // becomes the new brands field and backs the
                                                                        // adapter.
                                                                        List<Brand> list = this.brands = CollectionsKt.toMutableList(kotlin.collections.ArraysKt.asList(Arrays.copyOf(brands, brands.length)));
                                                                        BrandsAdapter brandAdapter = new BrandsAdapter(list, brandId, brandClickListener);
                                                                        this.productBinding.rvSubCategories.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                                                                        this.productBinding.rvSubCategories.setAdapter(brandAdapter);
                                                                        // Select the brand that was passed in
                                                                        int size = this.brands.size();
                                                                        // Stops at the first brand whose id equals brandId.
                                                                        // It scrolls the strip there and marks that row
                                                                        // selected; with no match the adapter keeps its own
                                                                        // default selection.
                                                                        for (int i = 0; i < size; i++) {
                                                                            String str = this.brandId;
                                                                            if (str != null && Objects.equals(str, this.brands.get(i).getBrandId())) {
                                                                                this.productBinding.rvSubCategories.scrollToPosition(i);
                                                                                brandAdapter.selectedPosition = i;
                                                                                brandAdapter.notifyDataSetChanged();
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (marginType != null) {
                                                                        fetchMargins(marginType, categoryName, sourceType, marginId);
                                                                    }

                                                                    // This runs even after a margin request, so a brand
                                                                    // source with a margin path and a brand id issues
                                                                    // two requests.
                                                                    String bId2 = brandId;
                                                                    if (bId2 != null) {
                                                                        fetchFilteredProducts(bId2, sourceType);
                                                                    }
                                                                } else if (sourceType != null) {
                                                                    // For any other non-null source the header is set
                                                                    // even when the name is null, which shows an empty
                                                                    // header.
                                                                    productBinding.txtHeaderProducts.setText(categoryName);
                                                                    if (marginType != null) {
                                                                        fetchMargins(marginType, categoryName, sourceType, marginId);
                                                                    } else {
                                                                        fetchFilteredProducts(null, null);
                                                                    }
                                                                } else {
                                                                    // Without a source type the header keeps its layout
                                                                    // text unless a name was passed, and products are
                                                                    // requested with no id or filter.
                                                                    if (categoryName != null) {
                                                                        productBinding.txtHeaderProducts.setText(categoryName);
                                                                    }
                                                                    fetchFilteredProducts(null, null);
                                                                }
                                                            }

                                                            // The shared click listener class is told apart by
                                                            // its int argument: 0 for the profit card, 1 for
                                                            // back and 2 for the cart button.
                                                            this.productBinding.materialCardProfit.setOnClickListener(new ProductsClickListener(this, 0));
                                                            this.productBinding.btnBackProducts.setOnClickListener(new ProductsClickListener(this, 1));

                                                            // Check the source type to determine the filter type and value
                                                            String filterType2 = this.filterType;
                                                            // Example: filterType "SUB_CATEGORY" with categoryId
                                                            // "c5" gives filterKind "CATEGORY" and filterValue
                                                            // "c5", the original category rather than a sub
                                                            // category.
                                                            if (filterType2 == null || (!Objects.equals(filterType2, "CATEGORY") && !Objects.equals(this.filterType, "SUB_CATEGORY"))) {
                                                                String filterType3 = this.filterType;
                                                                if (filterType3 == null || !Objects.equals(filterType3, "BRANDS")) {
                                                                    // For types other than the category and brand ones
                                                                    // only the value is cleared; filterKind keeps
                                                                    // whatever it held before.
                                                                    this.filterValue = null;
                                                                } else {
                                                                    String str2 = brandId;
                                                                    if (str2 == null) {
                                                                        this.filterKind = null;
                                                                        this.filterValue = null;
                                                                    } else {
                                                                        this.filterKind = "BRAND";
                                                                        this.filterValue = str2;
                                                                    }
                                                                }
                                                            } else {
                                                                String str3 = this.categoryId;

                                                                if (str3 == null) {
                                                                    this.filterKind = null;
                                                                    this.filterValue = null;
                                                                } else {
                                                                    this.filterKind = "CATEGORY";
                                                                    this.filterValue = str3;
                                                                }
                                                            }

                                                            this.productBinding.imgCartProducts.setOnClickListener(new ProductsClickListener(this, 2));

                                                            // Set a scroll listener for the RecyclerView to implement ENDLESS SCROLLING
                                                            LinearLayoutManager layoutManager = (LinearLayoutManager) this.productBinding.rvProducts.getLayoutManager();
                                                            // Reinstalls the same manager it just read; the
                                                            // local reference is kept for the scroll callback.
                                                            this.productBinding.rvProducts.setLayoutManager(layoutManager);

                                                            this.productBinding.rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                                @Override
                                                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                                    // The end is near when the visible rows reach the
                                                                    // last item. With 5 rows shown from position 15 of
                                                                    // 20, 5 + 15 >= 20 triggers a load. A position of
                                                                    // -1, as in an empty list, does not.
                                                                    int childCount = layoutManager.getChildCount();
                                                                    int itemCount = layoutManager.getItemCount();
                                                                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                                                                    if (!isLoadingMore && childCount + firstVisible >= itemCount && firstVisible >= 0) {
                                                                        isLoadingMore = true;
                                                                        productBinding.pbMoreProducts.setVisibility(View.VISIBLE);

                                                                        String str2 = filterType;

                                                                        // A null or empty filter skips the type checks and
                                                                        // falls through to the request with no id or type.
                                                                        if (str2 != null && str2.length() > 0) {
                                                                            // Determine the type of filter currently applied and fetch the corresponding products
                                                                            if (Objects.equals(filterType, "CATEGORY")) {
                                                                                fetchProducts(ProductsFrag.this, ProductsFrag.this.categoryId, "CATEGORY", filterExtra);
                                                                                return;
                                                                            }

                                                                            if (Objects.equals(filterType, "SUB_CATEGORY")) {
                                                                                // Pages for sub categories use the id stored by the
                                                                                // category click, not the original categoryId.
                                                                                fetchProducts(ProductsFrag.this, ProductsFrag.this.subCategoryId, "SUB_CATEGORY", filterExtra);
                                                                                return;
                                                                            }

                                                                            if (Objects.equals(filterType, "BRANDS")) {
                                                                                // Brand pages are requested without the filterExtra
                                                                                // value.
                                                                                fetchProducts(ProductsFrag.this, brandId, "BRANDS", null);
                                                                                return;
                                                                            }

                                                                            // Types other than those above, and other than
                                                                            // "MARGINS", only hide the spinner and request
                                                                            // nothing.
                                                                            if (!Objects.equals(filterType, "MARGINS")) {
                                                                                productBinding.pbMoreProducts.setVisibility(View.GONE);
                                                                                return;
                                                                            }

                                                                            // A margin list given a path or tag gets no further
                                                                            // pages. Only margins with neither value fall
                                                                            // through to the request below.
                                                                            if (marginType != null || marginId != null) {
                                                                                productBinding.pbMoreProducts.setVisibility(View.GONE);
                                                                                return;
                                                                            }
                                                                        }
                                                                        fetchProducts(ProductsFrag.this, null, null, null);
                                                                    }

                                                                }
                                                            });

                                                            //page view logging
                                                            Activity activity2 = this.activity;
                                                            // Tracks the page view together with the page the
                                                            // user came from, taken from the navigation
                                                            // arguments.
                                                            TaggedPayload pageParams = ParamsFactory.createParamSet(6, "Previous Page", this.previousPage);

                                                            MoEHelper.getInstance(activity2).trackEvent("Products List Page View", pageParams);

                                                            ConstraintLayout root = this.productBinding.root;
                                                            return root;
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
            }
        }

        // Reached only when a lookup above returned null; id then names the first view that was
        // missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Empties the view cache when the view hierarchy is torn down, so no cached views outlive
        // it.
        viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keyboard is hidden and the cart is reloaded each time the fragment starts, including
        // on return from another screen.
        CurrencyUtils.hideKeyboard(this.activity);
        CartLoader.loadCartItems(this.activity, new ProductsListener(this, 2));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int style = STYLE_NORMAL;
        // The style has to be set before the dialog is created, which happens after onCreate, so
        // it is applied before calling super.
        setStyle(style, R.style.FullScreenDialogStyle);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException. The stored reference serves the shared preference reads, the cart
        // calls and event tracking.
        this.activity = (Activity) context;


    }
}

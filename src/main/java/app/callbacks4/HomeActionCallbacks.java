/*
 * Routes home-screen events into a single HomeFragment. Cart loads update the toolbar count badge
 * and the per-product quantities that the section adapter shows. Product and section taps log
 * analytics and navigate through the parent fragment's NavController. Pull-to-refresh reuses the
 * reload branch of HomeClickListener. Every handler reads and writes fields of the one fragment
 * passed in, so that fragment must still be attached when a callback fires; most navigation calls
 * sit in try blocks that print or report failures instead of throwing.
 */
package app.callbacks4;

import app.adapter.BannersAdapter;
import app.adapter.BrandAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.HomeCardAdapter;
import app.adapter.HomeSectionAdapter;
import app.adapter.MarginCardAdapter;
import app.adapter.OffersAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ProductClickListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import ui.coupon.ScreenBinding;

import app.helpers.CartLoader;
import app.helpers.DeepLinkNavigator;
import app.helpers.CartUpdater;
import app.helpers.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;

import app.prefs.SharedPrefs;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the cart, product, banner, margin, offer, card, section, category, brand and refresh
 * callback interfaces at once, so one object can be registered with each adapter and with the
 * SwipeRefreshLayout.
 */
public final class HomeActionCallbacks implements CartLoader.CartLoadCallback, ProductClickListener, BannersAdapter.BannerCallback, MarginCardAdapter.MarginCardListener, OffersAdapter.OffersCallback, HomeCardAdapter.HomeCardListener, HomeSectionAdapter.SectionActions, CategoryAdapter.CategoryClickListener, BrandAdapter.BrandClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Target of every handler; the cart, navigation and reload calls all go through this
     * fragment's binding, dataLoader, quantities and activity fields.
     */
    public final HomeFragment fragment;

    public HomeActionCallbacks(HomeFragment homeFragment, int i) {
        this.fragment = homeFragment;
    }

    /**
     * Receives the cart contents and item count, shows the count on subtitleView as a badge, and
     * pushes a productId-to-quantity map into the section adapter so product cards reflect the
     * cart. Any exception is printed and swallowed, including the NullPointerException from a
     * missing dataLoader in the empty branch.
     */
    @Override
    public void onCartLoaded(List list, int i) {
        HomeFragment homeFragment = this.fragment;
        int i2 = HomeFragment.defaultOffset;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        TextView textView = null;
        try {
            // A null list or a count of zero or less counts as an empty cart: the badge is hidden
            // (8 is View.GONE) and the adapter gets an empty map, clearing the quantities it
            // showed before.
            if (list == null || i <= 0) {
                ScreenBinding screenBinding = homeFragment.binding;
                if (screenBinding != null) {
                    textView = screenBinding.subtitleView;
                }
                if (textView != null) {
                    textView.setVisibility(8);
                }
                HomeSectionAdapter homeSectionAdapter = homeFragment.dataLoader;
                Intrinsics.checkNotNull(homeSectionAdapter);
                homeSectionAdapter.refreshPrices(new HashMap<>());
                return;
            }
            ScreenBinding screenBinding2 = homeFragment.binding;
            if (screenBinding2 != null) {
                textView = screenBinding2.subtitleView;
            }
            if (textView != null) {
                textView.setVisibility(0);
            }
            // The badge holds at most two characters: a count of 12 shows "9+", and a count of 3
            // shows "3".
            if (i > 9) {
                ScreenBinding screenBinding3 = homeFragment.binding;
                if (screenBinding3 != null) {
                    textView = screenBinding3.subtitleView;
                }
                if (textView != null) {
                    textView.setText("9+");
                }
            } else {
                ScreenBinding screenBinding4 = homeFragment.binding;
                if (screenBinding4 != null) {
                    textView = screenBinding4.subtitleView;
                }
                if (textView != null) {
                    textView.setText(String.valueOf(i));
                }
            }
            // The fragment keeps one map across loads; clearing it drops products removed from the
            // cart since the previous load instead of leaving stale quantities.
            if (homeFragment.quantities != null) {
                Intrinsics.checkNotNull(homeFragment.quantities);
                homeFragment.quantities.clear();
            } else {
                homeFragment.quantities = new HashMap<>();
            }
            // Fills the map with each item's total quantity keyed by product id. If two items
            // share an id the later one wins, so items A:2 then A:5 leave A mapped to 5.
            Iterator<CartItem> it = list.iterator();
            while (it.hasNext()) {
                CartItem next = it.next();
                // pageNumber is overwritten for each item, so after the loop it holds the last
                // item's quantity.
                homeFragment.pageNumber = next.getTotalQty();
                Map<String, Integer> map = homeFragment.quantities;
                Intrinsics.checkNotNull(map);
                String productId = next.getProductId();
                Intrinsics.checkNotNullExpressionValue(productId, "cartItem.productId");
                map.put(productId, homeFragment.pageNumber);
            }
            // Unlike the empty branch, a null adapter is skipped here; the map is still stored on
            // the fragment.
            HomeSectionAdapter homeSectionAdapter2 = homeFragment.dataLoader;
            if (homeSectionAdapter2 != null) {
                Intrinsics.checkNotNull(homeSectionAdapter2);
                homeSectionAdapter2.refreshPrices(homeFragment.quantities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps inside a product card. The image, margin image or name logs the view and opens
     * product details with source "Home". The add button puts the product's minimum order quantity
     * into the cart. Taps on other views do nothing, and failures go to Crashlytics.
     */
    @Override
    public void onProductClicked(View view, Product product, int i) {
        HomeFragment homeFragment = this.fragment;
        int i2 = HomeFragment.defaultOffset;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(product, "product");
        try {
            if (view.getId() == R.id.imgMargin || view.getId() == R.id.imgProduct || view.getId() == R.id.txtProductName) {
                homeFragment.logProductView(i, product);
                Fragment requireParentFragment = homeFragment.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
                NavHostFragment.findNavController(requireParentFragment).navigate(HomeNavDirections.toProductDetails(product, product.getProductId(), "Home"));
            } else if (view.getId() == R.id.txt_add && product.getProductId() != null) {
                // The cart is tied to the first stored shop; without a live activity, a positive
                // MOQ and a non-empty shop id, the tap is ignored without any message.
                String firstShopId = SharedPrefs.getFirstShopId(homeFragment.activity);
                int moq = product.getMoq();
                if (homeFragment.activity != null && moq > 0 && firstShopId != null && firstShopId.length() > 0) {
                    // A product with no id, an empty name, or an offer price not above 0.0 cannot
                    // be added; the user sees a "Try again!" toast instead.
                    if (product.getProductId() == null || Intrinsics.areEqual(product.getProductId(), "") || product.getName() == null || Intrinsics.areEqual(product.getName(), "") || !(product.getOfferPrice() > 0.0)) {
                        ToastUtils.showStyledToast(homeFragment.getContext(), "Try again!", 1);
                        return;
                    }
                    // After the cart write, the in-memory product is given the same quantity and
                    // the home data is reloaded.
                    CartUpdater.setCartItem(homeFragment.requireActivity(), "Home", product, moq, firstShopId);
                    product.setQty(moq);
                    homeFragment.loadHomeData();
                }
            }
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Logs a margins_clicked event when a config id (str5) is given, then opens the products list
     * with template "MARGINS" and source "Home-Margin". The analytics call runs outside the try,
     * so only navigation failures are caught.
     */
    public void onMarginsClicked(String str, View view, Boolean bool, String str2, String str3, String str4, String str5) {
        HomeFragment homeFragment = this.fragment;
        bool.booleanValue();
        int i = HomeFragment.defaultOffset;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        if (str5 != null) {
            Bundle bundle = new Bundle();
            // The tag is optional in the event; templateName, uid and configId are always sent
            // once this branch runs.
            if (str3 != null) {
                bundle.putString("tag", str3);
            }
            bundle.putString("templateName", "MARGINS");
            bundle.putString("uid", AppUtils.getCurrentUserId());
            bundle.putString("configId", str5);
            FirebaseAnalytics.getInstance(homeFragment.requireActivity()).logEvent("margins_clicked", bundle);
        }
        try {
            Fragment requireParentFragment = homeFragment.requireParentFragment();
            Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
            NavHostFragment.findNavController(requireParentFragment).navigate(HomeNavDirections.toProducts(null, null, str4, "MARGINS", null, null, 0, str2, str3, "Home-Margin"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "BRANDS" opens the all-brands screen with str3 and str2 in that order. Any other type opens
     * the products list with that type as its template and source "Home-Other-ViewMore".
     */
    public void onViewMoreClicked(String str, String str2, String str3, String str4) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.defaultOffset;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "type");
        try {
            if (Intrinsics.areEqual(str, "BRANDS")) {
                Fragment requireParentFragment = homeFragment.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
                NavHostFragment.findNavController(requireParentFragment).navigate(new HomeNavDirections.ActionHomeToViewAllBrands(str3, str2, null));
                return;
            }
            Fragment requireParentFragment2 = homeFragment.requireParentFragment();
            Intrinsics.checkNotNullExpressionValue(requireParentFragment2, "requireParentFragment()");
            NavHostFragment.findNavController(requireParentFragment2).navigate(HomeNavDirections.toProducts(null, null, str2, str, null, null, 0, str3, str4, "Home-Other-ViewMore"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A brand tile logs a brand_clicked event with the current time, brand id and user id, and
     * records a brand page view. It then opens the products list for that brand with source
     * "Home-Brand". Only the navigation is inside the try; its failures are both reported to
     * Crashlytics and printed.
     */
    @Override
    public void onItemClick(String str, View view, String str2, String str3, int i, String str4, String str5) {
        HomeFragment homeFragment = this.fragment;
        int i2 = HomeFragment.defaultOffset;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(str2, "brandId");
        Bundle bundle = new Bundle();
        // Date.toString gives a human-readable local time string, not epoch milliseconds.
        bundle.putString("timestamp", new Date().toString());
        bundle.putString("brandId", str2);
        bundle.putString("uid", AppUtils.getCurrentUserId());
        FirebaseAnalytics.getInstance(homeFragment.requireActivity()).logEvent("brand_clicked", bundle);
        AppUtils.trackBrandPageView(homeFragment.activity, str3, str2);
        try {
            Fragment requireParentFragment = homeFragment.requireParentFragment();
            Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
            NavHostFragment.findNavController(requireParentFragment).navigate(HomeNavDirections.toProducts(null, null, null, str, str2, null, i, str4, null, "Home-Brand"));
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * A category tile opens the products of that category; the section's path lists the
     * categories, so the products screen can show its sub-categories.
     */
    public void onCategoryClicked(View view, String catId, String catName, String type, String path) {
        HomeFragment homeFragment = this.fragment;
        AppUtils.trackCategoryPageView(homeFragment.activity, catName, catId, type);
        try {
            Fragment requireParentFragment = homeFragment.requireParentFragment();
            NavHostFragment.findNavController(requireParentFragment).navigate(HomeNavDirections.toProducts(null, catId, catName, type, null, null, 0, path, null, "Home-Category"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An info card with an action opens the screen its type names (an id, when given, is sent as
     * TYPE/id), the same way a notification does.
     */
    public void onCardClicked(String type, View view, Boolean action, String id, String tag) {
        HomeFragment homeFragment = this.fragment;
        // Cards without a true action flag, or without a type, return at once without navigating.
        if (action == null || !action || type == null) {
            return;
        }
        try {
            // For example, type X with id 42 gives "X/42"; with a null id the link is just "X".
            String deepLink = id == null ? type : type + "/" + id;
            DeepLinkNavigator.navigateToDeepLink("Home", deepLink, NavHostFragment.findNavController(homeFragment.requireParentFragment()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh reloads the home screen the same way the retry button does.
     */
    @Override
    public void onRefresh() {
        // Action id 2 is the reload branch of HomeClickListener; passing a null view works because
        // that branch never reads it.
        new HomeClickListener(this.fragment, 2).onClick(null);
    }
}

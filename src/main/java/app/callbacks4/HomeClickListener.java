/*
 * Dispatches the home screen's click actions on an integer fixed when the listener is built: 0
 * opens the side drawer, 1 opens the cart, 2 reloads the screen, and any other value opens search.
 * The reload branch is also what pull-to-refresh runs through HomeActionCallbacks.onRefresh, so it
 * must not read the clicked view. All branches act on fields of the held HomeFragment, and
 * navigation failures go to Crashlytics.
 */
package app.callbacks4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.coupon.ScreenBinding;

import app.helpers.DeepLinkNavigator;
import app.helpers.NetworkUtils;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;

import app.prefs.SharedPrefs;

import app.util.AppUtils;

import viewmodels.HomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Set at construction and never changed; it selects the branch that onClick runs.
     */
    public final int actionId;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.actionId = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        ProgressBar progressBar;
        ConstraintLayout constraintLayout;
        switch (this.actionId) {
            case 0:
                HomeFragment homeFragment2 = this.fragment;
                int i2 = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                // The drawer is looked up in the host activity, not the fragment's view, and the
                // cast fails if drawer_layout is not a DrawerLayout. 5 is Gravity.RIGHT, so the
                // right-side drawer opens.
                View findViewById = homeFragment2.requireActivity().findViewById(R.id.drawer_layout);
                Intrinsics.checkNotNullExpressionValue(findViewById, "requireActivity().findViewById(R.id.drawer_layout)");
                DrawerLayout drawerLayout = (DrawerLayout) findViewById;
                drawerLayout.openDrawer(5);
                return;
            case 1:
                HomeFragment homeFragment3 = this.fragment;
                int i3 = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
                // While dataRequested is true the tap is dropped; HomeFailureListener clears the
                // flag on failure. This branch uses the home fragment's own NavController, while
                // the other branches use the parent's.
                if (!homeFragment3.dataRequested) {
                    try {
                        DeepLinkNavigator.navigateToDeepLink("Home", "CART", NavHostFragment.findNavController(homeFragment3));
                        return;
                    } catch (Exception e) {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                HomeFragment homeFragment4 = this.fragment;
                int i4 = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment4, "this$0");
                // The spinner is shown and both content panels are hidden (8 is View.GONE) before
                // the network check, even when that check then fails and the empty state is shown.
                ScreenBinding screenBinding = homeFragment4.binding;
                if (screenBinding == null) {
                    progressBar = null;
                } else {
                    progressBar = (ProgressBar) screenBinding.progressBar;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(0);
                }
                if (screenBinding == null) {
                    constraintLayout = null;
                } else {
                    constraintLayout = (ConstraintLayout) screenBinding.listPanel;
                }
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(8);
                }
                if (screenBinding == null) {
                    constraintLayout = null;
                } else {
                    constraintLayout = (ConstraintLayout) screenBinding.panel;
                }
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(8);
                }
                if (NetworkUtils.isNetworkAvailable(homeFragment4.activity)) {
                    try {
                        // The user's shop is loaded only when someone is signed in; the rest of
                        // the reload runs either way.
                        if (AppUtils.getCurrentUserId() != null) {
                            String firstShopId = SharedPrefs.getFirstShopId(homeFragment4.activity);
                            String currentUserId = AppUtils.getCurrentUserId();
                            Intrinsics.checkNotNullExpressionValue(currentUserId, "getUserId()");
                            homeFragment4.loadUserShop(firstShopId, currentUserId);
                        }
                        ScreenBinding refreshBinding = homeFragment4.binding;
                        SwipeRefreshLayout swipeRefreshLayout = null;
                        if (refreshBinding != null) {
                            swipeRefreshLayout = (SwipeRefreshLayout) refreshBinding.refreshLayout;
                        }
                        // Disabling the SwipeRefreshLayout blocks further pull-to-refresh gestures
                        // from this point.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        // The host listener runs before the home data and the view model are
                        // reloaded. A null hostListener or viewModel throws NullPointerException,
                        // which the catch below only prints, leaving the later steps undone.
                        Action action = homeFragment4.hostListener;
                        Intrinsics.checkNotNull(action);
                        action.execute();
                        homeFragment4.loadHomeData();
                        HomeViewModel homeViewModel = homeFragment4.viewModel;
                        Intrinsics.checkNotNull(homeViewModel);
                        homeViewModel.refresh();
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // When offline, nothing is fetched and the empty state shows a no-connection
                    // message.
                    homeFragment4.showEmptyState(true, "No internet connection", "Please check your internet connection and try again");
                    return;
                }
            default:
                HomeFragment homeFragment5 = this.fragment;
                int i5 = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(homeFragment5, "this$0");
                try {
                    Fragment requireParentFragment = homeFragment5.requireParentFragment();
                    Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
                    // Opens search with all three arguments null.
                    NavHostFragment.findNavController(requireParentFragment).navigate(new HomeNavDirections.ActionNavHomeToNavSearch(null, null, null));
                    return;
                } catch (Exception e) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
        }
    }
}

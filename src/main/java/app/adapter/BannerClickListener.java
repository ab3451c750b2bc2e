/*
 * Handles a tap on a home-screen banner. A tap is acted on only when the banner's action flag is
 * true and the home fragment's firstLoad latch is open. The listener then closes the latch,
 * reports the banner id to the fragment and through MoEHelper, and navigates according to the
 * banner type. The adapter's callback must be a HomeActionCallbacks, whose fragment supplies the
 * latch, the activity and the parent nav host. The latch reopens 1500 ms later through a Handler,
 * or at once if any step throws, so a quick burst of taps leads to one navigation.
 */
package app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.moe.pushlibrary.MoEHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.helpers.DeepLinkNavigator;
import app.callbacks4.HomeActionCallbacks;
import app.callbacks4.HomeNavDirections;
import instanceid.TaggedPayload;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.HomeScreenBanner;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;

public class BannerClickListener implements View.OnClickListener {
    public final BannersAdapter.BannerViewHolder holder;
    public final HomeScreenBanner banner;
    /**
     * Fixed at bind time. The adapter replaces this listener on every bind, so position is the
     * adapter position of the bind that created it.
     */
    public final int position;
    public final BannersAdapter adapter;

    public BannerClickListener(BannersAdapter bannersAdapter, HomeScreenBanner banner, BannersAdapter.BannerViewHolder bannerViewHolder, int position) {
        adapter = bannersAdapter;
        this.banner = banner;
        this.holder = bannerViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        BannersAdapter.BannerCallback bannerCallback = adapter.callback;
        String type = this.banner.getType();
        ImageView image = this.holder.image;
        Boolean action = this.banner.getAction();
        int position = this.position;
        String actionId = this.banner.getActionId();
        String bannerId = this.banner.getBannerId();

        // This cast sits outside the try below, so a callback of any other type throws
        // ClassCastException to the click dispatcher instead of being recorded.
        HomeFragment fragment = ((HomeActionCallbacks) bannerCallback).fragment;

        // A false action makes the tap do nothing, even though the view still carries this
        // listener.
        boolean enabled = action.booleanValue();
        // firstLoad guards against repeated taps until the delayed reset below runs
        if (enabled && fragment.firstLoad) {
            try {
                // The latch is closed before any work, so a second tap while navigation is under
                // way finds firstLoad false and is ignored.
                fragment.firstLoad = false;
                // Analytics are skipped for a null banner id, but the navigation below still runs.
                if (bannerId != null) {
                    fragment.logBannerClick(bannerId);
                    Activity activity = fragment.activity;
                    TaggedPayload payload = new TaggedPayload(6);
                    payload.putAttribute("Banner Id", bannerId);
                    MoEHelper.getInstance(activity).trackEvent("Banner Click", payload);
                }
                NavController controller;
                NavDirections direction;
                // Dispatches on the type's hash code, and each case re-tests the exact string with
                // equals because different strings can share a hash. A null type throws
                // NullPointerException here, which the catch records before reopening the latch. A
                // type that matches no case navigates nowhere, but the delayed reset is still
                // posted.
                switch (type.hashCode()) {
                    case -1136784465:
                        if (type.equals("SUPPORT")) {
                            Fragment parentFragment = fragment.requireParentFragment();
                            // SUPPORT and CART go through DeepLinkNavigator with the parent
                            // fragment's NavController. requireParentFragment throws when the home
                            // fragment has no parent, which ends in the catch.
                            DeepLinkNavigator.navigateToDeepLink("Home", "SUPPORT", NavHostFragment.findNavController(parentFragment));
                        }
                        break;
                    case -68698650:
                        if (type.equals("PAYMENT")) {
                            Fragment parentFragment = fragment.requireParentFragment();
                            controller = NavHostFragment.findNavController(parentFragment);
                            // PAYMENT needs no arguments, so a bare action id is enough to build
                            // the route.
                            direction = new ActionOnlyNavDirections(R.id.action_nav_home_to_recent_transactions);
                            controller.navigate(direction);
                        }
                        break;
                    case 2061088:
                        if (type.equals("CART")) {
                            Fragment parentFragment = fragment.requireParentFragment();
                            DeepLinkNavigator.navigateToDeepLink("Home", "CART", NavHostFragment.findNavController(parentFragment));
                        }
                        break;
                    case 63460199:
                        // BRAND, PRODUCT and CATEGORY all need an actionId. With a null one the
                        // case does nothing, and the latch still reopens after the delay.
                        if (type.equals("BRAND") && actionId != null) {
                            Fragment parentFragment = fragment.requireParentFragment();
                            controller = NavHostFragment.findNavController(parentFragment);
                            // The brand id and this banner's adapter position go into the products
                            // route together with the "BRANDS" mode string.
                            direction = HomeNavDirections.toProducts(null, null, null, "BRANDS", actionId, null, position, null, null, "Home-Banner-Brand");
                            controller.navigate(direction);
                        }
                        break;
                    case 408508623:
                        if (type.equals("PRODUCT") && actionId != null) {
                            Fragment parentFragment = fragment.requireParentFragment();
                            controller = NavHostFragment.findNavController(parentFragment);
                            direction = HomeNavDirections.toProductDetails(null, actionId, "Home-Banner-Product");
                            controller.navigate(direction);
                        }
                        break;
                    case 833137918:
                        if (type.equals("CATEGORY") && actionId != null) {
                            Fragment parentFragment = fragment.requireParentFragment();
                            controller = NavHostFragment.findNavController(parentFragment);
                            // For CATEGORY the id goes into a different argument slot than for
                            // BRAND, and 0 is passed where BRAND passes the position.
                            direction = HomeNavDirections.toProducts(null, actionId, "Products", "CATEGORY", null, null, 0, null, null, "Home-Banner-Category");
                            controller.navigate(direction);
                        }
                        break;
                    default:
                        break;
                }

                // Handler() binds to the calling thread's looper, which is the main thread for
                // onClick, and reopens the latch after 1.5 s.
                new Handler().postDelayed(() -> fragment.firstLoad = true, 1500L);
            } catch (Exception e) {
                // The latch is reopened here at once, because the delayed reset is posted only
                // after every earlier step in the try has succeeded.
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                fragment.firstLoad = true;
            }
        }

    }
}

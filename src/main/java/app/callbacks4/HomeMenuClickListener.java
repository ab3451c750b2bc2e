/*
 * Click handler for NewActivity's side menu, with kind choosing the item. Kind 0 closes every
 * drawer of the overlay layout. Kinds 1 to 5 close the end drawer of drawerLayout, then pass a
 * Home section name and the activity's NavController to DeepLinkNavigator. Any other kind closes
 * the same drawer and shows a sign-out confirmation whose Yes button goes through
 * NewActivityClickListener. Every branch reads the activity's fields at click time, so views
 * assigned after the listener is built are still seen.
 */
package app.callbacks4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.helpers.DeepLinkNavigator;

import network.dropshop.pachistaka.ui.home.view.NewActivity;

import app.billdetails.observers.AlertDialogColorListener;
import app.billdetails.observers.DialogClickListener2;

public final class HomeMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final NewActivity activity;

    @Override
    public final void onClick(View v) {
        // Kinds map to destinations as 1 PROFILE, 2 ORDER, 3 TRANSACTIONS, 4 SUPPORT and 5
        // POLICIES. Kind 0 and the default branch do not navigate.
        switch(this.kind) {
            case 0: {
                NewActivity activity = this.activity;
                // This uses overlay, not drawerLayout, and closes all open drawers rather than one
                // side. A null overlay makes the click do nothing.
                DrawerLayout overlay = activity.overlay;
                if (overlay != null) {
                    overlay.closeDrawers();
                }
                return;
            }
            case 1: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    // 8388613 is Gravity.END
                    layout.closeDrawer(8388613);
                }
                // The drawer closes before navigation. Navigation still runs when drawerLayout is
                // null, and the controller is passed exactly as read, so a null navController goes
                // on to DeepLinkNavigator.
                NavController controller = activity.navController;
                DeepLinkNavigator.navigateToDeepLink("Home", "PROFILE", controller);
                return;
            }
            case 2: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.closeDrawer(8388613);
                }
                NavController controller = activity.navController;
                DeepLinkNavigator.navigateToDeepLink("Home", "ORDER", controller);
                return;
            }
            case 3: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.closeDrawer(8388613);
                }
                NavController controller = activity.navController;
                DeepLinkNavigator.navigateToDeepLink("Home", "TRANSACTIONS", controller);
                return;
            }
            case 4: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.closeDrawer(8388613);
                }
                NavController controller = activity.navController;
                DeepLinkNavigator.navigateToDeepLink("Home", "SUPPORT", controller);
                return;
            }
            case 5: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.closeDrawer(8388613);
                }
                NavController controller = activity.navController;
                DeepLinkNavigator.navigateToDeepLink("Home", "POLICIES", controller);
                return;
            }

            // This branch catches every kind above 5 and every negative kind, so any unexpected
            // kind opens the sign-out dialog.
            default: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.closeDrawer(8388613);
                }
                // The builder uses the activity as its context, so the dialog is attached to that
                // activity's window.
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
                builder.setTitle("Sign out");
                builder.setMessage("Are you sure?");
                // "Yes" is wired to NewActivityClickListener with kind 2, and "No" to the shared
                // DialogClickListener2 instance.
                NewActivityClickListener positiveListener = new NewActivityClickListener(activity, 2);
                builder.setPositiveButton("Yes", positiveListener);
                DialogClickListener2 negativeListener = DialogClickListener2.NEW_ACTIVITY;
                builder.setNegativeButton("No", negativeListener);
                AlertDialog dialog = builder.create();
                // The show listener is set before show() so AlertDialogColorListener runs when the
                // dialog first appears. A listener set after show() would miss that first showing.
                dialog.setOnShowListener(new AlertDialogColorListener(dialog, activity));
                dialog.show();
                return;
            }
        }
    }


    /**
     * Every branch of the switch stores the same activity, so kind alone changes behaviour in
     * onClick.
     */
    public HomeMenuClickListener(NewActivity activity, int kind)
    {
        super();
        this.kind = kind;
        switch(this.kind) {
            case 0: {

                this.activity = activity;
                return;
            }

            case 1: {
                this.activity = activity;
                return;
            }

            case 2: {

                this.activity = activity;
                return;
            }

            case 3: {

                this.activity = activity;
                return;
            }

            case 4: {

                this.activity = activity;
                return;
            }

            case 5: {

                this.activity = activity;
                return;
            }

            default: {

                this.activity = activity;
                return;
            }
        }
    }
}

package app.callbacks4;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.helpers.NavigationHelper;

import network.dropshop.pachistaka.ui.home.view.NewActivity;

import app.billdetails.observers.AlertDialogColorListener;
import app.billdetails.observers.DialogDismissListener;

/**
 * Click handler for the home menu. kind picks the action: 0 acts on the overlay, 1 to 5 navigate
 * from "Home" to a named destination, and any other value asks to sign out.
 */
public final class HomeMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final NewActivity activity;

    @Override
    public final void onClick(View v) {
        switch(this.kind) {
            case 0: {
                NewActivity activity = this.activity;
                w8.b_2 overlay = activity.overlay;
                // A null overlay makes this click do nothing.
                if (overlay != null) {
                    overlay.b();
                }
                return;
            }
            case 1: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                // A null drawerLayout only skips this call; the navigation below still runs.
                if (layout != null) {
                    // 8388613 is Gravity.END
                    layout.c(8388613);
                }
                NavController controller = activity.navController;
                // Cases 2 to 5 repeat this exact order and differ only in the destination name.
                NavigationHelper.navigate("Home", "PROFILE", controller);
                return;
            }
            case 2: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.c(8388613);
                }
                NavController controller = activity.navController;
                NavigationHelper.navigate("Home", "ORDER", controller);
                return;
            }
            case 3: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.c(8388613);
                }
                NavController controller = activity.navController;
                NavigationHelper.navigate("Home", "TRANSACTIONS", controller);
                return;
            }
            case 4: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.c(8388613);
                }
                NavController controller = activity.navController;
                NavigationHelper.navigate("Home", "SUPPORT", controller);
                return;
            }
            case 5: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.c(8388613);
                }
                NavController controller = activity.navController;
                NavigationHelper.navigate("Home", "POLICIES", controller);
                return;
            }

            default: {
                NewActivity activity = this.activity;
                DrawerLayout layout = activity.drawerLayout;
                if (layout != null) {
                    layout.c(8388613);
                }
                // Any kind outside 0 to 5, including a negative one, opens the sign-out
                // confirmation instead of navigating.
                d8.b_2 builder = new d8.b_2(activity);
                AlertController.b_2 params = builder.a;
                params.e = "Sign out";
                params.g = "Are you sure?";
                // "Yes" is wired to ActivityDialogListener with kind 2, and "No" to the shared
                // DialogDismissListener instance.
                ActivityDialogListener positiveListener = new ActivityDialogListener(activity, 2);
                params.h = "Yes";
                params.i = positiveListener;
                DialogDismissListener negativeListener = DialogDismissListener.instance;
                params.j = "No";
                params.k = negativeListener;
                androidx.appcompat.app.b_2 dialog = builder.a();
                // The show listener must be attached before show(), or the first show event fires
                // without it.
                dialog.setOnShowListener(new AlertDialogColorListener(dialog, activity));
                dialog.show();
                return;
            }
        }
    }


    /**
     * Every branch stores the same activity, so kind only changes onClick, never what is kept
     * here.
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

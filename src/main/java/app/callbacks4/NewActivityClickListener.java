/*
 * Handles dialog button clicks for NewActivity, with kind, set at construction, choosing one of
 * three actions. Kind 0 hands the click to NewActivity.onDialogClick. Kind 1 dismisses the dialog
 * and opens the store page through a market: VIEW intent, falling back to a toast and
 * onPlayStoreUnavailable when nothing can open it. Any other kind signs the user out by clearing
 * local preferences, showing a blocking loading dialog, dropping messaging topic subscriptions and
 * clearing the stored device token.
 */
package app.callbacks4;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

public final class NewActivityClickListener implements DialogInterface.OnClickListener {
    public final NewActivity activity;
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the sign-out branch.
     */
    public final int kind;

    public NewActivityClickListener(NewActivity newActivity, int kind) {
        this.kind = kind;
        this.activity = newActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                NewActivity.onDialogClick(this.activity, dialog, which);
                return;
            case 1:
                NewActivity newActivity = this.activity;
                Intrinsics.checkNotNullParameter(newActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                // startActivity throws ActivityNotFoundException when no installed app handles
                // market: URIs, and the catch turns that into a message instead of a crash.
                try {
                    newActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.storefront")));
                } catch (ActivityNotFoundException e) {
                    Log.e("network.dropshop.pachistaka.ui.home.view.NewActivity", "App update alert: ", e);
                    Toast.makeText(newActivity, "Couldn't find Google Play Store app on your phone!", Toast.LENGTH_LONG).show();
                    newActivity.onPlayStoreUnavailable();
                }
                return;
            default:
                NewActivity newActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(newActivity2, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                // Removes every entry in the MISC preferences file; apply commits it in the
                // background without blocking the click.
                newActivity2.getSharedPreferences("MISC", 0).edit().clear().apply();
                final Dialog dialog2 = newActivity2.loadingDialog;
                // A loading dialog that is already showing is kept, so a repeated click does not
                // stack a second one.
                if (dialog2 == null || !dialog2.isShowing()) {
                    newActivity2.loadingDialog = new Dialog(newActivity2);
                    if (newActivity2.loadingDialog.getWindow() != null) {
                        Dialog dialog3 = newActivity2.loadingDialog;
                        Window window = dialog3 != null ? dialog3.getWindow() : null;
                        Intrinsics.checkNotNull(window);
                        // A ColorDrawable of 0 is fully transparent, so only the dialog_loading
                        // layout is visible.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    Dialog dialog5 = newActivity2.loadingDialog;
                    Intrinsics.checkNotNull(dialog5);
                    dialog5.setContentView(R.layout.dialog_loading);
                    Dialog dialog6 = newActivity2.loadingDialog;
                    Intrinsics.checkNotNull(dialog6);
                    // Made non-cancelable so a back press cannot dismiss it while sign-out is
                    // running.
                    dialog6.setCancelable(false);
                    Dialog dialog7 = newActivity2.loadingDialog;
                    Intrinsics.checkNotNull(dialog7);
                    dialog7.show();
                    Dialog dialog8 = newActivity2.loadingDialog;
                    Intrinsics.checkNotNull(dialog8);
                    ((TextView) dialog8.findViewById(R.id.txt_title)).setText("Signing out");
                }
                // The all_users topic is left on every sign-out, and the shop topic only when a
                // pincode was saved.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("all_users").addOnCompleteListener(TopicSubscribeListener.UNSUBSCRIBE_ALL);
                String shopPincode = SharedPrefs.getShopPincode(newActivity2);
                if (shopPincode != null) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(shopPincode).addOnCompleteListener(TopicUnsubscribeListener.instance);
                }
                if (Intrinsics.areEqual("release", "debug")) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("testing").addOnCompleteListener(TopicListener.UNSUBSCRIBE_TESTING);
                }
                if (AppUtils.getCurrentUserId() != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("deviceToken", null);
                    // The merge write sets only deviceToken to null and keeps the rest of the
                    // user's document; it is skipped when there is no current user id.
                    AppUtils.getRetailersRef().document(AppUtils.getCurrentUserId()).set(hashMap, com.google.firebase.firestore.SetOptions.merge()).addOnSuccessListener(new ActivityResultHandler(newActivity2, 2)).addOnFailureListener(new ActivityFailureListener(newActivity2, 1));
                }
                return;
        }
    }
}

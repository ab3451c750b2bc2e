/*
 * Completes a sign-up once a Play services task succeeds. It hides the loading dialog, then stores
 * the retailer's details and shop id in shared preferences. Next it records a sign_up analytics
 * event, and finally it tells the activity that sign-up is done. The task result is ignored;
 * everything stored comes from the constructor arguments.
 */
package app.callbacks3;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Objects;

import app.helpers.LoadingDialog;
import app.prefs.SharedPrefs;

import network.dropshop.pachistaka.ui.entry.view.ShopActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;

public class SignUpSuccessCallback implements OnSuccessListener {
    public final ShopActivity activity;
    public final String firstName;
    public final String email;
    public final String phone;
    public final String retailerId;

    public SignUpSuccessCallback(ShopActivity activity, String firstName, String email, String phone, String retailerId) {
        this.activity = activity;
        this.firstName = firstName;
        this.email = email;
        this.phone = phone;
        this.retailerId = retailerId;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to Void and never read; a non-null result of another type would throw
        // ClassCastException here.
        Void aVoid = (Void) o;
        LoadingDialog.dismissLoading(this.activity);
        final String message = "CALLED " + firstName;

        final String tag = "setRetailerInfo";
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // Only logged in local and staging builds
        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
            Log.e(tag, message);
        }
        // The literal string lastName is stored as the last name, because no last name is passed
        // in.
        SharedPrefs.saveRetailerInfo(this.activity, this.email, this.firstName, "lastName", this.phone);
        ShopActivity shopActivity = this.activity;
        int i = ShopActivity.INIT_MARKER;
        Objects.requireNonNull(shopActivity);
        Bundle bundle = new Bundle();
        bundle.putString("method", "Phone");
        FirebaseAnalytics.getInstance(shopActivity).logEvent("sign_up", bundle);
        // A one-element set holding only this retailer id is what gets passed to storeShopIds.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add(this.retailerId);
        SharedPrefs.storeShopIds(this.activity, hashSet);
        // Runs last, after the retailer info and shop id have been handed to SharedPrefs and the
        // analytics event is logged.
        this.activity.onSignUpComplete();
    }
}

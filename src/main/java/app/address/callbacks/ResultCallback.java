/*
 * A LiveData observer whose kind, set by the constructor used, picks one of five handlers; owner
 * and extra hold the screen and the value it captured. Kinds 0, 2 and 3 receive a Resource2 and
 * act on SUCCESS or ERROR, ignoring any other status, while kind 1 receives a Boolean. Kind 0
 * records whether a pincode is serviceable and kind 1 applies an upper-cased GST value to the
 * bill. Kind 2 loads retailer data on the splash screen and decides how to continue, kind 3 fills
 * product details, and kind 4 forwards one pending value to a wrapped observer.
 */
package app.address.callbacks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.callbacks3.FailureHandler;

import com.google.firebase.database.DataSnapshot;

import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import app.prefs.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import app.ui.listeners.TaskResultHandler;

import app.util.AppUtils;

import com.google.firebase.firestore.DocumentSnapshot;

import java.text.ParseException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import network.dropshop.pachistaka.model.CartBillDetails;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.model.Retailer;
import network.dropshop.pachistaka.model.Utils;
import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity;
import network.dropshop.pachistaka.ui.product.view.ProductDetailsFrag;
import network.dropshop.pachistaka.utils.Status;

import ui.coupon.ProductDetailsBinding;

public final class ResultCallback implements Observer {
    /**
     * Constructor-set selector: 0 address, 1 bill details, 2 splash, 3 product details, 4
     * single-event wrapper.
     */
    public final int kind;
    public final Object extra;
    public final Object owner;

    /**
     * Kind 4 wraps the observer registered for a SingleLiveEvent; onChanged forwards values to it.
     */
    public ResultCallback(SingleLiveEvent owner, Observer extra) {
        this.kind = 4;
        this.owner = owner;
        this.extra = extra;
    }


    public ResultCallback(AddAddressActivity activity, String string) {
        this.kind = 0;
        this.owner = activity;
        this.extra = string;
    }


    public ResultCallback(ProductDetailsFrag fragment, Product product) {
        this.kind = 3;
        this.owner = fragment;
        this.extra = product;
    }
    
    public ResultCallback(SplashScreenActivity activity, String string) {
        this.kind = 2;
        this.owner = activity;
        this.extra = string;
    }


    public ResultCallback(BillDetailsFragment fragment, String string) {
        this.kind = 1;
        this.owner = fragment;
        this.extra = string;
    }


    /**
     * obj's type depends on kind: Resource2 for 0, 2 and 3, Boolean for 1, and any value for 4; a
     * mismatch fails at the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        Status errorStatus = Status.ERROR;
        Status successStatus = Status.SUCCESS;
        ProductDetailsBinding binding;
        boolean isNoCreditProduct;
        List<String> metafieldsList;
        switch (this.kind) {
            case 0: {
                final AddAddressActivity activity = (AddAddressActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String pharamCheck = (String) this.extra;
                // extra must be the pincode string; null throws here.
                Intrinsics.checkNotNullParameter(pharamCheck, "$pincode");
                Resource2 resource = (Resource2) obj;

                Status serviceCheck = resource.status;

                final DataSnapshot snapshot = (DataSnapshot) resource.data;
                String eventMessage = resource.error;
                if (serviceCheck == successStatus) {
                    Intrinsics.checkNotNull(snapshot);

                    // serviceable is true only when the snapshot has a child whose key is exactly
                    // this pincode.
                    activity.serviceable = snapshot.hasChild(pharamCheck);
                    // Every child key is joined with commas: keys 400001 and 400002 give
                    // "400001,400002," and cutting the last character leaves "400001,400002"; no
                    // children gives "".
                    final StringBuilder postalCodesBuilder = new StringBuilder();
                    if (snapshot.hasChildren()) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            postalCodesBuilder.append(child.getRef().getKey());
                            postalCodesBuilder.append(",");
                        }
                    }
                    // Drop the trailing separator
                    String serviceablePincodes = postalCodesBuilder.length() > 0
                            ? postalCodesBuilder.substring(0, postalCodesBuilder.toString().length() - 1)
                            : "";
                    // Stored in the "MISC" preferences with apply, which writes asynchronously;
                    // updateNonServiceableView is called only after the serviceable flag is set.
                    final SharedPreferences sharedPreferences = activity.getSharedPreferences("MISC", 0);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("serviceable_pincodes", serviceablePincodes);
                    editor.apply();
                    activity.updateNonServiceableView();

                } else if (serviceCheck == errorStatus) {
                    // The prefixed message is used only for the log; nothing is shown to the user
                    // on this path.
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append("Failed to read value. ");
                    messageBuilder.append(eventMessage);

                    final String errorMessage = messageBuilder.toString();

                    Intrinsics.checkNotNullParameter(errorMessage, "message");
                    // The log sits behind a comparison of fixed strings; with "release" on the
                    // left neither matches, so it is skipped.
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("Support", errorMessage);
                    }
                    // On error only the loading dialog is closed; serviceable and the stored
                    // pincodes keep their previous values.
                    LoadingDialog.dismissLoading(activity);
                }
                return;
            }


            case 1: {
                final BillDetailsFragment fragment = (BillDetailsFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // extra must be non-null; it is the value that is upper-cased and stored.
                final String payload = (String) this.extra;
                Intrinsics.checkNotNullParameter(payload, "$docNo");

                final Boolean result = (Boolean) obj;
                // A null Boolean throws here; true applies the GST, and false only closes the
                // loading dialog.
                Intrinsics.checkNotNullExpressionValue(result, "it");
                if (result) {
                    fragment.dismissLoadingDialog(fragment.hostActivity);
                    final CartBillDetails details = fragment.mCartBillDetails;
                    if (details != null) {
                        final Locale gstSymbolConverterLocale = Locale.ROOT;

                        // Locale.ROOT keeps the upper-casing independent of the device language,
                        // e.g. "ab12c" becomes "AB12C" on every locale.
                        String gstValue = payload.toUpperCase(gstSymbolConverterLocale);
                        Intrinsics.checkNotNullExpressionValue(gstValue, "this as java.lang.String).toUpperCase(Locale.ROOT)");

                        // The bill details get the value first so updateCartBillViews shows it,
                        // then it is saved to preferences.
                        details.setGst(gstValue);
                        fragment.updateCartBillViews();
                        Activity billDetailsHostActivity = fragment.hostActivity;

                        gstValue = payload.toUpperCase(gstSymbolConverterLocale);
                        Intrinsics.checkNotNullExpressionValue(gstValue, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                        SharedPrefs.saveGst(billDetailsHostActivity, gstValue);

                    } else {
                        // mCartBillDetails must be set before a true result arrives; otherwise
                        // this throws.
                        Intrinsics.throwUninitializedPropertyAccessException("mCartBillDetails");
                        throw null;
                    }
                }


                else if (Intrinsics.areEqual(result, Boolean.FALSE)) {
                    fragment.dismissLoadingDialog(fragment.hostActivity);
                }
                return;
            }
            case 2: {
                final SplashScreenActivity activity = (SplashScreenActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String uniqueId = (String) this.extra;

                Resource2 resource = (Resource2) obj;

                Status serviceCheck = resource.status;
                final DocumentSnapshot snapshot = (DocumentSnapshot) resource.data;
                String eventMessage = resource.error;

                if (serviceCheck == successStatus) {
                    SharedPreferences.Editor editor;
                    StringBuilder messageBuilder;
                    // A missing document goes straight to proceedToNext with the unique id and
                    // stores nothing.
                    if (snapshot != null && snapshot.exists()) {

                        Retailer retailerData = snapshot.toObject(Retailer.class);
                        if (retailerData != null) {
                            String retailerId = retailerData.getRetailerId();
                            final String displayName = retailerData.getDisplayName();

                            // shopIds is a raw List; its elements are treated as Strings by the
                            // HashSet and the cast below.
                            final List shopIds = retailerData.getShopIds();
                            final String root = retailerData.getRoot();

                            final String email = retailerData.getEmail();

                            // root is written to the "retailer" preferences even when the checks
                            // that follow fail.
                            SharedPreferences retailerPrefs = activity.getSharedPreferences("retailer", 0);
                            editor = retailerPrefs.edit();
                            editor.putString("root", root);
                            editor.apply();
                            messageBuilder = new StringBuilder();
                            messageBuilder.append("SUCCESSFULLY ");
                            messageBuilder.append(root);

                            final String debugMessage = messageBuilder.toString();

                            Intrinsics.checkNotNullParameter(debugMessage, "message");
                            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                                Log.e("VERIFIED", debugMessage);
                            }
                            // Retailer data counts as complete only with a non-empty display name
                            // and at least one shop id; then the id, name, the literal "lastName"
                            // and the unique id are saved.
                            if (displayName != null && (displayName.length() > 0) && shopIds != null && !shopIds.isEmpty()) {
                                SharedPrefs.saveRetailerInfo(activity, retailerId, displayName, "lastName", uniqueId);
                                // The set drops duplicate ids and keeps no order, so the first
                                // shop is read from the list instead.
                                Set<String> storedShops = new HashSet<>(shopIds);
                                SharedPrefs.storeShopIds(activity, storedShops);
                                // Email is saved only when non-empty; an empty one leaves any
                                // earlier stored value in place.
                                if (email != null && (email.length() > 0)) {
                                    SharedPreferences emailPrefs = activity.getSharedPreferences("retailer", 0);
                                    editor = emailPrefs.edit();
                                    editor.putString("email", email);
                                    editor.apply();
                                }
                                // The list's first element must be a String, or the cast throws.
                                final Object firstShopObj = shopIds.get(0);
                                Intrinsics.checkNotNullExpressionValue(firstShopObj, "shopIdsList[0]");
                                final String shopId = (String) firstShopObj;
                                boolean isValid = shopId.length() > 0;
                                if (isValid) {

                                    // getIdToken(true) forces a fresh token from the server;
                                    // listeners tied to the activity are removed when it stops.
                                    // Success passes the shop id to TaskResultHandler, and failure
                                    // goes to the shared FailureHandler.SPLASH.
                                    Task source = AppUtils.getCurrentUser().getIdToken(true);

                                    source.addOnSuccessListener(activity, new TaskResultHandler(shopId, activity));
                                    source.addOnFailureListener(activity, FailureHandler.SPLASH);
                                } else {
                                    // An empty first shop id continues with null instead of the
                                    // unique id.
                                    activity.proceedToNext(null);
                                }
                                return;
                            }

                            messageBuilder = new StringBuilder();
                            messageBuilder.append("not found ");
                            messageBuilder.append(shopIds);
                            final String logMsg = messageBuilder.toString();
                            Intrinsics.checkNotNullParameter(logMsg, "message");
                            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                                Log.e("Shop ", logMsg);
                            }

                            // Incomplete data clears the stored shop ids before continuing with
                            // the unique id.
                            SharedPrefs.storeShopIds(activity, null);


                        }
                        // Reached both after incomplete retailer data and when the document did
                        // not map to Retailer.
                        activity.proceedToNext(uniqueId);
                        return;
                    }
                    activity.proceedToNext(uniqueId);

                } else if (serviceCheck == errorStatus) {
                    StringBuilder errorBuilder = new StringBuilder();
                    errorBuilder.append("onFailure: ");
                    errorBuilder.append(eventMessage);
                    final String errorMsg = errorBuilder.toString();
                    Intrinsics.checkNotNullParameter(errorMsg, "message");

                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("SplashScreenActivity", errorMsg);
                    }
                    // The error path shows a short "Fail" toast and does not call proceedToNext.
                    Toast.makeText(activity.getApplicationContext(), "Fail", 0).show();
                }
                return;
            }
            case 3: {
                ProductDetailsFrag fragment = (ProductDetailsFrag) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Product product = (Product) this.extra;
                Intrinsics.checkNotNullParameter(product, "$product");

                final Resource2 resource = (Resource2) obj;

                Status serviceCheck = resource.status;
                
                final DocumentSnapshot snapshot = (DocumentSnapshot) resource.data;
                String eventMessage = resource.error;
                if (serviceCheck == successStatus) {
                    // The binding must exist before a result arrives, or the
                    // uninitialized-property exception is thrown.
                    binding = fragment.productDetailsBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productDetailsBinding");
                        throw null;
                    }

                    // 8 is View.GONE; the progress bar is removed on both success and error.
                    binding.progressBar.setVisibility(8);

                    if (snapshot != null) {

                        Utils policyCauDetails = snapshot.toObject(Utils.class);

                        isNoCreditProduct = product.isNoCredit();

                        String productType = product.getType();
                        // PHARMA products use the pharma list; others use noCredit or credit
                        // according to the product's noCredit flag.
                        if (productType != null && Intrinsics.areEqual(productType, "PHARMA")) {

                            // A document that cannot map to Utils gives null, and checkNotNull
                            // throws.
                            Intrinsics.checkNotNull(policyCauDetails);
                            metafieldsList = policyCauDetails.getPharma();

                        } else {

                            Intrinsics.checkNotNull(policyCauDetails);
                            if (isNoCreditProduct) {

                                metafieldsList = policyCauDetails.getNoCredit();
                            } else {

                                metafieldsList = policyCauDetails.getCredit();
                            }
                        }


                        // A null or empty list returns without binding; only the progress bar has
                        // changed.
                        if (metafieldsList == null || metafieldsList.size() <= 0) {
                            return;
                        }
                        try {
                            fragment.bindProduct(product, metafieldsList);
                        } catch (Exception exception) {
                            // bindProduct may throw ParseException without declaring it
                            if (!(exception instanceof ParseException)) {
                                // Only ParseException is swallowed and printed; anything else
                                // propagates out of onChanged.
                                throw exception;
                            }
                            exception.printStackTrace();
                        }
                    }
                } else if (serviceCheck == errorStatus) {
                    binding = fragment.productDetailsBinding;
                    // The error path also requires the binding and hides the progress bar before
                    // logging.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productDetailsBinding");
                        throw null;
                    }

                    binding.progressBar.setVisibility(8);
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append(" onFailure: ");
                    messageBuilder.append(eventMessage);
                    String failureMessage = messageBuilder.toString();
                    Intrinsics.checkNotNullParameter(failureMessage, "message");
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e(ProductDetailsFrag.TAG, failureMessage);
                    }
                }
                return;
            }
            default: {
                final SingleLiveEvent owner = (SingleLiveEvent) this.owner;
                final Observer extra = (Observer) this.extra;
                // compareAndSet clears the pending flag atomically, so only the first call after a
                // value is set forwards it; later calls, such as redelivery to a restarted
                // observer, are dropped until pending is set again.
                if (owner.pending.compareAndSet(true, false)) {
                    extra.onChanged(obj);
                }
                return;
            }
        }
    }
}

/*
 * A single OnSuccessListener used by several screens. Each constructor stores an owner screen, one
 * extra argument and a kind code from 0 to 6; onSuccess casts both, plus the task result, to the
 * types that kind expects and forwards to one handler. Five handlers take a Firebase ID token,
 * build a JSON body, encode it with OkHttp as "application/json; charset=utf-8" and hand it to an
 * API service, view model or screen method. One reads an order from a Firestore snapshot and
 * either warns or navigates, and one calls the "getCfToken" callable function. The kind and the
 * task that fires must match, or the casts in onSuccess throw ClassCastException.
 */
package app.ui.listeners;

import orderdetails.OrderNavDirections;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.address.callbacks.DialogDismisser;
import app.api.ShopApiService;
import app.billdetails.observers.AlertDialogColorListener;
import app.billdetails.observers.DialogClickListener2;
import app.callbacks2.FailureHandler;
import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;
import okhttp3.internal.Util;
import app.payment.callbacks.CashfreeResponseHandler;
import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.auth.GetTokenResult;

import bindings.LayoutBinding;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.functions.FirebaseFunctions;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.exceptions.Exceptions;

import com.google.firebase.functions.HttpsCallableResult;


import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.brands.ViewAllBrandsFragment;
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel;
import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;
import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;
import network.dropshop.pachistaka.ui.search.view.SearchFragment;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.text.Charsets;

public final class
TaskResultHandler implements OnSuccessListener {

    /**
     * Per-kind argument: the page flag for brands (0), shop id (1), Order (2), Double amount (3),
     * order id (4), GST number (5) or search text (6).
     */
    public final Object arg;

    /**
     * The screen the handler reads from and acts on; its runtime class is fixed by the constructor
     * used.
     */
    public final Object owner;
    /**
     * Set only by the constructors and read only by onSuccess to pick the handler.
     */
    public final int kind;

    /**
     * Kinds 0 to 5 have their own cases and everything else falls to default, which is what the
     * kind 6 constructor reaches. Casting happens here, so a result of the wrong type throws
     * before any handler runs.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                this.onBrandsToken((ViewAllBrandsFragment) this.owner, (String) this.arg, (GetTokenResult) obj);
                return;
            case 1:
                this.onSplashToken((String) this.arg, (SplashScreenActivity) this.owner, (GetTokenResult) obj);
                return;
            case 2:
                this.onOrderSnapshot((OrderDetailsFrag) this.owner, (Order) this.arg, (DocumentSnapshot) obj);
                return;
            case 3:
                this.onPaymentDueToken((OrderDetailsFrag) this.owner, (Double) this.arg, (GetTokenResult) obj);
                return;
            case 4:
                this.onPaymentReady((PaymentActivity) this.owner, (String) this.arg, (Void) obj);
                return;
            case 5:
                this.onGstToken((String) this.arg, (ProfileFragment) this.owner, (GetTokenResult) obj);
                return;
            default:
                this.onSearchToken((String) this.arg, (SearchFragment) this.owner, (GetTokenResult) obj);
                return;
        }
    }

    /**
     * Kind 0: expects a GetTokenResult and fetches brands for the fragment with this page flag.
     */
    public TaskResultHandler(ViewAllBrandsFragment paramViewAllBrandsFragment, String str) {
        this.kind = 0;
        this.owner = paramViewAllBrandsFragment;
        this.arg = str;
    }
    /**
     * Kind 1: the string is the shop id put into the home page request.
     */
    public TaskResultHandler(String paramString, SplashScreenActivity paramSplashScreenActivity) {
        this.kind = 1;
        this.arg = paramString;
        this.owner = paramSplashScreenActivity;
    }
    /**
     * Kind 2: expects a DocumentSnapshot; the order given here is the one navigated with when a
     * return is allowed.
     */
    public TaskResultHandler(OrderDetailsFrag paramOrderDetailsFrag, Order paramOrder) {
        this.kind = 2;
        this.owner = paramOrderDetailsFrag;
        this.arg = paramOrder;
    }
    /**
     * Kind 3: expects a GetTokenResult; the amount becomes the "amount" field of the payment
     * request.
     */
    public TaskResultHandler(OrderDetailsFrag paramOrderDetailsFrag, Double paramAmount) {
        this.kind = 3;
        this.owner = paramOrderDetailsFrag;
        this.arg = paramAmount;
    }
    /**
     * Kind 4: expects a Void result; the string is the order id sent to the callable function.
     */
    public TaskResultHandler(PaymentActivity paramPaymentActivity, String paramString) {
        this.kind = 4;
        this.owner = paramPaymentActivity;
        this.arg = paramString;
    }
    /**
     * Kind 5: the string is the GST number to verify.
     */
    public TaskResultHandler(String paramString, ProfileFragment paramProfileFragment) {
        this.kind = 5;
        this.arg = paramString;
        this.owner = paramProfileFragment;
    }
    /**
     * Kind 6: the string is the search text; the three String-first constructors are told apart
     * only by the owner type.
     */
    public TaskResultHandler(String paramString, SearchFragment paramSearchFragment) {
        this.kind = 6;
        this.arg = paramString;
        this.owner = paramSearchFragment;
    }

    /**
     * Reads the current order from the snapshot. When the document exists and maps to an Order
     * with status "RETURN_PICKUP", an alert with return_blocked_msg is shown; any other status
     * navigates to the return screen. A missing document or a null mapping does neither. In every
     * case the loading dialog on the fragment's activity is dismissed at the end, when that
     * activity is set.
     */
    public final void onOrderSnapshot(OrderDetailsFrag this$0, Order order, DocumentSnapshot documentSnapshot) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(order, "$order");
        if (documentSnapshot.exists()) {
            Order orderNow = documentSnapshot.toObject(Order.class);
            if (orderNow != null) {
                if (Intrinsics.areEqual(orderNow.getStatus(), "RETURN_PICKUP")) {
                    String str = this$0.requireContext().getResources().getString(R.string.return_blocked_msg);
                    Context context = this$0.requireContext();
                    // Any exception while building or showing the dialog is only printed, and the
                    // loading dialog is still dismissed below.
                    try {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
                        materialAlertDialogBuilder.setTitle("");
                        materialAlertDialogBuilder.setPositiveButton("Ok", DialogClickListener2.DISMISS_ONLY);
                        AlertDialog alertDialog = materialAlertDialogBuilder.create();
                        if (str != null) {
                            alertDialog.setMessage(str);
                        }
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "", DialogDismisser.DEFAULT_DISMISS);
                        alertDialog.setOnShowListener(new AlertDialogColorListener(alertDialog, context));
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Navigation goes through the parent fragment's NavController and passes
                        // the order given to the constructor, not the one just read. An
                        // IllegalArgumentException, such as when the current destination has no
                        // such action, is printed and the screen stays.
                        Fragment fragment = this$0.requireParentFragment();
                        Intrinsics.checkNotNullExpressionValue(fragment, "requireParentFragment()");
                        NavHostFragment.findNavController(fragment).navigate(OrderNavDirections.actionToReturn(order));
                    } catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        Activity activity = this$0.activity;
        if (activity != null) {
            LoadingDialog.dismissLoading(activity);
        }
    }

    /**
     * Builds {"shopId", "warehouseId", "cluster"}, with shopId taken from the fragment's
     * sessionToken field and the other two from SharedPrefs. It then posts the body with the token
     * and page flag through fetchHomeBrands, and BrandsObserver fills the fragment's lists when
     * the response arrives. A JSONException is swallowed with no message and no request.
     */
    public final void onBrandsToken(ViewAllBrandsFragment this$0, String pageFlag, GetTokenResult tokenResponse) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            String token = tokenResponse.getToken();
            JSONObject query_string = new JSONObject();
            query_string.put("shopId", this$0.sessionToken);
            query_string.put("warehouseId", SharedPrefs.getWarehouseId(this$0.getContext()));
            query_string.put("cluster", SharedPrefs.getShopCluster(this$0.getContext()));
            String queryString = query_string.toString();
            Intrinsics.checkNotNullExpressionValue(queryString, "query_string.toString()");
            MediaType.Companion companion = MediaType.Companion;
            MediaType parse = MediaType.Companion.parse("application/json");
            Charset charset = Charsets.UTF_8;
            MediaType mediaType = parse;
            // parse yields a type with no charset parameter, so charset(null) returns null; the
            // type is re-parsed as "application/json; charset=utf-8" and the bytes stay UTF-8. Had
            // the type named a charset, the bytes would be encoded with that one instead. The same
            // steps recur in the other JSON handlers.
            if (parse != null) {
                Charset charset2 = parse.charset(null);
                if (charset2 == null) {
                    mediaType = MediaType.Companion.parse(parse + "; charset=utf-8");
                } else {
                    charset = charset2;
                }
            }
            byte[] bytes = queryString.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            // Offset 0 with the full length always passes this check; it matches the slice
            // RequestBody.create takes next.
            Util.checkOffsetAndCount(bytes.length, 0, length);
            RequestBody byteArrayRequestBody = RequestBody.create(bytes, mediaType, 0, length);
            ShopApiService apiService = this$0.apiService;
            Intrinsics.checkNotNull(apiService);
            // A null token or page flag throws NullPointerException here, which the JSONException
            // handler does not catch.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNull(pageFlag);
            // The request runs on the io scheduler and is observed on the main thread, so
            // BrandsObserver can touch views.
            Single single = apiService.fetchHomeBrands(token, byteArrayRequestBody, pageFlag)
                    .subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            BrandsObserver brandsObserver = new BrandsObserver(this$0);
            try {
                // A NullPointerException is rethrown as is. Any other throwable is checked by
                // Exceptions.throwIfFatal and then wrapped in a NullPointerException. Neither is
                // caught by the JSONException handler, so both leave onSuccess.
                single.observeOn(scheduler).subscribe(brandsObserver);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * The first parameter holds the shop id. The body is {"page":"HOME","shopId":...}, passed with
     * the token to miscViewModel.getShopDetailUsingFlow. A null token or a null miscViewModel
     * means no request and no message; a JSONException prints its trace and shows "Something went
     * wrong!".
     */
    public final void onSplashToken(String pageFlag, SplashScreenActivity this$0, GetTokenResult tokenResponse) {
        Intrinsics.checkNotNullParameter(pageFlag, "$shopId");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tokenResponse, "getTokenResult");
        String token = tokenResponse.getToken();
        if (token != null) {
            try {
                JSONObject queryString = new JSONObject();
                queryString.put("page", "HOME");
                queryString.put("shopId", pageFlag);
                String queryString2 = queryString.toString();
                Intrinsics.checkNotNullExpressionValue(queryString2, "queryString.toString()");
                MediaType.Companion companion = MediaType.Companion;
                MediaType parse = MediaType.Companion.parse("application/json");
                Charset charset = Charsets.UTF_8;
                MediaType jsonMediaType = parse;
                if (parse != null) {
                    Charset charset2 = parse.charset(null);
                    if (charset2 == null) {
                        jsonMediaType = MediaType.Companion.parse(parse + "; charset=utf-8");
                    } else {
                        charset = charset2;
                    }
                }
                byte[] bytes = queryString2.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                int length = bytes.length;
                Util.checkOffsetAndCount(bytes.length, 0, length);
                MediaType mediaType = jsonMediaType;
                RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
                MiscViewModel miscViewModel = this$0.miscViewModel;
                if (miscViewModel != null) {
                    miscViewModel.getShopDetailUsingFlow(token, requestBody);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showStyledToast(this$0, "Something went wrong!", 1);
            }
        }
    }

    /**
     * pageFlag is the search text, sent as "query". On success searchProducts runs and the method
     * returns. On a null token or any exception, the progress bar binding.progressBar is
     * hidden.
     */
    public final void onSearchToken(String pageFlag, SearchFragment this$0, GetTokenResult tokenResponse) {
        Intrinsics.checkNotNullParameter(pageFlag, "$textToBeSearched");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String token = tokenResponse.getToken();
        LayoutBinding binding;
        if (token != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("query", pageFlag);
                // Both sides are the literal "release", so "production" is always true.
                if (Intrinsics.areEqual("release", "release")) {
                    json.put("production", true);
                } else {
                    json.put("production", false);
                }
                json.put("shopId", this$0.shopId);
                json.put("warehouseId", SharedPrefs.getWarehouseId(this$0.getContext()));
                json.put("cluster", SharedPrefs.getShopCluster(this$0.getContext()));
                String str2 = this$0.type;
                // type and id are added only when the fragment has them, so a plain search sends
                // neither key.
                if (str2 != null) {
                    json.put("type", str2);
                }
                String str3 = this$0.id;
                if (str3 != null) {
                    json.put("id", str3);
                }
                String queryString = json.toString();
                Intrinsics.checkNotNullExpressionValue(queryString, "json.toString()");
                MediaType.Companion companion = MediaType.Companion;
                MediaType jsonMediaType = MediaType.Companion.parse("application/json");
                Charset charset = Charsets.UTF_8;
                if (jsonMediaType != null) {
                    Charset charset2 = jsonMediaType.charset(null);
                    if (charset2 == null) {
                        jsonMediaType = MediaType.Companion.parse(jsonMediaType + "; charset=utf-8");
                    } else {
                        charset = charset2;
                    }
                }
                byte[] bytes = queryString.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");

                int length = bytes.length;
                Util.checkOffsetAndCount(bytes.length, 0, length);
                RequestBody requestBody = RequestBody.create(bytes, jsonMediaType, 0, length);

                this$0.searchProducts(token, requestBody);
                return;
            } catch (Exception e) {
                // Any exception, including one thrown by searchProducts, lands here. A null
                // searchBinding throws instead of hiding the progress bar, so the last line runs
                // only when the binding exists.
                binding = this$0.searchBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchBinding");
                    throw null;
                }
            }
        } else {
            binding = this$0.searchBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchBinding");
                throw null;
            }
        }
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
    }

    /**
     * Builds a wallet payment body for the fragment's order and passes it with the token to
     * requestPaymentDue. A null token sends nothing and leaves the loading dialog up; only a
     * JSONException dismisses it. A null order throws NullPointerException, which is not caught
     * here.
     */
    public final void onPaymentDueToken(OrderDetailsFrag this$0, Double d, GetTokenResult it2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            String token = it2.getToken();
            if (token != null) {
                JSONObject query_string = new JSONObject();
                query_string.put("shopId", this$0.userId);
                // The comparison is between equal literals, so "prod" is true and the
                // "table":"demo" entry is never added.
                if (Intrinsics.areEqual("release", "release")) {
                    query_string.put("prod", true);
                } else {
                    query_string.put("prod", false);
                    query_string.put("table", "demo");
                }
                // A Double argument selects put(String, Object), so a null amount removes the key
                // instead of failing.
                query_string.put("amount", d);
                Order order = this$0.order;
                Intrinsics.checkNotNull(order);
                query_string.put("orderId", order.getOrderId());
                query_string.put("mode", "WALLET");
                Order order4 = this$0.order;
                Intrinsics.checkNotNull(order4);
                // The order id fills both orderId and trxnId, and the retailer id below fills both
                // retailerId and userId.
                query_string.put("trxnId", order4.getOrderId());
                query_string.put("source", "SAMPLESTORE");
                query_string.put("ctId", "");
                query_string.put("tripId", "");
                query_string.put("adjustWallet", true);
                query_string.put("notify", true);
                // Today's date as day/month/four-digit year, using the device's default locale and
                // time zone.
                query_string.put("paymentDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                query_string.put("retailerId", SharedPrefs.getRetailerId(this$0.activity));
                query_string.put("userId", SharedPrefs.getRetailerId(this$0.activity));
                String queryString = query_string.toString();
                Intrinsics.checkNotNullExpressionValue(queryString, "query_string.toString()");
                MediaType.Companion companion = MediaType.Companion;

                MediaType jsonMediaType = MediaType.Companion.parse("application/json");
                Charset charset = Charsets.UTF_8;

                if (jsonMediaType != null) {
                    Charset charset2 = jsonMediaType.charset(null);
                    if (charset2 == null) {
                        jsonMediaType = MediaType.Companion.parse(jsonMediaType + "; charset=utf-8");
                    } else {
                        charset = charset2;
                    }
                }
                byte[] bytes = queryString.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");

                int length = bytes.length;
                Util.checkOffsetAndCount(bytes.length, 0, length);
                MediaType mediaType = jsonMediaType;
                RequestBody setAttendanceRequest = RequestBody.create(bytes, mediaType, 0, length);

                this$0.requestPaymentDue(token, setAttendanceRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Activity activity = this$0.activity;
            if (activity != null) {
                LoadingDialog.dismissLoading(activity);
            }
        }
    }

    /**
     * Ignores the Void result. Calls the "getCfToken" Firebase callable function with the order
     * id, and with the activity's dueAmount as orderAmount. On success CashfreeResponseHandler
     * receives the activity, the amount, the order id and the activity's paymentId; on failure
     * FailureHandler gets the activity. Both run on the main thread, and an exception while
     * setting up the call is only printed.
     */
    public final void onPaymentReady(PaymentActivity this$0, final String orderId, final Void token) {
        final double amount = this$0.dueAmount;
        final String exceptionString = this$0.paymentId;
        try {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("orderId", orderId);
            hashMap.put("orderAmount", amount);
            FirebaseFunctions instance = FirebaseFunctions.getInstance();
            String methodName = "getCfToken";
            Task<HttpsCallableResult> call = instance.getHttpsCallable(methodName).call(hashMap);
            CashfreeResponseHandler cashfreeResponseHandler = new CashfreeResponseHandler(this$0, amount, orderId, exceptionString);

            Task firebaseTask = call;

            firebaseTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, cashfreeResponseHandler);
            firebaseTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureHandler(this$0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"type":"GST","GST":...} with the number uppercased via
     * billDetailsViewModel.getVerificationResponse, but only when both the token and the GST
     * string are non-empty. An empty token or empty GST does nothing and leaves the loading dialog
     * shown. A null token throws at checkNotNull, and the outer handler dismisses the loading
     * dialog and prints the trace.
     */
    public final void onGstToken(String pageFlag, ProfileFragment this$0, GetTokenResult tokenResponse) {
        Intrinsics.checkNotNullParameter(pageFlag, "$gst");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            String token = tokenResponse.getToken();
            Intrinsics.checkNotNull(token);
            if (token.length() > 0 && !Intrinsics.areEqual(pageFlag, "")) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("type", "GST");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String upperCase = pageFlag.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                    jSONObject.put("GST", upperCase);
                    String jSONObject2 = jSONObject.toString();
                    Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObject.toString()");
                    MediaType.Companion companion = MediaType.Companion;
                    MediaType parse = MediaType.Companion.parse("application/json");
                    Charset charset = Charsets.UTF_8;

                    if (parse != null) {
                        Charset charset2 = parse.charset(null);
                        if (charset2 == null) {
                            parse = MediaType.Companion.parse(parse + "; charset=utf-8");
                        } else {
                            charset = charset2;
                        }
                    }
                    byte[] byteArray = jSONObject2.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(byteArray, "(this as java.lang.String).getBytes(charset)");

                    int length = byteArray.length;
                    Util.checkOffsetAndCount(byteArray.length, 0, length);
                    MediaType mediaType = parse;
                    RequestBody byteArrayRequestBody = RequestBody.create(byteArray, mediaType, 0, length);

                    BillDetailsViewModel billDetailsViewModel = this$0.billDetailsViewModel;
                    if (billDetailsViewModel != null) {
                        String str3 = tokenResponse.getToken();
                        Intrinsics.checkNotNull(str3);
                        billDetailsViewModel.getVerificationResponse(str3, byteArrayRequestBody);
                        return;
                    }
                    // A null billDetailsViewModel throws here; the inner handler catches it and
                    // dismisses the loading dialog.
                    Intrinsics.throwUninitializedPropertyAccessException("billDetailsViewModel");
                    throw null;
                } catch (Exception e) {
                    LoadingDialog.dismissLoading(this$0.requireActivity());
                    String e2 = String.valueOf(e.getMessage());
                    // As with the other build checks, "release" matches neither literal, so the
                    // error is not logged.
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("hitVerificationResponseAPIForGST", e2);
                    }
                }
            }
        } catch (Exception e3) {
            LoadingDialog.dismissLoading(this$0.requireActivity());
            e3.printStackTrace();
        }
    }
}

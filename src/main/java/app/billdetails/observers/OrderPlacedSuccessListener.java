/*
 * Drives the steps after payment on the order placed screen, chosen by callbackType. Type 1
 * receives the user's auth token, builds the JSON create-order body from the activity's fields and
 * sends it, with OrderPlacedObserver handling the reply. Type 0 receives the Firestore cart
 * documents of the placed order. It plays the success GIF, reports each item and a summary to the
 * analytics services, sums the profit shown to the user and batches a delete of each cart
 * document. The batch commit is then watched by a new type-2 listener, which records in
 * SharedPrefs that the cart is empty.
 */
package app.billdetails.observers;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.auth.GetTokenResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.moe.pushlibrary.MoEHelper;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.Executor;

import app.api.ShopApiService;
import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;
import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;
import utils.CurrencyUtils;
import instanceid.TaggedPayload;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Discount;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class OrderPlacedSuccessListener implements OnSuccessListener {
   // 0: placed cart items loaded, 1: auth token received, otherwise: cart items removed
   public final int callbackType;
   public final OrderPlacedActivity activity;

   public OrderPlacedSuccessListener(OrderPlacedActivity activity, int callbackType) {
      this.callbackType = callbackType;
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object result) {
      // Each case casts result to the type its task yields, so a listener registered on a
      // different task fails with ClassCastException.
      switch (callbackType) {
         case 0: {
            OrderPlacedActivity activity = this.activity;
            QuerySnapshot snapshots = (QuerySnapshot) result;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The loading dialog closes as soon as the cart documents arrive, whatever they hold.
            LoadingDialog.dismissLoading(activity);
            // A null or empty query only shows a toast and clears isProcessing; nothing is logged
            // or deleted.
            if (snapshots != null && !snapshots.isEmpty()) {
               RequestBuilder<GifDrawable> gifRequest = Glide.with(activity).asGif()
                     .load(R.drawable.order_placed).listener(new GifReadyListener());
               ImageView mainImage = activity.mainImage;
               Intrinsics.checkNotNull(mainImage);
               gifRequest.into(mainImage);
               // All cart deletes go into one batch, which is committed only after every event
               // below is logged.
               WriteBatch batch = AppUtils.newWriteBatch();
               ArrayList<CartItem> cartItems = new ArrayList<>();
               for (DocumentSnapshot snapshot : (List<DocumentSnapshot>) snapshots.getDocuments()) {
                  // toObject can yield null; such an item is still added to cartItems and skipped
                  // for the per-item event, but checkNotNull below then throws.
                  CartItem item = snapshot.toObject(CartItem.class);
                  cartItems.add(item);
                  if (item != null) {
                     String catName = item.getCatName();
                     String catId = item.getCatId();
                     String subCatName = item.getSubCatName();
                     String subCatId = item.getSubCatId();
                     String name = item.getName();
                     String productId = item.getProductId();
                     // Price is the line total: an offer price of 40.0 for 3 units gives 120.0.
                     double price = item.getOfferPrice() * item.getTotalQty();
                     int quantity = item.getTotalQty();
                     String itemOrderId = activity.orderId;
                     TaggedPayload itemPayload = new TaggedPayload(6);
                     itemPayload.putAttribute("Category Name", catName);
                     itemPayload.putAttribute("Category Id", catId);
                     itemPayload.putAttribute("Subcategory Name", subCatName);
                     itemPayload.putAttribute("Subcategory Id", subCatId);
                     itemPayload.putAttribute("Product Name", name);
                     itemPayload.putAttribute("Product Id", productId);
                     itemPayload.putAttribute("Price", price);
                     itemPayload.putAttribute("Quantity", quantity);
                     itemPayload.putAttribute("Order Id", itemOrderId);
                     MoEHelper.getInstance(activity).trackEvent("Purchased Item", itemPayload);
                  }
                  Intrinsics.checkNotNull(item);
                  double mrp = item.getMrp();
                  double offerPrice = item.getOfferPrice();
                  int totalQty = item.getTotalQty();
                  double pendingAmount = activity.pendingAmount;
                  // pendingAmount adds each item's margin from mrp, offer price and quantity on
                  // top of whatever value the activity already held.
                  activity.pendingAmount = CurrencyUtils.calculateMargin(mrp, offerPrice, totalQty) + pendingAmount;
                  // An item without a product id stays in the cart, because its document path
                  // can't be built.
                  if (item.getProductId() != null) {
                     batch.delete(AppUtils.getCartItems(activity.customerId).document(item.getProductId()));
                  }
               }
               int totalItems = cartItems.size();
               String pincode = SharedPrefs.getShopPincode(activity);
               String orderId = activity.orderId;
               TaggedPayload summaryPayload = new TaggedPayload(6);
               summaryPayload.putAttribute("Total Items", totalItems);
               summaryPayload.putAttribute("Pincode", pincode);
               summaryPayload.putAttribute("Order Id", orderId);
               MoEHelper.getInstance(activity).trackEvent("Purchase Summary", summaryPayload);
               ViewGroup contentLayout = activity.contentLayout;
               Intrinsics.checkNotNull(contentLayout);
               // 0 is View.VISIBLE and 8 is View.GONE, so the content replaces the progress bar.
               contentLayout.setVisibility(0);
               ProgressBar progressBar = activity.progressBar;
               Intrinsics.checkNotNull(progressBar);
               progressBar.setVisibility(8);
               activity.isProcessing = false;
               double profit = activity.pendingAmount;
               // Profit text is set only for a positive total; zero or a negative total leaves the
               // text view as it was.
               if (profit > 0.0) {
                  TextView profitText;
                  String profitMessage;
                  // A total with at most one decimal digit goes through %.2f, so 12.5 becomes
                  // "12.50"; longer ones go through formatTwoDecimalPlaces.
                  if (CurrencyUtils.countDecimalPlaces(profit) <= 1) {
                     profitText = activity.emptyText;
                     Intrinsics.checkNotNull(profitText);
                     String rupee = activity.getString(R.string.symbol_rupee);
                     String amount = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(activity.pendingAmount)}, 1));
                     Intrinsics.checkNotNullExpressionValue(amount, "format(format, *args)");
                     profitMessage = "You will earn " + rupee + amount + " profit";
                  } else {
                     profitText = activity.emptyText;
                     Intrinsics.checkNotNull(profitText);
                     profitMessage = "You will earn " + activity.getString(R.string.symbol_rupee)
                           + CurrencyUtils.formatTwoDecimalPlaces(activity.pendingAmount) + " profit";
                  }
                  profitText.setText(profitMessage);
               }
               // One Bundle per item, in query order, with id, name, an empty brand and the MRP as
               // price, for the purchase event's items array.
               Parcelable[] items = new Parcelable[cartItems.size()];
               int index = 0;
               for (CartItem cartItem : cartItems) {
                  Bundle itemBundle = new Bundle();
                  Intrinsics.checkNotNull(cartItem);
                  itemBundle.putString("item_id", cartItem.getProductId());
                  itemBundle.putString("item_name", cartItem.getName());
                  itemBundle.putString("item_brand", "");
                  itemBundle.putDouble("price", cartItem.getMrp());
                  items[index] = itemBundle;
                  index++;
               }
               String coupon = activity.statusText;
               // statusText serves as the coupon name; a null or empty value is replaced with
               // "NONE" on the activity itself, so later reads see it too.
               if (coupon == null || coupon.length() == 0) {
                  activity.statusText = "NONE";
               }
               Bundle purchaseBundle = new Bundle();
               purchaseBundle.putString("currency", "INR");
               purchaseBundle.putString("coupon", activity.statusText);
               purchaseBundle.putString("transaction_id", activity.orderId);
               purchaseBundle.putDouble("tax", 0.0);
               purchaseBundle.putDouble("shipping", activity.deliveryCharges);
               // The same rounded bill total, turned into a string, also feeds the BigDecimal
               // purchase amount below, so both analytics services report one value.
               Number value = CurrencyUtils.formatTwoDecimalPlaces(activity.billTotal);
               Intrinsics.checkNotNullExpressionValue(value, "formatTwoDecimalPlaces(mBillTotal)");
               purchaseBundle.putDouble("value", value.doubleValue());
               purchaseBundle.putParcelableArray("items", items);
               FirebaseAnalytics.getInstance(activity).logEvent("purchase", purchaseBundle);
               BigDecimal purchaseAmount = new BigDecimal(String.valueOf(CurrencyUtils.formatTwoDecimalPlaces(activity.billTotal)));
               Bundle fbParameters = new Bundle();
               fbParameters.putString("fb_content_id", SharedPrefs.getFirstShopId(activity));
               fbParameters.putString("fb_content_type", "shop");
               AppEventsLogger logger = AppEventsLogger.newLogger(activity);
               Currency currency = Currency.getInstance("INR");
               logger.logPurchase(purchaseAmount, currency, fbParameters);
               AppLogger.logAppEvent("PAY_NOW", null, "PAY_NOW_ORDER_PLACED");
               // The commit's success is handled on the main thread by a type-2 listener, and its
               // failure by FailureLogListener.CART_REMOVE.
               Task<Void> commitTask = batch.commit();
               OrderPlacedSuccessListener cartRemovedListener = new OrderPlacedSuccessListener(activity, 2);
               Task<Void> completableTask = commitTask;
               Executor executor = TaskExecutors.MAIN_THREAD;
               completableTask.addOnSuccessListener(executor, cartRemovedListener);
               completableTask.addOnFailureListener(executor, FailureLogListener.CART_REMOVE);
            } else {
               ToastUtils.showStyledToast(activity, "Something went wrong!", 1);
               activity.isProcessing = false;
            }
            return;
         }
         case 1: {
            OrderPlacedActivity activity = this.activity;
            GetTokenResult tokenResponse = (GetTokenResult) result;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // A null token result sends nothing: it shows the error dialog, hides progress and
            // closes the loading dialog.
            if (tokenResponse != null) {
               try {
                  JSONObject query = new JSONObject();
                  JSONArray discountsArray = new JSONArray();
                  query.put("shopId", activity.customerId);
                  // With the build type "release", the body carries prod true; otherwise it
                  // carries prod false and the demo table.
                  if (Intrinsics.areEqual("release", "release")) {
                     query.put("prod", true);
                  } else {
                     query.put("prod", false);
                     query.put("table", "demo");
                  }
                  ArrayList<Discount> discounts = activity.discounts;
                  // Each discount becomes an object with code, value, offer id, offer type and the
                  // products-excluded flag, in list order; a null list sends an empty array.
                  if (discounts != null) {
                     for (Discount discount : discounts) {
                        JSONObject discountObject = new JSONObject();
                        Log.i("OrderPlacedActivity", "coupons : " + discount.getCode());
                        discountObject.put("code", discount.getCode());
                        discountObject.put("value", discount.getValue());
                        discountObject.put("offerId", discount.getOfferId());
                        discountObject.put("offerType", discount.getOfferType());
                        discountObject.put("isProductsExcluded", discount.isProductsExcluded());
                        discountsArray.put(discountObject);
                     }
                  }
                  query.put("shopId", activity.customerId);
                  query.put("creditUsed", activity.creditUsed);
                  query.put("walletUsed", activity.walletUsed);
                  query.put("discounts", discountsArray);
                  query.put("paymentMethod", activity.mode);
                  query.put("creditRequested", activity.creditUsedLt);
                  String mode = activity.mode;
                  // Only a CART_PAY_NOW order carries its order id and a payment object with the
                  // paid amount and both transaction ids.
                  if (mode != null && Intrinsics.areEqual(mode, "CART_PAY_NOW")) {
                     query.put("orderId", activity.orderId);
                     JSONObject payment = new JSONObject();
                     payment.put("amount", activity.paidAmount);
                     payment.put("txnId", activity.trxnId);
                     payment.put("cfTxnId", activity.refId);
                     query.put("payment", payment);
                     Log.i("OrderPlacedActivity", "Pay now : extra fields added");
                  }
                  String deliverySlot = activity.deliverySlot;
                  // A missing delivery slot is sent as an empty string rather than left out.
                  query.put("deliverySlot", deliverySlot != null ? deliverySlot : "");
                  query.put("deliveryCharges", activity.deliveryCharges);
                  query.put("source", "25TAKA-APP");
                  query.put("version", "v2");
                  query.put("userId", SharedPrefs.getRetailerId(activity));
                  String queryString = query.toString();
                  Intrinsics.checkNotNullExpressionValue(queryString, "queryString.toString()");
                  MediaType.Companion companion = MediaType.Companion;
                  MediaType mediaType = MediaType.parse("application/json");
                  Charset charset = kotlin.text.Charsets.UTF_8;
                  // If the media type names no charset, "; charset=utf-8" is appended and UTF-8
                  // encodes the text; if it names one, that charset is used.
                  if (mediaType != null) {
                     Charset mediaCharset = mediaType.charset(null);
                     if (mediaCharset == null) {
                        mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                     } else {
                        charset = mediaCharset;
                     }
                  }
                  byte[] bytes = queryString.getBytes(charset);
                  Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                  int length = bytes.length;
                  // The range is the whole array, so the offset and count check passes for any
                  // length, including 0.
                  okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                  RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
                  try {
                     ShopApiService appApi = activity.appApi;
                     Intrinsics.checkNotNull(appApi);
                     String token = tokenResponse.getToken();
                     Intrinsics.checkNotNull(token);
                     // The token is the first createOrder argument; the call runs on the io
                     // scheduler and its reply reaches OrderPlacedObserver on the main thread.
                     Single createOrder = appApi.createOrder(token, requestBody).subscribeOn(Schedulers.io());
                     Scheduler mainScheduler = AndroidSchedulers.mainThread();
                     OrderPlacedObserver observer = new OrderPlacedObserver(activity);
                     // A NullPointerException from subscribe is rethrown as is. Fatal errors are
                     // rethrown by throwIfFatal, and any other throwable is wrapped in a
                     // NullPointerException with it as the cause, so the outer catch handles both.
                     try {
                        createOrder.observeOn(mainScheduler).subscribe(observer);
                        return;
                     } catch (NullPointerException e) {
                        throw e;
                     } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        NullPointerException subscribeFailure = new NullPointerException("subscribeActual failed");
                        subscribeFailure.initCause(e);
                        throw subscribeFailure;
                     }
                  } catch (NullPointerException e) {
                     e.printStackTrace();
                     return;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  ProgressBar progressBar = activity.progressBar;
                  Intrinsics.checkNotNull(progressBar);
                  progressBar.setVisibility(8);
                  activity.showErrorDialog("Order failed!", "Please try again", "Try Again", "Go Back");
               }
            } else {
               activity.showErrorDialog("Order failed!", "Please try again", "Try Again", "Go Back");
               ProgressBar progressBar = activity.progressBar;
               if (progressBar != null) {
                  progressBar.setVisibility(8);
               }
               LoadingDialog.dismissLoading(activity);
            }
            // Reached only after a JSON error or a null token; a request that was subscribed
            // returns earlier.
            activity.isProcessing = false;
            return;
         }
         default: {
            OrderPlacedActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Runs once the delete batch has committed.
            Log.i("OrderPlacedActivity", "onSuccess: cart items removed");
            SharedPrefs.setCartEmpty(activity, true);
            return;
         }
      }
   }
}

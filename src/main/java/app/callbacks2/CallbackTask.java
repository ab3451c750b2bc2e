/*
 * Runs one of six success handlers, chosen by an int code fixed at construction. Each constructor
 * stores that code and three captured values, and onSuccess casts them back and uses them to
 * handle the task result. Codes 0 and 1 turn an in-app message render error or dismissal into a
 * campaign event and send its bytes to the factory's logger. Code 2 chains an upload result
 * through a continuation into a completion source. Codes 3 and 5 use an ID token to send
 * inventory-check and order-cancel JSON requests, and code 4 applies a fetched shop document.
 */
package app.callbacks2;

import android.content.Intent;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.RenderErrorReason;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.UploadTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import analytics.CampaignEvent;
import app.billdetails.observers.InventoryObserver;
import app.billdetails.observers.TaskCompleteListener;
import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import app.prefs.SharedPrefs;
import campaign.Campaign;

import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Shop;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import network.dropshop.pachistaka.ui.entry.view.BlockedActivity;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.auth.GetTokenResult;

/**
 * Success callback whose behaviour is selected by {@link #type}; the captured values are kept in
 * {@link #target}, {@link #argument} and {@link #extra}.
 */
public final class CallbackTask implements OnSuccessListener {

    /**
     * Selects the onSuccess branch. Each constructor sets a fixed value from 0 to 5.
     */
    public final int type;
    /**
     * Meaning depends on type: the MessageFactory for 0 and 1, the continuation for 2, the shop id
     * for 3, the HomeFragment for 4 and the order id for 5.
     */
    public final Object target;
    /**
     * Meaning depends on type: the campaign for 0 and 1, the completion source for 2, the cart
     * item list for 3, the shop id for 4 and the retail id for 5.
     */
    public final Object argument;
    /**
     * Meaning depends on type: the error reason for 0, the dismiss type for 1, the cancellation
     * source for 2, the CartFragment for 3, the retailer id for 4 and the OrderDetailsFrag for 5.
     */
    public final Object extra;

    /**
     * Type 0 expects the task result to be a String, which seeds the event builder together with
     * the campaign before the error reason is attached.
     */
    public CallbackTask(final MessageFactory messageBuilder, final Campaign campaignMetadata,
                        final FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorType) {
        this.type = 0;
        this.target = messageBuilder;
        this.argument = campaignMetadata;
        this.extra = errorType;
    }

    /**
     * Type 1 expects a String task result, like type 0, but records a dismissal instead of a
     * render error.
     */
    public CallbackTask(final MessageFactory messageBuilder, final Campaign campaignMetadata,
                        final FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType) {
        this.type = 1;
        this.target = messageBuilder;
        this.argument = campaignMetadata;
        this.extra = dismissType;
    }

    /**
     * Type 2 expects the task result to be an UploadTask.TaskSnapshot, which is passed to the
     * continuation.
     */
    public CallbackTask(final SuccessContinuation continuation, final TaskCompletionSource completion, final CancellationTokenSource cancellation) {
        this.type = 2;
        this.target = continuation;
        this.argument = completion;
        this.extra = cancellation;
    }

    /**
     * Type 3 expects a GetTokenResult; the list is read as CartItem elements.
     */
    public CallbackTask(String shopId, List cartItemList, CartFragment fragment) {
        type = 3;
        this.target = shopId;
        this.argument = cartItemList;
        this.extra = fragment;
    }

    /**
     * Type 4 expects a Firestore DocumentSnapshot for the shop.
     */
    public CallbackTask(HomeFragment fragment, String shopId, String retailerId) {
        type = 4;
        this.target = fragment;
        this.argument = shopId;
        this.extra = retailerId;
    }

    /**
     * Type 5 expects a GetTokenResult used to authorize the cancel request.
     */
    public CallbackTask(String orderId, String retailId, OrderDetailsFrag fragment) {
        type = 5;
        this.target = orderId;
        this.argument = retailId;
        this.extra = fragment;
    }

    @Override
    public final void onSuccess(final Object obj) {

        // Each branch casts the task result to the type its constructor implies, so a result of
        // another type throws ClassCastException.
        switch (this.type) {
            case 0: {
                final MessageFactory factory = (MessageFactory) this.target;
                final Campaign campaign = (Campaign) this.argument;
                final FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason =
                        (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.extra;
                // Translates the display-callback error enum into the RenderErrorReason the event
                // carries, through a static lookup held by MessageFactory.
                final RenderErrorReason reason = (RenderErrorReason) MessageFactory.renderErrorReasons.get(errorReason);
                final CampaignEvent.Builder eventBuilder = factory.createEventBuilder(campaign, (String) obj);
                eventBuilder.setRenderErrorReason(reason);
                // The event is serialized to bytes and handed to the factory's logger, which must
                // be a CallbackRouter or the cast throws.
                final byte[] bytes = eventBuilder.build().toByteArray();
                ((CallbackRouter) factory.logger).sendBytes(bytes);
                break;
            }
            case 1: {
                final MessageFactory factory = (MessageFactory) this.target;
                final Campaign campaign = (Campaign) this.argument;
                final FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType =
                        (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.extra;
                // Translates the display-callback dismiss enum into the DismissType the event
                // carries, through a static lookup held by MessageFactory.
                final DismissType mappedType = (DismissType) MessageFactory.dismissTypes.get(dismissType);
                final CampaignEvent.Builder eventBuilder = factory.createEventBuilder(campaign, (String) obj);
                eventBuilder.setDismissType(mappedType);
                final byte[] bytes = eventBuilder.build().toByteArray();
                ((CallbackRouter) factory.logger).sendBytes(bytes);
                break;
            }
            case 2: {
                final SuccessContinuation continuation = (SuccessContinuation) this.target;
                final TaskCompletionSource completion = (TaskCompletionSource) this.argument;
                final CancellationTokenSource cancellation = (CancellationTokenSource) this.extra;
                final UploadTask.TaskSnapshot result = (UploadTask.TaskSnapshot) obj;

                final Task next;
                try {
                    // The continuation runs synchronously on this callback's thread. If it throws,
                    // the completion source fails and no listeners are attached.
                    next = continuation.then(result);
                } catch (RuntimeExecutionException e) {
                    Exception cause = e;
                    if (e.getCause() instanceof Exception) {
                        cause = (Exception) e.getCause();
                    }
                    completion.setException(cause);
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }

                // Forward the outcome of the continuation's task.
                next.addOnSuccessListener(completion::setResult);
                next.addOnFailureListener(completion::setException);
                // Cancellation of the next task cancels the token source; the completion source
                // receives no result or exception in that case.
                next.addOnCanceledListener(cancellation::cancel);
                break;
            }
            case 3: {

                final String shopId = (String) target;
                final List<CartItem> orderList = (List<CartItem>) argument;
                final CartFragment fragment = (CartFragment) extra;
                final GetTokenResult response = (GetTokenResult) obj;

                // A null token result sends no request; the loading dialog is dismissed so the
                // screen is not left waiting.
                if (response != null) {

                    AppLogger.logAppEvent("CART", "4", "Checking inventory: Id token found");

                    try {

                        // For a shop "S1" holding one item "P1" of quantity 2, the body becomes
                        // {"shopId":"S1","products":[{"productId":"P1","totalQty":2}],"prod":true}.
                        final JSONObject obj1 = new JSONObject();
                        final JSONArray array = new JSONArray();
                        obj1.put("shopId", shopId);

                        JSONObject object1 = null;

                        // Each cart item adds one product entry, so an empty cart sends an empty
                        // products array.
                        for (CartItem cartItem : orderList) {
                            object1 = new JSONObject();
                            object1.put("productId", cartItem.getProductId());
                            object1.put("totalQty", cartItem.getTotalQty());
                            array.put(object1);
                        }

                        obj1.put("products", array);

                        // build type check
                        if ("release".equals("release")) {
                            obj1.put("prod", true);
                        } else {
                            obj1.put("prod", false);
                            obj1.put("table", "demo");
                        }

                        final String queryString = obj1.toString();

                        RequestBody body = RequestBody.create(queryString, MediaType.parse("application/json"));

                        // The token must be non-null here, because requireNonNull throws
                        // otherwise. The request runs on the IO scheduler, and InventoryObserver
                        // receives the response on the main thread, where it can touch the
                        // fragment's UI.
                        fragment.webService.checkInventory(Objects.requireNonNull(response.getToken()), body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InventoryObserver(fragment));

                    } catch (final JSONException e) {
                        e.printStackTrace();
                        // A JSON failure dismisses the dialog just like the null-token path. The
                        // check guards against a fragment with no activity.
                        if (fragment.activity != null) {
                            LoadingDialog.dismissLoading(fragment.activity);
                        }
                        AppLogger.logAppEvent("CART", "4", "Checking inventory: catch block");
                    }

                } else {
                    if (fragment.activity != null) {
                        LoadingDialog.dismissLoading(fragment.activity);
                    }
                    AppLogger.logAppEvent("CART", "4", "Checking inventory: Id token null");
                }
                break;
            }
            case 4: {

                final HomeFragment homeFragment = (HomeFragment) target;
                final String shop_Id = (String) argument;
                final String retailerId = (String) extra;

                final DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;

                // A missing document falls back to loading products with the given shop and
                // retailer ids, as does one that maps to a null Shop.
                if (documentSnapshot != null && documentSnapshot.exists()) {

                    final Shop shop = documentSnapshot.toObject(Shop.class);

                    if (shop != null) {

                        // A blocked shop opens BlockedActivity with its block message and finishes
                        // the host activity, so no shop details are saved.
                        if (shop.isBlock()) {

                            homeFragment.startActivity(new Intent(homeFragment.activity,
                                    BlockedActivity.class)
                                    .putExtra("blockMsg", shop.getBlockMsg()));

                            homeFragment.requireActivity().finish();

                        } else {

                            boolean isFlagged = false;

                            // A shop is flagged when its GSTN has exactly 15 characters or its
                            // verification document status is "PENDING". For example, a
                            // 3-character GSTN with status "APPROVED" gives false.
                            if ((shop.getGstn() != null && shop.getGstn().length() == 15) ||
                                    (shop.getVerDoc() != null && shop.getVerDoc().getStatus() != null &&
                                            "PENDING".equals(shop.getVerDoc().getStatus()))) {
                                isFlagged = true;
                            }

                            SharedPrefs.saveShopDetails(homeFragment.activity,
                                    shop.getName(),
                                    shop.getAddress(),
                                    shop.getGstn(),
                                    shop.isVerified(),
                                    isFlagged,
                                    shop.getLocation(),
                                    shop.getWarehouseId(),
                                    shop.getCluster()
                            );

                            // The pin code is read back from preferences after the save and used
                            // as an FCM topic name. TaskCompleteListener gets the pin code to
                            // handle the subscribe outcome.
                            final String pinCode = SharedPrefs.getShopPincode(homeFragment.activity);

                            if (pinCode != null) {
                                FirebaseMessaging.getInstance()
                                        .subscribeToTopic(pinCode)
                                        .addOnCompleteListener(new TaskCompleteListener(pinCode));
                            }

                            // The flag is true only when the shop has a documents object whose
                            // drug licence entry is non-null.
                            SharedPrefs.saveShopFlag(homeFragment.activity,
                                    shop.getDocuments() != null &&
                                            shop.getDocuments().getDRUGLICENSE() != null);

                            // The valid-shop path ends with these saves and does not call
                            // fetchShopProducts.
                            SharedPrefs.saveGst(homeFragment.activity, shop.getGstn());

                        }

                    } else {
                        homeFragment.fetchShopProducts(shop_Id, retailerId);

                    }

                } else {
                    homeFragment.fetchShopProducts(shop_Id, retailerId);

                }
                break;
            }
            case 5: {
                final String orderId = (String) target;
                final String retailId = (String) argument;
                final OrderDetailsFrag orderDetailsFrag = (OrderDetailsFrag) extra;
                final GetTokenResult tokenResponse = (GetTokenResult) obj;

                // The cancel request is built only when the token is non-null; otherwise this
                // branch does nothing.
                if (tokenResponse.getToken() != null) {

                    try {
                        // For order "O1" and retailer "R1", the body becomes
                        // {"orderId":"O1","canceledBy":"R1","status":"CANCELED_RETAILER"}.
                        final JSONObject object = new JSONObject();
                        object.put("orderId", orderId);
                        object.put("canceledBy", retailId);
                        object.put("status", "CANCELED_RETAILER");

                        final String query = object.toString();

                        final RequestBody body = RequestBody.create(query, MediaType.parse("application/json"));

                        // Without a view model, the built body is not sent.
                        if (orderDetailsFrag.orderDetailsViewModel != null) {

                            orderDetailsFrag.orderDetailsViewModel.cancelOrder(tokenResponse.getToken(), body);

                        }

                    } catch (final JSONException e_1) {
                        e_1.printStackTrace();
                    } catch (final NullPointerException e) {
                        e.printStackTrace();
                    }

                }
                break;
            }
        }
    }

}

/*
 * Observes Resource2 results for the order details screen in one of two modes, fixed by which
 * constructor is used. The (fragment, order) constructor sets type 0, which takes a Firestore
 * query of order items, refills the fragment's item list and builds the list's ConcatAdapter and
 * bottom button from the order's status. The (order, fragment) constructor sets type 1, which
 * takes a Firebase ID token and posts the order and shop ids as JSON to the payment offer
 * endpoint, leaving the response to PaymentOfferSubscriber. On an ERROR status, a missing token or
 * a JSON failure, type 1 dismisses the loading dialog itself instead of sending.
 */
package orderdetails;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import okhttp3.RequestBody;
import okhttp3.MediaType;


import java.nio.charset.Charset;
import java.util.ArrayList;

import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;
import network.dropshop.pachistaka.utils.Status;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ShopApiService;
import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import app.helpers.ToastUtils;
import app.orders2.ProductOrderAdapter;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.Charsets;
import apiclient.ApiClient;

public final class OrderItemsObserver implements Observer {
    public final int type;
    public final Order order;
    public final OrderDetailsFrag fragment;

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 1: {
                Order order = this.order;
                OrderDetailsFrag frag = this.fragment;
                Resource2 response = (Resource2) value;
                if (response.status == Status.SUCCESS) {
                    // The token arrives inside the resource; a null result or a null token string
                    // ends here, with the dialog dismissed and no request sent.
                    GetTokenResult tokenResponse = (GetTokenResult) response.data;
                    if (tokenResponse != null) {
                        String accessToken = tokenResponse.getToken();
                        if (accessToken != null) {
                            try {
                                JSONObject query_string = new JSONObject();
                                // orderId comes from the Order given at construction, and shopId
                                // comes from the fragment's userId.
                                query_string.put("orderId", order.getOrderId());
                                query_string.put("shopId", frag.userId);
                                if (Intrinsics.areEqual("release", "release")) {
                                    query_string.put("prod", true);
                                } else {
                                    query_string.put("prod", false);
                                    query_string.put("table", "demo");
                                }
                                String body = query_string.toString();
                                // UTF-8 unless the media type already names a charset
                                MediaType mediaType = MediaType.Companion.parse("application/json");
                                Charset charset = Charsets.UTF_8;
                                if (mediaType != null) {
                                    Charset mediaCharset = mediaType.charset(null);
                                    if (mediaCharset == null) {
                                        // A media type without a charset gets one appended, so
                                        // "application/json" becomes "application/json;
                                        // charset=utf-8", and the body is encoded to match.
                                        mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
                                    } else {
                                        charset = mediaCharset;
                                    }
                                }
                                byte[] bytes = body.getBytes(charset);
                                int length = bytes.length;
                                // Offset 0 and the array's own length always pass this bounds
                                // check.
                                okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                                RequestBody body1 = RequestBody.create(bytes, mediaType, 0, length);
                                // The access token is the first argument of getPaymentOffer. The
                                // call runs on the io scheduler, and its result is delivered on
                                // the main thread.
                                Single single = new ApiClient(4)
                                        .getClient("https://functions.shop.example/")
                                        .create(ShopApiService.class)
                                        .getPaymentOffer(accessToken, body1)
                                        .subscribeOn(Schedulers.io());
                                Scheduler scheduler = AndroidSchedulers.mainThread();

                                // The subscriber closes the loading dialog and stores the offer on
                                // the fragment, or on error only closes the dialog.
                                PaymentOfferSubscriber observer = new PaymentOfferSubscriber(frag);
                                try {
                                    single.observeOn(scheduler).subscribe(observer);
                                } catch (NullPointerException e) {
                                    // A NullPointerException is rethrown unchanged.
                                    throw e;
                                } catch (Throwable e) {
                                    // Whatever Exceptions.throwIfFatal rethrows escapes here without
                                    // being wrapped.
                                    Exceptions.throwIfFatal(e);
                                    // Other non-fatal throwables are wrapped in a
                                    // NullPointerException that carries the original as its cause,
                                    // the same shape RxJava's own subscribe uses for failures
                                    // inside subscribeActual.
                                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                                    npe.initCause(e);
                                    throw npe;
                                }
                            } catch (JSONException e) {
                                // A JSON failure shows a toast and closes the dialog, so no
                                // request is sent and the screen is not left waiting.
                                e.printStackTrace();
                                ToastUtils.showStyledToast(frag.activity, "Something went wrong!", 1);
                                if (frag.activity != null) {
                                    LoadingDialog.dismissLoading(frag.activity);
                                }
                            }
                        } else {
                            if (frag.activity != null) {
                                LoadingDialog.dismissLoading(frag.activity);
                            }
                        }
                    } else {
                        if (frag.activity != null) {
                            LoadingDialog.dismissLoading(frag.activity);
                        }
                    }
                } else if (response.status == Status.ERROR) {
                    // Errors close the dialog without telling the user.
                    String message = "onFailure: " + response.error;
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("OrderDetailsFrag", message);
                    }
                    if (frag.activity != null) {
                        LoadingDialog.dismissLoading(frag.activity);
                    }
                }
                break;
            }
            default: {
                OrderDetailsFrag frag = this.fragment;
                Order order = this.order;
                Resource2 resource = (Resource2) value;
                if (resource.status == Status.SUCCESS) {
                    ((ProgressBar) frag.binding.progressBarOrderDetails).setVisibility(View.GONE);
                    ((RecyclerView) frag.binding.rvOrderDetails).setVisibility(View.VISIBLE);
                    ((MaterialCardView) frag.binding.materialCardView).setVisibility(View.VISIBLE);
                    // The old contents of frag.items are cleared before refilling, so a repeated
                    // snapshot does not duplicate rows. If the fragment has no list, nothing is
                    // collected.
                    final ArrayList<OrderItem> items = frag.items;
                    if (items != null) {
                        items.clear();
                    }
                    QuerySnapshot querySnapshot = (QuerySnapshot) resource.data;
                    Integer size;
                    if (querySnapshot != null) {
                        size = querySnapshot.size();
                    } else {
                        size = null;
                    }
                    // A SUCCESS with null data throws here. An empty result clears the items but
                    // leaves the list's adapter as it was.
                    Intrinsics.checkNotNull(size);
                    if (size > 0) {
                        for (Object document : (java.util.List) ((QuerySnapshot) resource.data).getDocuments()) {
                            OrderItem orderItem = ((DocumentSnapshot) document).toObject(OrderItem.class);
                            // Documents that convert to null are skipped; the rest are added in
                            // snapshot order.
                            if (orderItem != null) {
                                final String name = orderItem.getName();
                                final String productId = orderItem.getProductId();
                                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                                    Log.e(name, productId);
                                }
                                final ArrayList<OrderItem> itemList = frag.items;
                                if (itemList != null) {
                                    itemList.add(orderItem);
                                }
                            }
                        }
                        // The item adapter is rebuilt over the refilled list on every non-empty
                        // snapshot.
                        frag.itemAdapter = new ProductOrderAdapter(frag.items, frag.itemClickListener);
                        final String status = order.getStatus();
                        // Adapters and bottom action depend on the order's status
                        if (status != null && status.length() > 0) {
                            switch (status) {
                                case "CANCELED_ADMIN":
                                case "CANCELED_FRAUD":
                                case "CANCELED_RETAILER": {
                                    if (frag.cancelAdapter != null) {
                                        // Canceled orders get no cancel section, and the bottom
                                        // button offers reordering.
                                        frag.concatAdapter = new ConcatAdapter(frag.summaryAdapter, frag.addressAdapter, frag.trackingAdapter, frag.itemAdapter);
                                    } else {
                                        frag.concatAdapter = new ConcatAdapter(frag.summaryAdapter, frag.addressAdapter, frag.trackingAdapter, frag.itemAdapter);
                                    }
                                    ((MaterialCardView) frag.binding.materialCardView).setVisibility(View.VISIBLE);
                                    ((MaterialButton) frag.binding.btnReorderCancel).setText("Reorder");
                                    break;
                                }
                                case "PACKED":
                                case "HOLD":
                                case "PENDING":
                                case "TRIP_CREATED": {
                                    if (frag.cancelAdapter != null) {
                                        // Orders still in progress include the cancel section when
                                        // the fragment has one, and the bottom button offers
                                        // cancelling; observeUserOrder is then called with the
                                        // order.
                                        frag.concatAdapter = new ConcatAdapter(frag.summaryAdapter, frag.addressAdapter, frag.trackingAdapter, frag.cancelAdapter, frag.itemAdapter);
                                    } else {
                                        frag.concatAdapter = new ConcatAdapter(frag.summaryAdapter, frag.addressAdapter, frag.trackingAdapter, frag.itemAdapter);
                                    }
                                    ((MaterialCardView) frag.binding.materialCardView).setVisibility(View.VISIBLE);
                                    ((MaterialButton) frag.binding.btnReorderCancel).setText("Cancel");
                                    frag.observeUserOrder(order);
                                    break;
                                }
                                case "DELIVERED": {
                                    if (frag.cancelAdapter != null) {
                                        // Delivered orders add the return section after the
                                        // address, keep the cancel section if there is one, and
                                        // offer reordering.
                                        frag.concatAdapter = new ConcatAdapter(frag.summaryAdapter, frag.addressAdapter, frag.returnAdapter, frag.trackingAdapter, frag.cancelAdapter, frag.itemAdapter);
                                    } else {
                                        frag.concatAdapter = new ConcatAdapter(frag.summaryAdapter, frag.addressAdapter, frag.returnAdapter, frag.trackingAdapter, frag.itemAdapter);
                                    }
                                    ((MaterialCardView) frag.binding.materialCardView).setVisibility(View.VISIBLE);
                                    ((MaterialButton) frag.binding.btnReorderCancel).setText("Reorder");
                                    frag.observeUserOrder(order);
                                    break;
                                }
                                case "RETURN_PICKUP":
                                case "REFUNDED":
                                case "RETURN_REQUESTED":
                                case "RETURNED": {
                                    // Orders in a return or refund state show no bottom card at
                                    // all.
                                    frag.concatAdapter = new ConcatAdapter(frag.summaryAdapter, frag.addressAdapter, frag.trackingAdapter, frag.itemAdapter);
                                    ((MaterialCardView) frag.binding.materialCardView).setVisibility(View.GONE);
                                    break;
                                }
                                // Any other status, or a null or empty one, leaves
                                // frag.concatAdapter as the fragment already held it, and that
                                // adapter is set on the list below.
                                default:
                                    break;
                            }
                        }
                        ((RecyclerView) frag.binding.rvOrderDetails).setAdapter(frag.concatAdapter);
                    }
                } else if (resource.status == Status.ERROR) {
                    ((ProgressBar) frag.binding.progressBarOrderDetails).setVisibility(View.GONE);
                    ((RecyclerView) frag.binding.rvOrderDetails).setVisibility(View.GONE);
                    ((MaterialCardView) frag.binding.materialCardView).setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Argument order picks the mode: fragment first gives type 0, the item list.
     */
    public OrderItemsObserver(OrderDetailsFrag fragment, Order order) {
        super();
        this.type = 0;
        this.fragment = fragment;
        this.order = order;
    }

    /**
     * Order first gives type 1, the payment offer request.
     */
    public OrderItemsObserver(Order order, OrderDetailsFrag fragment) {
        super();
        this.type = 1;
        this.order = order;
        this.fragment = fragment;
    }
}

/*
 * Serves two OrderDetailsFrag tasks, told apart by which constructor ran. The order form navigates
 * to the return screen. The amount form builds a JSON body from the fragment's orderId and userId
 * and passes it with the token to requestPaymentDue. Either way, the loading dialog is dismissed
 * first.
 */
package listeners;

import android.util.Log;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import orderdetails.OrderNavDirections;

/**
 * Success step of OrderDetailsFrag. Built with an order, it receives the fetched return document
 * and opens the return screen for the order. Built with an amount, it receives an ID token and
 * sends the clear-dues request for that amount.
 */
public final class OrderSuccessListener implements OnSuccessListener<Object> {
    public final OrderDetailsFrag fragment;
    /**
     * Exactly one of order and amount is set. onSuccess tests order first, so a non-null order
     * always takes the navigation path.
     */
    public final Order order;
    public final Double amount;

    public OrderSuccessListener(OrderDetailsFrag fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
        this.amount = null;
    }

    public OrderSuccessListener(OrderDetailsFrag fragment, Double amount) {
        this.fragment = fragment;
        this.order = null;
        this.amount = amount;
    }

    @Override
    public void onSuccess(Object result) {
        // Without an activity the dismissal is skipped, and the rest still runs.
        if (fragment.activity != null) {
            LoadingDialog.dismissLoading(fragment.activity);
        }
        if (order != null) {
            NavHostFragment.findNavController(fragment).navigate(OrderNavDirections.actionToReturn(order));
            return;
        }
        // In the amount form the result must be a GetTokenResult. A null token ends the step with
        // no request sent.
        String token = ((GetTokenResult) result).getToken();
        if (token == null) {
            return;
        }
        try {
            JSONObject query = new JSONObject();
            query.put("orderId", fragment.orderId);
            query.put("shopId", fragment.userId);
            // For example, an amount of 250.0 goes out as {"orderId":…, "shopId":…,
            // "amount":250.0}. The shopId key carries the fragment's userId.
            query.put("amount", amount);
            RequestBody body = RequestBody.create(query.toString(), MediaType.parse("application/json; charset=utf-8"));
            fragment.requestPaymentDue(token, body);
        } catch (JSONException e) {
            // A JSON failure is only logged, so no payment request is made.
            Log.e("OrderDetailsFrag", "onSuccess: " + e);
        }
    }
}

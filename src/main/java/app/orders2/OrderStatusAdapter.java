/*
 * Shows one order's status card in a RecyclerView that always holds a single row.
 * onCreateViewHolder inflates the card, and onBindViewHolder hands the adapter's Order to
 * StatusViewHolder.bind and connects the pay button to the listener. bind reads the order's
 * status, dates, payment status and amounts, then runs two switches on the status string. The
 * first switch picks the status label. The second picks the date caption, the date shown, and
 * whether the pay button and due amount are visible. The listener passed in must also implement
 * OrderActionListener, because the click handler casts it to that type.
 */
package app.orders2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;

import app.prefs.SharedPrefs;
import orderdetails.OrderActionListener;
import utils.CurrencyUtils;

public class OrderStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods; clicks reach the receiver through OrderActionListener, so the object
     * given as this type is cast when a click happens.
     */
    public interface StatusClickListener {
    }

    public final Order order;
    public final StatusClickListener listener;

    public OrderStatusAdapter(Order order, StatusClickListener listener) {
        this.order = order;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates without attaching to the parent, because RecyclerView attaches the returned
        // holder's view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131558547, parent, false);
        return new StatusViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        statusHolder.bind(order);

        // Each bind replaces the previous click handler. The cast throws ClassCastException on
        // click if listener does not implement OrderActionListener.
        statusHolder.payNowButton.setOnClickListener(v -> {
            // Call the method handleOrderAction from the listener for buttons
            ((OrderActionListener) listener).onOrderAction(statusHolder.payNowButton, order);
        });
    }

    @Override
    public int getItemCount() {
        // There is only ever one row, so position is never read and bind always receives the same
        // order.
        return 1;
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        public final TextView statusText, dateKeyText, dateText, amountDueText;
        public final MaterialButton payNowButton;
        /**
         * Kept so bind can read the delivery-days preference when it has to compute an expected
         * date.
         */
        public final Context context;

        public StatusViewHolder(View view) {
            super(view);
            this.context = view.getContext();
            statusText = (TextView) view.findViewById(R.id.txtOrderStatusDetailStatusCard);
            dateKeyText = (TextView) view.findViewById(R.id.txtDeliveredOnKeyOrderStatus);
            dateText = (TextView) view.findViewById(R.id.txtDeliveredOnDetailStatusCard);
            payNowButton = (MaterialButton) view.findViewById(R.id.btnPayNow);
            amountDueText = (TextView) view.findViewById(R.id.txtAmountDueOrder);
        }

        /**
         * When status is null nothing is set, and every view keeps what it showed when inflated or
         * last bound.
         */
        public void bind(Order order) {
            String status = order.getStatus();
            Date orderedAt = order.getOrderedAt();
            Date deliveredAt = order.getDeliveredAt();
            Date updatedAt = order.getUpdatedAt();
            Date cancelAt = order.getCanceledAt();
            String paymentView = order.getPaymentStatus();
            double pendingAmount = order.getPendingAmount();
            Date expectedDate = order.getExpectedDelivery();
            // Boxed Double that is unboxed when subtracted in the DELIVERED and default branches,
            // so a null value there throws NullPointerException.
            Double creditRequested = order.getCreditRequested();
            // Formats dates as a two-digit day, a short month name and a four-digit year, with the
            // month name taken from the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");

            if (status != null) {
                // Zero threshold: a remaining due of zero or less hides the pay button in the
                // DELIVERED branch.
                final int DEFAULT_INDEX = 0;
                String message = "orderStatus " + status + updatedAt;
                // Logged only in local and staging builds; this is the release build
                if ("release".equals("local") || "release".equals("staging")) {
                    Log.e("orderStatus", message);
                }
                // Maps status codes to display labels. Any code not listed, including unknown
                // ones, reads as Pending.
                switch (status) {
                    case "PACKED":
                        statusText.setText("Ready for dispatch");
                        break;
                    case "TRIP_CREATED":
                        statusText.setText("Dispatched");
                        break;
                    case "DELIVERED":
                        statusText.setText("Delivered");
                        break;
                    case "CANCELED_FRAUD":
                    case "CANCELED_RETAILER":
                    case "CANCELED_ADMIN":
                        statusText.setText("Cancelled");
                        break;

                    case "RETURN_REQUESTED":
                        statusText.setText("Return Requested");
                        break;
                    case "RETURN_PICKUP":
                        statusText.setText("Return Picked Up");
                        break;
                    case "RETURNED":
                        statusText.setText("Returned");
                        break;
                    case "REFUNDED":
                        // Takes this label from a string resource, unlike the literal labels in
                        // the other cases.
                        statusText.setText(R.string.refunded);
                        break;
                    default:
                        statusText.setText("Pending");
                        break;
                }

                // A second pass over the same status sets the date caption and payment controls.
                // It must stay in step with the first switch, so an unlisted status shows Pending
                // together with an expected delivery date.
                switch (status) {

                    case "CANCELED_FRAUD":
                    case "CANCELED_RETAILER":
                    case "CANCELED_ADMIN":
                        dateKeyText.setText("Cancelled on:");
                        payNowButton.setVisibility(View.GONE);
                        amountDueText.setVisibility(View.GONE);
                        // Without a cancel date, the date text keeps whatever it held before.
                        if (cancelAt != null)
                            dateText.setText(sdf.format(cancelAt));
                        break;
                    case "DELIVERED":
                        dateKeyText.setText("Delivered on:");
                        if (deliveredAt != null)
                            dateText.setText(sdf.format(deliveredAt));

                        // The pay button and due amount appear only for PENDING or COD payment. A
                        // null payment status leaves their visibility unchanged.
                        if (paymentView != null) {
                            if (paymentView.equals("PENDING") || paymentView.equals("COD")) {
                                payNowButton.setVisibility(View.VISIBLE);
                                amountDueText.setVisibility(View.VISIBLE);
                                // The due amount is pendingAmount minus creditRequested. For
                                // example, 500 pending with 120 credit shows the rupee symbol
                                // followed by roundOff(380).
                                amountDueText.setText("Due amount: " + "  " + amountDueText.getContext()
                                        .getString(R.string.symbol_rupee) + CurrencyUtils.roundOff(pendingAmount - creditRequested));
                            } else {
                                payNowButton.setVisibility(View.GONE);
                                amountDueText.setVisibility(View.GONE);
                            }
                        }
                        // Runs after the payment check and overrides it. With 200 pending and 200
                        // credit the due is 0, so both views are hidden even for COD.
                        if ((pendingAmount - creditRequested) <= DEFAULT_INDEX) {
                            payNowButton.setVisibility(View.GONE);
                            amountDueText.setVisibility(View.GONE);

                        }
                        break;

                    // Each return-related status hides the pay button. These cases do not touch
                    // the visibility of amountDueText.
                    case "RETURN_REQUESTED":
                        payNowButton.setVisibility(View.GONE);
                        dateKeyText.setText("Returned requested on:");
                        // The date formatted here is orderedAt, so the request date shown is the
                        // order date.
                        if (orderedAt != null) dateText.setText(sdf.format(orderedAt));
                        break;

                    case "RETURN_PICKUP":
                        payNowButton.setVisibility(View.GONE);
                        dateKeyText.setText("Returned requested on:");
                        if (orderedAt != null) dateText.setText(sdf.format(orderedAt));
                        break;

                    case "RETURNED":
                        payNowButton.setVisibility(View.GONE);
                        dateKeyText.setText("Returned on:");
                        // RETURNED shows updatedAt as the return date, while REFUNDED below
                        // formats orderedAt.
                        if (updatedAt != null) dateText.setText(sdf.format(updatedAt));
                        break;

                    case "REFUNDED":
                        payNowButton.setVisibility(View.GONE);
                        dateKeyText.setText("Returned on:");
                        if (orderedAt != null) dateText.setText(sdf.format(orderedAt));
                        break;

                    // Every status not handled above, including PACKED and TRIP_CREATED, is shown
                    // as still on its way.
                    default:
                        dateKeyText.setText("Expected delivery on:");
                        if (expectedDate != null)
                            dateText.setText(sdf.format(expectedDate));
                        else if (orderedAt != null) {
                            // Falls back to orderedAt plus the configured delivery days. An order
                            // on day 10 with 3 delivery days shows day 13, and Calendar.add rolls
                            // over month and year ends.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(orderedAt);
                            calendar.add(Calendar.DATE, SharedPrefs.getDeliveryDays(context));
                            dateText.setText(sdf.format(calendar.getTime()));
                        }
                        if (paymentView != null) {
                            if (paymentView.equals("PENDING") || paymentView.equals("COD")) {
                                payNowButton.setVisibility(View.VISIBLE);
                                amountDueText.setVisibility(View.VISIBLE);
                                // The decimal places are checked on pendingAmount, but the value
                                // printed is pendingAmount minus creditRequested. When the check
                                // passes, %.2f pads to two decimals, so 250.5 pending with 50
                                // credit prints 200.50.
                                if (CurrencyUtils.decimalPlaces(pendingAmount) <= 1) {
                                    StringBuilder dueAmount = new StringBuilder("Due amount: " + "  ");
                                    dueAmount.append(amountDueText.getContext().getString(R.string.symbol_rupee));
                                    dueAmount.append(String.format("%.2f", (pendingAmount - creditRequested)));
                                    amountDueText.setText(dueAmount.toString());
                                } else {
                                    // Otherwise the due amount goes through roundOff and its
                                    // result is appended as is.
                                    String fmt = "Due amount: " + "  " + amountDueText.getContext()
                                            .getString(R.string.symbol_rupee) + CurrencyUtils.roundOff(pendingAmount - creditRequested);
                                    String dueAmount = fmt;
                                    StringBuilder buildAmount = new StringBuilder(dueAmount);
                                    amountDueText.setText(buildAmount.toString());
                                }
                            } else {
                                payNowButton.setVisibility(View.GONE);
                                amountDueText.setVisibility(View.GONE);
                            }
                        }
                        // Applies the same override as the DELIVERED branch, with a literal 0 as
                        // the threshold.
                        if ((pendingAmount - creditRequested) <= 0) {
                            payNowButton.setVisibility(View.GONE);
                            amountDueText.setVisibility(View.GONE);

                        }
                        break;
                }
            }
        }
    }
}

/*
 * Shows whether an order's items can still be returned, in a single-row RecyclerView. bind reads
 * the return window from the APP preferences under RETURN_DAYS, with 30 as the default, and adds
 * it to the delivery date. It compares the result with the current time and shows either a closed
 * message or the deadline with a return button. onBindViewHolder routes clicks on the return
 * button and the policy link to the listener, which must implement OrderActionListener.
 */
package app.orders2;

import android.content.Context;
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

import orderdetails.OrderActionListener;

public class ReturnOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ReturnActionListener {
    }

    public final Order order;
    public final ReturnActionListener listener;

    public ReturnOrderAdapter(Order order, ReturnActionListener listener) {
        this.order = order;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_return_order_details, parent, false);
        return new ReturnViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReturnViewHolder returnHolder = (ReturnViewHolder) holder;
        returnHolder.bind(order);


        // Both handlers pass the clicked view, so the receiver can tell the return button from the
        // policy link.
        returnHolder.returnButton.setOnClickListener(v -> {
            // Call the method handleOrderAction from the listener for buttons
            ((OrderActionListener) listener).onOrderAction(returnHolder.returnButton, order);
        });

        returnHolder.policyLink.setOnClickListener(v -> {
            // Call the method handleOrderAction from the listener for textviews
            ((OrderActionListener) listener).onOrderAction(returnHolder.policyLink, order);
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class ReturnViewHolder extends RecyclerView.ViewHolder {
        public final MaterialButton returnButton;
        public final TextView statusText;
        public final TextView dateText;
        public final TextView policyLink;
        public final Context context;

        public ReturnViewHolder(View view) {
            super(view);
            context = view.getContext();
            statusText = (TextView) view.findViewById(R.id.txtOrderReturnCheck);
            dateText = (TextView) view.findViewById(R.id.txtReturnDate);
            policyLink = (TextView) view.findViewById(R.id.txtViewReturnPolicy);
            returnButton = (MaterialButton) view.findViewById(R.id.btnReturn);
        }

        /**
         * An order without a delivery date leaves all three views as inflated or as last bound.
         */
        public void bind(Order order) {
            Date deliveredDate = order.getDeliveredAt();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");

            if (deliveredDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(deliveredDate);

                // Read on every bind; a missing key gives 30 days.
                int returnDays = context.getSharedPreferences("APP", Context.MODE_PRIVATE).getInt("RETURN_DAYS", 30);

                // The deadline keeps the delivery time of day. Delivered on day 1 at 18:00 with 30
                // days, returns close on day 31 at 18:00.
                calendar.add(Calendar.DATE, returnDays);

                Date today = Calendar.getInstance().getTime();

                // The comparison is strictly after, so at the exact deadline instant returns are
                // still open.
                if (today.after(calendar.getTime())) {
                    statusText.setText("Item returns is closed");
                    dateText.setText("Items can be returned within " + returnDays + " days after delivery.");
                    returnButton.setVisibility(View.GONE);
                } else {
                    statusText.setText("Want to return items?");
                    // The date shown is the deadline itself; delivered on day 1 with 30 days shows
                    // day 31.
                    dateText.setText("You can return the items by " + sdf.format(calendar.getTime()) + ".");
                    returnButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

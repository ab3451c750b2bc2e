/*
 * Shows one order's summary as a single RecyclerView row: ID, order date, amount, payment or
 * refund status, address, invoice link and, for returns, the discount used. onBindViewHolder reads
 * everything from the Order given to the constructor. The status picks between order and return
 * wording, decides which payment text appears and sets which views are visible. Tapping the
 * invoice view recolors it and passes the view and the order to the host, which is cast to
 * OrderActionListener at that moment.
 */
package app.orders2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import orderdetails.OrderActionListener;
import views.ViewInflater;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Address;
import network.dropshop.pachistaka.model.Order;
import app.adapter.StringResourceAppender;
import utils.CurrencyUtils;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods. The invoice click casts the host to OrderActionListener, so a host that
     * does not also implement that interface throws ClassCastException on the first tap.
     */
    public interface OrderDetailsHost {

    }


    public final Order order;

    /**
     * Receives invoice taps, subject to the OrderActionListener cast described on
     * OrderDetailsHost.
     */
    public final OrderDetailsHost host;

    public OrderDetailsAdapter(Order order, OrderDetailsHost host) {
        this.order = order;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_order_order_details, parent, false);
        return new OrderDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns OrderDetailsViewHolder instances.
        OrderDetailsViewHolder orderDetailsViewHolder = (OrderDetailsViewHolder) holder;
        String status = order.getStatus();
        // With a null status this block is skipped, and the status checks below take it as no status.
        if (status != null) {
            boolean isReturn = false;

            // Return-related statuses, REFUNDED included, switch the titles to return wording and
            // send the payment text through the refund rules below.
            boolean isOrderReturned = status.equals("RETURN_REQUESTED") || status.equals("RETURNED")
                    || status.equals("RETURN_PICKUP") || status.equals("REFUNDED");

            String orderIdValue = order.getId();
            // A null ID leaves whatever text the view already had.
            if (orderIdValue != null) {
                orderDetailsViewHolder.orderId.setText(orderIdValue);
            }

            if(isOrderReturned) {
                orderDetailsViewHolder.orderIdTitle.setText("Return ID");
                orderDetailsViewHolder.paymentModeTitle.setText("Refund Status");
                orderDetailsViewHolder.deliveryAddressTitle.setText("Pickup Address");
                isReturn = true;
            } else {
                orderDetailsViewHolder.orderIdTitle.setText("Order ID");
                orderDetailsViewHolder.paymentModeTitle.setText("Payment Status");
                orderDetailsViewHolder.deliveryAddressTitle.setText("Delivery Address");
            }

            Date orderedOn = order.getOrderedAt();
            // Dates appear as a two-digit day, a short month name from the default locale and a
            // four-digit year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
            if (orderedOn != null) {
                orderDetailsViewHolder.orderedOn.setText(simpleDateFormat.format(orderedOn));
            }

            //Order Amount
            double aDouble = order.getReceivableAmount();

            // Unlike the bill adapter, this writes the amount even when it is zero or negative.
            // integerDigits picks between %.2f and formatLarge in the same way.
            if (CurrencyUtils.integerDigits(aDouble)<=1){
                StringBuilder builder = new StringBuilder();
                StringResourceAppender.appendStringResource(orderDetailsViewHolder.orderAmount, R.string.symbol_rupee, builder);
                orderDetailsViewHolder.orderAmount.setText(builder.append(String.format("%.2f",aDouble)).toString());
            }else {
                orderDetailsViewHolder.orderAmount.setText(AmountFormatter.formatAmount(orderDetailsViewHolder.orderAmount, R.string.symbol_rupee, new StringBuilder(), aDouble));
            }


            //Payment Mode
            String paymentStatus = order.getPaymentStatus();
            // Holds the status for returns and is null otherwise.
            String returnStatus = (isReturn? status: null);
            if (paymentStatus != null) {
                // For returns, the text comes from the order status rather than paymentStatus.
                // Requested or pickup shows PENDING, RETURNED shows CREDIT NOTE, and REFUNDED
                // writes nothing, leaving the previous text. A null paymentStatus still skips this
                // whole block.
                if (isOrderReturned) {
                    if (returnStatus != null) {
                        if (returnStatus.equals("RETURN_REQUESTED") || returnStatus.equals("RETURN_PICKUP")) {
                            orderDetailsViewHolder.paymentMode.setText("PENDING");
                        } else if (returnStatus.equals("RETURNED")) {
                            orderDetailsViewHolder.paymentMode.setText("CREDIT NOTE");
                        }
                    }
                } else {
                    // Only CREDIT, PENDING and COD are shown as they are; any other payment status
                    // is shown as PAID.
                    if (paymentStatus.equals("CREDIT") || paymentStatus.equals("PENDING") || paymentStatus.equals("COD")) {
                        orderDetailsViewHolder.paymentMode.setText(paymentStatus);
                    } else {
                        orderDetailsViewHolder.paymentMode.setText("PAID");
                    }
                }
            }


            //Address
            Address orderedAddress = order.getDeliveryAddress();
            // Without an address, the view keeps its previous text.
            if (orderedAddress != null) {

                String line1 = orderedAddress.getLine1();
                String landmark = orderedAddress.getLandmark();
                String city = orderedAddress.getCity();
                String state = orderedAddress.getState();
                String pincode = orderedAddress.getPincode();

                // line1 replaces the text and the other parts append to it, each followed by ", "
                // except the pincode. For example, line1 "A", city "C" and pincode "P" give "A, C,
                // P". The text is cleared first, so without line1 the parts start from empty.
                orderDetailsViewHolder.deliveryAddress.setText("");
                if (line1 != null && !line1.isEmpty()) {
                    orderDetailsViewHolder.deliveryAddress.setText(line1 + ", ");
                }
                if (landmark != null && !landmark.isEmpty()) {
                    orderDetailsViewHolder.deliveryAddress.append(landmark + ", ");
                }
                if (city != null && !city.isEmpty()) {
                    orderDetailsViewHolder.deliveryAddress.append(city + ", ");
                }
                if (state != null && !state.isEmpty()) {
                    orderDetailsViewHolder.deliveryAddress.append(state + ", ");
                }
                if (pincode != null && !pincode.isEmpty()) {
                    orderDetailsViewHolder.deliveryAddress.append(pincode);
                }
            }

            //On Invoice
            String status1 = order.getStatus();
            String invoice = order.getInvoice();
            if (status1 != null) {
                // The invoice link is hidden for canceled or refunded orders and whenever the
                // invoice is null or empty. The null check comes before isEmpty, so a null invoice
                // never reaches that call.
                if (status1.equals("CANCELED_ADMIN") || status1.equals("CANCELED_RETAILER") ||
                        status1.equals("CANCELED_FRAUD") || status1.equals("REFUNDED") || (invoice == null) || invoice.isEmpty()) {
                    orderDetailsViewHolder.downloadInvoice.setVisibility(View.GONE);
                } else {
                    orderDetailsViewHolder.downloadInvoice.setVisibility(View.VISIBLE);
                }
            }
        }

        //Order status
        if (status != null && (status.equals("CANCELED_ADMIN") || status.equals("CANCELED_RETAILER") || status.equals("CANCELED_FRAUD"))) {
            // Canceled orders hide the payment and address rows and get 16 pixels of bottom
            // padding on the amount, because setPadding takes pixels.
            orderDetailsViewHolder.paymentMode.setVisibility(View.GONE);
            orderDetailsViewHolder.paymentModeTitle.setVisibility(View.GONE);
            orderDetailsViewHolder.deliveryAddress.setVisibility(View.GONE);
            orderDetailsViewHolder.deliveryAddressTitle.setVisibility(View.GONE);
            orderDetailsViewHolder.orderAmount.setPadding(0, 0, 0, 16);

        } else {
            // REFUNDED hides only the payment pair, and the address views keep their current
            // visibility. Any other status, null included, shows all four views.
            if ("REFUNDED".equals(status)) {
                orderDetailsViewHolder.paymentMode.setVisibility(View.GONE);
                orderDetailsViewHolder.paymentModeTitle.setVisibility(View.GONE);
            } else {
                orderDetailsViewHolder.paymentMode.setVisibility(View.VISIBLE);
                orderDetailsViewHolder.paymentModeTitle.setVisibility(View.VISIBLE);
                orderDetailsViewHolder.deliveryAddress.setVisibility(View.VISIBLE);
                orderDetailsViewHolder.deliveryAddressTitle.setVisibility(View.VISIBLE);
            }
        }

        try {
            // Shows the discount used only for the three return statuses other than REFUNDED, and
            // only when the discount is not equal to the boxed 0.00. A null status makes
            // status.equals throw; the catch prints the trace, and binding carries on to the click
            // listener.
            if ((status.equals("RETURN_REQUESTED") || status.equals("RETURNED")
                        || status.equals("RETURN_PICKUP")) && (order.getDiscountUsed() != null)&& (!order.getDiscountUsed().equals(0.00))) {
                    // Always uses two decimals, so 12.5 becomes 12.50.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    orderDetailsViewHolder.discountUsed.setText(decimalFormat.format(order.getDiscountUsed()));
                    orderDetailsViewHolder.discountUsed.setVisibility(View.VISIBLE);
                    orderDetailsViewHolder.discountUsedTitle.setVisibility(View.VISIBLE);
                }
        }catch (NullPointerException e ) {
                e.printStackTrace();
        }


        // Each bind replaces the previous listener, so taps always act on this adapter's order.
        orderDetailsViewHolder.downloadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new color stays after the tap, because binding never resets the text color.
                orderDetailsViewHolder.downloadInvoice.setTextColor(orderDetailsViewHolder.downloadInvoice.getContext().getResources().getColor(R.color.retailer_phone_number));
                ((OrderActionListener)host).onOrderAction(orderDetailsViewHolder.downloadInvoice ,order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Holds the views that onBindViewHolder writes to or shows and hides.
     */
    public static class OrderDetailsViewHolder extends RecyclerView.ViewHolder {

        public final TextView orderId;
        public final TextView orderedOn;
        public final TextView orderAmount;
        public final TextView paymentMode;
        public final TextView downloadInvoice;
        public final TextView deliveryAddress;
        public final TextView orderIdTitle;
        public final TextView paymentModeTitle;
        public final TextView deliveryAddressTitle;
        public final TextView discountUsedTitle;
        public final TextView discountUsed;

        /**
         * Views are looked up once by id in item_order_order_details and reused on each bind.
         */
        public OrderDetailsViewHolder(View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.txtOrderId);
            orderedOn = itemView.findViewById(R.id.txtOrderedOnDetail);
            orderAmount = itemView.findViewById(R.id.txtOrderAmount);
            paymentMode = itemView.findViewById(R.id.txtPaymentMode);
            TextView invoiceId = itemView.findViewById(R.id.txtInvoiceId);
            downloadInvoice = itemView.findViewById(R.id.txtDownloadInvoice);
            deliveryAddress = itemView.findViewById(R.id.txtDeliveryAddress);
            orderIdTitle = itemView.findViewById(R.id.txtOrderIdTitle);
            TextView orderedOnTitle = itemView.findViewById(R.id.txtOrderedOnTitle);
            TextView orderAmountTitle = itemView.findViewById(R.id.txtOrderAmountTitle);
            paymentModeTitle = itemView.findViewById(R.id.txtPaymentModeTitle);
            deliveryAddressTitle = itemView.findViewById(R.id.txtDeliveryAddressTitle);
            discountUsedTitle = itemView.findViewById(R.id.txtDiscountUsedTitle);
            discountUsed = itemView.findViewById(R.id.txtDiscountUsed);
        }
    }

}

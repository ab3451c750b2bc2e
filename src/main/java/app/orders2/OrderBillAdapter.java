/*
 * Shows the bill breakdown of one order as a single RecyclerView row: bill total, discount,
 * payable amount, credit used, credit requested, due date and paid amount. onCreateViewHolder
 * inflates the bill layout into a BillViewHolder. onBindViewHolder reads every figure from the
 * Order given to the constructor and writes a rupee-prefixed amount into each value view, or hides
 * that title and value pair when the amount is not positive. The due date is set through
 * BillViewHolder.bindDueDate, and its visibility is then decided again from the credit figures, so
 * the order of those two steps matters.
 */
package app.orders2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import views.ViewInflater;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Discount;
import network.dropshop.pachistaka.model.Order;
import app.adapter.StringResourceAppender;
import utils.CurrencyUtils;

public class OrderBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The order that every bind reads; it is fixed at construction, so showing another order needs
     * a new adapter.
     */
    public final Order order;

    public OrderBillAdapter(Order order) {
        this.order = order;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for a single item
        View view = ViewInflater.inflate(parent,R.layout.adapter_order_bill_details,parent,false);
        // Return an instance of the BillViewHolder class with the layout for a single item
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BillViewHolder instances.
        BillViewHolder bvh = (BillViewHolder) holder;   // Get the ViewHolder instance

        //Bill total
        Order order = this.order;
        double aDouble = order.getBillTotal();
        // A zero or negative total hides both the title and the value rather than showing an
        // amount.
        if (aDouble >0) {
            // When CurrencyUtils.integerDigits returns at most one, the amount follows the rupee
            // symbol as String.format("%.2f"), so 7.5 is written as 7.50 with the default locale's
            // decimal separator. Otherwise formatLarge's output follows the symbol. The same split
            // repeats for each figure below.
            if (CurrencyUtils.integerDigits(aDouble)<=1){
                StringBuilder builder = new StringBuilder();
                StringResourceAppender.appendStringResource(bvh.billTotalValue, R.string.symbol_rupee, builder);
                bvh.billTotalValue.setText(builder.append(String.format("%.2f",aDouble)).toString());
            }else {
                bvh.billTotalValue.setText(bvh.billTotalValue.getContext().getString(R.string.symbol_rupee)+ CurrencyUtils.formatLarge(aDouble));
            }
        }else {
            bvh.billTotalTitle.setVisibility(View.GONE);
            bvh.billTotalValue.setVisibility(View.GONE);
        }


        //Discount
        List<Discount> retailerDiscountCollection = order.getDiscounts();
        if (retailerDiscountCollection!= null && retailerDiscountCollection.size() >0){
            // Sums the value of every discount in the list; discounts of 10 and 2.5 give a shown
            // total of 12.5.
            double totalDiscount = 0;
            for (Discount discount: retailerDiscountCollection) {
                totalDiscount+= discount.getValue();
            }
            // A list whose values add up to zero or less is hidden in the same way as a missing or
            // empty list.
            if (totalDiscount>0) {
                if (CurrencyUtils.integerDigits(totalDiscount)<=1){
                    StringBuilder builder = new StringBuilder();
                    StringResourceAppender.appendStringResource(bvh.discountValue, R.string.symbol_rupee, builder);
                    bvh.discountValue.setText(builder.append(String.format("%.2f",totalDiscount)).toString());
                }else {
                    bvh.discountValue.setText(bvh.discountValue.getContext().getString(R.string.symbol_rupee)+ CurrencyUtils.formatLarge(totalDiscount));
                }
            }else {
                bvh.discountTitle.setVisibility(View.GONE);
                bvh.discountValue.setVisibility(View.GONE);
            }
        }else {
            bvh.discountTitle.setVisibility(View.GONE);
            bvh.discountValue.setVisibility(View.GONE);
        }


        //Receivable amount
        double receivableAmount =order.getReceivableAmount();
        // The order's receivable amount fills the payable-amount views.
        if (receivableAmount>0){
            if (CurrencyUtils.integerDigits(receivableAmount)<=1){
                StringBuilder builder = new StringBuilder();
                StringResourceAppender.appendStringResource(bvh.payableAmountValue, R.string.symbol_rupee, builder);
                bvh.payableAmountValue.setText(builder.append(String.format("%.2f",receivableAmount)).toString());
            }else {
                bvh.payableAmountValue.setText(bvh.payableAmountValue.getContext().getString(R.string.symbol_rupee)+ CurrencyUtils.formatLarge(receivableAmount));
            }
        }else {
            bvh.payableAmountTitle.setVisibility(View.GONE);
            bvh.payableAmountValue.setVisibility(View.GONE);
        }


        //Credit used
        double creditUsed = order.getCreditUsed();
        if (creditUsed>0){
            if (CurrencyUtils.integerDigits(creditUsed)<=1){
                StringBuilder builder = new StringBuilder();
                StringResourceAppender.appendStringResource(bvh.creditUsedValue, R.string.symbol_rupee, builder);
                bvh.creditUsedValue.setText(builder.append(String.format("%.2f",creditUsed)).toString());
            }else {
                bvh.creditUsedValue.setText(bvh.creditUsedValue.getContext().getString(R.string.symbol_rupee)+ CurrencyUtils.formatLarge(creditUsed));
            }
        }else {
            bvh.creditUsedTitle.setVisibility(View.GONE);
            bvh.creditUsedValue.setVisibility(View.GONE);
        }



        //Credit requested
        double creditRequested = order.getCreditRequested();
        String status = order.getStatus();
        // Credit requested shows only while the order is in one of these four statuses. Because of
        // the &&, the status is read only when the amount is positive. It uses the Lt pair of
        // views, which is separate from the credit-used pair.
        if (creditRequested>0 && (status.equals("PENDING") || status.equals("TRIP_CREATED") || status.equals("PACKED") || status.equals("DISPATCHED"))){
            if (CurrencyUtils.integerDigits(creditRequested)<=1){
                StringBuilder builder = new StringBuilder();
                StringResourceAppender.appendStringResource(bvh.creditUsedValueLt, R.string.symbol_rupee, builder);
                bvh.creditUsedValueLt.setText(builder.append(String.format("%.2f",creditRequested)).toString());
            }else {
                bvh.creditUsedValueLt.setText(bvh.creditUsedValueLt.getContext().getString(R.string.symbol_rupee)+ CurrencyUtils.formatLarge(creditRequested));
            }
        }else {
            bvh.creditUsedTitleLt.setVisibility(View.GONE);
            bvh.creditUsedValueLt.setVisibility(View.GONE);
        }

        //Credit requested end

        if (order.getOrderedAt() != null){
            // The due date is counted from deliveredAt when it is present and from orderedAt
            // otherwise. When both are null, bindDueDate receives null and hides the due-date
            // views for any non-null status.
            if (order.getDeliveredAt() != null) {
                BillViewHolder.bindDueDate(bvh ,order.getStatus() ,order.getDeliveredAt());
            } else {
                BillViewHolder.bindDueDate(bvh ,order.getStatus() ,order.getOrderedAt());
            }
        }else {
            BillViewHolder.bindDueDate(bvh ,order.getStatus() ,order.getDeliveredAt());
        }

        // This runs after bindDueDate and overrides its visibility. The due date shows only when
        // credit was used and none was requested, even for a status that bindDueDate hid it for;
        // every other case hides it.
        if ((order.getCreditUsed() > 0)&&(order.getCreditRequested()==0)) {
            bvh.dueDateTitle.setVisibility(View.VISIBLE);
            bvh.dueDateValue.setVisibility(View.VISIBLE);
        } else {
            bvh.dueDateTitle.setVisibility(View.GONE);
            bvh.dueDateValue.setVisibility(View.GONE);
        }


        //Paid amount
        double paidAmount =order.getReceivableAmount()-order.getPendingAmount();
        // Paid amount is receivable minus pending, so 500 receivable and 200 pending give 300. A
        // pending amount equal to or above the receivable leaves nothing positive and hides the
        // pair.
        if (paidAmount>0){
            if (CurrencyUtils.integerDigits(paidAmount)<=1){
                StringBuilder builder = new StringBuilder();
                StringResourceAppender.appendStringResource(bvh.paidAmountValue, R.string.symbol_rupee, builder);
                bvh.paidAmountValue.setText(builder.append(String.format("%.2f",paidAmount)).toString());
            }else {
                // AmountFormatter gets a fresh builder, so the text is exactly the rupee symbol
                // followed by formatLarge's output, the same result the other figures build
                // inline.
                bvh.paidAmountValue.setText(AmountFormatter.formatAmount(bvh.paidAmountValue, R.string.symbol_rupee, new StringBuilder(), paidAmount));
            }
        }else {
            bvh.paidAmountTitle.setVisibility(View.GONE);
            bvh.paidAmountValue.setVisibility(View.GONE);
        }
    }

    /**
     * There is always exactly one row, so position is never consulted and the whole bill is drawn
     * as one item.
     */
    @Override
    public int getItemCount() {
        // Return the number of items in the adapter
        return 1;
    }

    /**
     * Holds the title and value TextViews for each bill line; titles are only ever hidden, while
     * values receive text.
     */
    public static class BillViewHolder extends RecyclerView.ViewHolder {

        public static final int BASE_INDEX = 0;

        //Final bill variables
        public final TextView billTotalTitle;
        public final TextView discountTitle;
        public final TextView payableAmountTitle;
        public final TextView creditUsedTitle;
        public final TextView dueDateTitle;
        public final TextView paidAmountTitle;
        public final TextView creditUsedTitleLt;
        public final TextView billTotalValue;
        public final TextView discountValue;
        public final TextView payableAmountValue;
        public final TextView creditUsedValue;
        public final TextView dueDateValue;
        public final TextView paidAmountValue;
        public final TextView creditUsedValueLt;

        /**
         * Each view is looked up once by its id in adapter_order_bill_details, and every bind
         * reuses these references.
         */
        public BillViewHolder(@NonNull View itemView) {
            super(itemView);
            billTotalTitle = itemView.findViewById(R.id.txtBillTotalOrderTitle);
            discountTitle =  itemView.findViewById(R.id.txtDiscountOrderTitle);
            payableAmountTitle =  itemView.findViewById(R.id.txtPayableAmountOrderTitle);
            creditUsedTitle =  itemView.findViewById(R.id.txtCreditUsedOrderTitle);
            dueDateTitle =  itemView.findViewById(R.id.txtDueDateOrderTitle);
            paidAmountTitle = itemView.findViewById(R.id.txtPaidAmountOrderTitle);
            creditUsedTitleLt =  itemView.findViewById(R.id.txtCreditUsedOrderTitleLt);
            billTotalValue = itemView.findViewById(R.id.txtBillTotalOrder);
            discountValue =  itemView.findViewById(R.id.txtDiscountOrder);
            payableAmountValue =  itemView.findViewById(R.id.txtPayableAmountOrder);
            creditUsedValue = itemView.findViewById(R.id.txtCreditUsedOrder);
            dueDateValue =  itemView.findViewById(R.id.txtDueDateOrder);
            paidAmountValue =itemView.findViewById(R.id.txtPaidAmountOrder);
            creditUsedValueLt =itemView.findViewById(R.id.txtCreditUsedOrderLt);
        }

        /**
         * Writes the date one month after date into dueDateValue as the full month name, a
         * two-digit day and a four-digit year. Canceled or returned statuses, or a null date, hide
         * both due-date views instead. A null status leaves both views untouched.
         */
        public static void bindDueDate(@NonNull BillViewHolder billViewHolder ,@Nullable String status , @Nullable Date date) {
            Calendar orderedOnDate = Calendar.getInstance();
            // A new formatter is made on each call and takes month names from the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy");

            if (status!=null) {
                if ((status.equals("CANCELED_ADMIN") || status.equals("CANCELED_RETAILER"))
                        || (status.equals("RETURNED"))) {
                    billViewHolder.dueDateTitle.setVisibility(View.GONE);
                    billViewHolder.dueDateValue.setVisibility(View.GONE);
                    return;
                }
                if (date != null) {
                    // Due one month after the given date
                    orderedOnDate.setTime(date);
                    // Calendar.add clamps the day to the target month's length, so the 31st
                    // followed by a 30-day month becomes the 30th.
                    orderedOnDate.add(Calendar.MONTH, 1);
                    billViewHolder.dueDateValue.setText(simpleDateFormat.format(orderedOnDate.getTime()));
                } else {
                    billViewHolder.dueDateTitle.setVisibility(View.GONE);
                    billViewHolder.dueDateValue.setVisibility(View.GONE);
                }
            }
        }
    }
}

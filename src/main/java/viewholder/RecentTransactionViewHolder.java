/*
 * Binds the views of one recent-transaction row once, at construction, so an adapter can fill in
 * payment mode, amount, date, status and order ids without looking them up again. The header text
 * and divider fields are not final, unlike the rest.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import network.dropshop.pachistaka.R;

public class RecentTransactionViewHolder extends RecyclerView.ViewHolder {
    public final TextView paymentModeView;
    public final TextView orderIdView, recentOrderIdView;
    public final TextView paymentAmountView;
    public final TextView paymentDateView;
    public final TextView statusView;
    public TextView recentTransactionsView;
    public View dividerView;

    public RecentTransactionViewHolder(@NonNull View v) {
        super(v);
        // recentOrderIdView and orderIdView read two different ids, txtOrderIdRecentTransaction
        // and txt_order_id. Each field is non-null only if its own id exists in the inflated row.
        recentOrderIdView = v.findViewById(R.id.txtOrderIdRecentTransaction);
        paymentAmountView = v.findViewById(R.id.txtPaymentAmount);
        paymentDateView = v.findViewById(R.id.txtPaymentDate);
        statusView = v.findViewById(R.id.txtTransactionStatus);
        paymentModeView = v.findViewById(R.id.txtPaymentModeRecentTransaction);
        recentTransactionsView = v.findViewById(R.id.txtRecentTransactions);
        dividerView = v.findViewById(R.id.divider5);
        orderIdView = v.findViewById(R.id.txt_order_id);
    }

}

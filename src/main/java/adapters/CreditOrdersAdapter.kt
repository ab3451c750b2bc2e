package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.CreditOrders
import viewholder.RecentTransactionViewHolder

/**
 * Lists the shop's credit orders in the recent-transactions rows: order id, amount still pending,
 * order date and payment status. The list is kept by reference.
 */
class CreditOrdersAdapter(private val orders: List<CreditOrders.Datum>) :
    RecyclerView.Adapter<RecentTransactionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentTransactionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_transactions, parent, false)
        return RecentTransactionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentTransactionViewHolder, position: Int) {
        val order = orders[position]
        holder.recentOrderIdView?.text = order.orderId
        holder.paymentAmountView?.text = order.pendingAmount?.let { String.format("%.2f", it) }
        holder.paymentDateView?.text = order.orderedAt
        holder.statusView?.text = order.paymentStatus
        holder.paymentModeView?.text = order.drawdownStatus
        // Only the first row carries the list's heading.
        holder.recentTransactionsView?.visibility = if (position == 0) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = orders.size
}

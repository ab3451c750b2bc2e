/*
 * Binds the views of one order row once, when the holder is built, so an adapter can fill in the
 * order id, status, amount, ordered and delivered values without looking the views up again. Every
 * lookup goes through the row view passed to the constructor.
 */
package viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import network.dropshop.pachistaka.R;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView orderIdView, orderedOnView, deliveredOnView, deliveredOnKeyView;
    public final TextView orderStatusView;
    public final TextView orderAmountView;

    public OrderViewHolder(@NonNull View v) {
        super(v);
        // context comes from the row view, so it is the context the row was inflated with. An
        // adapter can use it for resources without keeping its own reference.
        context = v.getContext();
        orderIdView = v.findViewById(R.id.txtOrderId);
        orderStatusView = v.findViewById(R.id.txtOrderStatus);
        orderAmountView = v.findViewById(R.id.txtOrderAmount);
        orderedOnView = v.findViewById(R.id.txtOrderedOn);
        deliveredOnView = v.findViewById(R.id.txtDeliveredOn);
        deliveredOnKeyView = v.findViewById(R.id.txtDeliveredOnKey);
        MaterialCardView materialCardView = v.findViewById(R.id.materialCardOrder);
    }

}

/*
 * Shows the items of an order as rows for choosing how many to return, one row per OrderItem in
 * the items list. onCreateViewHolder inflates item_return and caches its child views in a
 * ReturnViewHolder. onBindViewHolder fills in the name, the ordered count and the cover image,
 * then picks one of three return states from the item's flag and counts. The plus and minus
 * buttons change no count here; they pass the action, the item and the position to the
 * QuantityChangeListener. setItems replaces the list contents in place and redraws every row.
 */
package app.orders2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil.request.CachePolicy;

import java.util.List;

import adapters.ImageLoadHelper;
import app.callbacks.QuantityChangeListener;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.utils.Constants;
import views.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

public class ReturnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the list passed to the constructor is the one that setItems clears and
     * refills and that every bind reads.
     */
    public final List<OrderItem> items;
    public final QuantityChangeListener listener;


    /**
     * Copies the new items into the existing list rather than swapping the reference.
     * notifyDataSetChanged then rebinds all visible rows, because no per-item change is worked
     * out.
     */
    public void setItems(List<OrderItem> orderItems) {
        items.clear();
        items.addAll(orderItems);
        notifyDataSetChanged();
    }

    // Constructor to initialize with a list of order items and a quantity listener
    public ReturnAdapter(List<OrderItem> items, QuantityChangeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    // Creating new ViewHolders
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_return, parent, false);
        return new ReturnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder builds only ReturnViewHolder, whatever
        // the view type.
        ReturnViewHolder viewHolder = (ReturnViewHolder) holder;

        // Binding data from items to the ViewHolder's views
        String productName = items.get(position).getName();
        viewHolder.productName.setText(productName);


        int orderedQty = items.get(position).getTotalQty();
        viewHolder.orderedQty.setText("Ordered quantity:  " + orderedQty);


        String imageUrl = items.get(position).getCoverImg();
        // Rows are recycled, so the else branch clears the image; without it, a row with no cover
        // URL would keep the picture of an earlier item.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageView imageView = viewHolder.productImage;
            coil.ImageLoader imageLoader = ImageLoadHelper.createImageLoader(imageView, "imageView", imageUrl, "url", "context");
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(context);
            builder.data(imageUrl);
            builder.target(imageView);
            builder.crossfade(true);
            CachePolicy policy = CachePolicy.ENABLED;
            Intrinsics.checkNotNullParameter(policy, "policy");
            builder.memoryCachePolicy(policy);
            // The request loads into imageView asynchronously, with a crossfade and with the
            // memory cache enabled, so a row scrolled back into view can be drawn from memory.
            imageLoader.enqueue(builder.build());
        } else {
            viewHolder.productImage.setImageDrawable(null);
        }

        // There are three states. A no-credit item is marked non returnable and its stepper is
        // hidden. An item whose returned count equals its total shows the returned count, and its
        // stepper is hidden. Any other item shows the stepper with the requested return count. For
        // example, total 3 and returned 3 gives "Returned quantity: 3", while total 3, returned 1
        // and requested 2 shows 2 in the counter.
        boolean codFlag = items.get(position).isNoCredit();
        int totalQty = items.get(position).getTotalQty();
        int returnRequestedQty = items.get(position).getReturnRequestedQty();
        int returnQty = items.get(position).getReturnQty();


        // Each branch sets the stepper, the icon and the text visibility and the text color,
        // because a recycled holder keeps whatever the previous item left.
        if (codFlag) {
            viewHolder.qtyReturnLayout.setVisibility(View.GONE);
            viewHolder.codIcon.setVisibility(View.VISIBLE);
            viewHolder.codText.setVisibility(View.VISIBLE);
            viewHolder.returnQtyText.setText("Non returnable");
            viewHolder.returnQtyText.setTextColor(viewHolder.context.getResources().getColor(R.color.get_started_button_color));
        } else {
            viewHolder.qtyReturnLayout.setVisibility(View.VISIBLE);
            viewHolder.codIcon.setVisibility(View.GONE);
            viewHolder.codText.setVisibility(View.GONE);
            viewHolder.returnQtyText.setTextColor(viewHolder.context.getResources().getColor(R.color.retailer_name));

            if (totalQty == returnQty) {
                viewHolder.returnQtyText.setText("Returned quantity:  " + returnQty);
                viewHolder.qtyReturnLayout.setVisibility(View.GONE);
            } else {
                viewHolder.returnQtyText.setText("Return quantity:");
                viewHolder.countText.setText(String.valueOf(returnRequestedQty));
                viewHolder.qtyReturnLayout.setVisibility(View.VISIBLE);
            }
        }


        // Setting up click listeners for minus and plus buttons

        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports MINUS with the item and the position this row was bound with. countText
                // changes only when the row is bound again, so the new count appears only after
                // the adapter is notified.
                listener.onOrderItemQuantityChanged(Constants.QuantityAction.MINUS, items.get(position), position);
            }
        });

        viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as minus but with PLUS; no upper bound against totalQty is checked here.
                listener.onOrderItemQuantityChanged(Constants.QuantityAction.PLUS, items.get(position), position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so changing that list outside setItems needs
        // its own notify call.
        return items.size();
    }

    /**
     * Looks up every child view once, when the row is inflated, so binding makes no findViewById
     * calls; context is kept for reading color resources during bind.
     */
    public static class ReturnViewHolder extends RecyclerView.ViewHolder {

        public final ImageView codIcon;

        public final TextView codText;

        public final View qtyReturnLayout;

        public final ImageView productImage;

        public final TextView productName;

        public final TextView orderedQty;

        public final TextView returnQtyText;

        public final TextView countText;

        public final ImageView minusButton;

        public final ImageView plusButton;

        public final Context context;

        public ReturnViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            codIcon = itemView.findViewById(R.id.imgCODCartReturn);
            codText = itemView.findViewById(R.id.txtCODCartReturn);
            productImage = itemView.findViewById(R.id.imgProductCartReturn);
            productName = itemView.findViewById(R.id.txtProductNameReturn);
            orderedQty = itemView.findViewById(R.id.txtOrderedQtyReturn);
            qtyReturnLayout = itemView.findViewById(R.id.qtyReturn);
            countText = itemView.findViewById(R.id.txtCount);
            plusButton = itemView.findViewById(R.id.btnPlus);
            minusButton = itemView.findViewById(R.id.btnMinus);
            returnQtyText = itemView.findViewById(R.id.txtReturnQty);
        }
    }
}

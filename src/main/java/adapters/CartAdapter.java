/*
 * Binds each CartItem to a cart row showing its name, quantity, line total, a stock notice, cover
 * image, no-credit marker and an optional profit figure. Taps are not handled here but forwarded
 * to the QuantityChangeListener. The minus button sends a MINUS change. The plus button and the
 * product image use QuantityClickListener with action codes 0 and 1, which reads items and
 * quantityListener back through this adapter's public fields.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil.request.CachePolicy;
import coil.target.ImageViewTarget;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import views.ViewInflater;

import app.callbacks.QuantityChangeListener;

import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.utils.Constants;

import utils.CurrencyUtils;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the exact list passed in, and QuantityClickListener reads rows from it at click
     * time, so changes to it need a matching notify call for rows and positions to stay aligned.
     */
    public final List<CartItem> items;
    public final QuantityChangeListener quantityListener;

    public CartAdapter(List<CartItem> items, QuantityChangeListener quantityListener) {
        this.items = items;
        this.quantityListener = quantityListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_cart_products, parent, false);
        return new CartViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartViewHolder vh = (CartViewHolder) holder;
        String productName = items.get(position).getName();
        vh.nameText.setText(productName);

        int totalQty = items.get(position).getTotalQty();
        int inStock = items.get(position).getInStock();
        int qtyMax = items.get(position).getQtyMax();
        vh.quantityText.setText(String.valueOf(totalQty));

        // The notice is hidden only while the quantity is below the smaller of stock and per-item
        // maximum; for example inStock 5 and qtyMax 3 give a limit of 3, so a quantity of 2 hides
        // it and a quantity of 3 shows it.
        int finalqty = Math.min(inStock, qtyMax);
        if (totalQty < finalqty)
            vh.outOfStockText.setVisibility(View.GONE);
        else
            vh.outOfStockText.setVisibility(View.VISIBLE);

        // The line total is quantity times offer price, e.g. 2 × 45.5 = 91.0. When digitCount of
        // the rounded total is at most 1, it is printed with two decimals via String.format, which
        // follows the default locale; otherwise formatAmount formats it. Both forms get the price
        // label and rupee symbol in front.
        double total = items.get(position).getTotalQty() * items.get(position).getOfferPrice();
        if (CurrencyUtils.digitCount((double) Math.round(total)) <= 1) {
            vh.totalText.setText(vh.context.getString(R.string.price2) + vh.context.getString(R.string.symbol_rupee) + String.format("%.2f",
                    total));
        } else {
            vh.totalText.setText(vh.context.getString(R.string.price2) + vh.context.getString(R.string.symbol_rupee) +
                    CurrencyUtils.formatAmount(total));
        }
        String imageUrl = items.get(position).getCoverImg();
        // A null or empty cover URL sends no request, and the ImageView is cleared instead.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageView img = vh.productImage;
            Context context = img.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context context2 = img.getContext();
            // The request loads the URL into the row's ImageView with a crossfade and disk caching
            // enabled; enqueue returns at once and the image arrives later.
            ImageRequest.Builder builder = new ImageRequest.Builder(context2);
            builder.data(imageUrl);
            builder.target(new ImageViewTarget(img));
            builder.crossfade(true);
            CachePolicy policy = CachePolicy.ENABLED;
            builder.diskCachePolicy(policy);
            imageLoader.enqueue(builder.build());
        } else {
            // Clearing is needed because rows are recycled, and the view would otherwise keep the
            // previous item's picture.
            vh.productImage.setImageDrawable(null);
        }

        boolean isNoCredit = items.get(position).isNoCredit();
        // The icon and the text share one visibility value, so they are shown or hidden together.
        int visibility = isNoCredit ? View.VISIBLE : View.GONE;
        vh.codIcon.setVisibility(visibility);
        vh.codText.setVisibility(visibility);

        // The listener captures the position of this binding and looks the item up again when
        // clicked.
        vh.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantityListener.onCartItemQuantityChanged(
                        Constants.QuantityAction.MINUS,
                        items.get(position),
                        position
                );
            }
        });

        vh.plusButton.setOnClickListener(new QuantityClickListener(this, position, 0));

        // Action 1 makes a tap on the product image report onItemRemoved for this position rather
        // than a quantity change.
        vh.productImage.setOnClickListener(new QuantityClickListener(this, position, 1));

        double mrp = items.get(position).getMrp();
        double offerPrice = items.get(position).getOfferPrice();
        int quantity = items.get(position).getTotalQty();
        // profitText only gets a value when isShowMargin is true and the margin is positive.
        // Otherwise it is left empty.
        vh.profitText.setText("");
        if(items.get(position).isShowMargin()){
            // calculateMargin receives mrp, offer price and quantity; only a positive result is
            // shown, formatted in the same two ways as the line total.
            double margin = CurrencyUtils.calculateMargin(mrp, offerPrice, quantity);

            if (margin > 0) {
                if (CurrencyUtils.digitCount(margin) <= 1) {
                    vh.profitText.setText(new StringBuilder().append(vh.context.getString(R.string.profit)).append(vh.context.getString(R.string.symbol_rupee))
                            .append(String.format("%.2f", new Object[]{margin})).toString());
                } else {
                    vh.profitText.setText(vh.context.getString(R.string.profit) + vh.context.getString(R.string.symbol_rupee) +
                            CurrencyUtils.formatAmount(margin));
                }
            }
        }
    }

    /**
     * Looks up each child view once when the row is inflated, so binding only assigns values; the
     * context is kept for reading string resources.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public final Context context;

        public final TextView nameText, quantityText, totalText;
        public final ImageView plusButton, minusButton, codIcon, productImage;
        public final TextView profitText, codText, outOfStockText;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            nameText = itemView.findViewById(R.id.txt_product_name);
            quantityText = itemView.findViewById(R.id.txtCount);
            totalText = itemView.findViewById(R.id.txt_total_amt);
            plusButton = itemView.findViewById(R.id.btnPlus);
            minusButton = itemView.findViewById(R.id.btnMinus);
            codIcon = itemView.findViewById(R.id.imgCODCart);
            codText = itemView.findViewById(R.id.txtCODCart);
            productImage = itemView.findViewById(R.id.imgProductCart);
            profitText = itemView.findViewById(R.id.txtProfit);
            outOfStockText = itemView.findViewById(R.id.txtOutOfStockCart);
        }
    }
}

/*
 * Lists the products of an order, one row per OrderItem. onBindViewHolder fills each row through
 * ProductViewHolder.bind. It shows the header only above the first row and the divider below every
 * row except the last. bind loads the cover image with Coil and writes the name and a two-colour
 * quantity line. It also writes a rupee total, computed as quantity times offer price, and shows
 * the cash-on-delivery marker for items flagged as no credit.
 */
package app.orders2;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.OrderItem;

import utils.CurrencyUtils;

public class ProductOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ProductClickListener {
    }

    public final List<OrderItem> items;

    /**
     * The list is kept by reference, so any change to it must be followed by a notify call before
     * the next layout.
     */
    public ProductOrderAdapter(ArrayList<OrderItem> items, ProductClickListener listener) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_orders_details, parent, false);

        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        // Throws if position is outside the list, so items must match the count last reported by
        // getItemCount.
        OrderItem item = items.get(position);

        // The header is shown only above the first item
        if (position == 0) {
            productHolder.separatorTop.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are recycled: a holder that showed the
            // first row may be reused lower down.
            productHolder.separatorTop.setVisibility(View.GONE);
        }

        productHolder.bind(item);

        // No divider after the last item
        if (position == items.size() - 1) {
            productHolder.separatorBottom.setVisibility(View.GONE);
        } else {
            // With a single item, position 0 is also the last one, so that row shows the header
            // and no divider.
            productHolder.separatorBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        // Header row shown above the first item
        public final TextView separatorTop;
        public final ImageView coverImage;
        public final TextView nameText;
        public final TextView quantityText;
        public final TextView valueText;
        public final ImageView codIcon;
        public final TextView codText;
        public final View separatorBottom;

        public ProductViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.imgProductOrder);
            nameText = (TextView) view.findViewById(R.id.txtProductNameOrder);
            quantityText = (TextView) view.findViewById(R.id.txtProductQtyOrder);
            separatorTop = (TextView) view.findViewById(R.id.txtOrderedItems);
            valueText = (TextView) view.findViewById(R.id.txtProductValueOrder);
            MaterialCardView cardView = (MaterialCardView) view.findViewById(R.id.materialCardProductOrderDetails);
            codIcon = (ImageView) view.findViewById(R.id.imgCODOrder);
            codText = (TextView) view.findViewById(R.id.txtCODOrder);
            separatorBottom = view.findViewById(R.id.divider_item);
        }

        /**
         * Each field is filled only when the item has a usable value: a non-empty cover URL, a
         * non-null name, a positive quantity or a positive total. Otherwise the image, name,
         * quantity and value are cleared.
         */
        public void bind(OrderItem item) {
            final int DEFAULT_INDEX = 0;

            // Use Coil to load image from URL
            String coverImg = item.getCoverImg();
            // A null or empty URL clears the image, so a recycled row does not keep the previous
            // product's picture.
            if (coverImg != null && !coverImg.isEmpty()) {
                Context context = coverImage.getContext();
                ImageLoader imageLoader = Coil.imageLoader(context);
                // Crossfade fades the image in, and the memory cache lets a rebind with the same
                // URL reuse the loaded image.
                ImageRequest request = new ImageRequest.Builder(context)
                        .data(coverImg)
                        .target(new ImageViewTarget(coverImage))
                        .crossfade(true)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build();
                // enqueue returns at once; the image arrives later, directly into this ImageView.
                imageLoader.enqueue(request);
            } else {
                coverImage.setImageDrawable(null);
            }
            String title = item.getName();
            nameText.setText(title);

            // Total quantity
            int qtyInt = item.getTotalQty();
            // A quantity of 0 or less clears the text instead of showing zero units.
            if (qtyInt > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();

                // Part 1: "Total quantity " in default color
                SpannableString part1 = new SpannableString("Total quantity  ");
                builder.append(part1);

                // Part 2: the unit count in the highlight color
                String qtyVal = qtyInt + " units";
                // For 5 units the line reads "Total quantity" followed by "5 units", with only "5
                // units" in the highlight colour.
                SpannableString part2 = new SpannableString(qtyVal);

                int greenColor = quantityText.getContext().getResources().getColor(R.color.retailer_phone_number);
                // The span covers the whole second part, and DEFAULT_INDEX is passed as the span
                // flags value 0.
                part2.setSpan(new ForegroundColorSpan(greenColor), 0, part2.length(), DEFAULT_INDEX);
                builder.append(part2);

                quantityText.setText(builder);
            } else {
                quantityText.setText("");
            }

            // Total value
            double totalValue = CurrencyUtils.roundOff(((double) item.getTotalQty() * item.getOfferPrice()));
            // A zero or negative total, such as from quantity 0 or price 0, clears valueText.
            if (totalValue > DEFAULT_INDEX) {
                // When decimalPlaces reports at most one, %.2f pads to two decimals. For example,
                // 3 units at 49.5 give 148.5, shown as 148.50 after the rupee symbol. Otherwise
                // roundOff is applied again and its result is appended.
                if (CurrencyUtils.decimalPlaces(totalValue) <= 1) {
                    StringBuilder builder = new StringBuilder("Total value   ");
                    builder.append(valueText.getContext().getString(R.string.symbol_rupee));
                    builder.append(String.format("%.2f", totalValue));
                    valueText.setText(builder.toString());
                } else {
                    StringBuilder builder = new StringBuilder("Total value   ");
                    builder.append(valueText.getContext().getString(R.string.symbol_rupee));
                    builder.append(CurrencyUtils.roundOff(totalValue));
                    valueText.setText(builder.toString());
                }
            } else {
                valueText.setText("");
            }

            // Both views are set on every bind, so a recycled row never keeps a stale COD marker
            // from another item.
            codIcon.setVisibility(item.isNoCredit() ? View.VISIBLE : View.GONE);
            codText.setVisibility(item.isNoCredit() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Shows product search hits in a RecyclerView. The owner hands new hits to updateResults, which
 * copies them into the adapter's own list and redraws every row. onBindViewHolder fills each row
 * from the hit's source and sets a click that reports the hit to the listener with the source
 * label "Search" and a null section. Rows are inflated from item_search_result, and
 * ResultViewHolder looks their four views up once per row.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Hits;
import network.dropshop.pachistaka.model.Source;
import utils.CurrencyUtils;

/**
 * Lists the hits of a product search: picture, name, brand and offer price. A tap hands the hit's
 * product id to the listener.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {
    public final Context context;
    /**
     * Owned by the adapter: updateResults clears it and copies the given elements in, so later
     * changes to the caller's list show only after the next update.
     */
    public final List<Hits> results = new ArrayList<>();
    /**
     * May be null; a tap then does nothing.
     */
    public final ItemClickListener listener;

    /**
     * Same shape as BrandAdapter.BrandClickListener, so one router can serve both: name, the tapped
     * view, the product id, the brand name, the position, the source screen and its section.
     */
    public interface ItemClickListener {
        void onItemClick(String name, View view, String productId, String brandName, int position, String source, String section);
    }

    public SearchResultAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces the shown hits with the new ones. */
    public void updateResults(List<Hits> hits) {
        this.results.clear();
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (hits != null) {
            this.results.addAll(hits);
        }
        notifyDataSetChanged();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        Hits hit = this.results.get(position);
        Source source = hit.get_source();
        // The hit's own id is the fallback; a non-null id in the source replaces it below.
        String productId = hit.get_id();
        String name = null;
        String brandName = null;
        if (source != null) {
            name = source.getName();
            brandName = source.getBrandName();
            holder.nameText.setText(name);
            holder.brandText.setText(brandName);
            // The price text is the rupee symbol string followed by the offer price as
            // CurrencyUtils formats it.
            holder.priceText.setText(holder.priceText.getContext().getString(R.string.symbol_rupee)
                    + CurrencyUtils.formatAmount(source.getOfferPrice()));
            CurrencyUtils.loadImage(holder.image, source.getCoverImg());
            if (source.getId() != null) {
                productId = source.getId();
            }
        } else {
            // Rows are recycled, so every view is cleared here; otherwise a hit without a source
            // would still show the previous row's name, brand, price and picture.
            holder.nameText.setText(null);
            holder.brandText.setText(null);
            holder.priceText.setText(null);
            holder.image.setImageDrawable(null);
        }
        // Final copies for the lambda, holding the values as they were at bind time.
        String id = productId;
        String itemName = name;
        String itemBrand = brandName;
        // The listener is replaced on each bind, so a recycled row reports its current hit. The
        // position is read when tapped, not when bound, and a tap is dropped when no product id
        // was found.
        holder.itemView.setOnClickListener(v -> {
            if (this.listener != null && id != null) {
                this.listener.onItemClick(itemName, v, id, itemBrand, holder.getAdapterPosition(), "Search", null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView nameText;
        public final TextView brandText;
        public final TextView priceText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.imgSearchResult);
            this.nameText = itemView.findViewById(R.id.txtSearchResultName);
            this.brandText = itemView.findViewById(R.id.txtSearchResultBrand);
            this.priceText = itemView.findViewById(R.id.txtSearchResultPrice);
        }
    }
}

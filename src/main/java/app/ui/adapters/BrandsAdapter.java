/*
 * Shows brand logos in a RecyclerView and highlights one brand with a grey background. The
 * highlight starts from a brand id given to the constructor: while that id is non-null, a row is
 * highlighted when its brand id matches, and otherwise the row at selectedPosition is highlighted.
 * A tap logs a brand page view through AppUtils, clears the id so that position-based selection
 * takes over, redraws every row and then tells the listener. Each view holder loads its own logo
 * with Coil.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coil.request.CachePolicy;
import coil.target.ImageViewTarget;

import com.google.android.material.card.MaterialCardView;

import app.util.AppUtils;

import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Brand;
import androidx.core.content.ContextCompat;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.BrandViewHolder> {

    /**
     * Read only while selectedBrandId is null; it starts at 0, so the first row is highlighted by
     * default.
     */
    public int selectedPosition = 0;
    private final List<Brand> brands;
    /**
     * Brand to highlight at first; the first tap sets it to null, and from then on selection is by
     * position.
     */
    private String selectedBrandId;
    private final BrandClickListener listener;

    public interface BrandClickListener {
        void onBrandClick(View view, String brandId);
    }

    public BrandsAdapter(List<Brand> brands,String selectedBrandId ,BrandClickListener listener) {
        this.brands = brands;
        this.selectedBrandId = selectedBrandId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_brands, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {

        Brand brand = brands.get(position);
        String imageUrl = brand.getLogo();

        holder.bind(imageUrl);

        // For example, with selectedBrandId "b2" only the row whose brand id equals "b2" turns
        // grey, whatever selectedPosition holds; with null, row 0 is grey until a tap.
        boolean isSelected = selectedBrandId != null
                ? selectedBrandId.equals(brand.getBrandId())
                : selectedPosition == position;

        holder.container.setBackgroundColor(ContextCompat.getColor(holder.logoView.getContext(),isSelected ?  R.color.grey_background :R.color.white ));

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackBrandPageView(holder.itemView.getContext(), brand.getName(), brand.getBrandId());
                // The id must be cleared before notifyDataSetChanged, or the rebind would still
                // highlight by the old id and the tapped row would not turn grey.
                selectedBrandId  = null;
                // Uses the position captured when this row was bound; notifyDataSetChanged rebinds
                // every row, so the old highlight turns white and this row turns grey.
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onBrandClick(holder.card,brand.getBrandId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        final ImageView logoView;
        final ConstraintLayout container;
        final MaterialCardView card;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.imgProductBrands);
            container = itemView.findViewById(R.id.product_brands_constraint);
            card = itemView.findViewById(R.id.materialCardViewProductBrands);
        }

        public void bind(String imageUrl) {
            // A null or empty logo URL issues no request and clears the logo.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                // build the logo request and enqueue it on the image loader
                coil.ImageLoader imageLoader = coil.Coil.imageLoader(logoView.getContext());
                // The request targets logoView, so Coil sets the image when it loads, fading it in
                // and keeping it in the memory cache.
                coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(logoView.getContext());
                builder.data(imageUrl);
                builder.target(logoView);
                builder.crossfade(true);
                builder.memoryCachePolicy(CachePolicy.ENABLED);
                imageLoader.enqueue(builder.build());

            } else {
                // Holders are recycled, so without this a previous brand's logo would stay on a
                // row whose brand has no logo.
                logoView.setImageDrawable(null);
            }
        }
    }

}

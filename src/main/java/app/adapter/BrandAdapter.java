/*
 * Binds a list of Brand records to RecyclerView rows and picks one of two row layouts from the
 * showAll flag given at construction. onCreateViewHolder inflates the chosen layout, the view
 * holder looks up the logo, card and name views once, and onBindViewHolder fills them for each
 * position. Card taps go to the BrandClickListener together with the source and section strings
 * stored by the constructor.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Brand;
import utils.CurrencyUtils;
import views.ViewInflater;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    public final List<Brand> brands;
    public final BrandClickListener listener;
    /**
     * Read on every inflate and bind: when true, rows use item_view_all_brands and show the brand
     * name; when false, they use item_brands and the name view is left untouched.
     */
    public Boolean showAll=false;
    public final String source,section;

    public BrandAdapter(List<Brand> brands, BrandClickListener listener,
                        String  source,String section,Boolean showAll) {
        this.brands = brands;
        this.listener = listener;
        this.source =source;
        this.section =section;
        this.showAll = showAll;

    }
    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(showAll)
             view = ViewInflater.inflate(parent, R.layout.item_view_all_brands, parent, false);
        else view = ViewInflater.inflate(parent, R.layout.item_brands, parent, false);
        return new BrandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        Brand brand = brands.get(position);
        String imageUrl = brand.getLogo();
        // Clearing the drawable when the logo is null or empty keeps a recycled row from still
        // showing the previous brand's logo.
        if (imageUrl != null && !imageUrl.isEmpty()) {
           CurrencyUtils.loadImage(holder.logoImage,imageUrl);
        } else {
            holder.logoImage.setImageDrawable(null);
        }

        if(showAll){
            holder.brandName.setText(brand.getName());
        }


        // The listener receives the fixed screen label "BRANDS", the brand id in the catId slot,
        // and the position captured when this row was bound.
        holder.brandCard.setOnClickListener(view -> {
            listener.onItemClick("BRANDS",holder.brandCard,
                    brand.getBrandId(),brand.getName(),position,source,section
                    );
        });

    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public interface BrandClickListener {
        void onItemClick(String screen,View itemView, String catId,String brandName,int position,String source,String section);
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoImage;
        public final MaterialCardView brandCard;
        public final TextView brandName;

        public BrandViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.imgBrands);
            brandCard = itemView.findViewById(R.id.materialCardViewBrands);
            brandName = itemView.findViewById(R.id.brandName);
        }
    }
}

/*
 * Binds a list of home-screen banners into image slides. Each slide gets a BannerClickListener
 * that carries this adapter, the banner, its holder and its position. The callback passed in is
 * only stored here, and that listener reads it on tap.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import utils.CurrencyUtils;
import views.ViewInflater;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.HomeScreenBanner;

public class BannersAdapter extends RecyclerView.Adapter {

    public final BannerCallback callback;
    public final List<HomeScreenBanner> banners;

    public BannersAdapter(List<HomeScreenBanner> banners, BannerCallback callback) {
        this.banners = banners;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(ViewInflater.inflate(parent, R.layout.slider_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        HomeScreenBanner banner = banners.get(position);
        String imgUrl = banner.getImg();

        // Loading is skipped for a null or empty URL, and the recycled image is cleared.
        if (imgUrl != null && !imgUrl.isEmpty() && holder.context != null) {
            CurrencyUtils.loadImage(holder.image, imgUrl);
        } else {
            holder.image.setImageDrawable(null);
        }

        // A null action leaves enabled and clickable as the recycled view last had them. Only an
        // explicit true or false changes them.
        if (banner.getAction() != null) {
            if (!banner.getAction()) {
                holder.image.setEnabled(false);
                holder.image.setClickable(false);
            } else {
                holder.image.setEnabled(true);
                holder.image.setClickable(true);
            }
        }

        // A new listener replaces the old one on every bind, so the position it captures matches
        // this bind. BannerClickListener checks the action flag again on its own.
        holder.image.setOnClickListener(new BannerClickListener(this, banner, holder, position));
    }


    @Override
    public int getItemCount() {
        return banners.size();
    }

    /**
     * Declares no methods. BannerClickListener casts it to HomeActionCallbacks to reach the home
     * fragment.
     */
    public interface BannerCallback {

    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public final Context context;
        public ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            image = itemView.findViewById(R.id.view);
        }
    }
}

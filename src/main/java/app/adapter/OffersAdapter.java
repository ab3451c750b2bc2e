/*
 * Renders home-screen offer cards. Each card shows a title, a description and an icon loaded by
 * Coil, and takes optional colours from the card's colour set. On tap, a card logs a Firebase
 * Analytics event and opens the products screen in OFFERS mode with the card's path and tag. The
 * callback must be a HomeActionCallbacks, whose fragment provides the activity for analytics and
 * the parent fragment's NavController. sourceScreen is passed unchanged into every navigation.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.HomeActionCallbacks;
import app.callbacks4.HomeNavDirections;
import coil.request.ImageRequest;
import coil.Coil;
import app.util.AppUtils;
import views.ViewInflater;

import coil.ImageLoader;
import coil.request.CachePolicy;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.HomeScreenCard;

public class OffersAdapter extends RecyclerView.Adapter {

    public final List<HomeScreenCard> items;
    public final OffersCallback callback;
    public final String sourceScreen;

    public interface OffersCallback {

    }

    public OffersAdapter(List<HomeScreenCard> items, OffersCallback callback, String sourceScreen) {
        this.items = items;
        this.callback = callback;
        this.sourceScreen = sourceScreen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OffersViewHolder(ViewInflater.inflate(parent, R.layout.item_offers_card_home_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OffersViewHolder holder = (OffersViewHolder) viewHolder;
        HomeScreenCard item = items.get(position);

        String title = item.getTitle();
        // A null title or description clears the text that the recycled view showed.
        holder.titleView.setText(title);

        String desc = item.getDesc();
        holder.descView.setText(desc);

        // Each colour applies only when the colour set and that value are non-empty. Otherwise the
        // view keeps the colour from its previous binding. Color.parseColor accepts forms such as
        // "#RRGGBB" and throws IllegalArgumentException for anything else. That failure is printed
        // and skipped, so one bad value does not stop the other two.
        if (item.getCardColours() != null) {
            String cardBg = item.getCardColours().getBg();
            if (cardBg != null && !cardBg.isEmpty()) {
                try {
                    holder.cardView.setCardBackgroundColor(Color.parseColor(cardBg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String titleCol = item.getCardColours().getTitle();
            if (titleCol != null && !titleCol.isEmpty()) {
                try {
                    holder.titleView.setTextColor(Color.parseColor(titleCol));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String desCol = item.getCardColours().getDesc();
            if (desCol != null && !desCol.isEmpty()) {
                try {
                    holder.descView.setTextColor(Color.parseColor(desCol));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A null action leaves the card's state untouched, and false disables the card. The tap
        // listener below is still set in both cases.
        if (item.getAction() != null) {
            if (!item.getAction()) {
                holder.cardView.setEnabled(false);
                holder.cardView.setClickable(false);
            } else {
                holder.cardView.setEnabled(true);
                holder.cardView.setClickable(true);
            }
        }

        String icon = item.getIcon();
        // No image is requested for a null or empty icon, and the recycled one is cleared.
        if (icon != null && !icon.isEmpty()) {
            ImageView iconView = holder.iconView;
            // Uses Coil's image loader for this context. The request targets the icon view, fades
            // the image in, and may be served from the memory cache.
            ImageLoader imageLoader = Coil.imageLoader(iconView.getContext());
            Context context = iconView.getContext();
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(icon);
            builder.target(iconView);
            builder.crossfade(true);
            CachePolicy policy = CachePolicy.ENABLED;
            builder.memoryCachePolicy(policy);
            // enqueue returns at once, and the icon appears later when the load finishes.
            imageLoader.enqueue(builder.build());
        } else {
            holder.iconView.setImageDrawable(null);
        }

        // A fresh listener is made per bind and captures this bind's item, so a tap uses the data
        // of the most recent bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = item.getPath();
                String tag = item.getTag();
                String id = item.getId();
                Fragment fragment = ((HomeActionCallbacks) callback).fragment;
                // The event is logged only when the card has an id, and the tag key is left out
                // when tag is null. requireActivity throws if the fragment is not attached, and
                // that call is outside the try.
                if (id != null) {
                    Bundle bundle = new Bundle();
                    if (tag != null) {
                        bundle.putString("tag", tag);
                    }
                    bundle.putString("templateName", "OFFERS");
                    bundle.putString("uid", AppUtils.getCurrentUserId());
                    bundle.putString("configId", id);
                    FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent("offers_clicked", bundle);
                }
                // Navigation failures, such as a missing parent fragment or NavController, are
                // printed and dropped, so the tap simply does nothing.
                try {
                    Fragment parentFragment = fragment.requireParentFragment();
                    NavHostFragment.findNavController(parentFragment)
                            .navigate(HomeNavDirections.toProducts(null, null, sourceScreen, "OFFERS", null, null, 0, path, tag, "Home-Offer"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the card's four views once per holder, so each bind reuses them instead of
     * searching the layout again.
     */
    public static class OffersViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final TextView titleView;
        public final TextView descView;
        public final ImageView iconView;

        public OffersViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_card_title);
            descView = itemView.findViewById(R.id.txt_card_body);
            iconView = itemView.findViewById(R.id.img_offers_icon);
            cardView = itemView.findViewById(R.id.materialCardsMainScreen);
        }
    }
}

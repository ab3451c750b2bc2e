/*
 * Shows margin cards: the card's title is the value text, and an icon sits beside it. Binding sets
 * the value text, applies the description colour to marginText and the title colour to
 * marginValue, loads or clears the icon, and attaches a click handler to the whole row. Taps cast
 * the listener to HomeActionCallbacks inside a try block, so any exception from the cast or the
 * callback is printed and the tap is dropped.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.CachePolicy;

import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.HomeScreenCard;
import adapters.ImageLoadHelper;
import app.callbacks4.HomeActionCallbacks;
import coil.request.ImageRequest;
import views.ViewInflater;

public class MarginCardAdapter extends RecyclerView.Adapter<MarginCardAdapter.MarginCardViewHolder> {

    /**
     * Unlike the listener and source, this field is not final; getItemCount and each bind read
     * whichever list it holds at that moment.
     */
    public List<HomeScreenCard> marginCards;
    public final app.adapter.MarginCardAdapter.MarginCardListener marginListener;
    public final String marginSource;

    public MarginCardAdapter(List<HomeScreenCard> marginCards, app.adapter.MarginCardAdapter.MarginCardListener marginListener, String marginSource) {
        this.marginCards = marginCards;
        this.marginListener = marginListener;
        this.marginSource = marginSource;

    }

    @NonNull
    @Override
    public MarginCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_margin_card_home_screen, parent, false);
        return new MarginCardAdapter.MarginCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarginCardViewHolder holder, int position) {
        HomeScreenCard card = marginCards.get(position);



        // TextView.setText treats a null title as empty text, so no null check is needed here.
        holder.marginValue.setText(card.getTitle());

        if(card.getCardColours()!=null){
            // Only the colour of marginText is set during a bind, never its text; its colour comes
            // from desc, while marginValue takes the title colour.
            String t = card.getCardColours().getDesc();
            if(t !=null && !t.isEmpty()){
                // Each parse has its own try block, so an unreadable string such as "#12" makes
                // Color.parseColor throw IllegalArgumentException and skips only that colour.
                try {
                    holder.marginText.setTextColor(Color.parseColor(t));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String d = card.getCardColours().getTitle();
            if(d !=null && !d.isEmpty()){
                try {
                    holder.marginValue.setTextColor(Color.parseColor(d));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A missing icon clears the image view, and its visibility is not changed.
        String icon  = card.getIcon();
        if(icon !=null && !icon.isEmpty()){
            ImageView imageView = holder.marginImage;
            // The loader comes from ImageLoadHelper, while the request is built here with
            // crossfade and the memory cache enabled.
            ImageLoader imageLoader = ImageLoadHelper.createImageLoader(imageView, "imageView", icon, "url", "context");
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(icon);
            builder.target(imageView);
            builder.crossfade(true);
            builder.memoryCachePolicy(CachePolicy.ENABLED);
            ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        } else {
            holder.marginImage.setImageDrawable(null);
        }


        // The callback receives the type, the row view, the action flag, the path, the tag, the
        // adapter's marginSource and, last, the id.
        holder.itemView.setOnClickListener(view -> {
            try{
                ((HomeActionCallbacks) marginListener).onMarginsClicked(card.getType(),holder.itemView,
                        card.getAction(),card.getPath(),card.getTag(),marginSource,card.getId());
            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }

    @Override
    public int getItemCount() {
        return marginCards.size();
    }

    public interface MarginCardListener {
    }

    public static class MarginCardViewHolder extends RecyclerView.ViewHolder {
        public final TextView marginValue;
        public final TextView marginText;
        public final ImageView marginImage;
        public MarginCardViewHolder(@NonNull View itemView) {
            super(itemView);
            marginValue = itemView.findViewById(R.id.marginValue);
            marginText = itemView.findViewById(R.id.marginText);
            marginImage = itemView.findViewById(R.id.marginImg);
        }
    }
}

/*
 * Renders home-screen info cards with a title, a body, an optional icon and per-card colours, and
 * forwards taps. Each bind applies the text first, then the colours from the card's colour set,
 * then the enabled state from the action flag. It then shows and loads the icon or hides it, and
 * finally installs a click handler. The listener is cast to HomeActionCallbacks at tap time, so
 * whatever is passed as HomeCardListener has to implement that interface too.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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

public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.HomeCardViewHolder> {

    public final List<HomeScreenCard> cards;
    public final HomeCardListener cardListener;

    public HomeCardAdapter(List<HomeScreenCard> cards, HomeCardListener cardListener) {
        this.cards = cards;
        this.cardListener = cardListener;
    }

    @NonNull
    @Override
    public HomeCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_card_home_screen, parent, false);
        return new HomeCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCardViewHolder holder, int position) {
        HomeScreenCard card = cards.get(position);

        String title  = card.getTitle();
        // A null title or description is skipped, so the view keeps the text it already had.
        if(title!=null){
            holder.cardTitle.setText(title);
        }
        String desc  = card.getDesc();
        if(desc!=null){
            holder.cardBody.setText(desc);
        }
        String bg = null, t = null, d = null;

        if(card.getCardColours() !=null){
             bg = card.getCardColours().getBg();
            if(bg !=null && !bg.isEmpty()){
                // Each colour is parsed in its own try block. An unreadable value such as "#12"
                // makes Color.parseColor throw IllegalArgumentException, which skips only that
                // colour while the other two still apply.
                try {
                    holder.cardView.setCardBackgroundColor(Color.parseColor(bg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
             t = card.getCardColours().getTitle();
            if(t !=null && !t.isEmpty()){
                try {
                    holder.cardTitle.setTextColor(Color.parseColor(t));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            d = card.getCardColours().getDesc();
            if(d !=null && !d.isEmpty()){
                try {
                    holder.cardBody.setTextColor(Color.parseColor(d));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Action is a Boolean that may be null. Null leaves the card's enabled and clickable state
        // as it was, false turns both off, and true turns both on.
        if(card.getAction()!=null){
            if (!card.getAction()){
                holder.cardView.setEnabled(false);
                holder.cardView.setClickable(false);
            }else {
                holder.cardView.setEnabled(true);
                holder.cardView.setClickable(true);
            }
        }

        String icon  = card.getIcon();
        // Visibility is set to GONE for a card without an icon. The icon branch sets
        // VISIBLE.
        if(icon !=null && !icon.isEmpty()){
            ImageView imageView = holder.cardImage;
            imageView.setVisibility(View.VISIBLE);
            // The loader comes from ImageLoadHelper, while the request itself is built here with
            // crossfade and the memory cache enabled.
            ImageLoader imageLoader = ImageLoadHelper.createImageLoader(imageView, "imageView", icon, "url", "context");
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(icon);
            builder.target(imageView);
            builder.crossfade(true);
            builder.memoryCachePolicy(CachePolicy.ENABLED);
            ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        }else{
            holder.cardImage.setVisibility(View.GONE);
        }
        // The callback receives the card type, the card view, the action flag (which may be null),
        // the id and the tag.
        holder.cardView.setOnClickListener(view -> {
            ((HomeActionCallbacks) cardListener).onCardClicked(card.getType(),holder.cardView,
                    card.getAction(),card.getId(),card.getTag());
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface HomeCardListener {
    }

    public static class HomeCardViewHolder extends RecyclerView.ViewHolder {
        public final TextView cardTitle;
        public final TextView cardBody;
        public final ImageView cardImage;
        public final CardView cardView;
        public HomeCardViewHolder(@NonNull View itemView) {
            super(itemView);
            cardTitle = itemView.findViewById(R.id.txt_card_title);
            cardBody = itemView.findViewById(R.id.txt_card_body);
            cardImage = itemView.findViewById(R.id.img_card);
            cardView = itemView.findViewById(R.id.materialCardsMainScreen);
        }
    }
}

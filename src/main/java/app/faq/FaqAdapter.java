/*
 * A RecyclerView adapter listing FAQ entries, each shown as a card with a title, an optional
 * description and an optional YouTube thumbnail. onCreateViewHolder inflates the row layout into a
 * FaqViewHolder. onBindViewHolder fills the holder from the FAQ at that position and starts
 * thumbnail loading through FaqThumbnailListener, which reveals the thumbnail and play icon once
 * loaded. A card click casts the listener to CallbackRouter and takes its SupportFragment target.
 * It then starts YoutubeActivity with the video link and the fragment's query.
 */
package app.faq;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.youtube.player.YouTubeThumbnailView;

import views.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.CallbackRouter;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.FAQ;
import network.dropshop.pachistaka.ui.support.view.SupportFragment;
import network.dropshop.pachistaka.ui.youtube.view.YoutubeActivity;

import kotlin.jvm.internal.Intrinsics;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied. Changes to the list reach the screen only after the adapter
     * is notified.
     */
    public final List<FAQ> faqs;
    /**
     * Must be a CallbackRouter whose target is a SupportFragment, or the casts in the click
     * handler throw ClassCastException.
     */
    public final FaqClickListener listener;
    /**
     * Used only to initialise thumbnails; clicks send the fragment's query instead.
     */
    public final String youtubeKey;

    public FaqAdapter(ArrayList<FAQ> faqs, FaqClickListener listener, String youtubeKey) {
        this.faqs = faqs;
        this.listener = listener;
        this.youtubeKey = youtubeKey;
    }

    @Override
    public  int getItemCount() {
        return faqs.size();
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.adapter_faq, parent, false);
        return new FaqViewHolder(itemView);
    }

    @Override
    public  void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        FaqViewHolder holder = (FaqViewHolder) viewHolder;
        FAQ faq = faqs.get(position);

        String videoUrl = faq.getVidLink();
        String youtubeKey = this.youtubeKey;

        // Hidden on every bind because holders are reused and a recycled row may still show the
        // icon from an earlier video. It reappears only when the thumbnail loads.
        holder.playIcon.setVisibility(View.GONE);
        if (videoUrl != null) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            // Each bind starts a new initialisation with a fresh listener bound to this row's
            // holder and link.
            holder.thumbnail.initialize(youtubeKey, new FaqThumbnailListener(holder, videoUrl));
        } else {
            holder.videoContainer.setVisibility(View.GONE);
        }

        String title = faq.getTitle();
        holder.title.setText(title);

        String desc = faq.getDesc();
        // A null or empty description hides the text view, so a recycled row does not show the
        // text of a previous FAQ.
        if (desc != null && !desc.isEmpty()) {
            holder.description.setText(desc);
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // A new listener is set on each bind. It captures this row's FAQ and replaces any listener
        // left from the holder's previous position.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaqClickListener listener = FaqAdapter.this.listener;
                MaterialCardView card = holder.card;
                FAQ clickedFaq = faq;

                SupportFragment supportFragment = (SupportFragment) ((CallbackRouter) listener).target;
                int defaultMode = SupportFragment.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(supportFragment, "this$0");
                Intrinsics.checkNotNullParameter(card, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(clickedFaq, "faq");
                // Opens the video only when both the link and the key are non-empty
                if (clickedFaq.getVidLink() != null) {
                    String safeVideo = clickedFaq.getVidLink();
                    Intrinsics.checkNotNullExpressionValue(safeVideo, "faq.vidLink");
                    if (((safeVideo.length() > 0) != true ? false : true)) {
                        // z is true for an empty query, so true ^ z passes only when the query has
                        // at least one character.
                        final boolean z = supportFragment.query.length() <= 0;
                        if (true ^ z) {
                            Intent intent = new Intent(supportFragment.activity, YoutubeActivity.class);
                            intent.putExtra("vidLink", clickedFaq.getVidLink());
                            // The fragment's query is sent as the YouTube key, not this adapter's
                            // youtubeKey field.
                            intent.putExtra("youtubeKey", supportFragment.query);
                            supportFragment.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up the row's views once at creation, so binding reuses them without further
     * findViewById calls.
     */
    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        public final TextView description;
        public final MaterialCardView card;
        public final TextView title;
        public final ImageView playIcon;
        public final ConstraintLayout videoContainer;
        public final YouTubeThumbnailView thumbnail;

        public FaqViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            card = view.findViewById(R.id.materialCardFAQ);
            title = view.findViewById(R.id.txt_title);
            playIcon = view.findViewById(R.id.img_play);
            videoContainer = view.findViewById(R.id.rl_vid);
            description = view.findViewById(R.id.txt_desc);

        }
    }

    /**
     * Declares no methods; the click handler depends on the object actually being a
     * CallbackRouter.
     */
    public interface FaqClickListener {

    }
}

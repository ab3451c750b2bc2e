/*
 * Pages through a list of photo URLs, one image per page, and reports a tap to a TagSelectListener
 * with the whole list and the tapped index. Each bind loads that page's URL through
 * CurrencyUtils.loadImage and logs the full list.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TagSelectListener;

import utils.CurrencyUtils;

import java.util.List;

import network.dropshop.pachistaka.R;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {

    private final List<String> photos;
    private final Context context;
    private final TagSelectListener listener;

    public ImagePagerAdapter(Context context, List<String> photos, TagSelectListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String photo = photos.get(position);
        holder.bind(photo);
        // Logs the entire list, not only this page's URL, at error level on every bind.
        Log.e("ViewPagerAdapter","onBindViewHolder: "+ photos);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Declared as an inner class so its handlers can reach the adapter's photos, context and
     * listener.
     */
    public class ImageViewHolder  extends RecyclerView.ViewHolder{
        private ImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.photo_view);
            // The handler is set once per holder; getBindingAdapterPosition is read at click time,
            // so a recycled holder reports the page it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagsSelected(photos,getBindingAdapterPosition());
                }
            });
        }

        public void bind(String photoUrl) {
            // A null or empty URL, or a null context, skips loading, so the image keeps whatever
            // the holder showed last.
            if (photoUrl != null && !photoUrl.isEmpty()) {
                if (context != null) {
                    CurrencyUtils.loadImage(image, photoUrl);
                }
            }
        }
    }

}

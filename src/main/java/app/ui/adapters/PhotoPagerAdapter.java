/*
 * Pages through photo URLs and shows each in a zoomable PhotoView inflated from second_page_item;
 * each bind logs the whole list and loads that page's URL with CurrencyUtils.loadImage.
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

import com.github.chrisbanes.photoview.PhotoView;

import app.callbacks.TagSelectListener;

import utils.CurrencyUtils;

import java.util.List;

import network.dropshop.pachistaka.R;

public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPagerAdapter.PhotoViewHolder> {

    private final List<String> photos;
    private final Context context;
    private final TagSelectListener listener;

    public PhotoPagerAdapter(Context context, List<String> photos, TagSelectListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.second_page_item, parent,false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        String photo = photos.get(position);
        holder.bind(photo);
        // Logs the entire list at error level on every bind, so the output grows with the number
        // of photos.
        Log.e("ViewPagerAdapter","onBindViewHolder: "+ photos);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Declared as an inner class so bind can read the adapter's context field.
     */
    public class PhotoViewHolder  extends RecyclerView.ViewHolder{
        private ImageView backButton;
        private PhotoView photo;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);

            // A PhotoView is an ImageView that supports pinch zoom, so it can be passed directly
            // to loadImage.
            photo = itemView.findViewById(R.id.photo_view);
            backButton = itemView.findViewById(R.id.back_button);

        }

        public void bind(String photoUrl) {
            // A null or empty URL, or a null context, skips loading, so a recycled page keeps its
            // previous photo.
            if (photoUrl != null && !photoUrl.isEmpty()) {
                if (context != null) {
                    CurrencyUtils.loadImage(photo, photoUrl);
                }
            }
        }
    }

}

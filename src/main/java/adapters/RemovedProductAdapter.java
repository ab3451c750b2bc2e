package adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import views.ViewInflater;

import java.util.List;
import java.util.Objects;

import upload.EnvironmentChecks;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Products;

/**
 * This is the adapter class for displaying removed products together with their reason.
 *
 * @property[products] A list of [Products] objects.
 */
public class RemovedProductAdapter extends RecyclerView.Adapter {
    /**
     * The constructor keeps the caller's list itself, and replaceProducts changes it in place. The
     * caller therefore sees those changes, and that list must allow clear and addAll.
     */
    public final List<Products> products;

    public RemovedProductAdapter(List<Products> products) {
        this.products = products;
    }

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Debug logging only for local and staging builds
        if (EnvironmentChecks.validateAndCompare("RemovedProductAdapter", "tag", "Oncreate", "message", "release", "local")
                || Objects.equals("release", "staging")) {
            Log.e("RemovedProductAdapter", "Oncreate");
        }
        View v = ViewInflater.inflate(parent, R.layout.removed_item, parent, false);

        return new RemovedProductViewHolder(v);
    }

    /**
     * Returns the number of [Products].
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the itemView to reflect the item at the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item
     * at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates RemovedProductViewHolder.
        RemovedProductViewHolder vh = (RemovedProductViewHolder) holder;
        if (EnvironmentChecks.validateAndCompare("RemovedProductAdapter", "tag", "Onbind", "message", "release", "local")
                || Objects.equals("release", "staging")) {
            Log.e("RemovedProductAdapter", "Onbind");
        }

        String imageUrl = products.get(position).getCoverImg();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Every non-empty URL is logged at info level on each bind, whatever the build type.
            Log.i("RemovedProductAdapter", imageUrl);
            ImageView imageView = vh.imageView;
            // This throws NullPointerException if the view or its context is null. The URL is
            // already known to be non-null here.
            ImageLoader imageLoader = ImageLoadHelper.createImageLoader(imageView, "imageView", imageUrl, "url", "context");
            Context contextNonNull = imageView.getContext();
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(contextNonNull);
            // Set the request data
            requestBuilder.data(imageUrl);
            // Set the target view
            requestBuilder.target(new ImageViewTarget(imageView));
            requestBuilder.crossfade(true);
            // Set the cache policy
            CachePolicy policy = CachePolicy.ENABLED;
            requestBuilder.diskCachePolicy(policy);
            ImageRequest request = requestBuilder.build();
            imageLoader.enqueue(request);
        } else {
            vh.imageView.setImageDrawable(null);
        }
        String name = products.get(position).getName();
        // A null name or reason clears the text from the row this view showed before.
        if (name != null) {
            vh.nameText.setText(name);
        } else {
            vh.nameText.setText("");
        }
        String reason = products.get(position).getReason();
        if (reason != null) {
            vh.stockStatusText.setText(reason);
        } else {
            vh.stockStatusText.setText("");
        }
    }

    /**
     * The list is cleared before copying. Passing the adapter's own list therefore leaves it
     * empty.
     */
    public void updateProducts(List<Products> updatedProducts) {
        products.clear();
        products.addAll(updatedProducts);
        // The whole contents change, so all rows are refreshed instead of individual positions.
        notifyDataSetChanged();
        String message = "SIZE " + products.size();
        if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
            Log.e("products", message);
        }
    }
    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class RemovedProductViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;

        public final ImageView imageView;
        public final TextView nameText;
        public final TextView stockStatusText;

        /**
         * A recycler view ViewHolder which holds all the UI elements
         * for the [RemovedProductAdapter.onBindViewHolder] method.
         *
         * @param itemView The View for the data model.
         */
        public RemovedProductViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
            nameText = itemView.findViewById(R.id.txt_item_name);
            stockStatusText = itemView.findViewById(R.id.txt_stock_status);
        }
    }
}

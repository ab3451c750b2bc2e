/*
 * Shows Category records as cards with an icon, a name and a background colour, and reports taps
 * to the home screen. Each bind chooses the icon source from the category name. The literal name
 * "All" gets a packaged drawable through a Coil request. Other named categories load their icon
 * URL through CurrencyUtils.loadImage, and a category with no name loads its URL through a Coil
 * request of its own. On every tap the click listener is cast to HomeActionCallbacks, so it has to
 * implement that interface.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.target.ImageViewTarget;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Category;
import app.callbacks4.HomeActionCallbacks;
import androidx.core.content.ContextCompat;
import coil.request.ImageRequest;
import coil.Coil;
import utils.CurrencyUtils;
import views.ViewInflater;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {



    public final List<Category> categories;
    public final CategoryClickListener clickListener;
    public final String screenName,parentTag;

    /**
     * The list is stored as given, not copied, so later edits by the caller change what
     * getItemCount and onBindViewHolder see.
     */
    public CategoryAdapter(String title, ArrayList<Category> categories,
                           Boolean showAll,CategoryClickListener listener,
                           String parentTag,
                           String screenName) {
        this.categories = categories;
        this.clickListener = listener;
        this.parentTag = parentTag;
        this.screenName=screenName;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.adapter_categories, parent, false);
        return new CategoryViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        String imageUrl = category.getIcon();
        String catName = category.getName();
        if(catName!=null) {
            // The match is case-sensitive, so "all" or "ALL" go to the URL branch instead.
            if (catName.equals("All")){
                ImageView imageViewForImage2 = holder.categoryIcon;
                ImageLoader imageLoader2 = Coil.imageLoader(imageViewForImage2.getContext());
                ImageRequest.Builder builder2 = new ImageRequest.Builder(imageViewForImage2.getContext());
                // drawable resource shown for the "All" category
                builder2.data(2131230805);
                builder2.target(imageViewForImage2);
                builder2.crossfade(true);
                // Unlike the nameless branch below, this request sets the disk cache policy rather
                // than the memory cache policy.
                builder2.diskCachePolicy(CachePolicy.ENABLED);
                ImageRequest request2 = builder2.build();
                imageLoader2.enqueue(request2);
            }else if(imageUrl!=null&&!imageUrl.isEmpty()){
                CurrencyUtils.loadImage(holder.categoryIcon,imageUrl);
            }

        }else if(imageUrl!=null){
            // Reached only when the name is null; here an empty URL is still enqueued, whereas the
            // named branch checks isEmpty first.
            ImageView imageView = holder.categoryIcon;
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(imageUrl);
            builder.target(imageView);
            builder.crossfade(true);
            builder.memoryCachePolicy(CachePolicy.ENABLED);
            ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        }

        String name = category.getName();
        if (name != null) {
            holder.categoryName.setText(name);
        }

        // bgColor must be in a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
        // any other string makes it throw IllegalArgumentException from inside the bind.
        if(category.getBgColor()!=null&&!category.getBgColor().isEmpty()){
            holder.categoryBackground.setBackgroundColor(Color.parseColor(category.getBgColor()));
        }else{
            // The white fallback resets a row that was recycled from a coloured category.
            holder.categoryBackground.setBackgroundColor(ContextCompat.getColor(holder.categoryBackground.getContext(), R.color.white));
        }

        // notifyDataSetChanged runs before the callback, so every visible row is rebound. The
        // callback then gets the card view, the category id and name, the fixed kind "CATEGORY"
        // and the parentTag from the constructor.
        holder.categoryCard.setOnClickListener(view -> {
            notifyDataSetChanged();
            ((HomeActionCallbacks) clickListener).onCategoryClicked(holder.categoryCard,category.getCatId(),
                    category.getName(),"CATEGORY",parentTag);
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface CategoryClickListener {
    }

    /**
     * Holds the four child views of adapter_categories, looked up once per holder so that binds do
     * not repeat findViewById.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultValue = 0;
        public final ImageView categoryIcon;
        public final TextView categoryName;
        public final ConstraintLayout categoryBackground;
        public final MaterialCardView categoryCard;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            Context context = itemView.getContext();

            categoryIcon = itemView.findViewById(R.id.imgCategory);
            categoryName = itemView.findViewById(R.id.txtCategoryName);
            categoryBackground = itemView.findViewById(R.id.categories_constraint);
            categoryCard = itemView.findViewById(R.id.materialCardViewCategories);

        }
    }
}

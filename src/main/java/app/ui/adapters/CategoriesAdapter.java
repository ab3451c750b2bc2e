/*
 * Lists category names as tappable cards and marks the selected one by its text colour. The
 * selection is held only as a row position and starts at row 0. A tap is ignored while the
 * listener's isLocked returns true. Otherwise it logs a category page view through AppUtils, moves
 * the selection, rebinds every row and passes the category id and position to the listener.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.util.AppUtils;

import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Category;
import androidx.core.content.ContextCompat;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    private int selectedPosition = 0;
    private  final List<Category> categories;

    private final CategoryClickListener listener;

    public interface CategoryClickListener {
        void onCategoryClick(View view, String catId, int position);
        boolean isLocked();
    }

    public CategoriesAdapter(List<Category> categories, CategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategories, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        String name = category.getName();
        holder.bind(name);

        // Both branches set a colour because holders are recycled; setting only the selected
        // colour would leave a reused holder with the highlight of the row it showed before.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(ContextCompat.getColor(holder.nameView.getContext(),R.color.view_all_color));
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(holder.nameView.getContext(),R.color.retailer_phone_number));
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While locked, the tap changes nothing: no tracking event, no selection change
                // and no listener call.
                if(!listener.isLocked()) {
                    AppUtils.trackCategoryPageView(holder.itemView.getContext(), category.getName(), category.getCatId(), "");
                    // The position is the one captured at bind time; notifyDataSetChanged redraws
                    // all rows, so the old selection loses its colour.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onCategoryClick(holder.card, category.getCatId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final MaterialCardView card;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtSubCategoriesName);
            card = itemView.findViewById(R.id.materialCardViewSubCategory);
        }

        public void bind(String name) {
           // A null name skips setText, so the view keeps whatever text it already had.
           if(name!=null) nameView.setText(name);

        }

    }
}

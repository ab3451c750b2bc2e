/*
 * Binds Product records to cards in the item_product_new_launches layout through the shared
 * ProductViewHolder, which loads the image and shows the quantity, name and margin. The row count
 * is the itemCount fixed at construction, not the list size. Taps on the image, the name or the
 * margin image all make the same ProductClickListener call.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Product;
import app.callbacks.ProductClickListener;
import app.helpers.ProductViewHolder;
import views.ViewInflater;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ProductClickListener productListener;
    public List<Product> products;
    /**
     * This is the row count, so it must not exceed products.size() or products.get throws
     * IndexOutOfBoundsException; with 10 products and an itemCount of 4, only the first four are
     * shown.
     */
    public final int itemCount;

    public ProductAdapter(ArrayList<Product> products, int itemCount, ProductClickListener productListener) {
        this.products = products;
        this.itemCount = itemCount;
        this.productListener = productListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so both branches of onCreateViewHolder inflate the same
        // layout.
        return 0;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new ProductViewHolder(ViewInflater.inflate(parent, R.layout.item_product_new_launches, parent, false));
        } else {
            return new ProductViewHolder(ViewInflater.inflate(parent, R.layout.item_product_new_launches, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Product product = products.get(position);
        ProductViewHolder holder = (ProductViewHolder) viewHolder;

        // A non-empty image list loads the image from getCoverImg; otherwise the drawable is
        // cleared so a recycled card does not keep another product's picture.
        if (product.getImgs() != null && product.getImgs().size() > 0)
            holder.loadImage(product.getCoverImg());
        else
            holder.productImage.setImageDrawable(null);

        holder.setQuantity(product.getMoq());
        holder.setProductName(product.getName());
        product.getMrp();
        product.getOfferPrice();
        holder.bindMargin(product);
        // The listener receives the tapped view, the product and the position captured at bind
        // time.
        holder.productImage.setOnClickListener(view -> {
            productListener.onProductClicked(view, product, position);
        });
        holder.productNameText.setOnClickListener(view -> {
            productListener.onProductClicked(view, product, position);
        });
        holder.marginImage.setOnClickListener(view -> {
            productListener.onProductClicked(view, product, position);
        });


    }
}

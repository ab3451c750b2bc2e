/*
 * Shows popular products as tiles with a cover image, minimum-order quantity, name and margin, all
 * bound through ProductViewHolder. Taps on the image, name or margin icon go to one
 * ProductClickListener, together with the product and its position. Unlike ProductsAdapter, it
 * sets no price text and has no cart controls.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ProductClickListener;
import app.helpers.ProductViewHolder;
import views.ViewInflater;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Product;

public class PopularProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Product> products;
    /**
     * The item count comes from the caller, not from the list. It must not exceed products.size(),
     * since binding calls products.get(position).
     */
    public  final int itemCount;
    public final ProductClickListener clickListener;


    public PopularProductsAdapter(ArrayList<Product> listOf, int size, ProductClickListener listener) {
        this.products = listOf;
        this.itemCount  = size;
        this.clickListener = listener;

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // There is a single view type, so every holder can be reused for any position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder;
        switch (i) {

            case 0:
            default:
                View v0 = ViewInflater.inflate(viewGroup, R.layout.item_popular_products_layout, viewGroup, false);
                viewHolder = new ProductViewHolder(v0);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Product product  = products.get(position);


        switch (holder.getItemViewType()) {
            case 0:
            default:
                ProductViewHolder cvh = (ProductViewHolder) holder;
                // The cover image is loaded only when the product has images. Otherwise the
                // recycled image is cleared so it does not show another product's picture.
                if(product.getImgs() != null && product.getImgs().size() > 0){
                    cvh.loadImage(product.getCoverImg());
                } else {
                    cvh.productImage.setImageDrawable(null);
                }
                cvh.setQuantity(product.getMoq());

                cvh.setProductName(product.getName());
                double mrp = product.getMrp();
                double price = product.getOfferPrice();

                cvh.bindMargin(product);
                // All three tap targets call the same listener method with the tapped view and the
                // product and position captured at this bind.
                cvh.productImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onProductClicked(view, product, position);
                    }
                });
                cvh.productNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onProductClicked(view, product, position);
                    }
                });

                cvh.marginImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onProductClicked(view, product, position);
                    }
                });


                break;

        }
    }

    /**
     * Nothing is released here, because the next bind overwrites the image, the text and all three
     * listeners.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }


}

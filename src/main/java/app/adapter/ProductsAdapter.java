/*
 * Renders the home-screen product grid with price, MRP, minimum-order quantity and a cart control.
 * The cart state comes from a shared quantity map keyed by product id. Each product falls into one
 * of three view types (pharma, margin shown, plain), but all three inflate the same layout and
 * bind with the same code. Binding picks one of four cart states: add button, stepper, stepper
 * with a max-limit note, or disabled out-of-stock. Products with a cutoff window are then passed
 * to the holder's disableAfterCutoff. Taps on the image, name, margin icon and add button go to
 * ProductClickListener, and minus and plus go to QuantityChangeListener.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.callbacks.ProductClickListener;
import app.callbacks.QuantityChangeListener;
import androidx.core.content.ContextCompat;
import app.helpers.ProductViewHolder;
import utils.CurrencyUtils;
import views.ViewInflater;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.utils.Constants;


public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final List<Product> products;
    public final ProductClickListener clickListener;
    /**
     * Maps product id to the quantity in the cart and is read on every bind; a missing key counts
     * as zero. The reference is stored as given and must be non-null. The owner changes the map
     * and then rebinds to refresh the stepper.
     */
    public HashMap<String,Integer> quantityMap;
    public final QuantityChangeListener quantityListener;
   /**
    * Supplied by the caller and not tied to the list. It must not exceed products.size(), because
    * binding calls products.get(position).
    */
   public  final int itemCount;

    public ProductsAdapter(ArrayList<Product> listOf, int size, ProductClickListener listener, HashMap<String, Integer> quantityMap, QuantityChangeListener quantityChangeListener) {
        this.products = listOf;
        this.clickListener = listener;
        this.quantityMap = quantityMap;
        this.quantityListener = quantityChangeListener;
        this.itemCount  = size;
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Guards against positions past the list, which are possible because itemCount is
        // independent, and against null entries. Both fall back to type 0.
        if(position <this.products.size()) {
            Product product = this.products.get(position);

            if (product != null) {
                boolean margin = product.isShowMargin();
                // PHARMA is tested before the margin flag. A product of type "PHARMA" with
                // showMargin true gets type 2, and any other type with showMargin false gets 1.
                if (product.getType() != null && product.getType().equals("PHARMA") ){
                    return 2;
                }
                if(margin) {
                    return 0;
                }
                return 1;
            }
        }
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder;
        // Every type inflates the same layout into a ProductViewHolder, so the types only stop
        // RecyclerView from reusing a holder across product classes.
        switch (i) {

            case 0:
                View v = ViewInflater.inflate(viewGroup, R.layout.item_products_home_screen, viewGroup, false);
                viewHolder = new ProductViewHolder(v);
                break;
            // Any type number not listed shares this branch with type 1.
            case 1:
            default:
                View v0 = ViewInflater.inflate(viewGroup, R.layout.item_products_home_screen, viewGroup, false);
                viewHolder = new ProductViewHolder(v0);
                break;
            case 2:
                v0 = ViewInflater.inflate(viewGroup, R.layout.item_products_home_screen, viewGroup, false);
                viewHolder = new ProductViewHolder(v0);
                break;

        }
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

         // The product is read once here and captured by most listeners below. Minus and plus read
         // the list again when clicked.
         final Product product  = products.get(position);


        // The holder's type equals getItemViewType for this position. The three branches contain
        // identical binding code, so a change to one must be copied to the other two.
        switch (holder.getItemViewType()) {
            case 0:
                ProductViewHolder cvh = (ProductViewHolder) holder;
                if(product.getImgs() != null && product.getImgs().size() > 0){
                    cvh.loadImage(product.getCoverImg());
                } else {
                    cvh.productImage.setImageDrawable(null);
                }

                // offerPrice drives the main price text and mrp the struck reference price shown
                // next to it.
                double offerPrice = product.getOfferPrice();
                double mrp = product.getMrp();

                StringBuilder pricestrbld = new StringBuilder();
                // Prices with at most one decimal digit, as counted by getDecimalCount, are padded
                // to two places. For example, if 45.5 counts as one digit, the text is the
                // symbol_rupee string followed by "45.50". Other values go through
                // CurrencyUtils.formatAmount. String.format uses the default locale, so the
                // decimal separator follows the device setting.
                if((CurrencyUtils.getDecimalCount(offerPrice))<=1){
                    StringResourceAppender.appendStringResource(cvh.priceText, R.string.symbol_rupee, pricestrbld);
                    pricestrbld.append(String.format("%.2f",offerPrice));
                    cvh.priceText.setText(pricestrbld.toString());
                }else{
                    // Both branches put the same symbol_rupee resource first: one through
                    // StringResourceAppender, the other inline.
                    pricestrbld.append(cvh.priceText.getContext().getString(R.string.symbol_rupee));
                    pricestrbld.append(CurrencyUtils.formatAmount(offerPrice));
                    cvh.priceText.setText(pricestrbld.toString());
                }

                // MRP shows only when it is positive. Zero or a negative value hides it with GONE,
                // which also removes its space from the row.
                if(mrp > 0.0){
                    cvh.mrpText.setVisibility(View.VISIBLE);
                    StringBuilder mrpstrbld = new StringBuilder();
                    if((CurrencyUtils.getDecimalCount(mrp))<=1){
                        StringResourceAppender.appendStringResource(cvh.mrpText, R.string.symbol_rupee, mrpstrbld);
                        mrpstrbld.append(String.format("%.2f",mrp));
                        cvh.mrpText.setText(mrpstrbld.toString());
                    }else {
                        mrpstrbld.append(cvh.mrpText.getContext().getString(R.string.symbol_rupee));
                        mrpstrbld.append(CurrencyUtils.formatAmount(mrp));
                        cvh.mrpText.setText(mrpstrbld.toString());
                    }

                } else {
                    cvh.mrpText.setVisibility(View.GONE);
                }



                // setQuantity receives the minimum order quantity, not the amount already in the
                // cart.
                cvh.setQuantity(product.getMoq());

                cvh.setProductName(product.getName());

                cvh.bindMargin(product);

                String pid = product.getProductId();
                int quantity = product.getQty();
                double prodMakeupMrp = product.getMrp();
                double prodMakeupOfferPrice = product.getOfferPrice();
                int quantitySold = product.getQtySold();
                HashMap<String, Integer> quantityMap = this.quantityMap;
                int stock = product.getInStock();
                int maxQtyPerOrder = product.getQtyMax();
                int minQuantityPerOrder = product.getMoq();
                // This default stands whenever the map has no entry for the product.
                int cartQuantity = 0;
                // The cutoff flag and both window strings are passed unchanged to
                // disableAfterCutoff, which decides what to disable.
                boolean isCutOffEnabled = product.isCutoffTime();
                String cutoffStartTime = product.getCutoffStartTime();
                String cutoffEndTime = product.getCutoffEndTime();
                // cartQuantity stays 0 when the product id is null or absent from the map;
                // otherwise it is the mapped count. quantityMap must be non-null, since get is
                // called on it directly.
                if (pid != null && quantityMap.get(pid) != null) {
                    cartQuantity = (quantityMap.get(pid).intValue());
                    String message = "productId null" + cartQuantity;
                    // only logged on local and staging builds
                    if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                        Log.e("PRODUCTID", message);
                    }
                }
                // A product counts as available when stock covers at least one minimum order.
                // Stock 10 with moq 2 qualifies, while stock 1 with moq 2 goes to the out-of-stock
                // state.
                if (stock >= minQuantityPerOrder) {
                    // With nothing in the cart, the add button is enabled in the links colour and
                    // the stepper and status text are hidden. Each state sets all three views
                    // because holders are recycled from other products.
                    if (cartQuantity <= 0) {
                        cvh.addToCartButton.setVisibility(View.VISIBLE);
                        cvh.addToCartButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(cvh.addToCartButton.getContext(), R.color.links)));
                        cvh.addToCartButton.setTextColor(cvh.addToCartButton.getContext().getResources().getColor(R.color.links));
                        cvh.addToCartButton.setEnabled(true);
                        cvh.quantityLayout.setVisibility(View.GONE);
                        cvh.outOfStockText.setVisibility(View.GONE);

                        // The cutoff handler runs here only for a product with no recorded sales.
                        // It comes last in the branch, so nothing above overwrites what it
                        // changes.
                        if (quantitySold <= 0 && isCutOffEnabled) {
                            cvh.disableAfterCutoff( cutoffStartTime,  cutoffEndTime);
                        }
                    } else if (cartQuantity >= Math.min(stock, maxQtyPerOrder)) {
                        cvh.outOfStockText.setVisibility(View.VISIBLE);
                        cvh.outOfStockText.setText("Max Limit Reached");
                        cvh.addToCartButton.setVisibility(View.GONE);
                        cvh.quantityLayout.setVisibility(View.VISIBLE);
                        cvh.countText.setText(String.valueOf(cartQuantity));

                        if (!isCutOffEnabled) {
                            // Without a cutoff, calculateMargin gets the MRP, offer price and cart
                            // quantity. With a cutoff, disableAfterCutoff is called instead.
                            CurrencyUtils.calculateMargin(prodMakeupMrp, prodMakeupOfferPrice, cartQuantity);
                        } else {
                            cvh.disableAfterCutoff( cutoffStartTime,  cutoffEndTime);
                        }
                    } else {
                        cvh.outOfStockText.setVisibility(View.GONE);
                        cvh.addToCartButton.setVisibility(View.GONE);
                        cvh.quantityLayout.setVisibility(View.VISIBLE);
                        cvh.countText.setText(String.valueOf(cartQuantity));

                        if (!isCutOffEnabled) {
                            CurrencyUtils.calculateMargin(prodMakeupMrp, prodMakeupOfferPrice, cartQuantity);
                        } else {
                            cvh.disableAfterCutoff(cutoffStartTime,  cutoffEndTime);
                        }
                    }

                } else {
                    // When out of stock, the add button stays visible but grey and disabled, so
                    // the listener set below delivers no clicks. The stepper is hidden even if the
                    // map still holds a quantity.
                    cvh.addToCartButton.setVisibility(View.VISIBLE);
                    cvh.addToCartButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(cvh.addToCartButton.getContext(), R.color.border_grey)));
                    cvh.addToCartButton.setTextColor(cvh.addToCartButton.getContext().getResources().getColor(R.color.border_grey));
                    cvh.addToCartButton.setEnabled(false);
                    cvh.outOfStockText.setVisibility(View.VISIBLE);
                    cvh.outOfStockText.setText("Out of Stock");
                    cvh.quantityLayout.setVisibility(View.GONE);
                }
                // Listeners are replaced on each bind, so they carry this bind's product and
                // position.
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

                // The add button reports through the same ProductClickListener as image and name
                // taps, so the receiver has only the view it gets to tell them apart.
                cvh.addToCartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onProductClicked(view, product, position);
                    }
                });

                // Minus and plus read products.get(position) when clicked and pass the action to
                // QuantityChangeListener. This adapter sets the count text only while binding, so
                // the owner must rebind for it to change.
                cvh.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityListener.onProductQuantityChanged(Constants.QuantityAction.MINUS, products.get(position), position);
                    }
                });
                cvh.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityListener.onProductQuantityChanged(Constants.QuantityAction.PLUS, products.get(position), position);
                    }
                });
                break;
            // Covers non-pharma products with showMargin false. The binding that follows matches
            // type 0 line for line.
            case 1:
                cvh = (ProductViewHolder) holder;
                if(product.getImgs() != null && product.getImgs().size() > 0){
                    cvh.loadImage(product.getCoverImg());
                } else {
                    cvh.productImage.setImageDrawable(null);
                }

                double offerPrice1 = product.getOfferPrice();
                double mrp1 = product.getMrp();

                StringBuilder pricestrbld1 = new StringBuilder();
                // Same price rule as type 0: a value of 120.0 that counts as one decimal digit
                // shows as "120.00" after the symbol.
                if((CurrencyUtils.getDecimalCount(offerPrice1))<=1){
                    StringResourceAppender.appendStringResource(cvh.priceText, R.string.symbol_rupee, pricestrbld1);
                    pricestrbld1.append(String.format("%.2f",offerPrice1));
                    cvh.priceText.setText(pricestrbld1.toString());
                }else{
                    pricestrbld1.append(cvh.priceText.getContext().getString(R.string.symbol_rupee));
                    pricestrbld1.append(CurrencyUtils.formatAmount(offerPrice1));
                    cvh.priceText.setText(pricestrbld1.toString());
                }

                // The MRP is hidden again here when it is not positive, because the recycled
                // holder may have shown one for another product.
                if(mrp1 > 0.0){
                    cvh.mrpText.setVisibility(View.VISIBLE);
                    StringBuilder mrpstrbld = new StringBuilder();
                    if((CurrencyUtils.getDecimalCount(mrp1))<=1){
                        StringResourceAppender.appendStringResource(cvh.mrpText, R.string.symbol_rupee, mrpstrbld);
                        mrpstrbld.append(String.format("%.2f",mrp1));
                        cvh.mrpText.setText(mrpstrbld.toString());
                    }else {
                        mrpstrbld.append(cvh.mrpText.getContext().getString(R.string.symbol_rupee));
                        mrpstrbld.append(CurrencyUtils.formatAmount(mrp1));
                        cvh.mrpText.setText(mrpstrbld.toString());
                    }

                } else {
                    cvh.mrpText.setVisibility(View.GONE);
                }



                cvh.setQuantity(product.getMoq());

                cvh.setProductName(product.getName());

                cvh.bindMargin(product);

               String pid1 = product.getProductId();
                int quantity1 = product.getQty();
                double prodMakeupMrp1 = product.getMrp();
                double prodMakeupOfferPrice1 = product.getOfferPrice();
                int quantitySold1 = product.getQtySold();
                HashMap<String, Integer> quantityMap1 = this.quantityMap;
                int stock1 = product.getInStock();
                int maxQtyPerOrder1 = product.getQtyMax();
                int minQuantityPerOrder1 = product.getMoq();
                int cartQuantity1 = 0;
               boolean isCutOffEnabled1 = product.isCutoffTime();
               String cutoffStartTime1 = product.getCutoffStartTime();
               String cutoffEndTime1 = product.getCutoffEndTime();
                // Same lookup as type 0: a product id absent from quantityMap binds as an empty
                // cart.
                if (pid1 != null && quantityMap1.get(pid1) != null) {
                    cartQuantity1 = (quantityMap1.get(pid1).intValue());
                    String message = "productId null" + cartQuantity1;
                    // only logged on local and staging builds
                    if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                        Log.e("PRODUCTID", message);
                    }
                }
                // Same four cart states. For example, stock 5, moq 5, qtyMax 10 and cart 5 give a
                // cap of 5, so the max-limit note shows.
                if (stock1 >= minQuantityPerOrder1) {
                    if (cartQuantity1 <= 0) {
                        cvh.addToCartButton.setVisibility(View.VISIBLE);
                        cvh.addToCartButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(cvh.addToCartButton.getContext(), R.color.links)));
                        cvh.addToCartButton.setTextColor(cvh.addToCartButton.getContext().getResources().getColor(R.color.links));
                        cvh.addToCartButton.setEnabled(true);
                        cvh.quantityLayout.setVisibility(View.GONE);
                        cvh.outOfStockText.setVisibility(View.GONE);

                        if (quantitySold1 <= 0 && isCutOffEnabled1) {
                            cvh.disableAfterCutoff( cutoffStartTime1,  cutoffEndTime1);
                        }
                    } else if (cartQuantity1 >= Math.min(stock1, maxQtyPerOrder1)) {
                        cvh.outOfStockText.setVisibility(View.VISIBLE);
                        cvh.outOfStockText.setText("Max Limit Reached");
                        cvh.addToCartButton.setVisibility(View.GONE);
                        cvh.quantityLayout.setVisibility(View.VISIBLE);
                        cvh.countText.setText(String.valueOf(cartQuantity1));

                        if (!isCutOffEnabled1) {
                            CurrencyUtils.calculateMargin(prodMakeupMrp1, prodMakeupOfferPrice1, cartQuantity1);
                        } else {
                           cvh.disableAfterCutoff( cutoffStartTime1,  cutoffEndTime1);
                        }
                    } else {
                        cvh.outOfStockText.setVisibility(View.GONE);
                        cvh.addToCartButton.setVisibility(View.GONE);
                        cvh.quantityLayout.setVisibility(View.VISIBLE);
                        cvh.countText.setText(String.valueOf(cartQuantity1));

                        if (!isCutOffEnabled1) {
                            CurrencyUtils.calculateMargin(prodMakeupMrp1, prodMakeupOfferPrice1, cartQuantity1);
                        } else {
                            cvh.disableAfterCutoff( cutoffStartTime1,  cutoffEndTime1);
                        }
                    }

                } else {
                    // The grey stroke and text mark the disabled button, and the links colour
                    // comes back when a later bind finds stock again.
                    cvh.addToCartButton.setVisibility(View.VISIBLE);
                    cvh.addToCartButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(cvh.addToCartButton.getContext(), R.color.border_grey)));
                    cvh.addToCartButton.setTextColor(cvh.addToCartButton.getContext().getResources().getColor(R.color.border_grey));
                    cvh.addToCartButton.setEnabled(false);
                    cvh.outOfStockText.setVisibility(View.VISIBLE);
                    cvh.outOfStockText.setText("Out of Stock");
                    cvh.quantityLayout.setVisibility(View.GONE);
                }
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

                cvh.addToCartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onProductClicked(view, product, position);
                    }
                });

                // Stepper taps report the product at this position at click time, as in type 0.
                cvh.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityListener.onProductQuantityChanged(Constants.QuantityAction.MINUS, products.get(position), position);
                    }
                });
                cvh.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityListener.onProductQuantityChanged(Constants.QuantityAction.PLUS, products.get(position), position);
                    }
                });
                break;
            // Covers pharma products. Despite the separate view type, they bind exactly like the
            // other two types.
            case 2:
                cvh = (ProductViewHolder) holder;
                if(product.getImgs() != null && product.getImgs().size() > 0){
                    cvh.loadImage(product.getCoverImg());
                } else {
                    cvh.productImage.setImageDrawable(null);
                }

                double offerPrice2 = product.getOfferPrice();
                double mrp2 = product.getMrp();

                StringBuilder pricestrbld2 = new StringBuilder();
                // Price formatting as above: a value with more decimal digits is left to
                // formatAmount.
                if((CurrencyUtils.getDecimalCount(offerPrice2))<=1){
                    StringResourceAppender.appendStringResource(cvh.priceText, R.string.symbol_rupee, pricestrbld2);
                    pricestrbld2.append(String.format("%.2f",offerPrice2));
                    cvh.priceText.setText(pricestrbld2.toString());
                }else{
                    pricestrbld2.append(cvh.priceText.getContext().getString(R.string.symbol_rupee));
                    pricestrbld2.append(CurrencyUtils.formatAmount(offerPrice2));
                    cvh.priceText.setText(pricestrbld2.toString());
                }

                if(mrp2 > 0.0){
                    cvh.mrpText.setVisibility(View.VISIBLE);
                    StringBuilder mrpstrbld = new StringBuilder();
                    if((CurrencyUtils.getDecimalCount(mrp2))<=1){
                        StringResourceAppender.appendStringResource(cvh.mrpText, R.string.symbol_rupee, mrpstrbld);
                        mrpstrbld.append(String.format("%.2f",mrp2));
                        cvh.mrpText.setText(mrpstrbld.toString());
                    }else {
                        mrpstrbld.append(cvh.mrpText.getContext().getString(R.string.symbol_rupee));
                        mrpstrbld.append(CurrencyUtils.formatAmount(mrp2));
                        cvh.mrpText.setText(mrpstrbld.toString());
                    }

                } else {
                    cvh.mrpText.setVisibility(View.GONE);
                }



                cvh.setQuantity(product.getMoq());

                cvh.setProductName(product.getName());

                cvh.bindMargin(product);

                String pid2 = product.getProductId();
                int quantity2 = product.getQty();
                double prodMakeupMrp2 = product.getMrp();
                double prodMakeupOfferPrice2 = product.getOfferPrice();
                int quantitySold2 = product.getQtySold();
                HashMap<String, Integer> quantityMap2 = this.quantityMap;
                int stock2 = product.getInStock();
                int maxQtyPerOrder2 = product.getQtyMax();
                int minQuantityPerOrder2 = product.getMoq();
                int cartQuantity2 = 0;
                boolean isCutOffEnabled2 = product.isCutoffTime();
                String cutoffStartTime2 = product.getCutoffStartTime();
                String cutoffEndTime2 = product.getCutoffEndTime();
                // The cart quantity comes from the shared map, as for the other types.
                if (pid2 != null && quantityMap2.get(pid2) != null) {
                    cartQuantity2 = (quantityMap2.get(pid2).intValue());
                    String message = "productId null" + cartQuantity2;
                    // only logged on local and staging builds
                    if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                        Log.e("PRODUCTID", message);
                    }
                }
                // With moq 0 the test passes even at stock 0, so such a product shows the enabled
                // add button.
                if (stock2 >= minQuantityPerOrder2) {
                    if (cartQuantity2 <= 0) {
                        cvh.addToCartButton.setVisibility(View.VISIBLE);
                        cvh.addToCartButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(cvh.addToCartButton.getContext(), R.color.links)));
                        cvh.addToCartButton.setTextColor(cvh.addToCartButton.getContext().getResources().getColor(R.color.links));
                        cvh.addToCartButton.setEnabled(true);
                        cvh.quantityLayout.setVisibility(View.GONE);
                        cvh.outOfStockText.setVisibility(View.GONE);

                        if (quantitySold2 <= 0 && isCutOffEnabled2) {
                            cvh.disableAfterCutoff( cutoffStartTime2,  cutoffEndTime2);
                        }
                    } else if (cartQuantity2 >= Math.min(stock2, maxQtyPerOrder2)) {
                        cvh.outOfStockText.setVisibility(View.VISIBLE);
                        cvh.outOfStockText.setText("Max Limit Reached");
                        cvh.addToCartButton.setVisibility(View.GONE);
                        cvh.quantityLayout.setVisibility(View.VISIBLE);
                        cvh.countText.setText(String.valueOf(cartQuantity2));

                        if (!isCutOffEnabled2) {
                            CurrencyUtils.calculateMargin(prodMakeupMrp2, prodMakeupOfferPrice2, cartQuantity2);
                        } else {
                            cvh.disableAfterCutoff( cutoffStartTime2,  cutoffEndTime2);
                        }
                    } else {
                        cvh.outOfStockText.setVisibility(View.GONE);
                        cvh.addToCartButton.setVisibility(View.GONE);
                        cvh.quantityLayout.setVisibility(View.VISIBLE);
                        cvh.countText.setText(String.valueOf(cartQuantity2));

                        if (!isCutOffEnabled2) {
                            CurrencyUtils.calculateMargin(prodMakeupMrp2, prodMakeupOfferPrice2, cartQuantity2);
                        } else {
                            cvh.disableAfterCutoff( cutoffStartTime2,  cutoffEndTime2);
                        }
                    }

                } else {
                    cvh.addToCartButton.setVisibility(View.VISIBLE);
                    cvh.addToCartButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(cvh.addToCartButton.getContext(), R.color.border_grey)));
                    cvh.addToCartButton.setTextColor(cvh.addToCartButton.getContext().getResources().getColor(R.color.border_grey));
                    cvh.addToCartButton.setEnabled(false);
                    cvh.outOfStockText.setVisibility(View.VISIBLE);
                    cvh.outOfStockText.setText("Out of Stock");
                    cvh.quantityLayout.setVisibility(View.GONE);
                }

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

                cvh.addToCartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onProductClicked(view, product, position);
                    }
                });

                // The position captured here is this bind's. If the list changes without a rebind,
                // the click reports whatever product now sits at that index.
                cvh.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityListener.onProductQuantityChanged(Constants.QuantityAction.MINUS, products.get(position), position);
                    }
                });
                cvh.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityListener.onProductQuantityChanged(Constants.QuantityAction.PLUS, products.get(position), position);
                    }
                });
                break;

        }
    }


    /**
     * Nothing is released on recycle, because the next bind resets visibility, text and every
     * listener.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder  holder) {
    }

}

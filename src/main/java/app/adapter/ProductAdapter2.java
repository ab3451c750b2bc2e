/*
 * Shows a list of Product objects in a RecyclerView, giving each row one of three layouts and
 * filling it with price, MRP, minimum order quantity, margin, a no-credit flag and a cart-aware
 * add/quantity control. getItemViewType maps each product to type 0, 1 or 2. onCreateViewHolder
 * inflates the holder for that type, and onBindViewHolder works out the same type again so it can
 * cast the holder and fill it. Cart state is read from the shared cartQuantities map, keyed by
 * product id. The adapter never writes to that map, so a row shows a new quantity only when it is
 * bound again after the map changes. Taps on the add, plus and minus controls go to the two
 * listener fields.
 */
package app.adapter;

import static network.dropshop.pachistaka.utils.Constants.QuantityAction.MINUS;
import static network.dropshop.pachistaka.utils.Constants.QuantityAction.PLUS;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.callbacks.ProductClickListener;
import app.callbacks.QuantityChangeListener;
import app.prefs.SharedPrefs;
import androidx.core.content.ContextCompat;
import views.ViewInflater;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Product;
import utils.CurrencyUtils;
import viewholder.ProductCompactViewHolder;
import viewholder.ProductDetailViewHolder;
import viewholder.ProductViewHolder;

/**
 * Uses the generic RecyclerView.ViewHolder type so three unrelated holder classes can share one
 * adapter. Each bind casts the holder back to the concrete class that matches the item's view
 * type.
 */
public class ProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stores the list reference given to the constructor. The plus and minus handlers call
     * products.get(position) at tap time, so an item must still exist at that index when they are
     * tapped.
     */
    public final List<Product> products;
    public final ProductClickListener listener;
    /**
     * Maps a product id to the quantity already in the cart. It is not final, so the whole map can
     * be replaced, and each bind reads whichever map the field holds at that moment. A product
     * with no entry counts as zero in the cart.
     */
    public HashMap<String, Integer> cartQuantities;
    public final QuantityChangeListener quantityListener;
    /**
     * Compared with equals on every bind, so it must not be null. Only the exact value
     * "POPULARPRODUCTS" changes what is drawn.
     */
    public final String listType;

    /**
     * Takes an ArrayList but stores it behind the List field. The other arguments are stored as
     * given.
     */
    public ProductAdapter2(ArrayList<Product> products, ProductClickListener listener,HashMap<String, Integer> cartQuantities,QuantityChangeListener quantityListener,String listType) {
        this.products = products;
        this.listener = listener;
        this.cartQuantities = cartQuantities;
        this.quantityListener = quantityListener;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        // Requires products to be non-null; an empty list simply yields no rows.
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Products with type "PHARMA" get view type 2 whatever their margin flag. Any other
        // product, including one with a null type, gets 0 when isShowMargin is true and 1
        // otherwise. For example, a PHARMA product with showMargin true gives 2, and a null type
        // with showMargin false gives 1. The equals check is case-sensitive, so "pharma" falls
        // into the margin or no-margin branch.
        Product currentProduct = products.get(position);

        if (currentProduct != null) {
            boolean showMargin = currentProduct.isShowMargin();

            if(currentProduct.getType()!=null)
            {
                if(currentProduct.getType().equals("PHARMA"))
                {
                    return 2; //Pharma Product
                } else if (showMargin) {
                    return 0; // margin
                } else {
                    return 1; // No margin
                }
            } else if (showMargin) {
                return 0; // margin
            } else {
                return 1; // No margin
            }

        }
        // A null entry in the list falls back to view type 0.
        return 0; // margin
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 0, 1 and 2 map to the compact, plain and detail holders with their own
        // layouts. Any other value also gets the compact holder.
        switch (viewType) {
            case 0:
                return new ProductCompactViewHolder(ViewInflater.inflate(parent, R.layout.item_product_new, parent, false));
            case 1:
                return new ProductViewHolder(ViewInflater.inflate(parent, R.layout.item_product_bakery_without_margin, parent, false));
            case 2:
                return new ProductDetailViewHolder(ViewInflater.inflate(parent, R.layout.item_product_pharma, parent, false));
            default:
                return new ProductCompactViewHolder(ViewInflater.inflate(parent, R.layout.item_product_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is computed again from the position rather than read from the holder, so
        // the cast in each case matches the holder only if the list has not changed between
        // creation and binding.
        Product product = products.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ProductCompactViewHolder vh = (ProductCompactViewHolder) holder;

                // An image is loaded only when the product has at least one image. Otherwise the
                // drawable is cleared, so a recycled row does not keep the previous product's
                // picture.
                if (product.getImgs() != null && product.getImgs().size() > 0) {
                    vh.loadImage(product.getCoverImg());
                } else {
                    vh.productImage.setImageDrawable(null);
                }

                double offerPrice = product.getOfferPrice();
                double mrp = product.getMrp();
                // Offer prices whose integer part CurrencyUtils counts as one digit or fewer are
                // built with a StringBuilder. Larger prices go through CurrencyUtils.formatAmount.
                if (CurrencyUtils.countIntegerDigits(offerPrice) <= 1) {
                    StringBuilder priceBuilder = new StringBuilder()
                            .append(vh.priceText.getContext().getString(R.string.price2))
                            .append(" ");
                    priceBuilder.append(vh.priceText.getContext().getString(R.string.symbol_rupee));
                    priceBuilder.append(String.format("", offerPrice));
                    vh.priceText.setText(priceBuilder.toString());
                } else {
                    // Builds the price2 label, a space, the rupee symbol and the formatted amount,
                    // with no space between the symbol and the amount.
                    vh.priceText.setText(vh.priceText.getContext().getString(R.string.price2) + " " + vh.priceText.getContext().getString(R.string.symbol_rupee) + CurrencyUtils.formatAmount(offerPrice));
                }

                // MRP is drawn only when it is above zero. It is set VISIBLE again here because an
                // earlier bind of this recycled holder may have set it GONE.
                if (mrp > 0.00) {
                    vh.mrpText.setVisibility(View.VISIBLE);
                    if (CurrencyUtils.countIntegerDigits(mrp) <= 1) {
                        StringBuilder mrpBuilder = new StringBuilder("");
                        mrpBuilder.append(vh.mrpText.getContext().getString(R.string.symbol_rupee));
                        mrpBuilder.append(String.format("", mrp));
                        vh.mrpText.setText(mrpBuilder.toString());
                    } else {
                        vh.mrpText.setText(new StringBuilder("")
                                .append(vh.mrpText.getContext().getString(R.string.symbol_rupee))
                                .append(CurrencyUtils.formatAmount(mrp))
                                .toString());
                    }
                } else {
                    vh.mrpText.setVisibility(View.GONE);
                }

                int moq = product.getMoq();
                // Shows the minimum-order label, a space, then the raw integer, for example the
                // label followed by " 6".
                vh.moqText.setText(vh.moqText.getContext().getString(R.string.minimum_order_quantity_product) + " " + moq);

                String name = product.getName();
                // A null name leaves the view's current text as it is.
                if (name != null) {
                    vh.nameText.setText(name);
                }

                // listType is the same for every row, so the popular badge is turned on for all
                // rows of this adapter or for none.
                if (listType.equals("POPULARPRODUCTS")) {
                    vh.popularBadge.setVisibility(View.VISIBLE);
                }

                double mrp1 = product.getMrp();
                double offerPrice1 = product.getOfferPrice();
                // A margin of 12 gives "12%", a line break, a space and the margin label, so the
                // label sits on a second line.
                vh.marginText.setText(product.getMargin() + "%\n " + vh.marginText.getContext().getString(R.string.margin));
                // One visibility value drives both the no-credit text and its icon so the two
                // always agree.
                int noCreditVisibility = product.isNoCredit() ? View.VISIBLE : View.GONE;
                vh.noCreditText.setVisibility(noCreditVisibility);
                vh.noCreditIcon.setVisibility(noCreditVisibility);

                String productId = product.getProductId();
                int qty = product.getQty();
                double mrp2 = product.getMrp();
                double offerPrice2 = product.getOfferPrice();
                int qtysold = product.getQtySold();

                // Quantities already in the cart, keyed by product id
                HashMap<String, Integer> cartQuantities = this.cartQuantities;
                // Stays zero when the product id is null or has no entry in the map.
                int quantityInCart = 0;

                int stocks = product.getInStock();
                int maxQuantity = product.getQtyMax();
                int minOrderQuantity = product.getMoq();
                boolean cutoffTime = product.isCutoffTime();
                String cutoffstarttime = product.getCutoffStartTime();
                String cutoffendtime = product.getCutoffEndTime();

                // The entry is checked for null before the assignment because unboxing a missing
                // Integer into int would throw NullPointerException. The map itself must be
                // non-null.
                if (productId != null && cartQuantities.get(productId) != null) {

                    quantityInCart = cartQuantities.get(productId);
                    String productid = quantityInCart+"";
                    // Logged only for local and staging variants
                    if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                        Log.e("PRODUCTID", productid);
                    }

                }

                // A product counts as orderable when stock covers at least one minimum order. For
                // example, 6 in stock with an MOQ of 6 is orderable, while 5 in stock with an MOQ
                // of 6 takes the out-of-stock branch.
                if (stocks >= minOrderQuantity) {
                    // Handle stock availability
                    if (quantityInCart > 0) {
                        // If quantity in cart is greater than 0
                        int availableQuantity = Math.min(stocks, maxQuantity);

                        // The cap is the smaller of stock and per-order maximum. With 10 in stock,
                        // qtyMax 4 and 4 in the cart, 4 < 4 is false, so the max-limit message
                        // shows. With 3 in the cart it stays hidden.
                        if (quantityInCart < availableQuantity) {
                            vh.stockStatusText.setVisibility(View.GONE);
                        } else {
                            vh.stockStatusText.setVisibility(View.VISIBLE);
                            vh.stockStatusText.setText(vh.stockStatusText.getContext().getString(R.string.max_limit_reached));
                        }

                        // Once the product is in the cart, the add button gives way to the
                        // quantity stepper, which shows the map's count.
                        vh.addButton.setVisibility(View.GONE);
                        vh.quantityLayout.setVisibility(View.VISIBLE);
                        vh.quantityText.setText(String.valueOf(quantityInCart));

                        // A cutoff window takes precedence over the earnings message.
                        if (cutoffTime) {
                            vh.showCutoff(cutoffstarttime, cutoffendtime);
                        } else {
                            vh.infoIcon.setVisibility(View.VISIBLE);
                            vh.infoIcon.setImageDrawable(vh.infoIcon.getResources().getDrawable(2131230828));
                            // CurrencyUtils.calculateMargin turns MRP, offer price and cart
                            // quantity into an earnings figure. The text is written only when that
                            // figure is positive.
                            double earnings = CurrencyUtils.calculateMargin(mrp2, offerPrice2, quantityInCart);
                            if (earnings > 0.0) {
                                vh.infoText.setVisibility(View.VISIBLE);
                                vh.infoText.setTextColor(vh.infoText.getContext().getResources().getColor(R.color.earnings));
                                // Reads as the you_will_earn label, a space, the rupee symbol with
                                // the formatted amount, a space and the profit2 label.
                                vh.infoText.setText(vh.infoText.getContext().getString(R.string.you_will_earn) + " "
                                        + vh.infoText.getContext().getString(R.string.symbol_rupee) + CurrencyUtils.formatAmount(earnings)
                                        + " " + vh.infoText.getContext().getString(R.string.profit2));
                            }
                        }

                    } else {
                        // Handle case when quantity in cart is 0
                        vh.addButton.setVisibility(View.VISIBLE);
                        // Sets the links colour and re-enables the button because the out-of-stock
                        // branch greys out and disables it on the same recycled holder.
                        vh.addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(vh.addButton.getContext(), R.color.links)));
                        vh.addButton.setTextColor(vh.addButton.getContext().getResources().getColor(R.color.links));
                        vh.addButton.setEnabled(true);
                        vh.quantityLayout.setVisibility(View.GONE);
                        vh.stockStatusText.setVisibility(View.GONE);

                        // With nothing in the cart, a positive sold count takes precedence over
                        // the cutoff window. With no sales, the cutoff is shown if active;
                        // otherwise the info row is hidden.
                        if (qtysold <= 0) {
                            if (cutoffTime) {
                                vh.showCutoff(cutoffstarttime, cutoffendtime);
                            } else {
                                vh.infoIcon.setVisibility(View.GONE);
                                vh.infoText.setVisibility(View.GONE);
                            }
                        } else {
                            vh.infoIcon.setVisibility(View.VISIBLE);
                            vh.infoIcon.setImageDrawable(vh.infoIcon.getResources().getDrawable(2131230885));
                            vh.infoText.setVisibility(View.VISIBLE);
                            vh.infoText.setTextColor(vh.infoText.getContext().getResources().getColor(R.color.retailer_name));
                            // For example, 25 sold gives "25", a space and the purchased label.
                            vh.infoText.setText(qtysold + " " + vh.infoText.getContext().getString(R.string.total_no_of_Purchased));
                        }
                    }
                } else {
                    // Handle case when stocks are less than minOrderQuantity

                    vh.addButton.setVisibility(View.VISIBLE);
                    // Out of stock: the add button is greyed and disabled, the out_of_stock text
                    // shows, and the stepper and info row are hidden, whatever the cart map holds.
                    vh.addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(vh.addButton.getContext(), R.color.border_grey)));
                    vh.addButton.setTextColor(vh.addButton.getContext().getResources().getColor(R.color.border_grey));
                    vh.addButton.setEnabled(false);
                    vh.stockStatusText.setVisibility(View.VISIBLE);
                    vh.stockStatusText.setText(vh.stockStatusText.getContext().getString(R.string.out_of_stock));
                    vh.quantityLayout.setVisibility(View.GONE);
                    vh.infoIcon.setVisibility(View.GONE);
                    vh.infoText.setVisibility(View.GONE);


                }
                // Product click listeners
                vh.productImage.setOnClickListener(v -> listener.onProductClicked(v, product, position));

                // The image, name and details area all pass the same product and bind-time
                // position to onProductClicked. The tapped view is passed too, so the listener can
                // tell the sources apart.
                vh.nameText.setOnClickListener(v -> listener.onProductClicked(v, product, position));

                vh.detailsView.setOnClickListener(v -> listener.onProductClicked(v, product, position));

                // Notifies the listener with the button view, then switches to the stepper
                // straight away without waiting for the cart map. The quantity text is not updated
                // here.
                vh.addButton.setOnClickListener(v -> {
                    listener.onProductClicked(v, product, position);
                    vh.addButton.setVisibility(View.GONE);
                    vh.quantityLayout.setVisibility(View.VISIBLE);
                });

                vh.minusButton.setOnClickListener(v -> {

                    // Looks up the product again by the position captured at bind time, rather
                    // than using the captured product.
                    quantityListener.onProductQuantityChanged(MINUS, products.get(position), position);

                });

                // Sends the PLUS action from Constants.QuantityAction with the product looked up
                // again by the bound position.
                vh.plusButton.setOnClickListener(v -> {

                    String productid = products.get(position).getProductId();
                    if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                        Log.e("Tag", productid);
                    }

                    quantityListener.onProductQuantityChanged(PLUS, products.get(position), position);

                });
                break;
            case 1:
                // The no-margin row follows the same price, stock and cart flow as type 0 but sets
                // no margin text.
                ProductViewHolder vh1 = (ProductViewHolder) holder;

                if (product.getImgs() != null && product.getImgs().size() > 0) {
                    vh1.loadImage(product.getCoverImg());
                } else {
                    vh1.productImage.setImageDrawable(null);
                }

                double offerPrice3 = product.getOfferPrice();
                double mrp3 = product.getMrp();
                // Same two formatting paths as type 0, chosen by the digit count of the integer
                // part.
                if (CurrencyUtils.countIntegerDigits(offerPrice3) <= 1) {
                    StringBuilder priceBuilder = new StringBuilder()
                            .append(vh1.priceText.getContext().getString(R.string.price2))
                            .append(" ");
                    priceBuilder.append(vh1.priceText.getContext().getString(R.string.symbol_rupee));
                    priceBuilder.append(String.format("", offerPrice3));
                    vh1.priceText.setText(priceBuilder.toString());
                } else {
                    vh1.priceText.setText(vh1.priceText.getContext().getString(R.string.price2) + " " + vh1.priceText.getContext().getString(R.string.symbol_rupee) + CurrencyUtils.formatAmount(offerPrice3));
                }

                // MRP text is built the same way as in type 0 and is hidden when MRP is zero or
                // less.
                if (mrp3 > 0.00) {
                    if (CurrencyUtils.countIntegerDigits(mrp3) <= 1) {
                        StringBuilder mrpBuilder = new StringBuilder("");
                        mrpBuilder.append(vh1.mrpText.getContext().getString(R.string.symbol_rupee));
                        mrpBuilder.append(String.format("", mrp3));
                        vh1.mrpText.setText(mrpBuilder.toString());
                    } else {
                        vh1.mrpText.setText(new StringBuilder("")
                                .append(vh1.mrpText.getContext().getString(R.string.symbol_rupee))
                                .append(CurrencyUtils.formatAmount(mrp3))
                                .toString());
                    }
                } else {
                    vh1.mrpText.setVisibility(View.GONE);
                }

                int moq1 = product.getMoq();
                // Same minimum-order label, space and integer as type 0.
                vh1.moqText.setText(vh1.moqText.getContext().getString(R.string.minimum_order_quantity_product) + " " + moq1);


                String name1 = product.getName();
                if (name1 != null) {
                    vh1.nameText.setText(name1);
                }

                if (listType.equals("POPULARPRODUCTS")) {
                    // popularBadge is null-checked in this case only.
                    if (vh1.popularBadge != null) {
                        vh1.popularBadge.setVisibility(View.VISIBLE);
                    }
                }

                // The no-credit text and icon share one visibility value, as in type 0.
                int noCreditVisibility1 = product.isNoCredit() ? View.VISIBLE : View.GONE;
                vh1.noCreditText.setVisibility(noCreditVisibility1);
                vh1.noCreditIcon.setVisibility(noCreditVisibility1);

                String productId1 = product.getProductId();
                int qty1 = product.getQty();
                double mrp4 = product.getMrp();
                double offerPrice4 = product.getOfferPrice();
                int qtysold1 = product.getQtySold();

                // Quantities already in the cart, keyed by product id
                HashMap<String, Integer> cartQuantities1 = this.cartQuantities;
                int quantityInCart1 = 0;

                int stocks1 = product.getInStock();
                int maxQuantity1 = product.getQtyMax();
                int minOrderQuantity1 = product.getMoq();
                boolean cutoffTime1 = product.isCutoffTime();
                String cutoffstarttime1 = product.getCutoffStartTime();
                String cutoffendtime1 = product.getCutoffEndTime();

                // Same null-entry guard against unboxing a missing quantity.
                if (productId1 != null && cartQuantities1.get(productId1) != null) {
                    quantityInCart1 = cartQuantities1.get(productId1);
                    String productid1 = quantityInCart1+"";
                    // Logged only for local and staging variants
                    if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                        Log.e("PRODUCTID", productid1);
                    }
                }
                // Same orderable rule: stock must reach the minimum order quantity.
                if (stocks1 >= minOrderQuantity1) {
                    // Handle stock availability
                    if (quantityInCart1 > 0) {
                        // If quantity in cart is greater than 0
                        int availableQuantity1 = Math.min(stocks1, maxQuantity1);

                        // Same cap, the smaller of stock and per-order maximum, compared with the
                        // cart count.
                        if (quantityInCart1 < availableQuantity1) {
                            vh1.stockStatusText.setVisibility(View.GONE);
                        } else {
                            vh1.stockStatusText.setVisibility(View.VISIBLE);
                            vh1.stockStatusText.setText(vh1.stockStatusText.getContext().getString(R.string.max_limit_reached));
                        }

                        vh1.addButton.setVisibility(View.GONE);
                        vh1.quantityLayout.setVisibility(View.VISIBLE);
                        vh1.quantityText.setText(String.valueOf(quantityInCart1));
                    } else {
                        // Handle case when quantity in cart is 0
                        vh1.addButton.setVisibility(View.VISIBLE);
                        vh1.addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(vh1.addButton.getContext(), R.color.links)));
                        vh1.addButton.setTextColor(vh1.addButton.getContext().getResources().getColor(R.color.links));
                        vh1.addButton.setEnabled(true);
                        vh1.quantityLayout.setVisibility(View.GONE);
                        vh1.stockStatusText.setVisibility(View.GONE);
                    }
                    // Called on every orderable bind, whether or not the item is in the cart. The
                    // holder decides how the cutoff window is shown, and this row type never draws
                    // the earnings or sold-count text.
                    vh1.updateCutoffStatus(cutoffTime1, cutoffstarttime1, cutoffendtime1);
                } else {
                    // Handle case when stocks are less than minOrderQuantity

                    vh1.addButton.setVisibility(View.VISIBLE);
                    // Same greyed, disabled add button and out_of_stock message as type 0.
                    vh1.addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(vh1.addButton.getContext(), R.color.border_grey)));
                    vh1.addButton.setTextColor(vh1.addButton.getContext().getResources().getColor(R.color.border_grey));
                    vh1.addButton.setEnabled(false);
                    vh1.stockStatusText.setVisibility(View.VISIBLE);
                    vh1.stockStatusText.setText(vh1.stockStatusText.getContext().getString(R.string.out_of_stock));
                    vh1.quantityLayout.setVisibility(View.GONE);
                    vh1.infoText.setVisibility(View.GONE);
                    vh1.infoIcon.setVisibility(View.GONE);


                }


                // Product click listeners
                vh1.productImage.setOnClickListener(v -> listener.onProductClicked(v, product, position));

                // The name shares the image's handler. This row type attaches no listener to a
                // details area.
                vh1.nameText.setOnClickListener(v -> listener.onProductClicked(v, product, position));

                // Same as type 0: notify the listener, then swap to the stepper without waiting
                // for a cart update.
                vh1.addButton.setOnClickListener(v -> {

                    listener.onProductClicked(v, product, position);
                    vh1.addButton.setVisibility(View.GONE);
                    vh1.quantityLayout.setVisibility(View.VISIBLE);
                });

                // Sends the MINUS action for the product at the bound position.
                vh1.minusButton.setOnClickListener(v -> {

                    quantityListener.onProductQuantityChanged(MINUS, products.get(position), position);

                });

                // Sends the PLUS action for the product at the bound position.
                vh1.plusButton.setOnClickListener(v -> {

                    quantityListener.onProductQuantityChanged(PLUS, products.get(position), position);

                });
                break;
            case 2:
                // The pharma row adds label, short description, expiry date and brand, and prints
                // its prices without CurrencyUtils.
                ProductDetailViewHolder vh2 = (ProductDetailViewHolder) holder;

                if (product.getImgs() != null && product.getImgs().size() > 0) {
                    vh2.loadImage(product.getCoverImg());
                } else {
                    vh2.productImage.setImageDrawable(null);
                }
                double offerPrice5 = product.getOfferPrice();
                double mrp5 = product.getMrp();
                // Concatenates the raw double, so an offer price of 45 shows as "45.0" and 45.5 as
                // "45.5".
                vh2.priceText.setText(vh2.priceText.getContext().getString(R.string.price2) + " " + vh2.priceText.getContext().getString(R.string.symbol_rupee) + offerPrice5);

                if (mrp5 > 0.00) {
                    vh2.mrpText.setVisibility(View.VISIBLE);
                    // StringBuilder.append(double) gives the same plain double text as the price,
                    // for example "120.0".
                    vh2.mrpText.setText(new StringBuilder("")
                            .append(vh2.mrpText.getContext().getString(R.string.symbol_rupee))
                            .append(mrp5)
                            .toString());
                } else {
                    vh2.mrpText.setVisibility(View.GONE);
                }

                // Label text is set only when present.
                if (product.getLabel() != null) {
                    String tagName = product.getLabel();
                    vh2.labelText.setText(tagName);
                }

                if (listType.equals("POPULARPRODUCTS")) {

                    vh2.popularBadge.setVisibility(View.VISIBLE);
                }

                String name2 = product.getName();
                if (name2 != null) {
                    vh2.nameText.setText(name2);

                }

                String shortDesc = product.getShortDesc();
                // A null short description leaves the current text.
                if (shortDesc != null) {

                    vh2.shortDescText.setText(shortDesc);
                }

                try {
                    // setExpiryDate can throw ParseException. It is caught and printed so the rest
                    // of the row still binds.
                    vh2.setExpiryDate(product.getExpiryDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String brandname = product.getBrandName();

                // A missing brand is shown as "-" rather than left blank.
                if (brandname != null) {
                    vh2.brandText.setText(brandname);
                } else {
                    vh2.brandText.setText("-");
                }

                int moq2 = product.getMoq();
                // MOQ is shown as the bare number, without the label the other two row types add.
                vh2.moqText.setText("" + moq2);


                double mrp7 = product.getMrp();
                double offerPrice7 = product.getOfferPrice();
                // Same margin text as type 0: percent, line break, space and label.
                vh2.marginText.setText(product.getMargin() + "%\n " + vh2.marginText.getContext().getString(R.string.margin));
                int noCreditVisibility2 = product.isNoCredit() ? View.VISIBLE : View.GONE;
                vh2.noCreditText.setVisibility(noCreditVisibility2);
                vh2.noCreditIcon.setVisibility(noCreditVisibility2);

                String productId2 = product.getProductId();
                int qty2 = product.getQty();
                double mrp8 = product.getMrp();
                double offerPrice8 = product.getOfferPrice();
                int qtysold2 = product.getQtySold();

                // Quantities already in the cart, keyed by product id
                HashMap<String, Integer> cartQuantities2 = this.cartQuantities;
                int quantityInCart2 = 0;
                int stocks2 = product.getInStock();
                int maxQuantity2 = product.getQtyMax();
                int minOrderQuantity2 = product.getMoq();
                boolean cutoffTime2 = product.isCutoffTime();
                String cutoffstarttime2 = product.getCutoffStartTime();
                String cutoffendtime2 = product.getCutoffEndTime();

                // Same null-entry guard before unboxing the cart quantity.
                if (productId2 != null && cartQuantities2.get(productId2) != null) {

                    quantityInCart2 = cartQuantities2.get(productId2);
                    String productid2 = quantityInCart2+"";
                    // Logged only for local and staging variants
                    if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                        Log.e("PRODUCTID", productid2);
                    }
                }
                if (stocks2 >= minOrderQuantity2) {
                    // Handle stock availability
                    if (quantityInCart2 > 0) {
                        // If quantity in cart is greater than 0
                        int availableQuantity2 = Math.min(stocks2, maxQuantity2);

                        // Same cap check as the other types, giving the max-limit message when the
                        // cart count reaches it.
                        if (quantityInCart2 < availableQuantity2) {
                            vh2.stockStatusText.setVisibility(View.GONE);
                        } else {
                            vh2.stockStatusText.setVisibility(View.VISIBLE);
                            vh2.stockStatusText.setText(vh2.stockStatusText.getContext().getString(R.string.max_limit_reached));
                        }

                        vh2.addButton.setVisibility(View.GONE);
                        vh2.quantityLayout.setVisibility(View.VISIBLE);
                        vh2.quantityText.setText(String.valueOf(quantityInCart2));

                        // Unlike type 0, this branch also shows infoLayout, and the earnings
                        // sentence ends with a literal " profit." instead of a string resource.
                        if (!cutoffTime2) {
                            vh2.infoIcon.setVisibility(View.VISIBLE);
                            vh2.infoIcon.setImageDrawable(vh2.infoIcon.getResources().getDrawable(2131230828));
                            vh2.infoLayout.setVisibility(View.VISIBLE);
                            double earnings = CurrencyUtils.calculateMargin(mrp8, offerPrice8, quantityInCart2);
                            if (earnings > 0.0) {
                                vh2.infoText.setVisibility(View.VISIBLE);
                                vh2.infoText.setTextColor(vh2.infoText.getContext().getResources().getColor(R.color.earnings));
                                vh2.infoText.setText(vh2.infoText.getContext().getString(R.string.you_will_earn) + " "
                                        + vh2.infoText.getContext().getString(R.string.symbol_rupee) + CurrencyUtils.formatAmount(earnings)
                                        + " profit.");
                            }
                        } else {
                            vh2.showCutoff(cutoffstarttime2, cutoffendtime2);
                        }

                    } else {
                        // Handle case when quantity in cart is 0
                        vh2.addButton.setVisibility(View.VISIBLE);
                        vh2.addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(vh2.addButton.getContext(), R.color.links)));
                        vh2.addButton.setTextColor(vh2.addButton.getContext().getResources().getColor(R.color.links));
                        vh2.addButton.setEnabled(true);
                        vh2.quantityLayout.setVisibility(View.GONE);
                        vh2.stockStatusText.setVisibility(View.GONE);

                        // Order of choice when nothing is in the cart: a positive sold count
                        // first, then hiding the info block when there is no cutoff, otherwise the
                        // cutoff window. For example, 0 sold with an active cutoff calls
                        // showCutoff.
                        if (qtysold2 > 0) {
                            vh2.infoIcon.setVisibility(View.VISIBLE);
                            vh2.infoLayout.setVisibility(View.VISIBLE);
                            vh2.infoIcon.setImageDrawable(vh2.infoIcon.getResources().getDrawable(2131230885));
                            vh2.infoText.setVisibility(View.VISIBLE);
                            vh2.infoText.setTextColor(vh2.infoText.getContext().getResources().getColor(R.color.retailer_name));
                            vh2.infoText.setText(qtysold2 + " " + vh2.infoText.getContext().getString(R.string.total_no_of_Purchased));
                        } else if (!cutoffTime2) {
                            vh2.infoIcon.setVisibility(View.GONE);
                            vh2.infoLayout.setVisibility(View.GONE);
                            vh2.infoText.setVisibility(View.GONE);
                        } else {
                            vh2.showCutoff(cutoffstarttime2, cutoffendtime2);
                        }
                    }
                } else {
                    // Handle case when stocks are less than minOrderQuantity

                    vh2.addButton.setVisibility(View.VISIBLE);
                    // Out of stock also hides infoLayout, which only this row type has.
                    vh2.addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(vh2.addButton.getContext(), R.color.border_grey)));
                    vh2.addButton.setTextColor(vh2.addButton.getContext().getResources().getColor(R.color.border_grey));
                    vh2.addButton.setEnabled(false);
                    vh2.stockStatusText.setVisibility(View.VISIBLE);
                    vh2.stockStatusText.setText(vh2.stockStatusText.getContext().getString(R.string.out_of_stock));
                    vh2.quantityLayout.setVisibility(View.GONE);
                    vh2.infoLayout.setVisibility(View.GONE);
                    vh2.infoIcon.setVisibility(View.GONE);
                    vh2.infoText.setVisibility(View.GONE);


                }


                // The image, name and details area share one handler, as in type 0.
                vh2.productImage.setOnClickListener(v -> listener.onProductClicked(v, product, position));

                vh2.nameText.setOnClickListener(v -> listener.onProductClicked(v, product, position));
                vh2.detailsView.setOnClickListener(v -> listener.onProductClicked(v, product, position));

                vh2.addButton.setOnClickListener(v -> {
                    listener.onProductClicked(v, product, position);

                    // The switch to the stepper happens only when SharedPrefs.getShopFlag returns
                    // true for this context. Otherwise the add button stays visible after the
                    // listener runs.
                    if (SharedPrefs.getShopFlag(v.getContext())) {
                        vh2.addButton.setVisibility(View.GONE);
                        vh2.quantityLayout.setVisibility(View.VISIBLE);
                        Log.e("",SharedPrefs.getShopFlag(v.getContext()) + "");

                    }
                });

                vh2.minusButton.setOnClickListener(v -> {

                    // Sends the MINUS action for the product at the bound position.
                    quantityListener.onProductQuantityChanged(MINUS, products.get(position), position);

                });

                vh2.plusButton.setOnClickListener(v -> {

                    // Sends the PLUS action for the product at the bound position.
                    quantityListener.onProductQuantityChanged(PLUS, products.get(position), position);
                });
                break;

        }
    }
}

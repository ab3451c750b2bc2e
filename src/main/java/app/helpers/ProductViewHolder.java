/*
 * Holds the views of one product row in a RecyclerView and offers small binders for them. The
 * constructor looks up the views once; the public fields are then read and written by the methods
 * here and by callers. disableAfterCutoff compares the current time with a daily cutoff end and
 * greys out the add-to-cart button once that time has passed. loadImage fetches the product
 * picture asynchronously, and the remaining methods write text into their views.
 */
package app.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import adapters.ImageLoadHelper;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Product;

public class ProductViewHolder extends RecyclerView.ViewHolder {


    public MaterialButton addToCartButton;
    public final TextView priceText;
    public final TextView mrpText;
    public final TextView productNameText;
    public final ImageView productImage;
    public final TextView marginText;
    public  final ImageView codImage;
    public  final View quantityLayout;
    public final ImageView minusButton;
    public final ImageView plusButton;
    public final TextView countText;
    public final TextView outOfStockText;
    public ImageView marginImage;
    public final TextView  moqText;


    /**
     * Both times are expected as HH:mm:ss on a 24-hour clock and are placed on today's date. For
     * an end of 18:30:00, the button is disabled from 18:30:00 onward. The start time only feeds
     * the log output.
     */
    public void disableAfterCutoff(String cutoffStartTime, String cutoffEndTime) {
        try {
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            SimpleDateFormat sdfc = new SimpleDateFormat("dd/MM/yyyy");
            String date = sdfc.format(new Date());
            Calendar calendar = Calendar.getInstance();
            Date currentTime = calendar.getTime();
            // Any parse failure, such as a null or malformed time, jumps to the catch block and
            // leaves the button unchanged.
            Date statDate = sdf.parse(date + " " + cutoffStartTime);
            Date endDate = sdf.parse(date + " " + cutoffEndTime);
            DebugLog.log("cutoffStartTime ", " cutoffStartTime " + cutoffStartTime);
            DebugLog.log("cutoffEndTime ", " cutoffEndTime " + cutoffEndTime);
            DebugLog.log("currentTime ", " currentTime " + currentTime);
            DebugLog.log("statDate ", " statDate " + statDate);
            DebugLog.log("endDate ", " endDate " + endDate);
            // The 12-hour hh pattern yields hours 01 to 12, so the hour strings built below never
            // read 00.
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm:ss");
            String startTime = sdf2.format(statDate);
            String[] startTimeParts = startTime.split(":");
            DebugLog.log("startTime ", " startTime " + startTimeParts[0]);
            // Hours below 10 lose their leading zero: 07 splits on 0 into an empty string and 7,
            // keeping 7, while 10 to 12 pass through; these values are only logged.
            String formattedStartTime = (Integer.parseInt(startTimeParts[0]) > 9) ? startTimeParts[0] : startTimeParts[0].split("0")[1];
            DebugLog.log("formattedStartTime ", " formattedStartTime " + formattedStartTime);
            String endTime = sdf2.format(endDate);
            String[] endTimeParts = endTime.split(":");
            DebugLog.log("endTime ", " endTime " + endTimeParts[0]);
            String formattedEndTime = (Integer.parseInt(endTimeParts[0]) > 9) ? endTimeParts[0] : endTimeParts[0].split("0")[1];
            DebugLog.log("formattedEndTimey ", " formattedEndTime " + formattedEndTime);
            // Not before the end means at or after it; this method only disables, so the button
            // stays disabled on this holder until other code resets it.
            if (!currentTime.before(endDate)) {
                addToCartButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(addToCartButton.getContext(), R.color.border_grey)));
                addToCartButton.setTextColor(addToCartButton.getContext().getResources().getColor(R.color.border_grey));
                addToCartButton.setEnabled(false);
            }
        } catch (Exception e) {
            String tag = "EXJFBJHBHBD ";
            String message = " bchjbfhbch " + e;
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                Log.e(tag, message);
            }
        }

    }
    public void loadImage(String url) {
        // A null or empty URL skips loading, leaving whatever image the view already shows.
        if (url != null && !url.isEmpty()) {
            // Load image from URL
            ImageLoader imageLoader = ImageLoadHelper.createImageLoader(productImage, "imageView", url, "url", "context");
            Context context = productImage.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(url);
            builder.target(productImage);
            builder.crossfade(true);
            CachePolicy policy = CachePolicy.ENABLED;
            Intrinsics.checkNotNullParameter(policy, "policy");
            builder.memoryCachePolicy(policy);
            // Enqueue returns at once; the image is set on productImage when loading finishes,
            // crossfading in and cached in memory.
            imageLoader.enqueue(builder.build());
        }
    }


    public ProductViewHolder(View itemView) {
        super(itemView);
        addToCartButton = itemView.findViewById(R.id.txt_add);
        priceText = itemView.findViewById(R.id.txtPrice);
        mrpText = itemView.findViewById(R.id.txtMRP);
        TextView moqText = itemView.findViewById(R.id.txtMOQ);
        productNameText = itemView.findViewById(R.id.txtProductName);
        TextView descText = itemView.findViewById(R.id.txtDesc);
        productImage = itemView.findViewById(R.id.imgProduct);
        MaterialCardView cardView = itemView.findViewById(R.id.materialCardProduct);
        marginText = itemView.findViewById(R.id.txtMargin);
        TextView txtOfferPrice = itemView.findViewById(R.id.txtOfferPrice);
        TextView txtOfferPriceKey = itemView.findViewById(R.id.txtOfferPriceKey);
        TextView txtPriceKey = itemView.findViewById(R.id.txtPriceKey);
        TextView txtMRPKey = itemView.findViewById(R.id.txtMRPKey);
        codImage = itemView.findViewById(R.id.imgCOD);
        TextView txtCOD = itemView.findViewById(R.id.txtCOD);
        quantityLayout = itemView.findViewById(R.id.quantity);
        minusButton = itemView.findViewById(R.id.btnMinus);
        plusButton = itemView.findViewById(R.id.btnPlus);
        countText = itemView.findViewById(R.id.txtCount);
        outOfStockText = itemView.findViewById(R.id.txtOutOfStock);
        marginImage = itemView.findViewById(R.id.imgMargin);
        // this. is required because the local moqText above shadows the field; the field is bound
        // to txtMOQN.
        this.moqText = itemView.findViewById(R.id.txtMOQN);
    }

    public void setQuantity(int quantity) {
        // Concatenating with an empty string passes text; setText with a bare int would be read as
        // a string resource id.
        moqText.setText(""+quantity);
    }

    public void bindMargin(Product product) {
        // A margin of 12 is shown as 12% Margin.
        marginText.setText(product.getMargin() + "% Margin");
    }

    public void setProductName(String productName) {
        // A null name leaves the previous text in place.
        if (productName != null) {
            productNameText.setText(productName);
        }
    }
}

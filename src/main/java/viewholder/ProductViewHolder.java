/*
 * Caches the views of a product list row and drives two behaviours. loadImage queues an
 * asynchronous Coil image request. updateCutoffStatus, when cutoff timing applies, enables or
 * disables addButton and writes an order-before or closed message from today's cutoff window.
 * Unlike the compact and detail holders, its open branch restores the link colour and re-enables
 * addButton. That way, a reused holder that was last shown as closed accepts taps again. Both
 * methods depend on the fields the constructor fills from the row view.
 */
package viewholder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import adapters.ImageLoadHelper;

import app.helpers.DebugLog;

import coil.ImageLoader;

import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import network.dropshop.pachistaka.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    public final TextView priceText;
    public final TextView mrpText;
    public final TextView nameText;
    public final ImageView productImage;
    public final ImageView popularBadge;
    public final TextView noCreditText, infoText;
    public final ImageView noCreditIcon, infoIcon;
    public final TextView quantityText;
    public final TextView stockStatusText;
    public final ImageView minusButton;
    public final ImageView plusButton;

    public final View quantityLayout;
    public final TextView moqText;
    public MaterialButton addButton;
    public ImageView marginImageView;

    public ProductViewHolder(@NonNull View itemView) {
        super(itemView);

        addButton = itemView.findViewById(R.id.txt_add);
        priceText = itemView.findViewById(R.id.txtPrice);
        mrpText = itemView.findViewById(R.id.txtMRP);
        TextView moqView = itemView.findViewById(R.id.txtMOQ);
        nameText = itemView.findViewById(R.id.txtProductName);
        TextView descView = itemView.findViewById(R.id.txtDesc);
        productImage =  itemView.findViewById(R.id.imgProduct);
        MaterialCardView materialCardView = itemView.findViewById(R.id.materialCardProduct);
        TextView marginView = itemView.findViewById(R.id.txtMargin);
        popularBadge = itemView.findViewById(R.id.imgStars);

        TextView offerPriceView = itemView.findViewById(R.id.txtOfferPrice);

        TextView offerPriceKeyView = itemView.findViewById(R.id.txtOfferPriceKey);
        TextView priceKeyView = itemView.findViewById(R.id.txtPriceKey);
        TextView mrpKeyView = itemView.findViewById(R.id.txtMRPKey);

        noCreditIcon = itemView.findViewById(R.id.imgCOD);
        noCreditText = itemView.findViewById(R.id.txtCOD);

        infoText = itemView.findViewById(R.id.txtPurchasedCount);
        infoIcon = itemView.findViewById(R.id.imgFire);

        quantityLayout = itemView.findViewById(R.id.quantity);
        minusButton = itemView.findViewById(R.id.btnMinus);
        plusButton = itemView.findViewById(R.id.btnPlus);
        quantityText = itemView.findViewById(R.id.txtCount);
        stockStatusText = itemView.findViewById(R.id.txtOutOfStock);
        marginImageView = itemView.findViewById(R.id.imgMargin);
        moqText = itemView.findViewById(R.id.txtMOQN);
    }

    /**
     * Starts an asynchronous Coil load of imageURL into productImage, with a crossfade and the
     * disk cache allowed. A null URL returns without touching the image view, so the view keeps
     * whatever it last showed. An empty string is still passed to the loader.
     */
    public void loadImage(String imageURL) {
        if (imageURL != null) {
            ImageLoader imageLoader = ImageLoadHelper.createImageLoader(productImage,
                    "imageView", imageURL, "url", "context");
            ImageRequest requestImage = new ImageRequest.Builder(productImage.getContext())
                    .data(imageURL)
                    .target(productImage)
                    .crossfade(true)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build();

            imageLoader.enqueue(requestImage);
        }
    }

    /**
     * When cutoffTime is false, nothing is touched and the row keeps its last bound state.
     * Otherwise both times must be 24-hour "HH:mm:ss" strings, since each is appended to today's
     * date and parsed. Only the end time decides the branch, and any failure is caught and logged.
     */
    public final void updateCutoffStatus(boolean cutoffTime, String cutoffStartTime, String cutoffEndTime) {
        try {
            if (cutoffTime == true) {
                infoIcon.setVisibility(View.VISIBLE);

                infoIcon.setImageDrawable(infoIcon.getResources().getDrawable(2131230825));
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                // The current day's date, in the default time zone, anchors both times so they can
                // be compared with the present moment.
                String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                Date currentTime = Calendar.getInstance().getTime();

                Date statDate = dateFormat.parse(formattedDate + " " + cutoffStartTime);
                Date endDate = dateFormat.parse(formattedDate + " " + cutoffEndTime);
                DebugLog.log("cutoffTime ", " cutoffTime " + cutoffTime);
                DebugLog.log("cutoffStartTime ", " cutoffStartTime " + cutoffStartTime);
                DebugLog.log("cutoffEndTime ", " cutoffEndTime " + cutoffEndTime);
                DebugLog.log("currentTime ", " currentTime " + currentTime);
                DebugLog.log("statDate ", " statDate " + statDate);
                DebugLog.log("endDate ", " endDate " + endDate);
                // Reformatting with the 12-hour "hh" pattern turns "17:45:00" into "05:45:00", so
                // the hour field is "05".
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm:ss");
                String time = dateFormat1.format(statDate);
                String[] timeSplit = time.split(":");
                String startTime;
                DebugLog.log("startTime ", " startTime " + timeSplit[0]);
                // hours below 10 lose their leading zero
                if (Integer.parseInt((timeSplit[0])) > 9) {
                    startTime = timeSplit[0];

                } else {
                    // "05".split("0") gives an empty string and "5", so index 1 holds the bare
                    // digit. "hh" never produces "00".
                    startTime = timeSplit[0].split("0")[1];
                }

                DebugLog.log("formattedStartTime ", " formattedStartTime " + startTime);

                String time1 = dateFormat1.format(endDate);

                String[] timeSplit1 = time1.split(":");
                String endTime;
                DebugLog.log("endTime ", " endTime " + timeSplit1[0]);

                // The end hour goes through the same trimming. Values 10 to 12 are kept as they
                // are, and 01 to 09 lose the zero.
                if (Integer.parseInt((timeSplit1[0])) > 9) {

                    endTime = timeSplit1[0];

                } else {
                    endTime = timeSplit1[0].split("0")[1];

                }
                DebugLog.log("formattedEndTimey ", " formattedEndTime " + endTime);

                // before is strict, so the row turns closed at the exact end moment, not one step
                // after.
                if (currentTime.before(endDate) == true) {
                    // Restoring the link colour and enabling the button undoes the grey, disabled
                    // state the closed branch may have left on this holder.
                    addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(addButton.getContext(), R.color.links)));
                    addButton.setTextColor(addButton.getContext().getResources().getColor(R.color.links));
                    addButton.setEnabled(true);
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setTextColor(infoText.getContext().getResources().getColor(R.color.retailer_name));
                    // "AM" or "PM" follows the hour of the end time here and of the start time in
                    // the closed message.
                    infoText.setText(infoText.getContext().getString(R.string.order_before) + " " + endTime + (endDate.getHours() < 12 ? "AM " : "PM ") + infoText.getContext().getString(R.string.for_delivery_tomorrow));


                } else {
                    DebugLog.log("formattedEndTimey ", " formattedEndTimey " + startTime);

                    addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(addButton.getContext(), R.color.border_grey)));
                    addButton.setTextColor(addButton.getContext().getResources().getColor(R.color.border_grey));
                    // Disabling blocks taps on the add button until a later call with a current
                    // time before the end time re-enables it.
                    addButton.setEnabled(false);
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setTextColor(infoText.getContext().getResources().getColor(R.color.retailer_name));
                    // For a start of "07:00:00" this reads closed_for_now, a space and "7AM", with
                    // no space between the hour and the marker.
                    infoText.setText(infoText.getContext().getString(R.string.closed_for_now) + " " + startTime + (statDate.getHours() < 12 ? "AM" : "PM"));


                }

            }
        } catch (Exception e) {
            // Parse errors, number conversion errors and view failures all end here with one log
            // line. Views changed earlier in the try block keep those changes.
            DebugLog.log("EXJFBJHBHBD ", " bchjbfhbch " + e);

        }
    }



}

/*
 * Caches the views of a compact product card and drives two behaviours on them. loadImage queues
 * an asynchronous Coil request into productImage. showCutoff turns a daily cutoff window into an
 * info message and, once today's end time has passed, greys out and disables addButton. Both
 * methods read only fields the constructor fills, so a missing id leaves that field null and fails
 * when it is used. showCutoff catches every exception, so views changed before a failure keep
 * their new state.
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

/**
 * Holder for the compact product layout. It looks up the same ids as ProductViewHolder and also
 * keeps marginText as a field.
 */
public class ProductCompactViewHolder extends RecyclerView.ViewHolder {
    public final TextView priceText;
    public final TextView mrpText;
    public final TextView nameText;
    public final ImageView productImage;
    public final ImageView popularBadge;
    public final TextView noCreditText, infoText;
    public final ImageView noCreditIcon, infoIcon;
    public  MaterialButton addButton;
    public final TextView quantityText;
    public final TextView stockStatusText;
    public final ImageView minusButton;
    public final ImageView plusButton;
    public final TextView marginText;
    public final MaterialCardView detailsView;
    public final View quantityLayout;
    public final TextView moqText;
    public ImageView marginImageView;

    public ProductCompactViewHolder(@NonNull View itemView) {
        super(itemView);

        addButton = itemView.findViewById(R.id.txt_add);
        priceText = itemView.findViewById(R.id.txtPrice);
        mrpText = itemView.findViewById(R.id.txtMRP);
        TextView moqView = itemView.findViewById(R.id.txtMOQ);
        nameText = itemView.findViewById(R.id.txtProductName);
        TextView descView = itemView.findViewById(R.id.txtDesc);
        productImage =  itemView.findViewById(R.id.imgProduct);
        detailsView = itemView.findViewById(R.id.materialCardProduct);
        marginText = itemView.findViewById(R.id.txtMargin);

        TextView offerPriceView = itemView.findViewById(R.id.txtOfferPrice);

        TextView offerPriceKeyView = itemView.findViewById(R.id.txtOfferPriceKey);
        TextView priceKeyView = itemView.findViewById(R.id.txtPriceKey);
        TextView mrpKeyView = itemView.findViewById(R.id.txtMRPKey);

        noCreditIcon = itemView.findViewById(R.id.imgCOD);
        popularBadge = itemView.findViewById(R.id.imgStars);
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
     * Both null and empty URLs are skipped, so productImage keeps whatever it last showed in those
     * cases. Otherwise the request is built on productImage's own context and enqueued, and the
     * image arrives later, off this call.
     */
    public void loadImage(String imageURL){
        if (imageURL != null && !imageURL.isEmpty()) {
        ImageLoader imageLoader = ImageLoadHelper.createImageLoader(productImage,
                "imageView",imageURL,"url","context");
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
     * Both times must be 24-hour "HH:mm:ss" strings, because each is appended to today's date and
     * parsed with the pattern below. A null or malformed time ends in the catch block. Only the
     * end time decides the branch; the start time appears only in the closed message.
     */
    public final void showCutoff(String cutoffStartTime, String cutoffEndTime) {
        try{

            infoIcon.setVisibility(View.VISIBLE);

            infoIcon.setImageDrawable(infoIcon.getResources().getDrawable(2131230825));
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            // Prefixing today's date, in the default time zone, puts both parsed times on the
            // current day, so they can be compared with the current moment.
            String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            Date currentTime = Calendar.getInstance().getTime();

            Date statDate=   dateFormat.parse(formattedDate+" "+cutoffStartTime);
            Date endDate=   dateFormat.parse(formattedDate+" "+cutoffEndTime);
            DebugLog.log("cutoffStartTime ", " cutoffStartTime " + cutoffStartTime);
            DebugLog.log("cutoffEndTime ", " cutoffEndTime " + cutoffEndTime);
            DebugLog.log("currentTime ", " currentTime " + currentTime);
            DebugLog.log("statDate ", " statDate " + statDate);
            DebugLog.log("endDate ", " endDate " + endDate);
            // "hh" is the 12-hour clock, so the hour text runs from 01 to 12. For example, a start
            // of "18:30:00" formats as "06:30:00", and its first field is "06".
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm:ss");
            String time = dateFormat1.format(statDate);
            String [] timeSplit = time.split(":");
            String startTime;
            DebugLog.log("startTime ", " startTime " + timeSplit[0]);
            // hours below 10 lose their leading zero
            if (Integer.parseInt(timeSplit[0]) > 9) {
                startTime = timeSplit[0];

            } else {
                // Splitting "06" on "0" gives an empty first element and then "6", so index 1
                // holds the single digit. "hh" never yields "00", so a digit always follows the
                // zero.
                startTime = timeSplit[0].split("0")[1];
            }

            DebugLog.log("formattedStartTime ", " formattedStartTime " + startTime);

            String time1 = dateFormat1.format(endDate);

            String [] timeSplit1 = time1.split(":");
            String endTime;
            DebugLog.log("endTime ", " endTime " + timeSplit1[0]);

            if (Integer.parseInt(timeSplit1[0]) > 9) {

                endTime = timeSplit1[0];

            } else {
                endTime = timeSplit1[0].split("0")[1];

            }
            DebugLog.log("formattedEndTimey ", " formattedEndTime " + endTime);

            // before is strict, so at exactly the end time the closed branch is taken.
            if(currentTime.before(endDate)==true)
            {

                infoText.setVisibility(View.VISIBLE);
                infoText.setTextColor(infoText.getContext().getResources().getColor(R.color.retailer_name));
                // For an end of "18:30:00" this reads order_before, a space, "6", "PM " and then
                // for_delivery_tomorrow. The minutes are never shown, and getHours reads the hour
                // in the default time zone.
                infoText.setText(infoText.getContext().getString(R.string.order_before)+" "+endTime+(endDate.getHours() < 12 ? "AM " : "PM ")+infoText.getContext().getString(R.string.for_delivery_tomorrow));

            }
            else{
                infoText.setVisibility(View.VISIBLE);

                infoText.setTextColor(infoText.getContext().getResources().getColor(R.color.retailer_name));
                // No space separates the hour from the marker here, so a start of "07:00:00" reads
                // as closed_for_now followed by " 7AM".
                infoText.setText(infoText.getContext().getString(R.string.closed_for_now)+" "+startTime+(statDate.getHours() < 12 ? "AM" : "PM"));

                addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(addButton.getContext(), R.color.border_grey)));
                addButton.setTextColor(addButton.getContext().getResources().getColor(R.color.border_grey));

                // The grey stroke and text go with the disabled state. The branch above does not
                // touch addButton, so in that case its look and enabled state stay as they were
                // set elsewhere.
                addButton.setEnabled(false);


            }



        }catch (Exception e)

        {
            // Failures in parsing, in Integer.parseInt or in the splits all end here with one log
            // line.
            DebugLog.log("EXJFBJHBHBD "," bchjbfhbch "+e);
        }
    }

}

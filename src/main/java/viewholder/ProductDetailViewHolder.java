/*
 * Caches the views of the product detail layout and adds three behaviours on them. loadImage
 * queues an asynchronous Coil request into productImage. showCutoff turns today's cutoff window
 * into an info message and disables addButton after the end time. setExpiryDate shows an expiry
 * date as month and year. Every method works only on fields the constructor fills, so it must run
 * after construction on a layout that has those ids. showCutoff catches and logs every exception,
 * while setExpiryDate passes parse failures on to its caller.
 */
package viewholder;

import android.content.res.ColorStateList;
import android.util.Log;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import network.dropshop.pachistaka.R;

/**
 * Holder for the product detail layout. It looks up the same ids as ProductViewHolder, plus the
 * manufacturer, expiry, minimum quantity, divider and short description views. Unlike
 * ProductViewHolder, it keeps marginText as a field.
 */
public class ProductDetailViewHolder extends RecyclerView.ViewHolder {
    public MaterialButton addButton;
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
    public final TextView marginText, brandText, expiryView, moqText, shortDescText, labelText;
    public final MaterialCardView detailsView;
    public final View infoLayout;
    public final View quantityLayout, dividerView;
    public final TextView moqnView;
    public ImageView marginImageView;

    public ProductDetailViewHolder(@NonNull View itemView) {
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
        popularBadge = itemView.findViewById(R.id.imgStars);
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
        moqnView = itemView.findViewById(R.id.txtMOQN);
        brandText = itemView.findViewById(R.id.txtManufacturerValue);
        expiryView = itemView.findViewById(R.id.txtExpiryValue);
        moqText = itemView.findViewById(R.id.txtMinQtyValue);
        dividerView = itemView.findViewById(R.id.divider4);
        shortDescText = itemView.findViewById(R.id.txtShortDesc);
        labelText = itemView.findViewById(R.id.txtLabel);
        infoLayout = itemView.findViewById(R.id.infoLayout);
    }

    /**
     * Takes the same 24-hour "HH:mm:ss" inputs as the compact card and compares the current moment
     * only with today's end time. dividerView is shown before any parsing, so it stays visible
     * even when a later step throws.
     */
    public final void showCutoff( String cutoffStartTime, String cutoffEndTime) {

        try{
            infoIcon.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            infoIcon.setImageDrawable(infoIcon.getResources().getDrawable(2131230825));
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            // Today's date, in the default time zone, is prefixed to each time so both parsed
            // values fall on the current day.
            String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            Date currentTime = Calendar.getInstance().getTime();

            Date statDate=   dateFormat.parse(formattedDate+" "+cutoffStartTime);
            Date endDate=   dateFormat.parse(formattedDate+" "+cutoffEndTime);
            DebugLog.log("cutoffStartTime ", " cutoffStartTime " + cutoffStartTime);
            DebugLog.log("cutoffEndTime ", " cutoffEndTime " + cutoffEndTime);
            DebugLog.log("currentTime ", " currentTime " + currentTime);
            DebugLog.log("statDate ", " statDate " + statDate);
            DebugLog.log("endDate ", " endDate " + endDate);
            // The 12-hour "hh" pattern turns a start of "21:00:00" into "09:00:00", whose hour
            // field "09" goes through the digit-trimming branch below.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm:ss");
            String time = dateFormat1.format(statDate);
            String [] timeSplit = time.split(":");
            String startTime;
            DebugLog.log("startTime ", " startTime " + timeSplit[0]);
            // hours below 10 lose their leading zero
            if (Integer.parseInt(timeSplit[0]) > 9) {
                startTime = timeSplit[0];

            } else {
                // "09".split("0") yields an empty string and "9", so index 1 is the hour without
                // its zero. "hh" only produces 01 to 12, so a digit always follows.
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

            // The strict before means the closed branch already applies at the exact end moment.
            if(currentTime.before(endDate)==true)
            {

                infoText.setVisibility(View.VISIBLE);
                infoText.setTextColor(infoText.getContext().getResources().getColor(R.color.retailer_name));
                // The "a" pattern with Locale.ENGLISH always yields "AM" or "PM" whatever the
                // device language, and a space follows it before the delivery text. For an end of
                // "21:00:00" the middle reads " 9PM ".
                infoText.setText(infoText.getContext().getString(R.string.order_before)+" "+endTime+new SimpleDateFormat("a", Locale.ENGLISH).format(endDate)+" "+infoText.getContext().getString(R.string.for_delivery_tomorrow));

            }
            else{
                infoText.setVisibility(View.VISIBLE);

                infoText.setTextColor(infoText.getContext().getResources().getColor(R.color.retailer_name));
                // Here the marker sits directly after the hour with no trailing text, so a start
                // of "07:00:00" gives closed_for_now followed by " 7AM".
                infoText.setText(infoText.getContext().getString(R.string.closed_for_now)+" "+startTime+new SimpleDateFormat("a", Locale.ENGLISH).format(statDate));

                addButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(addButton.getContext(), R.color.border_grey)));
                addButton.setTextColor(addButton.getContext().getResources().getColor(R.color.border_grey));

                // Only this branch changes addButton; the open branch leaves its colour and
                // enabled state as they were set elsewhere.
                addButton.setEnabled(false);


            }

        }catch (Exception e)

        {
            // Any failure from parsing, number conversion, splitting or the view calls stops the
            // method here. Changes made before it, such as the visible icon and divider, remain.
            DebugLog.log("EXJFBJHBHBD "," bchjbfhbch "+e);
        }





    }

    /**
     * Only null is skipped here; an empty string still builds and enqueues a request for
     * productImage.
     */
    public void loadImage(String imageURL){
        if(imageURL!=null){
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
     * A "dd/MM/yyyy" string is reparsed into the short month name and the year in the default
     * locale, so the day is dropped. A null input shows "-". An empty or wrongly shaped string
     * throws ParseException before expiryView changes.
     */
    public void setExpiryDate(String expiryInputDateTime) throws ParseException {


        if(expiryInputDateTime!=null)
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat expiryDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date expiryInputDate = expiryDateFormat.parse(expiryInputDateTime);
            String expiryOutputDateTime = dateFormat.format(expiryInputDate);
            expiryView.setText(expiryOutputDateTime);
            // This logs at error level through android.util.Log directly, not through DebugLog as
            // the other methods do.
            Log.e("expiryyyyy","sffssfsf"+expiryInputDateTime+""+expiryOutputDateTime+""+expiryInputDate);

        }
        else
        {
            // "-" marks an expiry that was not given.
            expiryView.setText("-");
        }


    }

}

/*
 * Lists cart offers as rows with a code, an optional terms text and a radio button, and applies an
 * offer once its button becomes checked. Applying goes straight to a BillDetailsFragment, obtained
 * by casting the listener to CallbackRouter and reading its target. With a network connection, the
 * offer is stored and marked applied, the coupon sheet is dismissed, and a non-empty code is sent
 * through applyCouponWithToken. Without one, a no-internet dialog is shown and the fragment's
 * offersAdapter is refreshed.
 */
package adapters;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.NetworkUtils;

import views.ViewInflater;

import java.util.List;
import java.util.Objects;

import app.callbacks2.CallbackRouter;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartBillDetails;
import network.dropshop.pachistaka.model.CouponsAndOffers;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;

/**
 * A [RecyclerView.Adapter] that displays a list of [CouponsAndOffers.Data.Cart] offers.
 *
 * @property[coupons] the list of offers to be shown
 * @property[listener] the [OfferListener] that leads to the [BillDetailsFragment] applying a selected offer.
 */
public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CouponsAndOffers.Data.Cart> coupons;
    public final OfferListener listener;

    public OffersAdapter(List<CouponsAndOffers.Data.Cart> coupons, OfferListener listener) {
        this.coupons = coupons;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_offer, parent, false);

        return new OfferViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder vh = (OfferViewHolder) holder;

        String offer = coupons.get(position).getCode();

        // A null code clears the text that the recycled view already had.
        if (offer != null) {
            vh.codeText.setText(offer);
        } else {
            vh.codeText.setText("");
        }

        String desc = coupons.get(position).getDesc();

        // A null description hides the terms view. A non-null one sets the text and shows
        // the view.
        if (desc != null) {
            vh.termsText.setText(desc);
            vh.termsText.setVisibility(View.VISIBLE);
        }
        else
            vh.termsText.setVisibility(View.GONE);

        // Unchecking runs before the new listener is attached, so the listener left from the row's
        // earlier binding sees isChecked false and does nothing; each bind starts the row
        // unchecked.
        vh.radioButton.setChecked(false);

        // Tapping anywhere on the row checks the button, which fires the change listener below
        // only if it was not already checked.
        vh.itemView.setOnClickListener(v -> vh.radioButton.setChecked(true));

        vh.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                CouponsAndOffers.Data.Cart cart = coupons.get(position);
                // The listener carries the fragment that applies the selected offer
                BillDetailsFragment fragment = (BillDetailsFragment) ((CallbackRouter) listener).target;
                // The cast needs the listener to be a CallbackRouter whose target is a
                // BillDetailsFragment, or a ClassCastException is thrown when a button is first
                // checked.
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    fragment.mOffer = cart;
                    if (cart != null) {
                        cart.setApplied(Boolean.TRUE);
                    }
                    Dialog offersDialog = fragment.couponSheet;
                    if (offersDialog != null && offersDialog.isShowing()) {
                        Dialog dialog = fragment.couponSheet;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    String code = cart.getCode();
                    // A null offer id throws here, after the offer has already been stored and the
                    // sheet dismissed.
                    Objects.requireNonNull(cart.getOfferId());
                    // A null or empty code stops here, leaving the offer stored and marked applied
                    // without calling applyCouponWithToken.
                    if (code != null && !Objects.equals(code, "")) {
                        fragment.couponInput = code;
                        CartBillDetails billDetails = fragment.mCartBillDetails;
                        billDetails.getOrderValue().doubleValue();
                        String couponCode = fragment.couponInput;
                        Objects.requireNonNull(couponCode);
                        fragment.applyCouponWithToken(couponCode, false);
                        Dialog dialog = fragment.couponSheet;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    // Refreshing the fragment's adapter rebinds its rows; if that is this adapter,
                    // each rebound row is unchecked again, so the offer can be picked again once
                    // online.
                    NetworkUtils.showNoInternetDialog(fragment.requireContext());
                    RecyclerView.Adapter offersAdapter = fragment.offersAdapter;
                    offersAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public final TextView codeText;
        public final RadioButton radioButton;
        public final TextView termsText;

        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.txt_code);
            radioButton = itemView.findViewById(R.id.rbCode);
            termsText = itemView.findViewById(R.id.txt_terms);
        }

        public static final int ITEM_TYPE = 0;
    }

    /**
     * Declares no methods; the adapter only uses the object by casting it to CallbackRouter.
     */
    public interface OfferListener {
    }
}

/*
 * Shows the order's OTP in a single-row RecyclerView. The OTP container is revealed and the number
 * printed only when the value exceeds 1000; otherwise the container is hidden.
 */
package app.orders2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;

public class OtpOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Order order;

    public OtpOrderAdapter(Order order) {
        this.order = order;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_otp_order_details, parent, false);
        return new OtpViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OtpViewHolder otpHolder = (OtpViewHolder) holder;


        // Strict comparison: 1234 is shown, while 1000 or any smaller value, including 0, hides
        // the whole container.
        if (order.getOtp() > 1000) {
            otpHolder.otpContainer.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into decimal text. setText with a
            // bare int would treat it as a resource id instead.
            otpHolder.otpText.setText("" + order.getOtp());
        } else {
            otpHolder.otpContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row only, bound to the adapter's order.
        return 1;
    }

    public static class OtpViewHolder extends RecyclerView.ViewHolder {

        public final TextView otpText;
        public final ConstraintLayout otpContainer;

        public OtpViewHolder(View view) {
            super(view);
            otpText = (TextView) view.findViewById(R.id.txt_otp_value);
            otpContainer = (ConstraintLayout) view.findViewById(R.id.ccOtpOrder);
        }
    }
}

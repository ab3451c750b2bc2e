/*
 * Keeps the order details screen's root and eight child views in final fields set once by the
 * constructor. The binding itself does no lookup and no inflating, so each field is whatever view
 * the caller passed.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_order_details, the order details screen: the root and each view in the
 * field of the same name. OrderDetailsFrag looks the views up itself and passes them in.
 */
public final class OrderDetailsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBackOrderDetails;

    @NonNull
    public final MaterialButton btnReorderCancel;

    @NonNull
    public final MaterialButton btnSupportOrderDetails;

    @NonNull
    public final MaterialCardView materialCardView;

    @NonNull
    public final Toolbar orderDetailsToolbar;

    @NonNull
    public final ProgressBar progressBarOrderDetails;

    @NonNull
    public final RecyclerView rvOrderDetails;

    @NonNull
    public final TextView txtProfile;

    public OrderDetailsBinding(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialButton btnBackOrderDetails,
                               @NonNull MaterialButton btnReorderCancel,
                               @NonNull MaterialButton btnSupportOrderDetails,
                               @NonNull MaterialCardView materialCardView,
                               @NonNull Toolbar orderDetailsToolbar,
                               @NonNull ProgressBar progressBarOrderDetails,
                               @NonNull RecyclerView rvOrderDetails,
                               @NonNull TextView txtProfile) {
        this.rootView = rootView;
        this.btnBackOrderDetails = btnBackOrderDetails;
        this.btnReorderCancel = btnReorderCancel;
        this.btnSupportOrderDetails = btnSupportOrderDetails;
        this.materialCardView = materialCardView;
        this.orderDetailsToolbar = orderDetailsToolbar;
        this.progressBarOrderDetails = progressBarOrderDetails;
        this.rvOrderDetails = rvOrderDetails;
        this.txtProfile = txtProfile;
    }

    /**
     * Returns the same root view the constructor received, not a copy.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Gives code direct field access to the five views of one orders tab. Nothing here looks up or
 * inflates views: the caller creates the instance with views it already holds, and getRoot returns
 * the container.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_orders_rv, one tab of the orders list: the root and each view in the field of the same name.
 */
public final class OrdersFragmentRvBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final ProgressBar progressBarMoreOrders;

    @NonNull
    public final ProgressBar progressBarOrdersHistory;

    @NonNull
    public final RecyclerView rvOrders;

    public OrdersFragmentRvBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutEmpty,
            @NonNull ProgressBar progressBarMoreOrders,
            @NonNull ProgressBar progressBarOrdersHistory,
            @NonNull RecyclerView rvOrders) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.progressBarMoreOrders = progressBarMoreOrders;
        this.progressBarOrdersHistory = progressBarOrdersHistory;
        this.rvOrders = rvOrders;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

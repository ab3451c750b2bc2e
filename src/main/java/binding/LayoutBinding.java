/*
 * Keeps the views of the orders screen with its status tabs in final fields set once by the
 * constructor; getRoot hands back the root view given to the constructor.
 */
package binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_orders, the orders screen with its status tabs: the root and each view in the field of the same name.
 */
public final class LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBackOrders;

    @NonNull
    public final Toolbar profileToolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView txtProfile;

    @NonNull
    public final ViewPager2 viewPager2Orders;

    public LayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnBackOrders,
            @NonNull Toolbar profileToolbar,
            @NonNull TabLayout tabLayout,
            @NonNull TextView txtProfile,
            @NonNull ViewPager2 viewPager2Orders) {
        this.rootView = rootView;
        this.btnBackOrders = btnBackOrders;
        this.profileToolbar = profileToolbar;
        this.tabLayout = tabLayout;
        this.txtProfile = txtProfile;
        this.viewPager2Orders = viewPager2Orders;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Keeps eight of the sixteen views given to its constructor as final fields set once: the root
 * ConstraintLayout, a MaterialButton, a ProgressBar, a RecyclerView and four TextViews. The caller
 * supplies the views, and nothing is looked up here.
 */
package ui.coupon;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ResultsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buyForCustomerButton;

    @NonNull
    public final ProgressBar progress1;

    /**
     * The RecyclerView is stored as given; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final TextView recordListFooter;

    @NonNull
    public final TextView recordListHeader;

    @NonNull
    public final TextView recordListHeader1;

    @NonNull
    public final TextView recordListHeader2;

    /**
     * buyForCustomerFrame, the three fallbackIconContainer layouts, filterButton, toolbar,
     * recordListFooter2 and recordListTitle are required arguments that no field keeps.
     */
    public ResultsBinding(@NonNull ConstraintLayout rootView,
                          @NonNull MaterialButton buyForCustomerButton,
                          @NonNull CardView buyForCustomerFrame,
                          @NonNull LinearLayout fallbackIconContainer,
                          @NonNull LinearLayout fallbackIconContainer2,
                          @NonNull LinearLayout fallbackIconContainer3,
                          @NonNull MaterialCardView filterButton,
                          @NonNull ProgressBar progress1,
                          @NonNull Toolbar toolbar,
                          @NonNull RecyclerView recordList,
                          @NonNull TextView recordListFooter,
                          @NonNull TextView recordListFooter2,
                          @NonNull TextView recordListHeader,
                          @NonNull TextView recordListHeader1,
                          @NonNull TextView recordListHeader2,
                          @NonNull TextView recordListTitle) {
        // Each kept argument goes to its same-named field, with no null check despite the NonNull
        // marks.
        this.rootView = rootView;
        this.buyForCustomerButton = buyForCustomerButton;
        this.progress1 = progress1;
        this.recordList = recordList;
        this.recordListFooter = recordListFooter;
        this.recordListHeader = recordListHeader;
        this.recordListHeader1 = recordListHeader1;
        this.recordListHeader2 = recordListHeader2;
    }
}

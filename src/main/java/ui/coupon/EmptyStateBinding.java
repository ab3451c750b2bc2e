/*
 * Keeps six of the thirteen views passed to its constructor: the root ConstraintLayout, four
 * MaterialButtons and a RecyclerView. No lookup or inflation happens here, so the caller must
 * supply every view.
 */
package ui.coupon;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class EmptyStateBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton addAddressButton;

    @NonNull
    public final MaterialButton callAssistantButton;

    @NonNull
    public final MaterialButton changeAssociate;

    @NonNull
    public final MaterialButton editButton;

    @NonNull
    public final RecyclerView salesSupportArticleIcon;

    /**
     * capsStaffMemberName, salesSupportArticle, secondPage, selfieLayoutContainer and the three
     * serverChangedAlertMessage arguments are accepted but not stored, so nothing here can reach
     * them afterwards.
     */
    public EmptyStateBinding(@NonNull ConstraintLayout rootView,
                             @NonNull MaterialButton addAddressButton,
                             @NonNull MaterialButton callAssistantButton,
                             @NonNull MaterialButton changeAssociate,
                             @NonNull MaterialButton editButton,
                             @NonNull TextView capsStaffMemberName,
                             @NonNull MaterialCardView salesSupportArticle,
                             @NonNull RecyclerView salesSupportArticleIcon,
                             @NonNull ConstraintLayout secondPage,
                             @NonNull Toolbar selfieLayoutContainer,
                             @NonNull TextView serverChangedAlertMessage,
                             @NonNull TextView serverChangedAlertMessage2,
                             @NonNull TextView serverChangedAlertMessage3) {
        // No null check runs, so a null argument is stored despite the NonNull marks.
        this.rootView = rootView;
        this.addAddressButton = addAddressButton;
        this.callAssistantButton = callAssistantButton;
        this.changeAssociate = changeAssociate;
        this.editButton = editButton;
        // Of the last eight arguments, only this RecyclerView is stored.
        this.salesSupportArticleIcon = salesSupportArticleIcon;
    }
}

/*
 * Groups the 20 child views of the credit application form with its root, so code reaches each one
 * through a field. It looks nothing up itself and only stores what its constructor is given.
 */
package ui.coupon;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_credit_apply_form: the root and each view in the field named after its id.
 * CreditApplyFormFragment looks the views up itself and hands them to the constructor.
 */
public final class CreditApplyFormBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * Five EditText fields (address, dob, email, pan, pin code), each with a TextView named like
     * it; panEditText's partner is panNumberTextView.
     */
    @NonNull public final EditText addressEditText;
    @NonNull public final TextView addressTextView;
    @NonNull public final MaterialButton applyCreditButton;
    @NonNull public final Toolbar applyCreditToolbar;
    @NonNull public final TextView applyForCreditTextView;
    @NonNull public final MaterialButton backButton;
    @NonNull public final EditText dobEditText;
    @NonNull public final TextView dobTextView;
    @NonNull public final EditText emailEditText;
    @NonNull public final TextView emailTextView;
    /**
     * Name and number are plain TextViews, paired with nameTitleTextView and numberTitleTextView,
     * unlike the five EditText fields.
     */
    @NonNull public final TextView nameTextView;
    @NonNull public final TextView nameTitleTextView;
    @NonNull public final TextView numberTextView;
    @NonNull public final TextView numberTitleTextView;
    @NonNull public final EditText panEditText;
    @NonNull public final TextView panNumberTextView;
    @NonNull public final EditText pinCodeEditText;
    @NonNull public final TextView pinCodeTextView;
    @NonNull public final ConstraintLayout userDetailsLayout;
    /**
     * Three MaterialButtons in all: applyCreditButton, backButton and verifyPanButton; the binding
     * sets no listeners on any of them.
     */
    @NonNull public final MaterialButton verifyPanButton;

    public CreditApplyFormBinding(@NonNull ConstraintLayout root, @NonNull EditText addressEditText,
            @NonNull TextView addressTextView, @NonNull MaterialButton applyCreditButton,
            @NonNull Toolbar applyCreditToolbar, @NonNull TextView applyForCreditTextView,
            @NonNull MaterialButton backButton, @NonNull EditText dobEditText, @NonNull TextView dobTextView,
            @NonNull EditText emailEditText, @NonNull TextView emailTextView, @NonNull TextView nameTextView,
            @NonNull TextView nameTitleTextView, @NonNull TextView numberTextView,
            @NonNull TextView numberTitleTextView, @NonNull EditText panEditText,
            @NonNull TextView panNumberTextView, @NonNull EditText pinCodeEditText,
            @NonNull TextView pinCodeTextView, @NonNull ConstraintLayout userDetailsLayout,
            @NonNull MaterialButton verifyPanButton) {
        this.root = root;
        this.addressEditText = addressEditText;
        this.addressTextView = addressTextView;
        this.applyCreditButton = applyCreditButton;
        this.applyCreditToolbar = applyCreditToolbar;
        this.applyForCreditTextView = applyForCreditTextView;
        this.backButton = backButton;
        this.dobEditText = dobEditText;
        this.dobTextView = dobTextView;
        this.emailEditText = emailEditText;
        this.emailTextView = emailTextView;
        this.nameTextView = nameTextView;
        this.nameTitleTextView = nameTitleTextView;
        this.numberTextView = numberTextView;
        this.numberTitleTextView = numberTitleTextView;
        this.panEditText = panEditText;
        this.panNumberTextView = panNumberTextView;
        this.pinCodeEditText = pinCodeEditText;
        this.pinCodeTextView = pinCodeTextView;
        this.userDetailsLayout = userDetailsLayout;
        this.verifyPanButton = verifyPanButton;
    }

    /**
     * Returns the root passed to the constructor, the top of the form's view tree.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

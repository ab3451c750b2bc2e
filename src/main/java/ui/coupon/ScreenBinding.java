package ui.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of one of two layouts; variant tells which constructor filled the fields.
 */
public final class ScreenBinding {
    /**
     * This is 0 for the first constructor and 1 for the one taking EditTexts. The Object fields
     * hold a different view type per value, so check it before casting.
     */
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton backButton;

    /**
     * This holds a View in variant 0 and an EditText in variant 1.
     */
    @NonNull
    public final Object footerPanel;

    @NonNull
    public final ImageView footerViewFirst;

    @NonNull
    public final ImageView footerViewSecond;

    /**
     * This holds an ImageView in variant 0 and a TextView in variant 1; imageForgotPage follows
     * the same split.
     */
    @NonNull
    public final Object footerViewThird;

    @NonNull
    public final MaterialButton fullScreenActionButton;

    @NonNull
    public final Object imageForgotPage;

    /**
     * This holds a MaterialButton in variant 0 and an EditText in variant 1.
     */
    @NonNull
    public final Object panelScreenActionButton;

    /**
     * This holds a ConstraintLayout in variant 0 and an EditText in variant 1.
     * panelScreenImagePanel, txtErrorMessage and txtErrorMessageSupport follow the same split.
     */
    @NonNull
    public final Object panelScreenContentPanel;

    @NonNull
    public final TextView panelScreenHeaderInfoText;

    @NonNull
    public final Object panelScreenImagePanel;

    /**
     * This holds a ProgressBar in variant 0 and a TextView in variant 1.
     */
    @NonNull
    public final Object panelScreenProgressPanel;

    @NonNull
    public final Object txtErrorMessage;

    /**
     * This holds a SwipeRefreshLayout in variant 0 and a TextView in variant 1.
     */
    @NonNull
    public final Object txtErrorMessageFooter;

    @NonNull
    public final Object txtErrorMessageSupport;

    /**
     * This holds a RecyclerView in variant 0 and a TextView in variant 1.
     */
    @NonNull
    public final Object txtErrorTitleFooter;

    @NonNull
    public final TextView txtErrorTitleHeader;

    @NonNull
    public final TextView txtErrorTitleHeaderFooter;

    @NonNull
    public final TextView txtErrorTitleHeaderSupport;

    /**
     * toolbar and cardView are required arguments without a field; all others go to the field of
     * the same name. The NonNull marks are not checked at run time.
     */
    public ScreenBinding(@NonNull ConstraintLayout rootView,
                         @NonNull MaterialButton backButton,
                         @NonNull View footerPanel,
                         @NonNull ImageView footerViewFirst,
                         @NonNull ImageView footerViewSecond,
                         @NonNull ImageView footerViewThird,
                         @NonNull MaterialButton fullScreenActionButton,
                         @NonNull ImageView imageForgotPage,
                         @NonNull MaterialButton panelScreenActionButton,
                         @NonNull ConstraintLayout panelScreenContentPanel,
                         @NonNull Toolbar toolbar,
                         @NonNull TextView panelScreenHeaderInfoText,
                         @NonNull MaterialCardView cardView,
                         @NonNull ConstraintLayout panelScreenImagePanel,
                         @NonNull ProgressBar panelScreenProgressPanel,
                         @NonNull ConstraintLayout txtErrorMessage,
                         @NonNull SwipeRefreshLayout txtErrorMessageFooter,
                         @NonNull ConstraintLayout txtErrorMessageSupport,
                         @NonNull RecyclerView txtErrorTitleFooter,
                         @NonNull TextView txtErrorTitleHeader,
                         @NonNull TextView txtErrorTitleHeaderFooter,
                         @NonNull TextView txtErrorTitleHeaderSupport) {
        this.variant = 0;
        this.rootView = rootView;
        this.backButton = backButton;
        this.footerPanel = footerPanel;
        this.footerViewFirst = footerViewFirst;
        this.footerViewSecond = footerViewSecond;
        this.footerViewThird = footerViewThird;
        this.fullScreenActionButton = fullScreenActionButton;
        this.imageForgotPage = imageForgotPage;
        this.panelScreenActionButton = panelScreenActionButton;
        this.panelScreenContentPanel = panelScreenContentPanel;
        this.panelScreenHeaderInfoText = panelScreenHeaderInfoText;
        this.panelScreenImagePanel = panelScreenImagePanel;
        this.panelScreenProgressPanel = panelScreenProgressPanel;
        this.txtErrorMessage = txtErrorMessage;
        this.txtErrorMessageFooter = txtErrorMessageFooter;
        this.txtErrorMessageSupport = txtErrorMessageSupport;
        this.txtErrorTitleFooter = txtErrorTitleFooter;
        this.txtErrorTitleHeader = txtErrorTitleHeader;
        this.txtErrorTitleHeaderFooter = txtErrorTitleHeaderFooter;
        this.txtErrorTitleHeaderSupport = txtErrorTitleHeaderSupport;
    }

    /**
     * Arguments are not in field order. The six EditTexts after fullScreenActionButton fill
     * panelScreenContentPanel, panelScreenImagePanel, txtErrorMessage, txtErrorMessageSupport,
     * panelScreenActionButton and footerPanel. toolbar and textView have no field.
     */
    public ScreenBinding(@NonNull ConstraintLayout rootView,
                         @NonNull MaterialButton backButton,
                         @NonNull MaterialButton fullScreenActionButton,
                         @NonNull EditText panelScreenContentPanel,
                         @NonNull EditText panelScreenImagePanel,
                         @NonNull EditText txtErrorMessage,
                         @NonNull EditText txtErrorMessageSupport,
                         @NonNull EditText panelScreenActionButton,
                         @NonNull EditText footerPanel,
                         @NonNull ImageView footerViewFirst,
                         @NonNull ImageView footerViewSecond,
                         @NonNull Toolbar toolbar,
                         @NonNull TextView panelScreenHeaderInfoText,
                         @NonNull TextView txtErrorTitleHeader,
                         @NonNull TextView txtErrorTitleHeaderFooter,
                         @NonNull TextView txtErrorTitleHeaderSupport,
                         @NonNull TextView footerViewThird,
                         @NonNull TextView imageForgotPage,
                         @NonNull TextView textView,
                         @NonNull TextView panelScreenProgressPanel,
                         @NonNull TextView txtErrorMessageFooter,
                         @NonNull TextView txtErrorTitleFooter) {
        this.variant = 1;
        this.rootView = rootView;
        this.backButton = backButton;
        this.fullScreenActionButton = fullScreenActionButton;
        this.panelScreenContentPanel = panelScreenContentPanel;
        this.panelScreenImagePanel = panelScreenImagePanel;
        this.txtErrorMessage = txtErrorMessage;
        this.txtErrorMessageSupport = txtErrorMessageSupport;
        this.panelScreenActionButton = panelScreenActionButton;
        this.footerPanel = footerPanel;
        this.footerViewFirst = footerViewFirst;
        this.footerViewSecond = footerViewSecond;
        this.panelScreenHeaderInfoText = panelScreenHeaderInfoText;
        this.txtErrorTitleHeader = txtErrorTitleHeader;
        this.txtErrorTitleHeaderFooter = txtErrorTitleHeaderFooter;
        this.txtErrorTitleHeaderSupport = txtErrorTitleHeaderSupport;
        this.footerViewThird = footerViewThird;
        this.imageForgotPage = imageForgotPage;
        this.panelScreenProgressPanel = panelScreenProgressPanel;
        this.txtErrorMessageFooter = txtErrorMessageFooter;
        this.txtErrorTitleFooter = txtErrorTitleFooter;
    }
}

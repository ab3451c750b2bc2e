/*
 * Holds the child views of a screen in one of two shapes. inflate and bind go through the
 * fragment_home layout and the first constructor only, while the second shape comes only from
 * direct constructor calls. bind resolves 21 IDs in a fixed order, throws on the first missing
 * one, and passes the views by position to the constructor, which spreads them over fields.
 * Several fields are typed View because their class differs between the shapes.
 */
package ui.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import network.dropshop.pachistaka.R;

/**
 * Holds the views of one of two layouts; variant tells which constructor filled the fields.
 */
public final class ScreenBinding {
    /**
     * This is 0 for the first constructor (the home feed) and 1 for the one taking EditTexts (the
     * profile form). The View fields hold a different view type per value, so check it before casting.
     */
    public final int variant;

    /**
     * The same ConstraintLayout in both variants; bind obtains it by casting its argument.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton backButton;

    /**
     * Variant 0 keeps the View bound to R.id.header, with no narrower type; variant 1 keeps the
     * EditText passed as footerPanel.
     */
    @NonNull
    public final View header;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    /**
     * This holds an ImageView in variant 0 and a TextView in variant 1.
     */
    @NonNull
    public final View imageThird;

    /**
     * The MaterialButton passed as fullScreenActionButton, in both variants.
     */
    @NonNull
    public final MaterialButton actionButton;

    @Nullable
    public final ImageView imageFourth;

    /**
     * A MaterialButton in variant 0; an EditText in variant 1.
     */
    @NonNull
    public final View secondaryButton;

    /**
     * This holds a ConstraintLayout in variant 0 and an EditText in variant 1.
     * footerPanel, contentPanel and listPanel follow the same split.
     */
    @NonNull
    public final View panel;

    /**
     * Filled from panelScreenHeaderInfoText in both variants.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final View footerPanel;

    /**
     * A ProgressBar in variant 0 but a TextView in variant 1, so ProgressBar methods need a
     * variant check.
     */
    @NonNull
    public final View progressBar;

    @NonNull
    public final View contentPanel;

    /**
     * This holds the SwipeRefreshLayout of variant 0; variant 1 has none (null), as for
     * recyclerView and imageFourth.
     */
    @Nullable
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final View listPanel;

    @Nullable
    public final RecyclerView recyclerView;

    /**
     * detailView, noteView and subtitleView come from txtErrorTitleHeader,
     * txtErrorTitleHeaderFooter and txtErrorTitleHeaderSupport, in that order, in both variants.
     */
    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView subtitleView;

    /**
     * toolbar and cardView are required arguments without a field; all others go to the field
     * the assignment below names. The NonNull marks are not checked at run time.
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
        // The footerPanel argument fills header, not the footerPanel field, which takes
        // panelScreenImagePanel below.
        this.header = footerPanel;
        this.imageFirst = footerViewFirst;
        this.imageSecond = footerViewSecond;
        this.imageThird = footerViewThird;
        this.actionButton = fullScreenActionButton;
        this.imageFourth = imageForgotPage;
        this.secondaryButton = panelScreenActionButton;
        this.panel = panelScreenContentPanel;
        this.titleView = panelScreenHeaderInfoText;
        this.footerPanel = panelScreenImagePanel;
        this.progressBar = panelScreenProgressPanel;
        // contentPanel and listPanel take txtErrorMessage and txtErrorMessageSupport, while
        // txtErrorMessageFooter goes to refreshLayout.
        this.contentPanel = txtErrorMessage;
        this.refreshLayout = txtErrorMessageFooter;
        this.listPanel = txtErrorMessageSupport;
        this.recyclerView = txtErrorTitleFooter;
        this.detailView = txtErrorTitleHeader;
        this.noteView = txtErrorTitleHeaderFooter;
        this.subtitleView = txtErrorTitleHeaderSupport;
    }

    /**
     * Arguments are not in field order. The six EditTexts after fullScreenActionButton fill
     * panel, footerPanel, contentPanel, listPanel, secondaryButton and header. toolbar, textView,
     * imageForgotPage, txtErrorMessageFooter and txtErrorTitleFooter have no field.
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
        this.actionButton = fullScreenActionButton;
        this.panel = panelScreenContentPanel;
        this.footerPanel = panelScreenImagePanel;
        this.contentPanel = txtErrorMessage;
        this.listPanel = txtErrorMessageSupport;
        this.secondaryButton = panelScreenActionButton;
        // As in variant 0, the footerPanel argument lands in header.
        this.header = footerPanel;
        this.imageFirst = footerViewFirst;
        this.imageSecond = footerViewSecond;
        this.titleView = panelScreenHeaderInfoText;
        this.detailView = txtErrorTitleHeader;
        this.noteView = txtErrorTitleHeaderFooter;
        this.subtitleView = txtErrorTitleHeaderSupport;
        this.imageThird = footerViewThird;
        // The three nullable fields are assigned null explicitly, because a final field must be
        // assigned in every constructor.
        this.imageFourth = null;
        this.progressBar = panelScreenProgressPanel;
        this.refreshLayout = null;
        this.recyclerView = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root in both variants.
        return rootView;
    }

    /** Inflates fragment_home (variant 0). */
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while false
        // keeps the view detached so attaching is decided below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; the view is attached before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks all 21 IDs, so an inflated layout missing one throws here.
        return bind(root);
    }

    /** Binds a fragment_home view (variant 0). */
    @NonNull
    public static ScreenBinding bind(@NonNull View rootView) {
        // Array order is the constructor's argument order: entry i is cast and passed as argument
        // i+1 after rootView, so adding an ID means moving its argument too. homeToolbar at index
        // 9 and homeCard at index 11 are required and cast, though no field keeps them.
        int[] ids = {R.id.backButton, R.id.header, R.id.imageFirst, R.id.imageSecond, R.id.imageThird,
                R.id.actionButton, R.id.imageFourth, R.id.secondaryButton, R.id.panel, R.id.homeToolbar,
                R.id.titleView, R.id.homeCard, R.id.footerPanel, R.id.progressBar, R.id.contentPanel,
                R.id.refreshLayout, R.id.listPanel, R.id.recyclerView, R.id.detailView, R.id.noteView,
                R.id.subtitleView};
        View[] views = new View[ids.length];
        // Stops at the first null in array order. For example, with the first six found and
        // imageFourth missing, the loop ends at i = 6 and the message names imageFourth.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:type/name form of the missing ID.
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        // Each cast throws ClassCastException if the view with that ID has another class, and
        // rootView must itself be a ConstraintLayout.
        return new ScreenBinding((ConstraintLayout) rootView, (MaterialButton) views[0], views[1],
                (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (MaterialButton) views[5],
                (ImageView) views[6], (MaterialButton) views[7], (ConstraintLayout) views[8], (Toolbar) views[9],
                (TextView) views[10], (MaterialCardView) views[11], (ConstraintLayout) views[12],
                (ProgressBar) views[13], (ConstraintLayout) views[14], (SwipeRefreshLayout) views[15],
                (ConstraintLayout) views[16], (RecyclerView) views[17], (TextView) views[18], (TextView) views[19],
                (TextView) views[20]);
    }
}

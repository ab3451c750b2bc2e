/*
 * Keeps the views of the mobile-number screen in final fields set once by the constructor; getRoot
 * hands back the root view given to the constructor.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_mobile, the mobile-number screen: the root and each view in the field of
 * the same name.
 */
public final class LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnGetOTP;

    @NonNull
    public final EditText edtMobile;

    @NonNull
    public final TextView entermobilenumbertxt;

    @NonNull
    public final FrameLayout flMobileContainer;

    @NonNull
    public final TextView txtInvalidMobile;

    public LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnGetOTP,
                         @NonNull EditText edtMobile, @NonNull TextView entermobilenumbertxt,
                         @NonNull FrameLayout flMobileContainer, @NonNull TextView txtInvalidMobile) {
        this.rootView = rootView;
        this.btnGetOTP = btnGetOTP;
        this.edtMobile = edtMobile;
        this.entermobilenumbertxt = entermobilenumbertxt;
        this.flMobileContainer = flMobileContainer;
        this.txtInvalidMobile = txtInvalidMobile;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

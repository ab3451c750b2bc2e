/*
 * Shows a toast tinted with the retailer phone number color and white text. When the toast has no
 * view, or its view has no background, it is shown with default styling instead.
 */
package app.helpers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import network.dropshop.pachistaka.R;

public class ToastUtils {
    public static void showStyledToast(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        View toastView = toast.getView();

        if (toastView != null && toastView.getBackground() != null) {
            toastView.getBackground().setTint(context.getResources().getColor(R.color.retailer_phone_number));

            // Set text color to white
            TextView toastTextView = toastView.findViewById(android.R.id.message);
            toastTextView.setTextColor(context.getResources().getColor(R.color.white));
        }

        toast.show();
    }
}

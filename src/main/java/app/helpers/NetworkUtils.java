/*
 * Helpers for connectivity. One checks whether the active network is Wi-Fi or mobile data. The
 * other shows a dialog telling the user to check the connection.
 */
package app.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import network.dropshop.pachistaka.R;

public class NetworkUtils {

    public static void showNoInternetDialog(final Context context) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        MaterialAlertDialogBuilder params = builder;
        params.setMessage("Check Your Internet Connection!!");
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        };
        params.setPositiveButton("Ok", okListener);

        final AlertDialog dialog = builder.create();


        // The positive button exists only once the dialog is shown, so its text color is set in
        // the show listener rather than right after create.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setTextColor(context.getResources().getColor(R.color.black));
            }
        });
        dialog.show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        // Returns true only for an active network of Wi-Fi or mobile type; no active network, or
        // any other type such as Ethernet, gives false.
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true; // WiFi is connected
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true; // Mobile data is connected
            }
        }
        return false; // No connection
    }
}

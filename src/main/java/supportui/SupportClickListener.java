/*
 * Handles taps on the support screen's buttons, one instance per button; kind chooses between
 * going back and opening a dialer, mail app or link with a contact the fragment holds.
 */
package supportui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.helpers.ToastUtils;
import network.dropshop.pachistaka.ui.support.view.SupportFragment;

/**
 * Buttons of the support screen: 0 back, 1 call, 2 e-mail, 3 WhatsApp (the supportWhatsapp field holds
 * the support WhatsApp link, a wa.me address).
 */
public final class SupportClickListener implements View.OnClickListener {
    public final SupportFragment fragment;
    public final int kind;

    public SupportClickListener(SupportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // findNavController throws IllegalStateException when the fragment has no
                // NavController; the catch keeps a tap from crashing the app.
                try {
                    NavHostFragment.findNavController(fragment).navigateUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                open(fragment.supportPhone, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.supportPhone)));
                return;
            case 2:
                open(fragment.supportEmail, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.supportEmail)));
                return;
            // Any kind other than 0, 1 or 2 opens supportWhatsapp.
            default:
                open(fragment.supportWhatsapp, new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.supportWhatsapp)));
        }
    }

    /** Without the contact the user is told so instead. */
    private void open(String contact, Intent intent) {
        // Checked before starting, because a null supportPhone would otherwise dial "tel:null"; an
        // empty string is treated the same as null.
        if (contact == null || contact.length() == 0) {
            ToastUtils.showStyledToast(fragment.activity, "Something went wrong!", 1);
            return;
        }
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent; it is caught and only printed.
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

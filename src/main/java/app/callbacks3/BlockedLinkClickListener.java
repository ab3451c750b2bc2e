/*
 * A click listener for the blocked screen that, by the kind given at construction, either opens
 * the dialer with the activity's phone number or opens the activity's whatsapp link in a viewer.
 * Both branches read their value from the activity when the click happens, so a value set after
 * construction is still used. A null value makes the click do nothing.
 */
package app.callbacks3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import network.dropshop.pachistaka.ui.entry.view.BlockedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedLinkClickListener implements View.OnClickListener {

    /**
     * Selects the action: 0 dials the phone number, and any other value opens the link.
     */
    public final int kind;


    public final BlockedActivity activity;

    public BlockedLinkClickListener(BlockedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // 0: dial the phone number shown on the blocked screen
                BlockedActivity blocked = this.activity;
                int i = BlockedActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(blocked, "this$0");
                String phone = blocked.phone;
                if (phone != null) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    // The number is appended to the tel: scheme as stored, so a phone value of
                    // 12345 becomes tel:12345.
                    intent.setData(Uri.parse("tel:" + phone));
                    blocked.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                // otherwise: open the link shown on the blocked screen
                BlockedActivity blocked = this.activity;
                int i = BlockedActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(blocked, "this$0");
                String link = blocked.whatsapp;
                if (link != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The link is parsed exactly as stored, with no scheme added.
                    intent.setData(Uri.parse(link));
                    blocked.startActivity(intent);
                }
            }
        }
    }
}

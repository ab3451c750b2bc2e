// Stand-in for the MoEngage SDK's base of in-app/push action handlers (scrambled name cd.b_2):
// share text, check and dial a phone number. Not served.
package cd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b_2 {

    // The int is the R8 class-merge id the tree passes.
    public b_2(int kind) {
    }

    // Opens the share sheet with the text.
    public void h(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    // Digits with an optional leading + and separators.
    public boolean e(String phoneNumber) {
        return phoneNumber.trim().matches("\\+?[0-9 ()\\-]{3,}");
    }

    // Opens the dialer with the number.
    public void f(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber.trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

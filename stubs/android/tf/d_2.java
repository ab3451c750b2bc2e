// Stand-in for the MoEngage SDK's core utilities as the in-app action code calls them (scrambled
// name tf.d_2): r = is null or blank, c = copy to clipboard and show a toast. Not served.
package tf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public final class d_2 {

    private d_2() {}

    public static boolean r(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static void c(Context context, String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", text));
        }
        if (!r(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}

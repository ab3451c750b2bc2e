// Stand-in for the Cashfree PG SDK 1.x (not served) toast helper. Name as the tree uses it.
package alerts;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {
    private Toasts() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

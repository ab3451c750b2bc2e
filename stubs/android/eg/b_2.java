// Stand-in for the MoEngage in-app module's WebView for HTML campaigns (scrambled name eg.b_2).
// Not served.
package eg;

import android.app.Activity;
import android.webkit.WebView;

public class b_2 extends WebView {

    public final gg.d_2 campaign;

    public b_2(Activity activity, gg.d_2 campaign, app.inapp.MarginsAdapter engine) {
        super(activity);
        this.campaign = campaign;
    }
}

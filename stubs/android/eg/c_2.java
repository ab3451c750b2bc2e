// Stand-in for the MoEngage in-app module's WebViewClient for HTML campaigns (scrambled name
// eg.c_2): pages load in place and load errors are logged. Not served.
package eg;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import logging.Logger2;

public class c_2 extends WebViewClient {

    public final gg.d_2 campaign;

    public c_2(gg.d_2 campaign) {
        this.campaign = campaign;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Logger2.log("InApp_InAppWebViewClient onReceivedError() : campaign " + campaign.b() + " " + error);
    }
}

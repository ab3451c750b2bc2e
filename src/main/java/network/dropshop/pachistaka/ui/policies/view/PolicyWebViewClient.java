/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view and
 * reported as handled, and the page-finished callback does nothing.
 */
package network.dropshop.pachistaka.ui.policies.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

public final class PolicyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
    }
}

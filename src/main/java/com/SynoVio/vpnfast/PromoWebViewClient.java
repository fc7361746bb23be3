/*
 * WebView client for the promo page that hides the view when a load error occurs and routes links.
 * A URL without promohost opens in an outside viewer. A promohost URL that contains close hides
 * the view. Any other URL loads in place.
 */
package com.SynoVio.vpnfast;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PromoWebViewClient extends WebViewClient {

    final WebViewLoader loader;
    PromoWebViewClient(WebViewLoader loader){
        this.loader = loader;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.setVisibility(View.GONE);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links leaving the promo host open in an external browser
        if (!url.contains("promohost")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.loader.activity.startActivity(intent);
            return true;
        } else if (url.contains("close")) {
            view.setVisibility(View.GONE);
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}

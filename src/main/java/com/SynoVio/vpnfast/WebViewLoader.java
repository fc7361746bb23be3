/*
 * Creates a WebView with the application context, adds it to the webView layout, loads the promo
 * page and installs PromoWebViewClient to handle errors and links. Any exception, such as a
 * missing layout, is swallowed, which leaves the page not shown.
 */
package com.SynoVio.vpnfast;

import android.webkit.WebView;
import android.widget.RelativeLayout;

class WebViewLoader implements Runnable {

    final MainActivity activity;
    WebViewLoader(MainActivity activity){
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.webView = new WebView(this.activity.getApplicationContext());
            RelativeLayout layout = (RelativeLayout) this.activity.findViewById(R.id.webView);
            layout.addView(this.activity.webView);
            this.activity.webView.loadUrl("http://cdn.promohost.example/content.php?v=unlimitedvpn");
            this.activity.webView.setWebViewClient(new PromoWebViewClient(this));
        } catch (Exception e) {
        }

    }
}

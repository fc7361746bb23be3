/*
 * Robolectric tests of MainActivity's share and rate dialogs, its ads and its back button. The
 * share area opens the share or the rate dialog depending on rateMode. The launch interstitial
 * must let the loading overlay go whether it shows or never loads, and a later connect waits
 * behind an interstitial once the ad interval has passed. The banner follows the activity's pause,
 * resume and destroy, and the promo WebView's client decides which links leave the app.
 */
package com.SynoVio.vpnfast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class PromoAdsTest extends AppTest {
    /**
     * Clicks the share layout and returns the alert dialog shown last, which is the share or the
     * rate dialog depending on rateMode.
     */
    private AlertDialog tapShareArea() {
        activity.findViewById(R.id.shareLayout).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Waits until the dialog has closed, so anything its button started has happened before the
     * test checks it.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    private int loadingVisibility() {
        return activity.findViewById(R.id.loadingScreen).getVisibility();
    }

    @Test
    public void shareAreaOpensTheShareDialog() {
        launch();
        // The share dialog's positive button starts nothing; only the negative one opens the
        // chooser.
        click(tapShareArea(), AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog dialog = tapShareArea();
        assertEquals("Sharing is caring", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void rateModeOpensTheRateDialogAndTheStore() {
        launch();
        // rateMode 1 makes the share area open the rate dialog; with checkActivities on, a start
        // fails unless some activity resolves the intent, so the registered resolve infos decide
        // which store link can open.
        activity.rateMode = 1;
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.SynoVio.vpnfast"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.SynoVio.vpnfast"));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store";
        handler.activityInfo.name = "Store";
        // Only the web link resolves at first, so the store opens in its web form; once the market
        // link resolves too, it is the one started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, handler);

        AlertDialog dialog = tapShareArea();
        assertEquals("Love using Super VPN", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, handler);
        click(tapShareArea(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void launchInterstitialShowsThenTheOverlayGoes() throws Exception {
        // A returning user with the server stopped: the login fails, and the launch interstitial
        // alone has to let the overlay go.
        signUp();
        server.stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(View.VISIBLE, loadingVisibility());
        waitFor(() -> loadingVisibility() == View.GONE);
        assertTrue(activity.prefs.getLong("interstitialLastShow", 0) > 0);
    }

    @Test
    public void launchInterstitialThatNeverLoadsLetsTheOverlayGo() throws Exception {
        signUp();
        server.stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // With the ad object removed the interstitial never shows; the overlay must still go, and
        // interstitialLastShow stays 0.
        activity.interstitialAd = null;
        waitFor(() -> loadingVisibility() == View.GONE);
        assertEquals(0, activity.prefs.getLong("interstitialLastShow", 0));
    }

    @Test
    public void interstitialHoldsTheConnectUntilItCloses() {
        launch();
        // firstconnected is set so the first tap connects at once, too soon after the launch ad
        // for an interstitial; the second tap disconnects.
        activity.prefs.edit().putBoolean("firstconnected", true).commit();
        tap();
        assertFalse("too soon after the launch ad", activity.interstitialPending);
        waitFor(() -> activity.prefs.getBoolean("connected", false));
        tap();

        // 181 seconds passes the 180-second adInterval, so the next click waits on an
        // interstitial.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(181));
        long shown = activity.prefs.getLong("interstitialLastShow", 0);
        // performClick instead of tap(), which would idle the looper, so that the pending ad, the
        // visible overlay and the unset connecting flag can be seen before the ad closes.
        activity.findViewById(R.id.connectVpnButton).performClick();
        assertTrue(activity.interstitialPending);
        assertEquals(View.VISIBLE, loadingVisibility());
        assertFalse(activity.prefs.getBoolean("connecting", false));
        waitFor(() -> activity.prefs.getBoolean("connected", false));
        assertTrue(activity.prefs.getLong("interstitialLastShow", 0) > shown);
        assertEquals(View.GONE, loadingVisibility());
    }

    @Test
    public void bannerJoinsTheScreenAfterLogin() {
        launch();
        // After a pause and resume the layout holds an AdView; pause disables it, resume enables
        // it, and destroy clears the field.
        controller.pause().resume();
        ViewGroup layout = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(layout.getChildAt(0) instanceof AdView);
        controller.pause();
        assertFalse(activity.adView.isEnabled());
        controller.resume();
        assertTrue(activity.adView.isEnabled());
        controller.pause().stop().destroy();
        // Cleared so that stopHost does not pause and destroy the activity a second time.
        controller = null;
        assertNull(activity.adView);
    }

    @Test
    public void promoLoadsAfterLoginAndItsLinksAreHandled() {
        launch();
        WebView promo = (WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
        // Links on the promo host stay in the WebView except its /close path, which hides the
        // view; other hosts open as a started activity, and a load error hides the view too.
        assertTrue(shadowOf(promo).getLastLoadedUrl().contains("promohost"));
        WebViewClient client = shadowOf(promo).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(promo, "https://elsewhere.example/offer"));
        assertEquals("https://elsewhere.example/offer", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(promo, "http://cdn.promohost.example/more"));
        assertEquals(View.VISIBLE, promo.getVisibility());
        assertTrue(client.shouldOverrideUrlLoading(promo, "http://cdn.promohost.example/close"));
        assertEquals(View.GONE, promo.getVisibility());
        promo.setVisibility(View.VISIBLE);
        client.onReceivedError(promo, -2, "offline", "http://cdn.promohost.example/");
        assertEquals(View.GONE, promo.getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests of the VPN path. They cover the bundled vpnfree profile that start-up imports
 * and ConfigConverter's rejection of bad configs. They also cover connect and disconnect taps with
 * their screen and notification texts, the VPN permission request, the confirm dialog some rolls
 * bring up, portIndex's choice of port and transport, and the traffic and time counters. Engine
 * events are injected by calling VpnStatus directly, and each wait runs the main looper until the
 * screen reflects them.
 */
package com.SynoVio.vpnfast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.r;
import de.blinkt.openvpn.core.w;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

public class VpnTest extends AppTest {
    private boolean connected() {
        return activity.prefs.getBoolean("connected", false);
    }

    /** Connected, and the state callback has run to its end: the screen says so. */
    private boolean shownConnected() {
        return connected() && text(R.id.lbStatus).equals("VPN connection established.");
    }

    private String notificationText() {
        // Text of the notification with id 1, which names what a tap on it would do.
        Notification notification = shadowOf((NotificationManager) app.getSystemService("notification")).getNotification(1);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void startImportsTheBundledProfile() {
        launch();
        bc profile = r.a(app).a("vpnfree");
        // The profile as imported, before any connect rewrites it: host vpn.example.invalid, port
        // 1194 and UDP.
        assertEquals("vpn.example.invalid", profile.N);
        assertEquals("1194", profile.I);
        assertTrue(profile.al);
    }

    @Test
    public void badConfigShowsItsMessageAndMakesNoProfile() {
        for (String config : new String[]{"proto quic\n", "remote\n", "remote vpn.example.invalid port\n"}) {
            Uri uri = Uri.parse("content://configs/bad.ovpn");
            // The content URI is not under /android_asset/, so ConfigConverter reads it through
            // the content resolver, where this stream is registered.
            shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(config.getBytes()));
            ActivityController<ConfigConverter> converter = Robolectric.buildActivity(ConfigConverter.class, new Intent("vpnfree.openvpn.IMPORT_PROFILE", uri)).setup();
            waitFor(() -> converter.get().isFinishing());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Line 1: "));
            // The name would be bad, from bad.ovpn less its extension, but a failed read stores no
            // profile.
            assertNull(r.a(app).a("bad"));
        }
    }

    @Test
    public void tapConnectsAndTapAgainDisconnects() throws Exception {
        launch();
        waitFor(() -> activity.vpnService != null);
        tap();
        waitFor(this::shownConnected);
        bc profile = r.a(app).a("vpnfree");
        // Connecting rewrites the profile: the username with the group after a space, an empty
        // password, the login's server IP, and port 443 over UDP while portIndex is unset.
        assertEquals(activity.sessionStore.getValue("username") + " free", profile.ab_2);
        assertEquals("", profile.aa);
        assertEquals("127.0.0.1", profile.N);
        assertEquals("443", profile.I);
        assertTrue(profile.al && !profile.J);
        assertEquals("VPN connection established.", text(R.id.lbStatus));
        assertEquals("Disconnect", text(R.id.connectVpnButton));
        assertEquals("Tap to disconnect.", notificationText());

        tap();
        assertFalse(connected());
        assertFalse(activity.prefs.getBoolean("connecting", false));
        assertEquals("Tap button above to connect", text(R.id.lbStatus));
        assertEquals("Connect", text(R.id.connectVpnButton));
        assertEquals("Tap to connect.", notificationText());
    }

    @Test
    public void failedConnectLetsTheNextTapConnect() {
        launch();
        // With permission needed, the tap only waits; AUTH_FAILED then resets the screen, and once
        // permission is granted the next tap must still connect.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        tap();
        assertEquals("Waiting for VPN connection.", text(R.id.lbStatus));
        VpnStatus.a("AUTH_FAILED", "", 0, w.LEVEL_AUTH_FAILED);
        waitFor(() -> text(R.id.lbStatus).equals("Tap button above to connect"));

        ShadowVpnService.setPrepareResult(null);
        tap();
        waitFor(this::shownConnected);
    }

    @Test
    public void portIndexPicksPortAndTransport() {
        launch();
        // portIndex 5 gives TCP on 45000 and 12 gives UDP on 80; the same bc object is updated, so
        // profile can be checked again after the second connect.
        activity.prefs.edit().putInt("portIndex", 5).commit();
        tap();
        waitFor(this::shownConnected);
        bc profile = r.a(app).a("vpnfree");
        assertEquals("45000", profile.I);
        assertTrue(!profile.al && profile.J);

        tap();
        activity.prefs.edit().putInt("portIndex", 12).commit();
        tap();
        waitFor(this::shownConnected);
        assertEquals("80", profile.I);
        assertTrue(profile.al && !profile.J);
    }

    @Test
    public void profileWithoutServerShowsTheConfigError() {
        launch();
        // With no server, f returns no_remote_defined, which the tap shows under the
        // config_error_found title instead of connecting.
        r.a(app).a("vpnfree").N = null;
        tap();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.config_error_found), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.no_remote_defined), shadowOf(dialog).getMessage().toString());
        assertFalse(connected());
    }

    @Test
    public void vpnPermissionIsAskedWhereNeeded() {
        launch();
        Intent consent = new Intent("android.net.vpn.CONSENT");
        ShadowVpnService.setPrepareResult(consent);
        tap();
        // The consent intent is started for result; a result of -1, RESULT_OK, lets the connect go
        // on.
        assertEquals(consent, shadowOf(activity).getNextStartedActivityForResult().intent);
        assertFalse(connected());
        shadowOf(activity).receiveResult(consent, -1, null);
        waitFor(this::shownConnected);
    }

    @Test
    public void fourTapsInHundredAskFirst() {
        launch();
        // tap(4) makes nextInt return 3, a roll of 4, which asks first, as does the roll of 1
        // below; tap()'s 51 connects without asking. Cancelling the disconnect question keeps the
        // connection.
        tap(4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connect to Super VPN now?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(this::shownConnected);

        tap(1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Disconnect from Super VPN?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !confirm.isShowing());
        assertTrue(connected());
        tap(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !connected());
    }

    @Test
    public void trafficAndConnectedTimeShow() {
        launch();
        tap();
        waitFor(this::shownConnected);
        // Seven seconds in, 500 bytes down show as 500 B and 2048 up as 2 KB; 3718 more seconds
        // make 3725, shown as 01:02:05, while 5 << 20 and 3 << 30 show as 5 MB and 3 GB.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        VpnStatus.a(500L, 2048L);
        waitFor(() -> text(R.id.lbDownload).equals("500 B"));
        assertEquals("2 KB", text(R.id.lbUpload));
        assertEquals("00:00:07", text(R.id.lbConnectionTime));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3718));
        VpnStatus.a(5L << 20, 3L << 30);
        waitFor(() -> text(R.id.lbDownload).equals("5 MB"));
        assertEquals("3 GB", text(R.id.lbUpload));
        assertEquals("01:02:05", text(R.id.lbConnectionTime));

        // After disconnecting, the byte counts still update, 2 << 40 as 2 TB, but the time reads
        // 00:00:00.
        tap();
        VpnStatus.a(2L << 40, 0L);
        waitFor(() -> text(R.id.lbDownload).equals("2 TB"));
        assertEquals("00:00:00", text(R.id.lbConnectionTime));
    }

    @Test
    public void tunErrorStaysShown() {
        launch();
        // A NOPROCESS state with a TUN message shows a red error, and a later refreshStatus must
        // leave that text in place.
        VpnStatus.a("NOPROCESS", "Cannot open TUN device", 0, w.LEVEL_NOTCONNECTED);
        waitFor(() -> text(R.id.lbStatus).startsWith("Error: Cannot Open TUN."));
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.lbStatus)).getCurrentTextColor());
        activity.refreshStatus();
        waitFor(() -> true);
        assertTrue(text(R.id.lbStatus).startsWith("Error: Cannot Open TUN."));
    }
}

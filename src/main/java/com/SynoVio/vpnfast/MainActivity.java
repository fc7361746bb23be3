/*
 * Runs the VPN connect screen. onCreate reads a username from the session store and either runs
 * new-user setup or calls initViews, which wires the buttons, clears the stored connection flags
 * and prepares an interstitial. The "connected" and "connecting" booleans in MyPrefs hold the
 * shared connection state; toggleConnection, startConnection and the state callback read and write
 * them. A connect goes startConnection → setProfile → connectProfile → startVpn → system VPN
 * permission → onActivityResult → prepareAndStartVpn → VpnStartThread. onResume registers the two
 * status callbacks and binds OpenVPNService, and onPause undoes both, so callbacks only arrive
 * while the screen is in the foreground.
 */
package com.SynoVio.vpnfast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.aa;
import de.blinkt.openvpn.core.r;
import de.blinkt.openvpn.core.v;
import de.blinkt.openvpn.core.w;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The two a(...) overloads come from aa and v and are registered with VpnStatus in onResume. One
 * receives byte counts and the other receives connection state changes.
 */
public class MainActivity extends Activity implements aa, v {
    public static final String APP_NAME = "Super VPN";
    public static final String PACKAGE_NAME = "com.SynoVio.vpnfast";
    public static final String PREFS_NAME = "MyPrefs";
    /**
     * This request code and REQUEST_VPN_PERMISSION are the only codes onActivityResult handles;
     * any other code is ignored there.
     */
    private static final int REQUEST_PROFILE_CONFIG = 92;
    private static final int REQUEST_VPN_PERMISSION = 70;
    static final int REQUEST_IMPORT_PROFILE = 231;
    public static final String SHORTCUT_PROFILE_NAME_EXTRA = "vpnfree.openvpn.shortcutProfileName";
    public static final String SHORTCUT_PROFILE_UUID_EXTRA = "vpnfree.openvpn.shortcutProfileUUID";
    public static final String SHOW_NO_LOG_WINDOW_EXTRA = "vpnfree.openvpn.showNoLogWindow";
    /**
     * Set in onCreate and cleared to null in onDestroy, so every use checks for null first.
     */
    public com.SynoVio.vpnfast.AdConfig.AdController adController;
    AdView adView;
    Button connectButton;
    int loginAttempts = 0;
    /**
     * Set from the chown's exit code in startVpn, true only when su exits with code zero. Nothing
     * resets it to false. It decides whether startVpn runs the chown command.
     */
    private boolean hasRoot = false;
    public InterstitialAd interstitialAd;
    SharedPreferences prefs;
    SharedPreferences defaultPrefs;
    /**
     * The profile that startVpn validates with f(...). prepareAndStartVpn replaces it with a fresh
     * lookup and then fills in credentials, server and port.
     */
    bc profile;
    boolean pendingFlag = false;
    /**
     * Read from the "portIndex" preference with a default of 0. Its parity picks the transport
     * flags and its half picks the entry in ports.
     */
    int portIndex;
    Random random = new Random();
    boolean resumed;
    private ServiceConnection serviceConnection;
    public com.SynoVio.vpnfast.AdConfig.SessionStore sessionStore;
    TextView statusLabel;
    TextView connectionTimeLabel;
    TextView downloadLabel;
    TextView uploadLabel;
    bc vpnProfile;
    protected OpenVPNService vpnService;
    WebView webView;
    String username;
    /**
     * Indexed by portIndex / 2, so portIndex 0 to 11 reaches a real entry. Any other value falls
     * back to "80" in prepareAndStartVpn.
     */
    String[] ports = new String[]{"443", "80", "45000", "4500", "5555", "8000"};
    /**
     * When true, onAdDismissed runs toggleConnection, which holds a connect or disconnect back
     * until the ad closes. toggleConnection clears it, and so does a failure in
     * maybeShowInterstitial.
     */
    boolean interstitialPending = false;
    public boolean tunErrorShown = false;
    /**
     * Set once a login reply is accepted.
     * hideLoadingIfReady hides the loading overlay only when this is true; otherwise it just
     * clears loadingPending.
     */
    public boolean loggedIn = false;
    public boolean loadingPending = true;
    boolean finishing = false;
    /**
     * DelayedStart sleeps this many times 2000 ms before it starts a LoginTask, so 0 means no
     * wait.
     */
    int delayMultiplier = 0;
    /**
     * Set to 1 by the login reply when the server asks for ratings; the share area then opens the
     * rate dialog instead of the share dialog.
     */
    int rateMode = 0;
    /**
     * SystemClock.elapsedRealtime() at the last LEVEL_CONNECTED, the start of "connectedTime".
     */
    long connectedAt;

    /**
     * The (int) cast truncates the scaled float toward zero, so 1.7 px becomes 1.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Adds the view's top to the top of each ancestor, stopping at the child of the root view.
     * Example: a view at top 10 inside a parent at top 40 whose parent is the root gives 50. Every
     * parent up to the root must be a View, or the cast fails.
     */
    private int getViewTopOffset(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + getViewTopOffset((View) view.getParent());
    }

    /**
     * Turns a count of seconds into zero-padded HH:MM:SS. Example: 3725 gives hours 1, minutes 2,
     * seconds 5, so "01:02:05". Hours of 100 or more print with more digits.
     */
    private String formatDuration(long duration) {
        if (duration >= 60) {
            int hours = (int) (duration / 3600);
            int minutes = (int) (duration % 3600 / 60);
            int seconds = (int) (duration % 3600 % 60);
            StringBuilder sb = new StringBuilder();
            sb.append(hours <= 9 ? "0" : "");
            sb.append(hours);
            sb.append(":");
            sb.append(minutes <= 9 ? "0" : "");
            sb.append(minutes);
            sb.append(":");
            sb.append(seconds <= 9 ? "0" : "");
            sb.append(seconds);
            return sb.toString();
        }
        // Under a minute only the seconds vary, so 7 gives "00:00:07" and 42 gives "00:00:42".
        StringBuilder sb2 = new StringBuilder();
        sb2.append("00:00:");
        sb2.append(duration <= 9 ? "0" : "");
        sb2.append(duration);
        return sb2.toString();
    }

    /**
     * The import runs asynchronously in ProfileImportTask, so no profile exists yet when this
     * returns.
     */
    private void importConfigFromUri(Uri uri) {
        new ProfileImportTask(this).execute(uri);
    }

    /**
     * Storing the profile first matters because startVpn reads this.profile rather than taking a
     * parameter.
     */
    private void setProfile(bc profile) {
        this.profile = profile;
        connectProfile();
    }

    /**
     * The pending intent reopens MainActivity. The fixed id 1 means each call replaces the
     * previous notification. Any failure while building or posting it is swallowed silently.
     */
    void showNotification(String title, String subtitle) {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_stat).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setContentTitle(title).setContentText(subtitle);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT));
            notificationManager.notify(1, notificationBuilder.build());
        } catch (Exception e) {
        }
    }

    private void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously, so a read straight afterwards sees the value.
        editor.commit();
    }

    /**
     * Returns false only when no activity resolves the intent. openPlayStore relies on this to
     * choose its fallback.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Tests only the lowest bit of ApplicationInfo.flags.
     */
    private boolean isSystemApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    // Runs the command as root; true when su exits with code zero.
    private boolean runRootCommand(String command) {
        ProcessBuilder processBuilder = new ProcessBuilder(new String[]{"su", "-c", command});
        try {
            // waitFor() blocks the calling thread until su exits. A nonzero exit, an IOException
            // or an interrupt gives false.
            return processBuilder.start().waitFor() == 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return false;
    }

    /**
     * Compares dotted numeric strings part by part, treating missing parts as 0. It returns true
     * only when version is lower than newVersion; nv holds the part from version and v the part
     * from newVersion. Example: "1.2" against "1.10" has equal first parts, then 2 < 10, so true.
     * Equal versions, or any part that fails to parse, give false.
     */
    private boolean isVersionLower(String version, String newVersion) {
        try {
            String[] verSplit = version.split("\\.");
            String[] nvSplit = newVersion.split("\\.");
            int max = Math.max(verSplit.length, nvSplit.length);
            for (int i = 0; i < max; i++) {
                int v = 0;
                int nv = i < verSplit.length ? Integer.parseInt(verSplit[i]) : 0;
                if (i < nvSplit.length) {
                    v = Integer.parseInt(nvSplit[i]);
                }
                if (nv < v) {
                    return true;
                }
                if (nv > v) {
                    return false;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void prepareAndStartVpn() {
        int protocol = 0;
        // The lookup result replaces any earlier profile. If it is null, the field writes below
        // throw, which is caught at the outer catch and shown as an error message.
        this.profile = r.a(this).a("vpnfree");
        try {
            // The username and group from the session store are joined with one space.
            this.profile.ab_2 = this.sessionStore.getValue("username") + " " + this.sessionStore.getValue("vpnGroup");
            this.profile.aa = "";
            this.profile.N = this.sessionStore.getValue("serverIp");
            this.portIndex = this.prefs.getInt("portIndex", 0);
            // Even and odd port indexes select the two transport modes; each pair shares one port.
            if (this.portIndex % 2 == 0) {
                // Example: portIndex 0 is even, so protocol is 1, al is true, J is false and the
                // port is ports[0], "443". portIndex 5 is odd, so al is false, J is true and the
                // port is ports[2], "45000".
                protocol = 1;
            }
            int portInt = this.portIndex / 2;
            if (protocol != 0) {
                this.profile.al = true;
                this.profile.J = false;
            } else if (protocol == 0) {
                this.profile.al = false;
                this.profile.J = true;
            }
            try {
                this.profile.I = this.ports[portInt];
            } catch (Exception e) {
                this.profile.al = true;
                this.profile.J = false;
                this.profile.I = "80";
            }
        } catch (Exception e2) {
            // Even after this error message the code carries on, and VpnStartThread is still
            // started below.
            showErrorMessage(e2.getMessage());
        }
        resetState();
        new VpnStartThread(this).start();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void exitApp() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }
            finish();
            System.exit(0);
        } catch (Exception e) {
        }
    }

    private void startNewUserSetup() {
        // The loading overlay goes up first so that it covers the screen while SignupTask runs.
        showLoadingScreen();
        new SignupTask(this).execute(new String[0]);
    }

    final void initViews() {
        new LoginTask(this).execute(new String[0]);
        prepareInterstitial();
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        // Clearing both flags at startup keeps state left over from an earlier process from
        // blocking startConnection, which needs both to be false.
        prefsEditor.putBoolean("connecting", false);
        prefsEditor.putBoolean("connected", false);
        prefsEditor.commit();
        r.a(getApplicationContext());
        this.vpnProfile = r.a(getApplicationContext()).a("vpnfree");
        if (this.vpnProfile == null) {
            // With no profile found, the bundled asset config is imported. This happens
            // asynchronously, so the profile may still be missing right after initViews.
            importConfigFromUri(Uri.parse("file:///android_asset/vpnfree.ovpn"));
        }
        // These views come from fragment_connection, which onCreate sets as the content view
        // before calling here.
        this.connectButton = (Button) findViewById(R.id.connectVpnButton);
        this.statusLabel = (TextView) findViewById(R.id.lbStatus);
        this.connectionTimeLabel = (TextView) findViewById(R.id.lbConnectionTime);
        this.downloadLabel = (TextView) findViewById(R.id.lbDownload);
        this.uploadLabel = (TextView) findViewById(R.id.lbUpload);
        findViewById(R.id.shareLayout).setOnClickListener(new ShareClickListener(this));
        this.connectButton.setOnClickListener(new ConnectButtonListener(this));
    }

    final void openPlayStore() {
        // The market: scheme is tried first. When no app handles it, the https store page is
        // opened instead.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=com.SynoVio.vpnfast"));
        if (!tryStartActivity(intent)) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.SynoVio.vpnfast")));
        }
    }

    /**
     * Chooses one of three actions from the stored flags. If connected, it clears both flags and
     * stops the tunnel through r.b and the bound service. If neither flag is set, it starts a
     * connection. If connecting but not yet connected, it tries to stop and then exits the whole
     * app. Only the first two cases reach refreshStatus and clear interstitialPending.
     */
    final void toggleConnection() {
        if (this.prefs.getBoolean("connected", false)) {
            SharedPreferences.Editor prefsEditor = this.prefs.edit();
            prefsEditor.putBoolean("connected", false);
            prefsEditor.putBoolean("connecting", false);
            prefsEditor.commit();
            r.b(this);
            // vpnService is null while unbound, for example after onPause, and then only r.b(this)
            // runs.
            if (this.vpnService != null && this.vpnService.e() != null) {
                this.vpnService.e().c();
            }
        } else if (!this.prefs.getBoolean("connected", false) && !this.prefs.getBoolean("connecting", false)) {
            startConnection();
        } else if (!this.prefs.getBoolean("connected", false) && this.prefs.getBoolean("connecting", false)) {
            try {
                r.b(this);
                if (this.vpnService != null && this.vpnService.e() != null) {
                    this.vpnService.e().c();
                }
            } catch (Exception e) {
            }
            exitApp();
            return;
        }
        refreshStatus();
        this.interstitialPending = false;
    }

    private void refreshUi() {
        runOnUiThread(new AdBannerLoader(this));
    }

    public void startConnection() {
        // Setting "connecting" before the profile lookup means a second tap during startup goes to
        // toggleConnection's third branch instead of starting twice.
        if (!this.prefs.getBoolean("connecting", false) && !this.prefs.getBoolean("connected", false)) {
            SharedPreferences.Editor prefsEditor = this.prefs.edit();
            prefsEditor.putBoolean("connecting", true);
            prefsEditor.commit();
            this.vpnProfile = r.a(getApplicationContext()).a("vpnfree");
            setProfile(this.vpnProfile);
        }
    }

    /**
     * message is a string resource id, such as the one profile.f(...) returns from startVpn.
     */
    void showErrorDialog(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.config_error_found);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener(this));
        builder.show();
    }

    @Override
    public void a(long in, long out, long diffIn, long diffOut) {
        try {
            if (this.prefs.getBoolean("connected", false)) {
                this.defaultPrefs.edit().putString("connectedTime", formatDuration(TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - this.connectedAt))).commit();
            }
            runOnUiThread(new TrafficStatsUpdater(this, in, out));
        } catch (Exception e) {
        }
    }

    void showErrorMessage(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(APP_NAME);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new NeutralClickListener(this));
            builder.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void a(String state, String msg, int localizedResId, w level) {
        try {
            if (level == w.LEVEL_NOTCONNECTED || level == w.UNKNOWN_LEVEL || level == w.LEVEL_AUTH_FAILED) {
                // An attempt that fails before it connects clears "connecting" too.
                if (this.prefs.getBoolean("connected", false) || this.prefs.getBoolean("connecting", false)) {
                    SharedPreferences.Editor prefsEditor = this.prefs.edit();
                    prefsEditor.putBoolean("connected", false);
                    prefsEditor.putBoolean("connecting", false);
                    prefsEditor.commit();
                }
            } else if (level == w.LEVEL_CONNECTED) {
                SharedPreferences.Editor prefsEditor2 = this.prefs.edit();
                prefsEditor2.putBoolean("connected", true);
                prefsEditor2.putBoolean("firstconnected", true);
                prefsEditor2.putBoolean("connecting", false);
                prefsEditor2.commit();
                this.connectedAt = SystemClock.elapsedRealtime();
            }
            refreshStatus();
            // A TUN failure is found by substring match on the message. It sets tunErrorShown and
            // posts TunErrorUpdater to the UI thread.
            if (msg.contains("Cannot open TUN")) {
                this.tunErrorShown = true;
                runOnUiThread(new TunErrorUpdater(this));
            }
        } catch (Exception e) {
        }
    }

    void connectProfile() {
        startVpn();
    }

    /**
     * Schedules an interstitial only when all of these hold: the controller exists and is ready,
     * the app is not connected, it has connected at least once, and more seconds than "adInterval"
     * (default 180) have passed since "interstitialLastShow". Example: last shown at 1,000,000 ms
     * and now 1,200,000 ms gives 200 s > 180, so the ad is shown. It returns true when scheduled;
     * InterstitialRetryTask runs after delay ms.
     */
    public boolean maybeShowInterstitial(int delay) {
        boolean shown = false;
        int showInterval = 180;
        try {
            Time time = new Time();
            time.setToNow();
            try {
                // A non-numeric "adInterval" keeps the default of 180 seconds.
                showInterval = Integer.parseInt(this.prefs.getString("adInterval", "180"));
            } catch (Exception e) {
            }
            if (!(this.adController == null || !this.adController.isAdReady() || this.prefs.getBoolean("connected", false) || !this.prefs.getBoolean("firstconnected", false) || TimeUnit.MILLISECONDS.toSeconds(time.toMillis(true) - this.prefs.getLong("interstitialLastShow", 0)) <= showInterval)) {
                shown = true;
                showLoadingScreen();
                new Handler().postDelayed(new InterstitialRetryTask(this, 0), delay);
            }
        } catch (Exception e2) {
            // On any failure the pending toggle is dropped and onAdDismissed hides the overlay, so
            // the screen is not left covered.
            this.interstitialPending = false;
            onAdDismissed();
            shown = false;
        }
        return shown;
    }

    void startVpn() {
        // f(...) returns a string resource id. Anything other than no_error_found stops the
        // connection and shows that message in a dialog.
        int result = this.profile.f(this);
        if (result != R.string.no_error_found) {
            showErrorDialog(result);
            return;
        }
        Intent intent = VpnService.prepare(this);
        // This local prefs is the default preferences and hides the MyPrefs field, so "useCM9Fix"
        // and "loadTunModule" are read from a different store than the connection flags.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean useCm9Fix = prefs.getBoolean("useCM9Fix", false);
        if (prefs.getBoolean("loadTunModule", false)) {
            runRootCommand("insmod /system/lib/modules/tun.ko");
        }
        // The chown runs only while hasRoot is still false, so after it succeeds once, later
        // connects skip it.
        if (useCm9Fix && !this.hasRoot) {
            this.hasRoot = runRootCommand("chown system /dev/tun");
        }
        // VpnService.prepare returns null when permission is already granted. Only a non-null
        // intent needs the system consent screen, and its answer comes back through
        // onActivityResult.
        if (intent != null) {
            VpnStatus.a("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission, w.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                startActivityForResult(intent, REQUEST_VPN_PERMISSION);
                return;
            } catch (ActivityNotFoundException e) {
                // With no activity to grant VPN permission, the status is reported and the process
                // is ended.
                VpnStatus.a(R.string.no_vpn_support_image);
                resetState();
                finish();
                System.exit(0);
                return;
            }
        }
        // Permission is already held, so this calls the result handler directly with the same
        // accept code the consent screen would return.
        onActivityResult(REQUEST_VPN_PERMISSION, RESULT_OK, null);
    }

    public void postInterstitialDelayed(int delay) {
        // Waits a fixed 1000 ms, then hands delay on to InterstitialRetryTask.
        new Handler().postDelayed(new InterstitialRetryTask(this, delay), 1000);
    }

    /**
     * The body is empty, so the calls in prepareAndStartVpn and startVpn have no effect.
     */
    void resetState() {
    }

    void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Love using Super VPN");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("If you enjoy using Super VPN, please take a moment to rate us with a 5-stars. Thank you!");
        // "Not now" sits on the positive button and "Rate it" on the negative button, each with
        // its own listener.
        builder.setPositiveButton("Not now", new CancelClickListener(this));
        builder.setNegativeButton("Rate it", new RateListener(this));
        builder.show();
    }

    void showConnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(APP_NAME);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Connect to Super VPN now?");
        builder.setPositiveButton("Connect", new ConnectClickListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        builder.show();
    }

    void showDisconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(APP_NAME);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Disconnect from Super VPN?");
        builder.setPositiveButton("Disconnect", new DisconnectClickListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        builder.show();
    }

    void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sharing is caring");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Share Super VPN with your friends. Thank you!");
        builder.setPositiveButton("Not now", new CancelClickListener(this));
        builder.setNegativeButton("Share", new ShareListener(this));
        builder.show();
    }

    /**
     * Hides the overlay and notifies the controller before the deferred toggle runs. This way
     * toggleConnection's refreshStatus updates a screen the user can see.
     */
    public void onAdDismissed() {
        try {
            this.pendingFlag = false;
            hideLoadingScreen();
            if (this.adController != null) {
                this.adController.onAdClosed();
            }
            if (this.interstitialPending) {
                toggleConnection();
            }
        } catch (Exception e) {
        }
    }

    public void refreshStatus() {
        runOnUiThread(new ConnectionStateUpdater(this));
    }

    void shareApp() {
        // The chooser lets the user pick any app that accepts plain-text SEND intents.
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("text/plain");
        share.putExtra("android.intent.extra.SUBJECT", "Super VPN");
        share.putExtra("android.intent.extra.TEXT", "Super VPN unblocks all websites and applications.\nGet it for free on Android!\n\nhttps://play.google.com/store/apps/details?id=com.SynoVio.vpnfast");
        startActivity(Intent.createChooser(share, "Share Super VPN"));
    }

    public void showConnectionInfo() {
        runOnUiThread(new WebViewLoader(this));
    }

    void showLoadingScreen() {
        // Measuring the display is best effort. API 13 and later use getSize, and older devices
        // use getHeight. If measuring fails, the background and visibility are still set below, so
        // the overlay always appears.
        int height = 0;
        try {
            Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point size = new Point();
                display.getSize(size);
                height = size.y;
            } else {
                height = display.getHeight();
            }
            ((RelativeLayout) findViewById(R.id.loadingScreen)).setMinimumHeight(height);
            ((RelativeLayout) findViewById(R.id.loadingScreen)).setTop(height / 2);
            ((ScrollView) findViewById(R.id.connectionFragmentScroll)).setVerticalScrollBarEnabled(false);
        } catch (Exception e) {
        }
        findViewById(R.id.loadingScreen).setBackgroundColor(Color.BLACK);
        findViewById(R.id.loadingScreen).setVisibility(View.VISIBLE);
    }

    void hideLoadingScreen() {
        findViewById(R.id.loadingScreen).setVisibility(View.GONE);
    }

    void prepareInterstitial() {
        // The overlay covers the screen while the ad loads. postInterstitialDelayed checks back
        // after 1000 ms, passing on a delay of 10.
        showLoadingScreen();
        loadInterstitial();
        postInterstitialDelayed(10);
    }

    public void loadInterstitial() {
        try {
            // Each call makes a new InterstitialAd and drops any earlier instance. The ad unit id
            // comes from the "adInterstitialLaunch" preference.
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(this.prefs.getString("adInterstitialLaunch", "YOUR_INTERSTITIAL_AD_UNIT_ID"));
            this.interstitialAd.setAdListener(new InterstitialAdListener(this));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    public void hideLoadingIfReady() {
        try {
            // loadingPending is cleared on every call, even when the overlay stays visible because
            // loggedIn is false.
            this.loadingPending = false;
            if (this.loggedIn) {
                hideLoadingScreen();
                refreshStatus();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VPN_PERMISSION) {
            if (resultCode == RESULT_OK) {
                prepareAndStartVpn();
            } else if (resultCode == RESULT_CANCELED) {
                VpnStatus.a("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, w.LEVEL_NOTCONNECTED);
                finish();
                System.exit(0);
            }
        } else if (requestCode == REQUEST_PROFILE_CONFIG) {
            r.a(this, data.getStringExtra("vpnfree.openvpn.profileUUID"));
        }
    }

    @Override
    public void onBackPressed() {
        // The controller can consume the back press. Default handling runs only when it does not,
        // or when no controller exists.
        if (this.adController == null || !this.adController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, which looks up its views.
        setContentView(R.layout.fragment_connection);
        overridePendingTransition(0, 0);
        // This turns off HTTP keep-alive for the whole process, so every HttpURLConnection opens a
        // fresh connection.
        System.setProperty("http.keepAlive", "false");
        this.sessionStore = new com.SynoVio.vpnfast.AdConfig.SessionStore(this);
        // The session store and both preference stores are created before username is read and
        // before either setup path, since both paths depend on them.
        this.prefs = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try {
            this.username = this.sessionStore.getValue("username");
        } catch (Exception e2) {
            showErrorMessage(e2.getMessage());
        }
        // The controller is created before initViews, whose interstitial logic checks it.
        this.adController = new com.SynoVio.vpnfast.AdConfig.AdController(this);
        // An empty username means no account exists yet, so the new-user setup runs instead of the
        // normal screen.
        if (this.username.isEmpty()) {
            startNewUserSetup();
        } else {
            initViews();
        }
        try {
            FlurryAgent.setLogEnabled(false);
            FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view, service binding and controller, and nulls each one so later
        // callbacks see null instead of freed objects.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        try {
            if (this.serviceConnection != null) {
                unbindService(this.serviceConnection);
                this.serviceConnection = null;
                this.vpnService = null;
            }
        } catch (Exception e) {
        }
        if (this.adController != null) {
            this.adController.onDestroy();
            this.adController = null;
        }
        this.sessionStore = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Callbacks are unregistered and the service unbound so no updates arrive while paused.
        // Nulling vpnService makes toggleConnection skip the service stop.
        this.resumed = false;
        if (this.adView != null) {
            this.adView.pause();
            this.adView.setEnabled(false);
        }
        try {
            VpnStatus.b((aa) this);
            VpnStatus.b((v) this);
        } catch (Exception e) {
        }
        try {
            if (this.serviceConnection != null) {
                unbindService(this.serviceConnection);
                this.serviceConnection = null;
                this.vpnService = null;
            }
        } catch (Exception e2) {
        }
        if (this.adController != null) {
            this.adController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
        this.resumed = true;
        if (this.adView != null) {
            this.adView.resume();
            this.adView.setEnabled(true);
        }
        if (this.adController != null) {
            this.adController.onResume();
        }
        try {
            this.serviceConnection = new MainServiceConnection(this);
            try {
                VpnStatus.a((aa) this);
                VpnStatus.a((v) this);
            } catch (Exception e) {
            }
            Intent intent = new Intent(this, OpenVPNService.class);
            intent.setAction("de.blinkt.openvpn.START_SERVICE");
            bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);
            refreshStatus();
        } catch (Exception e2) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.adController != null) {
            this.adController.onStart();
        }
        // A delay of 0 tries to show an interstitial every time the activity becomes visible,
        // subject to the checks in maybeShowInterstitial.
        maybeShowInterstitial(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.adController != null) {
            this.adController.onStop();
        }
        try {
            // Unbinds only when a service is held. The serviceConnection field is not cleared
            // here, unlike in onPause.
            if (this.vpnService != null) {
                unbindService(this.serviceConnection);
            }
        } catch (Exception e) {
        }
    }
}

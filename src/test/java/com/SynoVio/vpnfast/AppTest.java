package com.SynoVio.vpnfast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;

import apiserver.ApiServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.r;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Runs the app as Android would under Robolectric: the API server stand-in on the address that
 * the app is set to, OpenVPNService bound, and the activities that the app starts started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;
    protected Application app;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiServer(Uri.parse(app.getString(R.string.api_server)).getPort());
        OpenVPNService service = Robolectric.setupService(OpenVPNService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), service.onBind(null));
        r.a(app).a("vpnfree", null);
        // The user has granted the VPN permission before.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void stopHost() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the app and waits until the start's login has answered and the profile is imported. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitForStart();
        return activity;
    }

    protected void waitForStart() {
        waitFor(() -> activity.loggedIn && r.a(app).a("vpnfree") != null);
    }

    /** Creates an account at the server and stores it, so that the app starts as a returning user. */
    protected String signUp() throws Exception {
        com.SynoVio.vpnfast.AdConfig.SessionStore store = new com.SynoVio.vpnfast.AdConfig.SessionStore(app);
        String username = store.request(new String[]{"signup"}).replaceAll(".*\"username\":\"(\\w+)\".*", "$1");
        store.putValue("username", username);
        return username;
    }

    /** A tap on the connect button; the 1 to 100 roll that asks first gives 51 unless given. */
    protected void tap(int roll) {
        activity.random = new java.util.Random() {
            @Override
            public int nextInt(int bound) {
                return roll - 1;
            }
        };
        activity.findViewById(R.id.connectVpnButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap() {
        tap(51);
    }

    protected String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, 100 ms at a time, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowActivity.IntentForResult started = activity == null ? null : shadowOf(activity).peekNextStartedActivityForResult();
            if (started != null && new ComponentName(app, ConfigConverter.class).equals(started.intent.getComponent())) {
                shadowOf(activity).getNextStartedActivityForResult();
                shadowOf(activity).getNextStartedActivity();
                Robolectric.buildActivity(ConfigConverter.class, started.intent).setup();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Robolectric tests of MainActivity's account start-up against the ApiServer. A first start signs
 * up and logs in, and a returning user logs in with the stored username. With the server stopped,
 * the login gives up with the failure dialog after three requests. LoginResultHandler and
 * SignupResultHandler are also fed bad replies directly, to check that each one shows the error,
 * clears its pending flag and leaves the stored account values as they were.
 */
package com.SynoVio.vpnfast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountTest extends AppTest {
    /**
     * Message of the last alert dialog Robolectric recorded; the loops reset ShadowAlertDialog
     * before each case so that a dialog from an earlier case is not read.
     */
    private String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void firstStartSignsUpThenLogsIn() {
        // Only built and created here, so the loading screen can be checked as visible before
        // start and resume run.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.loadingScreen).getVisibility());
        controller.start().postCreate(null).resume().visible();
        activity = controller.get();
        waitForStart();
        assertEquals(32, activity.sessionStore.getValue("username").length());
        assertEquals("127.0.0.1", activity.sessionStore.getValue("serverIp"));
        assertEquals("free", activity.sessionStore.getValue("vpnGroup"));
        assertEquals("180", activity.prefs.getString("adInterval", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingScreen).getVisibility());
        assertEquals("Tap button above to connect", text(R.id.lbStatus));
        assertEquals("Connect", text(R.id.connectVpnButton));
    }

    @Test
    public void returningUserLogsInWithTheStoredAccount() throws Exception {
        String username = signUp();
        launch();
        assertEquals(username, activity.sessionStore.getValue("username"));
        assertEquals("127.0.0.1", activity.sessionStore.getValue("serverIp"));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingScreen).getVisibility());
    }

    @Test
    public void emptyRepliesRetryTheLoginThreeRequestsAtMost() throws Exception {
        signUp();
        // With the server stopped every login request fails, so the app stops at its third attempt
        // and stores no serverIp.
        server.stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(3, activity.loginAttempts);
        assertEquals("VPN Server connection failed!", latestMessage());
        assertEquals("", activity.sessionStore.getValue("serverIp"));
    }

    @Test
    public void loginRepliesThatFailShowTheErrorAndClearConnecting() {
        launch();
        String good = "{\"status\":\"OK\",\"info\":{\"ip\":\"127.0.0.9\",\"group\":\"g\"}}";
        // Four failing login replies in turn: a status other than OK, an octet of 256, only three
        // octets, and a body that is not JSON.
        for (String reply : new String[]{"{\"status\":\"DENIED\"}", good.replace("127.0.0.9", "127.0.0.256"), good.replace("127.0.0.9", "127.0.0"), "<html>"}) {
            ShadowAlertDialog.reset();
            // Set before each reply so that the assertion shows the handler cleared it.
            activity.prefs.edit().putBoolean("connecting", true).commit();
            new LoginResultHandler(new LoginTask(activity), reply).run();
            assertEquals(reply, "VPN Server connection failed!", latestMessage());
            assertFalse(activity.prefs.getBoolean("connecting", false));
            assertEquals("127.0.0.1", activity.sessionStore.getValue("serverIp"));
        }
        // A good reply after the failures still replaces the stored serverIp.
        new LoginResultHandler(new LoginTask(activity), good).run();
        assertEquals("127.0.0.9", activity.sessionStore.getValue("serverIp"));
    }

    @Test
    public void signupRepliesThatFailShowTheErrorAndStoreNothing() {
        launch();
        String username = activity.sessionStore.getValue("username");
        // An empty body, a status other than OK, and an 8-character username each count as a
        // failed signup.
        for (String reply : new String[]{"", "{\"status\":\"FULL\"}", "{\"status\":\"OK\",\"info\":{\"username\":\"tooshort\"}}"}) {
            ShadowAlertDialog.reset();
            // Set before each reply so that the handler's clearing of it can be seen.
            activity.loadingPending = true;
            new SignupResultHandler(new SignupTask(activity), reply).run();
            assertEquals(reply, "VPN Server connection failed!", latestMessage());
            assertFalse(activity.loadingPending);
            assertEquals(username, activity.sessionStore.getValue("username"));
        }
    }
}

package com.SynoVio.vpnfast;

import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start here (README): MainActivity launched under Robolectric against the API server
 * stand-in, then what the screen shows. Not part of the test run.
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        launch();
        System.out.println("Account:           " + activity.sessionStore.getValue("username") + " (VPN server " + activity.sessionStore.getValue("serverIp") + ")");
        for (int id : new int[]{R.id.lbStatus, R.id.connectVpnButton, R.id.lbConnectionTime, R.id.lbDownload, R.id.lbUpload, R.id.shareText}) {
            System.out.printf("%-18s %s%n", app.getResources().getResourceEntryName(id) + ":", ((TextView) activity.findViewById(id)).getText());
        }
    }
}
